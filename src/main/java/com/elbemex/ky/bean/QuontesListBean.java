package com.elbemex.ky.bean;

/**
 * It has no fields or methods, so an instance carries no data.
 */
public class QuontesListBean {
}
