/*
 * Hosts the weather home screen. When the notification permission is granted it checks for an app
 * update, hides the action bar, applies immersive mode and logs where the launch came from;
 * otherwise it forwards its own intent to PermissionActivity and finishes. onContentReady creates
 * or restores the HomeFragment and builds a HomePresenterImpl for it, and onNewIntent hands later
 * intents to that fragment. When an update dialog appears, touch listeners on its two buttons log
 * a click or a close event once per activity instance.
 */
package com.valrodor.weather.modules.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meizu.update.UpdateInfo;
import com.meizu.update.c_2;
import com.meizu.update.e_2;
import com.valrodor.base.ui.app.BaseCheckActivity;
import com.valrodor.base.ui.app.FragmentUtils;
import com.valrodor.weather.NotificationPermission;
import com.valrodor.weather.R;
import com.valrodor.weather.analytics.UsageStatsHelper;
import com.valrodor.weather.common.ImmersiveHelper;
import com.valrodor.weather.reflect.ReflectUtils;
import com.valrodor.weather.permission.PermissionActivity;
import com.valrodor.weather.setting.UpdateHelper;

import activity.host.ActivityDelegate;

import flyme.support.v7.app.AlertDialog;

/**
 * @ describe：Main Activity for weather home
 */
@Route(path = "/mz/launchActivity")
public class WeatherMainActivity extends BaseCheckActivity {
    /**
     * Each flag lets its event be logged once per activity instance, even though a touch listener
     * fires for every motion event.
     */
    private boolean updateClickReported = false;
    private boolean updateCloseReported = false;
    private HomeFragment homeFragment;

    @SuppressLint("ClickableViewAccessibility") private void checkForUpdate() {
        UpdateHelper.checkUpdate(WeatherMainActivity.this,
            (code, info) -> onUpdateCheckResult(code,info));
    }
    /**
     * Picks one source in priority order: a widget launch with a widget type counts as plug_in,
     * the launcher flag as icon, and a launch-scheme link without pkg as push. Anything else
     * counts as third_party, with package_name added when a pkg query value exists; a
     * launch-scheme link that carries pkg therefore ends up as third_party with that package.
     */
    private void reportLaunchSource(){
        if (getIntent() != null){
            String source = getIntent().getStringExtra("source");
            String widgetType = getIntent().getStringExtra("widget_type");
            if ("widget".equals(source) && !TextUtils.isEmpty(widgetType)){
                UsageStatsHelper.get().onEventProperties("yc_main_activity_source", UsageStatsHelper.mapOf("source", "plug_in"));
            }else if (getIntent().getBooleanExtra("KEY_FROM_LAUNCHER", false)){
                UsageStatsHelper.get().onEventProperties("yc_main_activity_source", UsageStatsHelper.mapOf("source", "icon"));
            }else if (getIntent().getData() != null && getString(R.string.weather_launch_scheme).equals(getIntent().getData().getScheme())
                    && TextUtils.isEmpty(getIntent().getData().getQueryParameter("pkg"))){
                UsageStatsHelper.get().onEventProperties("yc_main_activity_source", UsageStatsHelper.mapOf("source", "push"));
            }else {
                String pkgName = getIntent().getData()==null?null:getIntent().getData().getQueryParameter("pkg");
                if (!TextUtils.isEmpty(pkgName)){
                    UsageStatsHelper.get().onEventProperties("yc_main_activity_source", UsageStatsHelper.mapOf("source", "third_party", "package_name", pkgName));
                }else {
                    UsageStatsHelper.get().onEventProperties("yc_main_activity_source", UsageStatsHelper.mapOf("source", "third_party"));
                }
            }
        }

    }
    private void reportEntrySource(){
        if (getIntent() != null){
            String source = getIntent().getStringExtra("source");
            String widgetType = getIntent().getStringExtra("widget_type");
            // A widget launch also logs a widget click carrying the widget type, before the
            // general source event.
            if ("widget".equals(source) && !TextUtils.isEmpty(widgetType)){
                UsageStatsHelper.get().onEventProperties("yc_wiget_click",
                        UsageStatsHelper.mapOf("typs", widgetType));
            }
        }

        reportLaunchSource();

    }
    private void onUpdateCheckResult(int code, UpdateInfo updateInfo){
        // The dialog goes through runOnUiThread because it builds views, while the exposure event
        // is logged right away.
        if (code == 0 && updateInfo != null && updateInfo.mExistsUpdate) {
            runOnUiThread(()->showUpdateDialog(updateInfo));
            UsageStatsHelper.get().onEventProperties("yc_exposure_update",
                                                     UsageStatsHelper.mapOf("source", "home"));
        }
    }
    private boolean onUpdateButtonTouched(View v, MotionEvent event) {
        if (!updateClickReported) {
            updateClickReported = true;
            UsageStatsHelper.get().onEventProperties("yc_click_update",
                UsageStatsHelper.mapOf("source", "home"));
        }
        // Returning false leaves the touch unconsumed, so the button still performs its normal
        // click.
        return false;
    }
    private boolean onUpdateCloseTouched(View v, MotionEvent event) {
        if (!updateCloseReported) {
            updateCloseReported = true;
            UsageStatsHelper.get().onEventProperties("yc_close_update",
                UsageStatsHelper.mapOf("source", "home"));
        }
        return false;
    }

