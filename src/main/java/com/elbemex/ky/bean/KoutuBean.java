package com.elbemex.ky.bean;

/**
 * Answer of the body cut-out service; no member is read.
 */
public class KoutuBean {
}
