/*
 * Base for the app's activities, driven from onCreate. ARouter injection fills cityId first, then
 * a presenter is created and attached and the layout and window styling are applied. The subclass
 * hooks initData, initAd, initView, loadData and setListeners then run in that order, followed by
 * a connectivity check whose dialog lets the user retry loading. A touch outside the focused
 * EditText hides the soft keyboard, and onDestroy detaches the presenter.
 */
package com.belvelor.xingkong.base;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.LayoutRes;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.belvelor.xingkong.net.NetWorkUtils;
import com.belvelor.xingkong.ui.topic.WeatherFragment;
import com.belvelor.xingkong.utils.ToastUtils;
import com.belvelor.xingkong.utils.StatusBarUtils;
import com.belvelor.xingkong.utils.GradientUtils;
import com.belvelor.xingkong.utils.ttad.BannerAdHelper;
import com.belvelor.xingkong.widget.WindowUtils;
import com.belvelor.xingkong.widget.dialog.NetErrorDialog;
import com.belvelor.xingkong.widget.StatusBar.StatusBarUtil;
import weather.sdk.core.config.AppConstants;
import app.common.core.dialog.CommonDialog;
import com.belvelor.xingkong.R;
import com.valrodor.base.ui.rx.support.RxAppCompatActivity;

/**
 * description  ：所有act父类
 */

public abstract class BaseActivity<V, T extends BasePresenter<V>> extends RxAppCompatActivity {

  public Context context;
  public CommonDialog dialog;
  /**
   * Comes from createPresenter, which may return null; attach and detach both check for that.
   */
  public T presenter;
  /**
   * Starts at AppConstants.DEFAULT_CITY_ID and is overwritten during onCreate only if the intent
   * carries "cityId"; initStatusBar derives its color from it.
   */
  @Autowired(name = "cityId")
  public int cityId = AppConstants.DEFAULT_CITY_ID;

  protected abstract T createPresenter();

  protected abstract int getLayoutId();

  protected void initView() {
  }

  protected void setListeners() {

  }

  protected void loadData() {
  }

  protected void initData() {

  }

  /**
   * Does nothing when the network is up. Otherwise each tap on the dialog rechecks: if still
   * offline it shows a toast and keeps the dialog open; if online it dismisses the dialog and
   * reloads.
   */
  private void checkNetworkAndRetry() {
    if (!NetWorkUtils.isNetworkAvailable(context)) {
      NetErrorDialog app = new NetErrorDialog(this);
      app.setListener(
          () -> {
            if (!NetWorkUtils.isNetworkAvailable(context)) {
              ToastUtils.showToast("网络错误,请稍检查网络状态");
            } else {
              app.dismiss();
              loadData();
              refreshWeatherFragment();
            }
          });
      app.show();
    }
  }


  private void hideKeyboard(IBinder token) {
    if (token != null) {
      InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  /**
   * Looks up R.id.WEATHER_FRAGMENT in this activity's fragment manager; loadData and the
   * fragment's reloadNews run only when it is found.
   */
  private void refreshWeatherFragment() {
    WeatherFragment weatherFragment = (WeatherFragment) getSupportFragmentManager()
        .findFragmentById(R.id.WEATHER_FRAGMENT);
    if (weatherFragment != null) {
      loadData();
      weatherFragment.reloadNews();
    }
  }

  /**
   * True only for an EditText touched outside its window rectangle; any other view, including
   * null, gives false. Edges are exclusive: for an EditText at (100, 200) sized 300x50, a touch at
   * x 100 or x 400 counts as outside.
   */
  private boolean isTouchOutsideEditText(View v, MotionEvent event) {
    if (v instanceof EditText) {
      int[] l = {0, 0};
      v.getLocationInWindow(l);
      int left = l[0];
      int top = l[1];
      int bottom = top + v.getHeight();
      int right = left + v.getWidth();
      if (event.getX() > left && event.getX() < right
          && event.getY() > top && event.getY() < bottom) {
        return false;
      } else {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Only the start of a gesture is tested. view is non-null inside the branch because the test
    // is true only for an EditText.
    if (ev.getAction() == MotionEvent.ACTION_DOWN){
      View view = getCurrentFocus();
      if (isTouchOutsideEditText(view, ev)) {
        hideKeyboard(view.getWindowToken());
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public boolean isFinishing() {
    return super.isFinishing();
  }

  protected void initAd() {
    BannerAdHelper.createAdNative(this);
  }

  /**
   * The color depends on cityId, so this must run after the injection in onCreate.
   */
  protected void initStatusBar() {
    StatusBarUtil.setFitsSystemWindows(this,true);
    if (!StatusBarUtil.setStatusBarDarkTheme(this,false)) {
      StatusBarUtil.setStatusBarColor(this, GradientUtils.getStartColor(this,cityId));
    }
    //设置通知栏颜色
    StatusBarUtil.setStatusBarColor(this, GradientUtils.getStartColor(this,cityId));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
    presenter = createPresenter();
    if (dialog == null) {
      dialog = new CommonDialog(this);
    }
    if (presenter != null) {
      // Unchecked cast: a subclass must itself implement V for the presenter's view to be usable
      // as V.
      presenter.attachView((V) this);
    }
    context = this;
    setContentView(getLayoutId());
    StatusBarUtils.setTransparentStatusBar(this);
    WindowUtils.setImmersive(this, true);
    // initData runs before initView and loadData, and the network check comes after the first
    // loadData call.
    initData();
    initAd();
    initView();
    loadData();
    setListeners();
    checkNetworkAndRetry();
  }

  @Override
  protected void onDestroy() {
    if (presenter != null) presenter.detachView();
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The up arrow acts as back; an exception from onBackPressed is swallowed and the item is
      // still reported as handled.
      case android.R.id.home://左上角的返回箭头
        try {
          onBackPressed();
        } catch (Exception e) {
        }
        return true;
      default:
        return super.onOptionsItemSelected(item);

    }

  }

  @Override
  public void setContentView(@LayoutRes int layoutResID) {
    super.setContentView(layoutResID);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
  }
}
