/*
 * Holds its view weakly between attachView and detachView, and caches per site id whether an ad
 * entry is open.
 */
package com.belvelor.xingkong.base;

import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BasePresenter<V> {

  /**
   * 弱引用 防止内存泄露
   */
  private WeakReference mMvpView;

  public void attachView(V mvpView) {
    mMvpView = new WeakReference(mvpView);
  }

  public void detachView() {
    if (null != mMvpView) {
      mMvpView.clear();
      mMvpView = null;
    }
  }

  /**
   * Throws NullPointerException before attachView or after detachView, and returns null once the
   * view is collected.
   */
  protected V getView() {
    return (V) mMvpView.get();
  }

  private static Map<Integer, Boolean> xinxiDatamap = new HashMap<>();

  public boolean showXinXi(List<AdCloudResponse.DspInfosBean> datas, int xid) {
    if (datas == null) return false;
    // The first answer for each xid stays in a static map shared by all presenters, so later lists
    // are ignored for that id; a null list returns false without caching.
    if (xinxiDatamap.containsKey(xid)) return xinxiDatamap.get(xid);
    for (AdCloudResponse.DspInfosBean data : datas) {
      if (data.getSiteId() == xid && data.isOpen()) {
        xinxiDatamap.put(xid, true);
        return true;
      }
    }
    xinxiDatamap.put(xid, false);
    return false;
  }
}
