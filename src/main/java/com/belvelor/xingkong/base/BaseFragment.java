/*
 * Tracks whether this fragment is really shown to the user by combining its hidden state, the
 * user-visible hint, pause and resume, and a parent BaseFragment's state. It reports changes
 * through hooks: onFirstVisible, which runs onLazyLoad, fires once per created view, and
 * onVisible, onInvisible and onVisibilityChanged follow later changes. Changes flow downward:
 * hiding reaches child BaseFragments at once, while showing reaches them through a task posted to
 * the main thread. The root view and presenter are created once per instance, with the presenter
 * attached in onActivityCreated and detached in onDestroy.
 */
package com.belvelor.xingkong.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belvelor.xingkong.ui.topic.WeatherFragment;
import app.common.core.dialog.CommonDialog;
import com.belvelor.xingkong.R;

import java.util.List;

public abstract class BaseFragment<V,T extends BasePresenter<V>>
        extends com.valrodor.base.ui.rx.support.RxFragment {

    public Activity activity;
    protected View rootView;

    private Handler mainHandler;
    /**
     * True until the first visible dispatch of the current view; onDestroyView sets it back so a
     * new view lazy-loads again.
     */
    private boolean firstLoad = true;
    /**
     * Until onActivityCreated sets this, and again after onDestroyView, setUserVisibleHint only
     * records the hint without dispatching.
     */
    private boolean activityCreated = false;
    /**
     * Last dispatched state; dispatchVisibility drops a repeat, so each hook fires once per
     * change.
     */
    private boolean visible = false;
    public Context context;
    public CommonDialog dialog;
    protected T presenter;

    protected abstract T createPresenter();

    protected abstract int getLayoutId();

    protected void initActivity(View rootView) {
        activity = getActivity();
    }

    protected void initView() {

    }

    protected void onLazyLoad() {

    }

    public void onFirstVisible() {
        onLazyLoad();
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    public void onVisibilityChanged(boolean isVisibleToUser) {
    }

    /**
     * The flag is stored before the isAdded check, so a show while not added records visible but
     * calls no hook.
     */
    private void dispatchVisibility(boolean visible) {
        // A parent that is not visible keeps its children hidden
        if (visible && isParentHidden()) {
            return;
        }

        if (this.visible == visible) {
            return;
        }
        this.visible = visible;
        if (visible) {
            if (!isAdded()) {
                return;
            }
            if (firstLoad) {
                onFirstVisible();
                // onVisibilityChanged gets true only on the first showing of a view and false on
                // later showings; it is not called when hiding.
                onVisibilityChanged(true);
                firstLoad = false;
            } else {
                onVisibilityChanged(false);
            }
            onVisible();
            scheduleChildrenVisible();
        } else {
            // Children are hidden before this fragment's own onInvisible runs.
            dispatchChildrenVisibility(false);
            onInvisible();
        }
    }

    private void scheduleChildrenVisible() {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                dispatchChildrenVisibility(true);
            }
        });
    }

    /**
     * Does nothing when this fragment is no longer added, which covers a posted task that runs
     * late. Children that are not BaseFragments, are not added, are hidden, or have a false hint
     * are skipped.
     */
    private void dispatchChildrenVisibility(boolean visible) {
        if (!isAdded()) {
            return;
        }
        List<Fragment> fragments =
                getChildFragmentManager().getFragments();
        if (fragments.isEmpty()) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (!(fragment instanceof BaseFragment)) {
                continue;
            }
            BaseFragment baseFragment = (BaseFragment) fragment;
            if (!baseFragment.isAdded() || baseFragment.isHidden()
                    || !baseFragment.getUserVisibleHint()) {
                continue;
            }
            baseFragment.dispatchVisibility(visible);
        }
    }

    private Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Only a BaseFragment parent can hide this one; with no parent or a parent of another type,
     * this counts as shown.
     */
    private boolean isParentHidden() {
        Fragment parent = getParentFragment();
        if (parent instanceof BaseFragment) {
            return !((BaseFragment) parent).isFragmentVisible();
        }
        return false;
    }

    private boolean isFragmentVisible() {
        return visible;
    }

    /**
     * Returns the field set in onAttach and onCreateView instead of the framework's lookup, so it
     * is null before onAttach.
     */
    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (presenter != null) presenter.attachView((V) this);
        activityCreated = true;
        if (!isHidden() && getUserVisibleHint()) {
            dispatchVisibility(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout and creates the presenter only the first time; later calls on the
        // same instance return the kept view and reuse the presenter.
        if (rootView == null) {
            context = getActivity();
            if (dialog == null) {
                dialog = new CommonDialog(context);
            }
            rootView = inflater.inflate(getLayoutId(), container, false);
            presenter = createPresenter();
        }
        return rootView;
    }

    /**
     * After detaching, removes a WeatherFragment from the fragment manager this fragment belongs
     * to, but only if this fragment's own root view contains R.id.WEATHER_FRAGMENT.
     * commitAllowingStateLoss lets the removal go ahead after state has been saved.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) presenter.detachView();
        super.onDestroy();
        WeatherFragment oldFragment = (WeatherFragment) getFragmentManager().findFragmentById(R.id.WEATHER_FRAGMENT);
        if (oldFragment != null && rootView != null && rootView.findViewById(R.id.WEATHER_FRAGMENT) != null) {
            Log.d("-------------------", "space no null");
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null && !fragmentManager.isDestroyed()) {
                FragmentTransaction supportTransaction = fragmentManager
                        .beginTransaction();
                if (supportTransaction != null) {
                    supportTransaction.remove(oldFragment);
                    supportTransaction.commitAllowingStateLoss();
                    Log.d("------------------", "  space destroy");
                }
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activityCreated = false;
        firstLoad = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchVisibility(false);
        } else {
            dispatchVisibility(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFragmentVisible() && getUserVisibleHint()) {
            dispatchVisibility(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // firstLoad keeps resume from doing the first showing, which onActivityCreated or
        // setUserVisibleHint performs; later resumes re-show a fragment that onPause hid.
        if (!firstLoad && !isHidden() && !isFragmentVisible() && getUserVisibleHint()) {
            dispatchVisibility(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initActivity(view);
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Dispatches only after onActivityCreated, and only when the hint and the current state
        // differ.
        if (activityCreated) {
            if (isVisibleToUser && !isFragmentVisible()) {
                dispatchVisibility(true);
            } else if (!isVisibleToUser && isFragmentVisible()) {
                dispatchVisibility(false);
            }
        }
    }

}
