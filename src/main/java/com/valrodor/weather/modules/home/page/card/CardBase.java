/*
 * Multi-type list adapter that adds only a loading flag, stored by setLoading and returned by
 * isLoading.
 */
package com.valrodor.weather.modules.home.page.card;

import me.drakeet.multitype.MultiTypeAdapter;

public class CardBase extends MultiTypeAdapter {

    private boolean loading = false;

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
