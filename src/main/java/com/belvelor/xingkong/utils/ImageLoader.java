/*
 * Wraps Glide loads into ImageViews with several presets: a local resource with a crossfade, a URL
 * with one drawable for loading and error, a bare URL, and a URL cropped with rounded corners.
 * Every method first calls isActivityAlive, because Glide.with throws for a destroyed Activity.
 * For a null context or a finishing or destroyed Activity, the load is skipped and the view is
 * left unchanged.
 */
package com.belvelor.xingkong.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.belvelor.xingkong.R;

public class ImageLoader {

    /** 判断当前Context对应的Activity是否存在 */
    public static boolean isActivityAlive(Context mContext) {
        if (mContext == null) {
            return false;
        }

        // Only an Activity is checked. An Application or any other Context counts as alive.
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

        // HIGH priority moves this request ahead of lower-priority requests. DiskCacheStrategy.ALL
        // caches both the source image and the transformed result. centerCrop fills the view and
        // trims the overflow.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .priority(com.bumptech.glide.Priority.HIGH)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .centerCrop();
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(mContext).load(resId);
        requestBuilder.apply(requestOptions);
        // withCrossFade fades the new image in over whatever the view showed before.
        requestBuilder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
        requestBuilder.into(imageView);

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

        // The same drawable is shown while loading and when the load fails.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .placeholder(loadImage)
                .error(loadImage);
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(mContext).load(url);
        requestBuilder.apply(requestOptions);
        requestBuilder.into(imageView);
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
        // No options are applied, so Glide's defaults hold and no placeholder or error drawable is
        // set.
        com.bumptech.glide.Glide.with(mContext)
                .load(url)
                .into(imageView);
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

        // The radius is converted from dp to pixels before RoundedCorners is built.
        int dp = ScreenUtils.dp2px(mContext,roundingRadius);
        // CenterCrop runs first and RoundedCorners second, so the corners are cut from the cropped
        // bitmap. R.drawable.placeholder appears only on failure, and nothing is shown during the
        // load.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .error(R.drawable.placeholder)
                .priority(com.bumptech.glide.Priority.HIGH)
                .centerCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .transform(
                        new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                        new com.bumptech.glide.load.resource.bitmap.RoundedCorners(dp) );
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(mContext).load(imagePath);
        requestBuilder.apply(requestOptions);
        requestBuilder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
        requestBuilder.into(view);
    }

}
