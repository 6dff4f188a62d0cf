package com.belvelor.xingkong.moduel.mvp.bean.response;

/**
 * A city's life index entry.
 */
public class LifeCityData {
}
