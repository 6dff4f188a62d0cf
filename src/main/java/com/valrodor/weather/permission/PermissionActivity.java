/*
 * Holds entry to the app behind a privacy consent screen whose text carries a tappable policy
 * link. Agree passes 2 to NotificationPermission and then requests runtime permissions; when that
 * request returns, the launching intent is forwarded to WeatherMainActivity whatever was granted.
 * Exit just closes the screen.
 */
package com.valrodor.weather.permission;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.valrodor.base.ui.app.BaseViewBindingActivity;
import com.valrodor.weather.NotificationPermission;
import com.valrodor.weather.databinding.ActivityPermissionBinding;
import com.valrodor.weather.hf.ActivityNavigator;
import com.valrodor.weather.modules.home.WeatherMainActivity;

public class PermissionActivity extends BaseViewBindingActivity<ActivityPermissionBinding> {

    /**
     * Reuses the launching intent so its action and extras reach the main activity, and finishing
     * afterwards keeps this screen out of the back stack.
     */
    private void navigateToMain() {
        Intent intent = getIntent();
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(this, WeatherMainActivity.class);
        startActivity(intent);
        finish();
    }

    private void onAgreeClick(View view) {
        NotificationPermission.getInstance().applyPermissionValue(2);
        requestAppPermissions();
    }

    private void onExitClick(View view) {
        finish();
    }

    /**
     * From Android 10 (Q) on only INTERNET and fine location are requested, and READ_PHONE_STATE
     * is asked for on older versions only; the request code 1024 must match the check in
     * onRequestPermissionsResult.
     */
    private void requestAppPermissions() {
        final String[] permissions = new String[]{
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE
        };
        // 无需读取手机信息
        ActivityCompat.requestPermissions(this,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION}
                        : permissions, 1024);
    }

    @Override
    protected ActivityPermissionBinding createViewBinding() {
        return ActivityPermissionBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String text = "为了提供更优质的天气服务，需要您授权部分权限及个人信息，请在使用前查看并同意《隐私政策》若选择不同意，将无法使用我们的产品与服务。";
        SpannableString spannableString = new SpannableString(text);
        // The span covers characters 38 to 43, the bracketed title 《隐私政策》, so its indexes must
        // change whenever the text does.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ActivityNavigator.openPrivacyPolicy(widget.getContext());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Recolours the link and drops the default underline.
                ds.setColor(Color.parseColor("#4896E6"));
                ds.setUnderlineText(false);
            }
        }, 38, 44, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.privacyText.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        binding.privacyText.setMovementMethod(new LinkMovementMethod());
        binding.agreeButton.setOnClickListener(view -> onAgreeClick(view));
        binding.exitButton.setOnClickListener(view -> onExitClick(view));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Navigation happens for any grant result, including denials.
        if (requestCode == 1024) {
            navigateToMain();
        }
    }
}
