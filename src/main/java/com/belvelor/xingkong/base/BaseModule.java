package com.belvelor.xingkong.base;

import com.belvelor.xingkong.net.ApiRetrofit;
import com.belvelor.xingkong.net.ApiService;
import com.belvelor.xingkong.utils.Logger2;

import f.a.j;

/**
 * 父类 莫库
 */
public class BaseModule {
  private static final String TAG = "BaseModule";
  protected com.trello.rxlifecycle2.components.support.a_2 rxDialogFragment;
  protected ApiService mApiService;
  protected ApiService mAdApiService;
  protected ApiService mApiApiService;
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

  public BaseModule(com.trello.rxlifecycle2.components.support.a_2 rxDialogFragment) {
    mApiService = ApiRetrofit.getInstance().getApiService();
    mAdApiService = ApiRetrofit.getInstance().getAdApiService();
    mApiApiService = ApiRetrofit.getInstance().getLiangApiService();
  }

  /**
   * Needs the BaseActivity constructor. The chain is bound to the activity's DESTROY lifecycle
   * event.
   */
  protected <T> void addActSubscribe(j<T> observable, f.a.w.a_2<T> observer) {
    observable.E(f.a.y.a_2.b())
        .v(f.a.r.b.a_2.a())
        .c(mActivity.o(d.g.a.d.a_2.DESTROY))
        .a(observer);
  }

  /**
   * Logs and returns without subscribing when neither owner is set. When both are set, the same
   * observer is subscribed twice.
   */
  protected <T> void addLazyFragSubscribe(j<T> observable,
      f.a.w.a_2<T> observer) {
    if (lFragment == null && rxDialogFragment == null) {
      Logger2.error("请传入lFragment 并且 rxDialogFragment 为空 不能发起网络请求 ");
      return;
    }
    if (lFragment != null) {
      observable.E(f.a.y.a_2.b())
          .v(f.a.r.b.a_2.a())
          .c(lFragment.o(d.g.a.d.b_2.DESTROY))
          .a(observer);
    }
    if (rxDialogFragment != null) {
      observable.E(f.a.y.a_2.b())
          .v(f.a.r.b.a_2.a())
          .c(rxDialogFragment.D(d.g.a.d.b_2.DESTROY))
          .a(observer);
    }
  }

}
