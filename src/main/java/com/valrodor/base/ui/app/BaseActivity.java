/*
 * Sets up every screen in onCreate: it stores the saved state, then inflates getLayoutId() unless
 * that is 0 or the activity is the other BaseActivity type. A back press goes first to one
 * registered handler and falls through to the default behaviour when the handler declines, and the
 * up arrow takes the same path.
 */
package com.valrodor.base.ui.app;

import android.os.Bundle;

import androidx.annotation.Nullable;

import flyme.support.v7.app.AppCompatActivity;

/**
 * Base activity of the valrodor screens: sets the layout from getLayoutId(), keeps the saved
 * state for later setup steps, and offers the back press first to the registered handler (the
 * visible BaseFragment).
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Gets the back press first; returns true when it handled it. */
    public interface BackPressHandler {
        boolean handleBackPressed();
    }

    private BackPressHandler backPressHandler;
    private Bundle savedInstanceState;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that setup steps running after onCreate can still read it through
        // getSavedInstanceState; it is null on a fresh start.
        this.savedInstanceState = savedInstanceState;
        // The xingkong BaseActivity sets its own layout (same method name) once its presenter exists.
        int layoutId = this instanceof com.belvelor.xingkong.base.BaseActivity ? 0 : getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    /** The content layout; 0 means the subclass sets its content itself. */
    protected int getLayoutId() {
        return 0;
    }

    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    /** The arguments handed on to this activity's fragments: the starting Intent's extras. */
    public Bundle getFragmentManagerCompat() {
        // getExtras returns null when the Intent carried no extras.
        return getIntent().getExtras();
    }

    public void setBackPressHandler(BackPressHandler handler) {
        // Only one handler is kept: a new call replaces the old one, and null clears it.
        backPressHandler = handler;
    }

    @Override
    public void onBackPressed() {
        if (backPressHandler != null && backPressHandler.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /** The up arrow goes back, as the back key does: no screen names a parent. */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
