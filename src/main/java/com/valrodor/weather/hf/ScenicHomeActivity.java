/*
 * Shows weather for a scenic spot's city with a custom title bar drawn over the content instead of
 * the action bar. onCreate pads and wires the title bar, puts a new ScenicHomeFragment in the
 * container, and shows a retry dialog if the network is down. The retry reloads that fragment, so
 * the fragment must exist before checkNetwork runs. The fragment reports clicks, name changes and
 * scroll offsets through its own callback, which opens the switch, nearby or another scenic
 * screen, or recolors the title bar.
 */
package com.valrodor.weather.hf;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.belvelor.xingkong.net.NetWorkUtils;
import com.belvelor.xingkong.utils.ToastUtils;
import com.belvelor.xingkong.widget.dialog.NetErrorDialog;
import com.valrodor.weather.R;
import com.valrodor.weather.common.RapidClickGuard;
import com.valrodor.weather.common.StatusBarUtils;
import com.valrodor.weather.log.AppLogger;

import app.callback.ParamsCallback;
import app.ui.forecast.scenic.ScenicHomeFragment;
import weather.sdk.core.config.AppConstants;

import java.util.Map;

public class ScenicHomeActivity extends BaseHfActivity {

    private LinearLayout titleBar;
    private TextView titleText;
    private ImageView backButton;
    private TextView switchCityText;

    private ScenicHomeFragment scenicHomeFragment;
    /**
     * Set in onCreate and read by the dialog's retry listener to test the network again.
     */
    public Context activityContext;

    private void initActionBar() {
        titleBar = findViewById(R.id.title_bar);
        // The status bar height is added to the layout's own top padding so the bar's content sits
        // below the status bar.
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + StatusBarUtils.getStatusBarHeight(this), titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        titleText = findViewById(R.id.title_text);
        backButton = findViewById(R.id.back_btn);
        // White matches the fully transparent bar before any scroll, the same color the scroll
        // handler gives at offset zero.
        backButton.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        switchCityText = findViewById(R.id.title_date);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.title_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the intent rather than the cityId field; both use the same key and
                // default.
                int cityID = getIntent().getIntExtra("cityId", AppConstants.DEFAULT_CITY_ID);
                ScenicSwitchActivity.start(view.getContext(), cityID);
            }
        });

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("cityName")) {
            String cityName = intent.getStringExtra("cityName");
            // Without a non-empty name, the title stays as laid out until the fragment sends
            // scenic_home_city_name.
            if (!TextUtils.isEmpty(cityName)) {
                titleText.setText(cityName);
            }
        }
    }

    private void checkNetwork() {
        if (!NetWorkUtils.isNetworkAvailable(this)) {
            NetErrorDialog dialog = new NetErrorDialog(this);
            dialog.setListener(new NetErrorDialog.OnRetryListener() {
                @Override
                public void onReload() {
                    // The network is checked again: if it is still down, only a toast shows and
                    // the dialog stays open; if it is up, the dialog closes and the fragment
                    // reloads.
                    if (!NetWorkUtils.isNetworkAvailable(activityContext)) {
                        ToastUtils.showToast("网络错误,请稍检查网络状态");
                    } else {
                        dialog.dismiss();
                        scenicHomeFragment.reloadData();
                    }
                }
            });

            dialog.show();
        }
    }

    private void addScenicHomeFragment() {
        AppLogger.debug("ScenicHomeActivity", "get ScenichomeFragment, id = " + cityId);
        // A new fragment is made on every create, and replace below swaps out any fragment
        // restored in the container.
        scenicHomeFragment = ScenicHomeFragment.newInstance(cityId);
        scenicHomeFragment.setStringEventListener(hfEventRouter);
        // Only the analytics callback is shared; clicks go to this listener instead of
        // hfClickListener.
        scenicHomeFragment.setEventListener(new ParamsCallback() {
            @Override
            public void onParams(String type, Map<String, Object> params) {
                if ("scenic_home_switch".equals(type)) {
                    Integer cityId = (Integer) params.get("CityID");
                    ScenicSwitchActivity.start(ScenicHomeActivity.this, cityId);
                } else if ("scenic_home_back".equals(type)) {
                    onBackPressed();
                } else if ("scenic_home_all".equals(type)) {
                    Integer cityId = (Integer) params.get("CityID");
                    ScenicNearlyActivity.start(ScenicHomeActivity.this, cityId);
                } else if ("scenic_home_nearly_item_click".equals(type)) {
                    String cityName = (String) params.get("cityName");
                    // The id is parsed from its string form, so it may arrive as an Integer or as
                    // a numeric string, unlike the casts in the other branches.
                    int cityId = Integer.parseInt(params.get("CityID").toString());
                    startWithCityName(ScenicHomeActivity.this, cityId, cityName);
                } else if ("scenic_home_city_name".equals(type)) {
                    String cityName = (String) params.get("cityName");
                    titleText.setText(cityName);
                } else if ("scenic_home_scroll".equals(type)) {
                    int scrollY = (Integer) params.get("scrollY");
                    if (titleBar != null) {
                        // Fade the title bar to white and its content from white to black over the first 500px
                        float scaleY = (float) scrollY / 500;
                        // Example: scrollY 250 gives 0.5 and alpha 127, a half-transparent white
                        // bar 0x7FFFFFFF; scrollY 600 gives 306, clamped to 255, an opaque white
                        // bar.
                        int alpha = (int) (scaleY * 255);
                        if (alpha > 255) {
                            alpha = 255;
                        }
                        titleBar.setBackgroundColor(alpha << 24 | 0xffffff);
                        int max = 255 - alpha;
                        // The gray level is 255 minus alpha: alpha 127 gives 128, color
                        // 0xFF808080; alpha 255 gives opaque black; scrollY 0 gives opaque white.
                        int color = max << 16 | 0xff000000 | max << 8 | max;
                        titleText.setTextColor(color);
                        backButton.setImageTintList(ColorStateList.valueOf(color));
                        switchCityText.setTextColor(color);
                    }
                }
            }
        });
        FragmentTransaction fragmentManager = getSupportFragmentManager()
                .beginTransaction();
        fragmentManager.replace(R.id.contentContainer, scenicHomeFragment);
        fragmentManager.commitAllowingStateLoss();

    }

    public static void start(Context context, int cityId) {
        // An empty name adds no cityName extra, so the screen opens without a name in its title.
        ScenicHomeActivity.startWithCityName(context, cityId, "");
    }

    public static void startWithCityName(Context context, int cityId, String cityName) {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        Intent intent = new Intent(context, ScenicHomeActivity.class).putExtra("cityId", cityId);
        if (!TextUtils.isEmpty(cityName)) {
            intent.putExtra("cityName", cityName);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        initActionBar();
        addScenicHomeFragment();
        checkNetwork();
    }

    @Override
    protected int getLayoutId() {
        // This layout holds the title bar views looked up in initActionBar; the other hosted
        // screens use the shared container layout instead.
        return R.layout.activity_scenic_home;
    }
}
