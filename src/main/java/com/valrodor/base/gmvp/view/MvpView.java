/*
 * P is the presenter type that attachView receives, and implementations decide how to keep it.
 */
package com.valrodor.base.gmvp.view;

import android.app.Activity;

/**
 * View side of an MVP pair: the presenter attaches itself, and reaches the host activity
 * through getActivity2().
 */
public interface MvpView<P> {

    void attachView(P presenter);

    Activity getActivity2();
}
