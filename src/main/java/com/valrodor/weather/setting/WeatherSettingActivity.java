/*
 * Runs the settings screen, where three rows open warning management, the about screen or an
 * update check. An update check runs silently once in onCreate and again on every tap of the
 * update row or the retry button. Its listener result goes through onUpdateResult, which posts to
 * the UI thread. Depending on the status and on whether a tap started the check, it then shows a
 * red badge with a dialog, a "latest version" toast, or a retry dialog. Page start, page stop and
 * clicks are reported to UsageStatsHelper, and the retry dialog is dismissed in onStop.
 */
package com.valrodor.weather.setting;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.meizu.update.UpdateInfo;
import com.meizu.update.c_2;
import com.meizu.update.e_2;
import com.valrodor.base.ui.rx.support.RxAppCompatActivity;
import com.valrodor.weather.analytics.UsageStatsHelper;
import com.valrodor.weather.common.DeviceInfo;
import com.valrodor.weather.common.PermissionDialogs;
import com.valrodor.weather.common.ShapeDrawables;
import com.valrodor.weather.reflect.ReflectUtils;
import com.valrodor.weather.databinding.HourlyForecastBinding;
import com.valrodor.weather.modules.warn.warnManager.WeatherWarnManagerActivity;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AlertDialog;
import flyme.support.v7.appcompat.R;

public class WeatherSettingActivity extends RxAppCompatActivity{
    /**
     * The update row uses summaryText, divider and forecastContainer, the about row uses
     * hourlyContainer, and the warning row uses detailContainer.
     */
    private HourlyForecastBinding binding;
    /**
     * The retry dialog is built lazily on the first failed tapped check and then reused. It stays
     * null until that first failure.
     */
    private AlertDialog updateDialog;
    /**
     * Holds the result of c_2.c for the most recent tapped check that found an update. Its
     * inherited mDialog field is read by reflection so the dialog buttons can be hooked.
     */
    private e_2 updateChecker;

    /**
     * One-shot guards: the click and close analytics events fire at most once per activity
     * instance, however many touch events reach the buttons.
     */
    private boolean updateClicked = false;
    private boolean closeClicked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HourlyForecastBinding.bind(findViewById(R.id.container));
        initActionBar();
        initViews();
        // false marks a background check. It skips the network test, shows no toast and no retry
        // dialog, and when an update exists it only shows the badge.
        checkUpdate(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        UsageStatsHelper.getInstance(this).onPageStart2("Setting");
    }

