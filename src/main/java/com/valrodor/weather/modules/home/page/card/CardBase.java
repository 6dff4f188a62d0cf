package com.valrodor.weather.modules.home.page.card;

import g.g_2;

/**
 * Card base with a loading flag that starts as false.
 */
public class CardBase extends g_2 {

    private boolean loading = false;

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
