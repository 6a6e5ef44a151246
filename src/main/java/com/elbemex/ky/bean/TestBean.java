package com.elbemex.ky.bean;

/**
 * Placeholder type; no member is read.
 */
public class TestBean {
}