    @Override
    protected void onStop() {
        UsageStatsHelper.getInstance(this).onPageStop2("Setting");
        // The null check covers the case where no check has failed after a tap, so the dialog was
        // never built.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        super.onStop();
    }
    private void initActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_titlebar_back);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP);
        }
    }

    private void initViews() {
        bindWarnClick();
        initUpdateViews();
        bindAboutClick();
    }

    private void initUpdateViews() {
        // Must match the literal in AboutActivity.
        binding.summaryText.setText("当前V1.0.2");
        // The divider doubles as the update badge. It stays hidden until showUpdateInfo finds an
        // update.
        binding.divider.setVisibility(View.GONE);
        binding.forecastContainer.setOnClickListener(this::onUpdateClick);
    }

    /**
     * Every UI action is posted through runOnUiThread, so it runs on the main thread whatever
     * thread delivers the result. Example: status 0 with mExistsUpdate false gives a toast after a
     * tap and nothing in the background. Status 2 shows the retry dialog only after a tap. Status
     * 1 and any other value are ignored.
     */
    private void onUpdateResult(boolean clickEvent, int status, UpdateInfo updateInfo) {
        switch (status) {
            case 0:
                if (updateInfo != null && updateInfo.mExistsUpdate) {
                    runOnUiThread(() -> showUpdateInfo(clickEvent, updateInfo));
                } else if(clickEvent) {
                    runOnUiThread(this::showLatestVersionToast);
                }
                break;
            case 2:
                if (clickEvent) {
                    runOnUiThread(this::showUpdateDialog);
                }
                break;
            case 1:
            default:
                break;
        }
    }

    private void showUpdateInfo(boolean clickEvent, UpdateInfo updateInfo) {
        // The badge shows for background checks too. Only the dialog hooks below depend on
        // clickEvent.
        binding.divider.setBackground(ShapeDrawables.roundedSolid(8, Color.parseColor("#DC6164")));
        binding.divider.setVisibility(View.VISIBLE);
        if (clickEvent) {
            // c_2.c may return null. In that case no buttons are hooked and no exposure event is
            // sent.
            updateChecker = c_2.c(this, null, updateInfo, false, true);
            Button positiveButton, cancelButton;
            if (updateChecker != null) {
                try {
                    // Any reflection failure is caught and printed. The badge stays, and the
                    // exposure event below still fires.
                    Object result = ReflectUtils.getInheritedFieldValue(updateChecker, "mDialog");
                    if (result instanceof AlertDialog) {
                        positiveButton = (Button) ((AlertDialog) result).findViewById(android.R.id.button1);
                        cancelButton = (Button) ((AlertDialog) result).findViewById(android.R.id.button2);

                        if (positiveButton != null) {
                            // Touch listeners are used instead of click listeners so the buttons'
                            // own click handling stays in place. The listeners only record
                            // analytics.
                            positiveButton.setOnTouchListener(this::onUpdateTouch);
                        }
                        if (cancelButton != null) {
                            cancelButton.setOnTouchListener(this::onCloseUpdateTouch);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UsageStatsHelper.get().onEventProperties("yc_exposure_update", UsageStatsHelper.mapOf("source", "set"));
            }
        }
    }

    /**
     * Returns false so the touch is not consumed and the button still performs its own action.
     */
    private boolean onCloseUpdateTouch(View v, MotionEvent event) {
        if (!closeClicked) {
            closeClicked = true;
            UsageStatsHelper.get().onEventProperties("yc_close_update", UsageStatsHelper.mapOf("source", "set"));
        }
        return false;
    }

    private boolean onUpdateTouch(View v, MotionEvent event) {
        if (!updateClicked) {
            updateClicked = true;
            UsageStatsHelper.get().onEventProperties("yc_click_update", UsageStatsHelper.mapOf("source", "set"));
        }
        return false;
    }

    private void showLatestVersionToast() {
        Toast.makeText(this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Keep()
    private void checkUpdate(final boolean clickEvent) {
        // Only a tapped check tests connectivity. When offline, it shows the settings dialog and
        // the check never starts.
        if (clickEvent && !DeviceInfo.isNetworkConnected(this)) {
            PermissionDialogs.createSettingsDialog(this).show();
            return;
        }
        // The lambda captures clickEvent, so onUpdateResult knows whether this result came from a
        // tap.
        UpdateHelper.checkUpdate(this, (status, updateInfo) -> onUpdateResult(clickEvent, status, updateInfo));
    }


    private void bindAboutClick() {
        binding.hourlyContainer.setOnClickListener(this::openAbout);
    }

    private void openAbout(View view) {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
        UsageStatsHelper.get().onEvent2("yc_set_click_aboutus");
    }

    private void onUpdateClick(View v) {
        checkUpdate(true);
        UsageStatsHelper.getInstance(this).onEvent2("yc_set_click_update");
    }

    private void bindWarnClick() {
        binding.detailContainer.setOnClickListener(this::openWarnManage);
    }

    private void openWarnManage(View v) {
        Intent intent = new Intent(this, WeatherWarnManagerActivity.class);
        startActivity(intent);
        UsageStatsHelper.getInstance(this).onEvent2("yc_set_click_warnmanage");
    }


    private void showUpdateDialog() {
        // Built once. Later failures show the same instance, and its positive button reruns the
        // check as a tap.
        if (updateDialog == null) {
            updateDialog = new AlertDialog.Builder(this)
                    .setTitle("")
                    .setMessage(getString(R.string.update_check_failed))
                    .setCancelable(true)
                    .setPositiveButton(getString(R.string.update_retry), this::onDialogPositive)
                    .create();
        }

        // The isShowing test stops repeated failures from calling show on a dialog that is already
        // open.
        if (updateDialog != null && !updateDialog.isShowing()) {
            updateDialog.show();
        }
    }

    /**
     * A retry counts as a tap, so the network is tested again and the toast or dialog can appear.
     */
    private void onDialogPositive(DialogInterface dialog, int which) {
        checkUpdate(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_setting;
    }

}
