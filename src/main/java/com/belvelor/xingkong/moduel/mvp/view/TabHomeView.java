package com.belvelor.xingkong.moduel.mvp.view;

/**
 * The view of TabHomePresenter. The presenter calls nothing on it.
 */
public interface TabHomeView {
}
