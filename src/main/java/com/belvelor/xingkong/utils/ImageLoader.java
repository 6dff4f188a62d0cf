package com.belvelor.xingkong.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.weather.sdk.res.DrawableRes;

public class ImageLoader {

    /** 判断当前Context对应的Activity是否存在 */
    public static boolean isActivityAlive(Context mContext) {
        if (mContext == null) {
            return false;
        }

        if(mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            return !activity.isDestroyed() && !activity.isFinishing();
        }

        return true;
    }

    /**
     * 图片资源加载
     * @param resId 图片资源ID
     * @param imageView 要加载图片的ImageView
     */
    public static void loadResImage(Context mContext, int resId, ImageView
            imageView) {
        if (!isActivityAlive(mContext)) {
            return;
        }

        d.b.a.q.e_2 requestOptions = new d.b.a.q.e_2()
                .U(d.b.a.g_2.HIGH)
                .f(d.b.a.m.p.h_2.a)
                .h();
        d.b.a.i_2<Drawable> requestBuilder = d.b.a.c_2.r(mContext).o(resId);
        requestBuilder.a(requestOptions);
        requestBuilder.o(d.b.a.m.r.e.c_2.h());
        requestBuilder.h(imageView);

    }

    /**
     * 使用占位图加载图片
     * @param url   图片地址
     * @param loadImage   占位图片ID
     * @param imageView 要加载图片的ImageView
     */
    public static void loadImageWithPlaceholder(Context mContext, String url, int loadImage, ImageView
            imageView) {

        if (!isActivityAlive(mContext)) {
            return;
        }

        d.b.a.q.e_2 requestOptions = new d.b.a.q.e_2()
                .T(loadImage)
                .j(loadImage);
        d.b.a.i_2<Drawable> requestBuilder = d.b.a.c_2.r(mContext).o(url);
        requestBuilder.a(requestOptions);
        requestBuilder.h(imageView);
    }


    /**
     * 图片URL加载
     * @param url   图片地址
     * @param imageView 要加载图片的ImageView
     */
    public static void loadImageUrl(Context mContext,String url, ImageView imageView) {
        if (!isActivityAlive(mContext)) {
            return;
        }
        d.b.a.c_2.r(mContext)
                .o(url)
                .h(imageView);
    }

    /**
     * 加载圆角图片
     * @param imagePath 图片地址
     * @param view 要加载图片的ImageView
     * @param roundingRadius 圆角半径，单位dp
     */
    public static void loadRoundedImage(Context mContext, String imagePath, ImageView view, int roundingRadius) {
        if (!isActivityAlive(mContext)) {
            return;
        }

        int dp = ScreenUtils.dp2px(mContext,roundingRadius);
        d.b.a.q.e_2 requestOptions = new d.b.a.q.e_2()
                .j(DrawableRes.placeholder)
                .U(d.b.a.g_2.HIGH)
                .h()
                .f(d.b.a.m.p.h_2.a)
                .g0(
                        new d.b.a.m.r.c.g_2(),
                        new d.b.a.m.r.c.s(dp) );
        d.b.a.i_2<Drawable> requestBuilder = d.b.a.c_2.r(mContext).o(imagePath);
        requestBuilder.a(requestOptions);
        requestBuilder.o(d.b.a.m.r.e.c_2.h());
        requestBuilder.h(view);
    }

}
