/*
 * Holds one order's values as plain fields with getters and setters: id, an int type, color,
 * ptType, price, guige, des and several image strings. Nothing is validated or converted, and
 * price is kept as text. An unset type reads as 0, and unset strings read as null.
 */
package com.elbemex.ky.bean;

public class OrderBean {

    private String orderId;
    private int type;
    private String color;
    private String ptType;
    private String price;
    private String guige;
    private String imgBase64;
    /**
     * The five numbered image fields start with a capital letter, while their setter parameters do
     * not. The names therefore differ, and the setters can assign without this.
     */
    private String ImgBase64_1;
    private String ImgBase64_2;
    private String ImgBase64_3;
    private String ImgBase64_4;
    private String ImgBase64_5;
    private String des;
    public String getBigImgBase64() {
        return bigImgBase64;
    }

    public void setBigImgBase64(String bigImgBase64) {
        this.bigImgBase64 = bigImgBase64;
    }

    /**
     * Declared after its own accessors. Field order has no effect on behaviour.
     */
    private String bigImgBase64;

    public String getImgBase64_1() {
        return ImgBase64_1;
    }

    public void setImgBase64_1(String imgBase64_1) {
        ImgBase64_1 = imgBase64_1;
    }

    public String getImgBase64_2() {
        return ImgBase64_2;
    }

    public void setImgBase64_2(String imgBase64_2) {
        ImgBase64_2 = imgBase64_2;
    }

    public String getImgBase64_3() {
        return ImgBase64_3;
    }

    public String getImgBase64_4() {
        return ImgBase64_4;
    }

    public void setImgBase64_3(String imgBase64_3) {
        ImgBase64_3 = imgBase64_3;
    }

    public String getImgBase64_5() {
        return ImgBase64_5;
    }

    public void setImgBase64_4(String imgBase64_4) {
        ImgBase64_4 = imgBase64_4;
    }

    public void setImgBase64_5(String imgBase64_5) {
        ImgBase64_5 = imgBase64_5;
    }



    /**
     * Returns 0 when setType was never called.
     */
    public int getType() {
        return type;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDes() {
        return des;
    }

    public String getGuige() {
        return guige;
    }

    public void setGuige(String guige) {
        this.guige = guige;
    }

    public String getImgBase64() {
        return imgBase64;
    }

    public void setImgBase64(String imgBase64) {
        this.imgBase64 = imgBase64;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPtType() {
        return ptType;
    }

    public void setPtType(String ptType) {
        this.ptType = ptType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
