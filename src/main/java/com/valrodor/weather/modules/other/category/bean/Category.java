/*
 * Holds a category's display title, supplied at construction and annotated as non-null.
 */
package com.valrodor.weather.modules.other.category.bean;

import androidx.annotation.NonNull;

import common.framework.base.bean.BaseBean;

public class Category extends BaseBean {

    @NonNull
    public String title;

    public Category(@NonNull String title) {
        this.title = title;
    }

}
