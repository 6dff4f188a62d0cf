/*
 * Base fragment that chains back presses and reacts to network status. Each fragment that becomes
 * visible registers itself with its parent BaseFragment, or at top level with its BaseActivity.
 * handleBackPressed then asks that registered fragment first and falls back to handleBackDefault.
 * While the fragment is resumed it listens for network changes. It can show either a
 * network-permission dialog or a settings dialog, never both, and both are dismissed with the
 * view.
 */
package com.valrodor.base.ui.app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valrodor.base.network.NetStatusListener;
import com.valrodor.base.network.NetStatusObserver;
import com.valrodor.weather.common.PermissionDialogs;

import flyme.support.v7.app.AlertDialog;

/**
 * 封装基本的Fragment交互处理
 */
public class BaseFragment extends Fragment implements BaseActivity.BackPressHandler {
    private NetStatusListener networkListener;

    /**
     * Despite the name, attachToParent stores the child fragment here, so a back press reaches the
     * most recently registered child before this fragment.
     */
    private BaseActivity.BackPressHandler parentCallback;

    protected AlertDialog dialog;
    protected AlertDialog fallbackDialog;

    /**
     * 支持的通用Intent处理
     */
    public boolean handleIntent(Intent intent) {
        return false;
    }

    /**
     * 获取默认的回退处理
     */
    public boolean handleBackDefault() {
        return false;
    }

    /**
     * Runs in onActivityCreated and each time the fragment is shown again, so the last visible
     * fragment owns the registration. A parent that is not a BaseFragment gets no link, and the
     * activity is not tried in that case.
     */
    private void attachToParent() {
        Fragment parent = getParentFragment();
        if (parent != null) {
            if (parent instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) parent;
                baseFragment.setParentCallback(this);
            }
        } else {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setBackPressHandler(this);
            }
        }
    }

    /**
     * 网络状态的处理，需要子类处理网络变化
     */
    public void onNetworkChanged(boolean avaiable) {
        // Only a return to connectivity does anything: it dismisses the settings dialog. The
        // permission dialog is left showing, and losing the network is left to overrides.
        if (avaiable) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    protected void setParentCallback(BaseActivity.BackPressHandler handler) {
        parentCallback = handler;
    }

    private void initNetworkListener() {
    }

    /**
     * 提示用户打开网络设置
     */
    public void showNetworkDialog() {
        Activity activity = getActivity();
        // Nothing is shown for a detached fragment or for a host that is finishing or destroyed,
        // since a dialog needs a live window.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Without INTERNET permission, the lazily built permission dialog is shown and the
        // settings dialog is closed. With permission, the reverse happens. Both dialogs are built
        // once and reused.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) { // 没有网络权限
            if (fallbackDialog == null) {
                fallbackDialog = PermissionDialogs.createNetworkPermissionDialog(activity);
            }

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            if (fallbackDialog != null && !fallbackDialog.isShowing()) {
                fallbackDialog.show();
            }
        } else {
            if (dialog == null) {
                dialog = PermissionDialogs.createSettingsDialog(activity);
            }

            if (fallbackDialog != null && fallbackDialog.isShowing()) {
                fallbackDialog.dismiss();
            }

            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public boolean handleBackPressed() {
        // Example: if the registered child returns true, the press stops there. If it returns
        // false, handleBackDefault decides, and it returns false unless overridden.
        boolean handled = false;
        if (parentCallback != null) {
            handled = parentCallback.handleBackPressed();
        }
        if (handled) {
            return handled;
        }

        return handleBackDefault();
    }

    //#region lifecycle

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        attachToParent();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is kept in a field so that the same instance added in onResume can be
        // removed in onPause.
        networkListener = new NetStatusListener() {
            @Override
            public void onStatusChanged(boolean avaiable) {
                onNetworkChanged(avaiable);
            }
        };

        initNetworkListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Open dialogs are closed with the view so they do not stay on screen past it.
        if (fallbackDialog != null && fallbackDialog.isShowing()) {
            fallbackDialog.dismiss();
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Being shown again through show/hide re-registers this fragment as the back handler.
        if (!hidden) {
            attachToParent();
        }
    }

    @Override
    public void onPause() {
        // The listener is removed before super.onPause, mirroring onResume, so it is registered
        // only while the fragment is resumed.
        NetStatusObserver.getInstance(getActivity()).removeListener(networkListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        NetStatusObserver.getInstance(getActivity()).addListener(networkListener);
    }
    //#endregion
}
