package com.elbemex.ky.bean;

/**
 * Entry of a live list; no member is read.
 */
public class MyLiveList {
}
