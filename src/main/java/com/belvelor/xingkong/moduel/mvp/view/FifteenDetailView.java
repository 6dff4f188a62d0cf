/*
 * Single callback that hands one FifteenDataBean to the implementing view.
 */
package com.belvelor.xingkong.moduel.mvp.view;

import com.belvelor.xingkong.moduel.mvp.bean.FifteenDataBean;

public interface FifteenDetailView {

    void getFifteenDataCompleted(FifteenDataBean item);
}
