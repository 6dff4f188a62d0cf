/*
 * Loads the pull-down and looping Lottie compositions from assets into static fields, so every
 * pull-refresh header can reuse them. Each getter returns null until its asynchronous load has
 * delivered a composition, so callers must check for null.
 */
package com.valrodor.weather.modules.home.page;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

public class PullAnimationCache {
    private static LottieComposition loopAnimation;
    private static LottieComposition pulldownAnimation;
    private static boolean loaded;

    public static LottieComposition getLoopAnimation() {
        return loopAnimation;
    }

    public static LottieComposition getPulldownAnimation() {
        return pulldownAnimation;
    }
    /**
     * The flag is set before the loads start, so a later call never retries, even if an earlier
     * load has not delivered yet.
     */
    public static void preload(Context context) {
        if (loaded) return;
        loaded = true;

        if (pulldownAnimation == null) {
            LottieCompositionFactory.fromAsset(context, "weather_pulldown.json").addListener(composition -> pulldownAnimation = composition);
        }
        if (loopAnimation == null) {
            LottieCompositionFactory.fromAsset(context, "weather_loop.json").addListener(composition -> loopAnimation = composition);
        }
    }
}