    private void showUpdateDialog(UpdateInfo updateInfo) {

        e_2 updateDialog = c_2.c(this, null, updateInfo, false, true);
        if(updateDialog != null) {
            try {
                // If the field's value is not an AlertDialog, or reading it throws, no touch
                // listeners are added.
                Object object = ReflectUtils.getInheritedFieldValue(updateDialog, "mDialog");
                if(object instanceof AlertDialog) {
                    Button btConfirm = (Button) ((AlertDialog) object).findViewById(android.R.id.button1);
                    Button btCancel = (Button) ((AlertDialog) object).findViewById(android.R.id.button2);

                    if(btConfirm != null) btConfirm.setOnTouchListener((v, event) -> onUpdateButtonTouched(v, event));

                    if(btCancel != null) btCancel.setOnTouchListener((v, event) -> onUpdateCloseTouched(v, event));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override protected void onContentReady(@Nullable Bundle savedInstanceState)
    {
        // homeFragment stays null when this check fails, and onNewIntent checks for that.
        if (NotificationPermission.getInstance().isGranted()) {
            // A recreated activity gets back the HomeFragment the FragmentManager restored.
            homeFragment = savedInstanceState == null ? new HomeFragment() : (HomeFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            // Built on every creation, recreation included: HomeFragment.onActivityCreated needs a
            // presenter attached, and a restored fragment starts with its presenter field empty.
            new HomePresenterImpl(homeFragment, homeFragment);
            // Adding only on first creation avoids placing a second HomeFragment over the restored
            // one.
            if (savedInstanceState == null) FragmentUtils.addFragment(this, R.id.fragmentContainer, homeFragment, null);
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (NotificationPermission.getInstance().isGranted()) {
            checkForUpdate();
        } else {
            // Without the permission, hand over to the permission screen and finish self.
            Intent intent = getIntent();
            if (intent == null) {
                intent = new Intent();
            }
            // The launch intent, extras and data included, is reused so PermissionActivity
            // receives the launch details.
            intent.setClass(this, PermissionActivity.class);
            startActivity(intent);
            finish();
            // Returning skips the UI setup and source reporting for this finishing instance.
            return;
        }

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().hide();
        }

        if (getWindow() != null) {
            // Posted so the immersive flags are applied after the current message, once the decor
            // view exists; the window is checked again when the post runs.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    if (getWindow() != null) {
                        ImmersiveHelper.applyImmersive(getWindow().getDecorView());
                    }
                }
            });
        }

        // Report entry source of launch.
        reportEntrySource();

    }

    @Override protected ActivityDelegate.Builder getCheckCallback()
    {
        return null;
    }

    @Override protected int getLayoutId()
    {
        return R.layout.activity_weather;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that reportEntrySource, which reads getIntent, logs this intent
        // rather than the original launch one.
        setIntent(intent);
        if (homeFragment != null) {
            homeFragment.handleIntent(intent);
        }

        reportEntrySource();
    }

    @Override
    protected void onStart() {
        super.onStart();
        UsageStatsHelper.getInstance(this).onPageStart2("WeatherMainActivity");
    }

    @Override
    protected void onStop() {
        super.onStop();
        UsageStatsHelper.getInstance(this).onPageStop2("WeatherMainActivity");
    }
}
