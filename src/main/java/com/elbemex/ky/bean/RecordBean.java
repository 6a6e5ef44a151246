/*
 * A Serializable record made only of String fields: type, date, four image strings, a thumbnail,
 * location, content and two colour values. Because every field is a String, the whole object can
 * be serialized, for example to pass it between screens inside an Intent or Bundle. There is no
 * parsing or validation, so date and the colours are kept exactly as they were set.
 */
package com.elbemex.ky.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default value computed from the class is used. Changing
 * the fields changes that value.
 */
public class RecordBean implements Serializable {

    private String type;
    private String date;
    private String imgThumb;
    private String imgQrcode;
    private String imgMode;
    private String imgLogo;
    private String imgModeThumb;
    private String location;
    private String content;
    private String beijingColor;
    private String qianjingColor;

    public String getImgModeThumb() {
        return imgModeThumb;
    }

    public void setImgModeThumb(String imgModeThumb) {
        this.imgModeThumb = imgModeThumb;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getImgLogo() {
        return imgLogo;
    }

    public void setImgLogo(String imgLogo) {
        this.imgLogo = imgLogo;
    }



    /**
     * type is a String here, unlike the int type in OrderBean.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getBeijingColor() {
        return beijingColor;
    }

    public void setBeijingColor(String beijingColor) {
        this.beijingColor = beijingColor;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImgMode() {
        return imgMode;
    }

    public void setImgMode(String imgMode) {
        this.imgMode = imgMode;
    }

    public String getImgQrcode() {
        return imgQrcode;
    }

    public void setImgQrcode(String imgQrcode) {
        this.imgQrcode = imgQrcode;
    }

    public String getImgThumb() {
        return imgThumb;
    }

    public void setImgThumb(String imgThumb) {
        this.imgThumb = imgThumb;
    }

    public String getQianjingColor() {
        return qianjingColor;
    }

    public void setQianjingColor(String qianjingColor) {
        this.qianjingColor = qianjingColor;
    }

    public String getType() {
        return type;
    }
}
