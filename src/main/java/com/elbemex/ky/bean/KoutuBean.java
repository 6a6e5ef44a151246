package com.elbemex.ky.bean;

/**
 * Answer of the body cut-out service: the cut-out person as a base64 PNG with a transparent
 * background.
 */
public class KoutuBean {
    private String body_image;

    public String getBody_image() {
        return body_image;
    }
}
