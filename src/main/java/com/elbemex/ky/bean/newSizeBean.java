/*
 * A Serializable set of values describing one size option: name, image, size text, two int pixel
 * dimensions, fenbianlv, two int fields prefixed is_, and color_num. The setters accept any value,
 * so range checks are left to callers.
 */
package com.elbemex.ky.bean;

import java.io.Serializable;

public class newSizeBean implements Serializable {

    private String name;
    private String img;
    private String size_text;
    /**
     * px_x and px_y default to 0 when never set. Code that divides by them or scales with them
     * should check for zero first.
     */
    private int px_x;
    private int px_y;
    private String fenbianlv;
    /**
     * Stored as int. No limit to particular values is enforced.
     */
    private int is_dianzizhao;
    private int is_chongyin;
    private String color_num;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize_text() {
        return size_text;
    }

    public void setSize_text(String size_text) {
        this.size_text = size_text;
    }

    public int getPx_x() {
        return px_x;
    }

    public void setPx_x(int px_x) {
        this.px_x = px_x;
    }

    public int getPx_y() {
        return px_y;
    }

    public void setPx_y(int px_y) {
        this.px_y = px_y;
    }

    public String getFenbianlv() {
        return fenbianlv;
    }

    public void setFenbianlv(String fenbianlv) {
        this.fenbianlv = fenbianlv;
    }

    public int getIs_dianzizhao() {
        return is_dianzizhao;
    }

    public void setIs_dianzizhao(int is_dianzizhao) {
        this.is_dianzizhao = is_dianzizhao;
    }

    public int getIs_chongyin() {
        return is_chongyin;
    }

    public void setIs_chongyin(int is_chongyin) {
        this.is_chongyin = is_chongyin;
    }

    public String getColor_num() {
        return color_num;
    }

    public void setColor_num(String color_num) {
        this.color_num = color_num;
    }
}
