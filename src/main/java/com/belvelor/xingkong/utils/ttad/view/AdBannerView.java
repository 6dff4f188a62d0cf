/*
 * Rounded-corner container for a feed ad that is loaded for a numeric site id. The id comes from
 * the siteId layout attribute at construction, or from an AdFeedBean through setSiteId. Either
 * path takes the stored DspInfos entries for that id and hands them, with this view as the
 * container, to BannerAdHelper. The view starts hidden, and dispatchDraw clips the children to a
 * rectangle with 12dp corners.
 */
package com.belvelor.xingkong.utils.ttad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvelor.xingkong.moduel.mvp.bean.AdFeedBean;
import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.utils.ScreenUtils;
import com.belvelor.xingkong.utils.SpUtils;
import com.belvelor.xingkong.utils.ttad.BannerAdHelper;
import com.belvelor.xingkong.utils.ttad.FeedAdCallback;
import com.kwad.sdk.api.KsFeedAd;

import app.core.base.AppContext;
import com.belvelor.xingkong.R;

import java.util.List;

/**
 * 信息流广告
 */
public class AdBannerView extends FrameLayout {

    /**
     * Zero means no ad: both loading paths stop when it is 0, which is also the attribute's
     * default.
     */
    private int siteId;

    public AdBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public AdBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AdBannerView);

        siteId = array.getInteger(R.styleable.AdBannerView_siteId, 0);

        array.recycle();

        setVisibility(GONE);

        if (siteId == 0) {
            return;
        }

        Log.e("AdBannerView", "init: " + siteId);

        // No callback is passed here, so an ad loaded from the attribute does not set adShown.
        new BannerAdHelper().loadBannerAds(null, getAdSiteID(), this, null);
    }

    //获取可用的广告数据
    private List<AdCloudResponse.Result0Bean> getAdSiteID() {
        // Returns the Result0 list of the first stored open entry with this site id. Returns null
        // when nothing is stored or nothing matches, and that null is passed on to loadBannerAds.
        List<AdCloudResponse.DspInfosBean> dspInfos = SpUtils.getDspInfos(AppContext.getInstance());
        if (dspInfos == null || dspInfos.size() == 0) {
            return null;
        }
        for (AdCloudResponse.DspInfosBean dspInfosBean : dspInfos) {
            if (dspInfosBean.getSiteId() == siteId && dspInfosBean.isOpen()) {
                return dspInfosBean.getResult0();
            }
        }
        return null;
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The path is rebuilt on each draw from the measured size, so the clip follows size
        // changes.
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()),
                ScreenUtils.dpToPx(getContext(), 12.0F),
                ScreenUtils.dpToPx(getContext(), 12.0F), Path.Direction.CW);

        // From API 28 clipPath accepts only intersect and difference ops, so there the
        // one-argument form, which intersects, is used instead of REPLACE.
        if (Build.VERSION.SDK_INT >= 28) {
            canvas.clipPath(path);
        } else {
            canvas.clipPath(path, Region.Op.REPLACE);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.e("AdBannerView", "onSizeChanged: w:" + w + "h:" + h + "oldw:" + oldw + "oldh:" + oldh);
    }

    /**
     * Set once the ad reports it was shown; after that, setSiteId loads nothing more for this
     * view.
     */
    private boolean adShown;

    public void setSiteId(AdFeedBean adFeedBean) {
        if (adFeedBean == null) {
            return;
        }
        this.siteId = adFeedBean.getSiteId();
        // The hidden check comes before the zero and adShown checks, so a dismissed bean hides the
        // view even after an ad was shown.
        if (adFeedBean.isHidden()) {
            setVisibility(GONE);
            return;
        }

        if (siteId == 0 || adShown) {
            return;
        }

        new BannerAdHelper().loadBannerAds(null, getAdSiteID(), this, new FeedAdCallback() {

            @Override
            public void onFeedAdLoad(KsFeedAd adModel) {
            }

            @Override
            public void onAdShow() {
                adShown = true;
            }

            @Override
            public void onDislikeClicked() {
                // Marks the bean, so a later setSiteId call with the same bean hides the view
                // instead of loading.
                adFeedBean.setHidden(true);
            }
        });
    }
}
