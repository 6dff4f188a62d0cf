/*
 * Base for data modules. Each constructor takes the three ApiService instances from the
 * ApiRetrofit singleton and stores one lifecycle owner: an activity, a fragment or a dialog
 * fragment. The subscribe helpers run an observable on the io scheduler, deliver results on the
 * main thread and end the subscription when the stored owner reaches DESTROY.
 */
package com.belvelor.xingkong.base;

import com.belvelor.xingkong.net.ApiRetrofit;
import com.belvelor.xingkong.net.ApiService;
import com.belvelor.xingkong.utils.Logger2;

import com.valrodor.base.ui.rx.support.RxDialogFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import lifecycle.event.ActivityEvent;
import lifecycle.event.FragmentEvent;

/**
 * 父类 莫库
 */
public class BaseModule {
  private static final String TAG = "BaseModule";
  protected RxDialogFragment rxDialogFragment;
  protected ApiService mApiService;
  protected ApiService mAdApiService;
  protected ApiService mApiApiService;
  /**
   * Set only by the BaseActivity constructor; null in modules built from a fragment or dialog
   * fragment.
   */
  protected BaseActivity mActivity;
  protected BaseFragment lFragment;

  public BaseModule(BaseFragment lFragment) {
    mApiService = ApiRetrofit.getInstance().getApiService();
    mAdApiService = ApiRetrofit.getInstance().getAdApiService();
    mApiApiService = ApiRetrofit.getInstance().getLiangApiService();
    this.lFragment = lFragment;
  }

  public BaseModule(BaseActivity mActivity) {
    mApiService = ApiRetrofit.getInstance().getApiService();
    mAdApiService = ApiRetrofit.getInstance().getAdApiService();
    mApiApiService = ApiRetrofit.getInstance().getLiangApiService();
    this.mActivity = mActivity;
  }

  public BaseModule(RxDialogFragment rxDialogFragment) {
    mApiService = ApiRetrofit.getInstance().getApiService();
    mAdApiService = ApiRetrofit.getInstance().getAdApiService();
    mApiApiService = ApiRetrofit.getInstance().getLiangApiService();
    this.rxDialogFragment = rxDialogFragment;
  }

  /**
   * Requires a module built with the activity constructor, since mActivity is used without a null
   * check.
   */
  protected <T> void addActSubscribe(Observable<T> observable, DisposableObserver<T> observer) {
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(mActivity.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(observer);
  }

  protected <T> void addLazyFragSubscribe(Observable<T> observable,
      DisposableObserver<T> observer) {
    // With no owner stored, logs an error and subscribes nothing.
    if (lFragment == null && rxDialogFragment == null) {
      Logger2.error("请传入lFragment 并且 rxDialogFragment 为空 不能发起网络请求 ");
      return;
    }
    // Each constructor stores a single owner, so only one of the two branches runs unless a
    // subclass sets both fields.
    if (lFragment != null) {
      observable.subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(lFragment.bindUntilEvent(FragmentEvent.DESTROY))
          .subscribe(observer);
    }
    if (rxDialogFragment != null) {
      observable.subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(rxDialogFragment.<T>bindUntilEvent(FragmentEvent.DESTROY))
          .subscribe(observer);
    }
  }

}
