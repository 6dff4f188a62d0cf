/*
 * Plays a looping weather video behind the home pages, under a fade view whose alpha covers or
 * reveals it. Attaching registers listeners with the event dispatcher, page hub, city manager and
 * surface holder. Surface creation builds the MediaPlayer. Each index change loads that city's
 * cached weather off the main thread and swaps the video when the status changes. Scroll and page
 * callbacks set the fade view's alpha directly and keep the resting value in currentAlpha. The
 * fade animation returns to that value once a video starts rendering. Detaching unregisters
 * everything and forgets the last status and city.
 */
package com.valrodor.weather.modules.home.weatherVideo;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.valrodor.weather.R;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.citymanager.CityManager;
import com.valrodor.weather.common.ColorUtils;
import com.valrodor.weather.common.WeatherIconUtils;
import com.valrodor.weather.modules.home.HomeEventDispatcher;
import com.valrodor.weather.modules.home.PageListenerHub;
import com.valrodor.weather.modules.home.page.view.main.bean.WeatherResponse;
import com.valrodor.weather.repository.WeatherRepository;

import scheduler.provider.DefaultSchedulerProvider;

import wrapper.OptionalValue;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class WeatherBackGroundView extends FrameLayout {
    /**
     * Last position from onPageSelected; onPageScrolled compares it with the scrolled position to
     * tell forward drags from backward ones.
     */
    private int currentPage = 0;


    /**
     * Time of the last page selection in milliseconds; -1 makes the 600 ms guard in onPageScrolled
     * pass until a first selection happens.
     */
    private long lastPageChangeTime = -1;
    /**
     * Overlay above the video: alpha 1 hides the video completely, 0 shows it fully.
     */
    private View fadeView;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;

    /**
     * Status whose video was last requested; empty means none, which forces the next load to pick
     * a new source, and surfaceCreated uses it to choose the first video.
     */
    private String currentStatus = "";
    private int currentCityId = -1;
    private View primaryBackground;
    private View secondaryBackground;

    private Disposable weatherDisposable;
    private int backgroundColor;

    /**
     * Resting alpha of the fade view chosen by the vertical scroll listener; page-scroll alpha
     * starts from it and the fade animation ends at it.
     */
    private float currentAlpha = 0f;

    /**
     * Set when the selected city changes and cleared at the next render start, which then delays
     * the fade by 300 ms.
     */
    private boolean pendingFadeIn = false;

    private ObjectAnimator alphaAnimator;

    /**
     * Kept as a field so the same instance can be removed from the fade view's queue before
     * reposting and on detach.
     */
    private Runnable fadeInRunnable = new Runnable() {
        @Override
        public void run() {
            startFadeAnimation();
        }
    };

    /**
     * Ties the MediaPlayer's lifetime to the surface: created in surfaceCreated, released and
     * nulled in surfaceDestroyed, and registered only while the view is attached.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Looping and the info listener are set only once preparation has finished.
                    mp.start();
                    mp.setLooping(true);
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            // Only the first rendered frame matters here; every other info code is
                            // acknowledged without action.
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                // 视频开始渲染后隐藏占位背景色
                                surfaceView.setBackgroundColor(Color.TRANSPARENT);


                                // After a city switch, the fade waits 300 ms past the first frame;
                                // any earlier posted fade is removed first so at most one is
                                // queued.
                                if (pendingFadeIn && fadeView != null && fadeInRunnable != null) {
                                    pendingFadeIn = false;
                                    fadeView.removeCallbacks(fadeInRunnable);
                                    fadeView.postDelayed(fadeInRunnable, 300);
                                } else {
                                    startFadeAnimation();
                                }
                            }
                            return true;
                        }
                    });
                }
            });
            //已转到别的页面时不再播放
            if (isAttachedToWindow()) {
                // A null uri skips loading, leaving the player idle until loadWeatherBackground
                // supplies a source.
                Uri uri = WeatherIconUtils.getWeatherIconUri(currentStatus);
                if (mediaPlayer != null && !mediaPlayer.isPlaying() && uri != null) {
                    try {
                        Context appContext = getContext().getApplicationContext();
                        mediaPlayer.setDataSource(appContext, uri);
                        mediaPlayer.prepareAsync();
                        // The placeholder color stays on the surface and the fade view covers it
                        // until rendering starts, so no empty surface is shown while preparing.
                        surfaceView.setBackgroundColor(backgroundColor);
                        primaryBackground.setBackgroundResource(WeatherIconUtils.getSmallWeatherIcon(currentStatus));
                        fadeView.setAlpha(1f);
                    } catch (IOException | IllegalStateException e) {
                        // A failure is only logged; the player is left as it is, with no retry.
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Nulling the player after release makes loadWeatherBackground skip playback until a
            // new surface creates a new player.
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.setDisplay(null);
                    mediaPlayer.reset();//重置状态
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * Chains to the three-argument constructor with a default style attribute of 0.
     */
    public WeatherBackGroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherBackGroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the layout straight into this frame and caches its children. The white color
     * becomes the surface placeholder. The surface uses an RGBA_8888 pixel format and does not
     * hold the screen on.
     */
    private void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        backgroundColor = ContextCompat.getColor(getContext(), R.color.white);
        View contentView = layoutInflater.inflate(R.layout.weather_video_play_view, this);
        fadeView = contentView.findViewById(R.id.weather_fade_view);
        surfaceView = contentView.findViewById(R.id.weather_background_play_view);
        surfaceView.setKeepScreenOn(false);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setFormat(PixelFormat.RGBA_8888);
        primaryBackground = contentView.findViewById(R.id.weather_small_background);
        secondaryBackground = contentView.findViewById(R.id.weather_night_background);
    }

    /**
     * Loads the background for the city at position. After a 200 ms delay it picks the city, reads
     * its cached weather on the io scheduler and handles the result on the main thread. If the
     * status is unchanged and the player is absent or playing, only a city change triggers a fade:
     * moving from one sunny city to another fades without reloading. Otherwise a new video source
     * is prepared. The status and city id are recorded last.
     */
    private void loadWeatherBackground(final int position) {
        if (weatherDisposable != null && !weatherDisposable.isDisposed()) {
            weatherDisposable.dispose();
        }
        // Any earlier load is disposed above, so a quick run of index changes only applies the
        // last position's result.
        weatherDisposable = CityManager.getInstance().getCities(getContext())
                .delay(200, TimeUnit.MILLISECONDS)
                .flatMap(new Function<ArrayList<NewCityItem>, Observable<OptionalValue<NewCityItem>>>() {
                    @Override
                    public Observable<OptionalValue<NewCityItem>> apply(ArrayList<NewCityItem> cities) throws Exception {
                        // A position past the end of the list yields OptionalValue.empty(), which ends in an
                        // empty status.
                        if (position < cities.size()) {
                            return Observable.just(OptionalValue.of(cities.get(position)));
                        } else {
                            return Observable.just(OptionalValue.<NewCityItem>empty());
                        }
                    }
                }).flatMap(new Function<OptionalValue<NewCityItem>, Observable<OptionalValue<WeatherResponse>>>() {
                    @Override
                    public Observable<OptionalValue<WeatherResponse>> apply(OptionalValue<NewCityItem> newCityItemOptionalValue) throws Exception {
                        // A missing city becomes an empty response, which yields an empty status
                        // below.
                        if (newCityItemOptionalValue != null && newCityItemOptionalValue.get() != null) {
                            WeatherResponse weatherResponse = WeatherRepository.getInstance().getCachedWeather(newCityItemOptionalValue.get().getCityId());
                            return Observable.just(OptionalValue.of(weatherResponse));
                        } else {
                            return Observable.just(OptionalValue.<WeatherResponse>empty());
                        }
                    }
                }).subscribeOn(DefaultSchedulerProvider.getInstance().io())
                .observeOn(DefaultSchedulerProvider.getInstance().mainThread())
                .subscribe(new Consumer<OptionalValue<WeatherResponse>>() {
                    @Override
                    public void accept(OptionalValue<WeatherResponse> cityItemOptionalValue) throws Exception {
                        // The value may be null; the checks below then fall back to an empty
                        // status.
                        WeatherResponse weatherResponse = cityItemOptionalValue.get();
                        String status;
                        if (weatherResponse != null && weatherResponse.getValue() != null && weatherResponse.getValue().getRealtime() != null) {
                            status = weatherResponse.getValue().getRealtime().getStatus();
                        } else {
                            status = "";
                        }
                        // Results arriving after detach change nothing, not even the remembered
                        // status.
                        if (isAttachedToWindow()) {
                            // An empty status never counts as a match, so it always takes the
                            // reload branch.
                            if (!TextUtils.isEmpty(status) && TextUtils.equals(status, currentStatus) && (mediaPlayer == null || mediaPlayer.isPlaying())) {
                                if (weatherResponse != null && weatherResponse.getValue() != null
                                        && weatherResponse.getValue().getCity() != null && currentCityId != weatherResponse.getValue().getCity().getCityId()) {
                                    startFadeAnimation();
                                }
                            } else {
                                // With no player yet, nothing plays here, but currentStatus is
                                // still recorded below so the next surfaceCreated starts this
                                // status's video.
                                Uri uri = WeatherIconUtils.getWeatherIconUri(status);
                                if (uri != null && mediaPlayer != null) {
                                    try {
                                        // Stopping and resetting returns the player to idle, the
                                        // only state in which setDataSource is allowed.
                                        if (mediaPlayer.isPlaying()) {
                                            mediaPlayer.stop();
                                        }
                                        //重置状态
                                        mediaPlayer.reset();
                                        final Context appContext = getContext().getApplicationContext();
                                        mediaPlayer.setDataSource(appContext, uri);
                                        mediaPlayer.prepareAsync();
                                        // The fade view covers the old frame until the new video's
                                        // first frame triggers the fade.
                                        fadeView.setAlpha(1f);
                                        primaryBackground.setBackgroundResource(WeatherIconUtils.getSmallWeatherIcon(status));
                                    } catch (IOException | IllegalStateException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // The city id changes only when the response carries a city, so a
                            // missing city keeps the previous id.
                            if (weatherResponse != null && weatherResponse.getValue() != null
                                    && weatherResponse.getValue().getCity() != null)
                                currentCityId = weatherResponse.getValue().getCity().getCityId();
                            // Recorded even when empty or when playback could not start, so the
                            // next comparison uses the latest status.
                            currentStatus = status;
                        }

                    }
                });
    }

    /**
     * With no cities left, playback stops and the player is reset to idle but kept allocated;
     * surface, status and city id are untouched.
     */
    private void clearIfNoCities(ArrayList<NewCityItem> cities) {
        if (cities == null || cities.size() == 0) {
            try {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    //重置状态
                    mediaPlayer.reset();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancels any running fade, jumps the overlay to fully opaque, then animates it to
     * currentAlpha over 300 ms. A currentAlpha of 0 fully reveals the video, while 1 leaves it
     * covered.
     */
    private void startFadeAnimation() {
        if (alphaAnimator != null && (alphaAnimator.isRunning() || alphaAnimator.isStarted())) {
            alphaAnimator.cancel();
        }
        if (fadeView != null) {
            fadeView.setAlpha(1f);
            alphaAnimator = ObjectAnimator.ofFloat(fadeView, "alpha", 1f, currentAlpha);
            alphaAnimator.setDuration(300);
            alphaAnimator.start();
        }
    }

    /**
     * Each index change from the dispatcher starts a background load, ignored while detached.
     */
    private final HomeEventDispatcher.IndexListener networkListener = new HomeEventDispatcher.IndexListener() {

        @Override
        public void onIndexChanged(int position) {
            if (!isAttachedToWindow()) {
                return;
            }
            loadWeatherBackground(position);
        }
    };

    /**
     * Sets the resting alpha from the vertical offset, but only on index 0; any other index covers
     * the video and clears the translation. A positive offset gives offset / 345, so 172 px gives
     * about 0.5, and 345 or more gives 1. A negative offset gives -offset / 900, so -450 gives
     * 0.5, and the view also moves by that offset. A zero offset uncovers the video.
     */
    private final PageListenerHub.OffsetListener scrollListener = new PageListenerHub.OffsetListener() {
        @Override
        public void onOffsetChanged(int index, int positionOffsetPx, int paddingStart, int paddingEnd) {
            float alpha;
            if (index != 0) {
                fadeView.setAlpha(1f);
                currentAlpha = 1f;
                setTranslationY(0);
            } else {
                if (positionOffsetPx > 0) {
                    alpha = positionOffsetPx * 1f / 345;
                    if (alpha >= 1) {
                        alpha = 1.0f;
                    }
                    fadeView.setAlpha(alpha);
                    currentAlpha = alpha;

                } else if (positionOffsetPx < 0) {
                    alpha = -positionOffsetPx * 1f / 900;
                    if (alpha >= 1) {
                        alpha = 1.0f;
                    }
                    fadeView.setAlpha(alpha);
                    currentAlpha = alpha;
                    setTranslationY(positionOffsetPx);
                } else {
                    fadeView.setAlpha(0f);
                    currentAlpha = 0f;
                    setTranslationY(0);
                }
            }
            // Cancelling keeps a running fade from overwriting the alpha just set by scrolling.
            if (alphaAnimator != null && (alphaAnimator.isRunning() || alphaAnimator.isStarted())) {
                alphaAnimator.cancel();
            }
        }
    };

    /**
     * Raises the overlay while pages are dragged so the video is covered before the next city's
     * background loads.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // For 600 ms after a selection the overlay stays opaque and scroll offsets are
            // ignored.
            if (System.currentTimeMillis() - lastPageChangeTime < 600) {
                fadeView.setAlpha(1f);
                return;
            }
            // Alpha rises from currentAlpha at 1.5 times the scroll fraction, so 0 + 0.4 × 1.5 =
            // 0.6. Past 0.7 the video is fully covered. Backward scrolls apply the same rule to 1
            // - positionOffset.
            if (currentPage <= position) {
                if (positionOffset <= 0.7f) {

                    float alpha = currentAlpha + (positionOffset * 1.5f);
                    if (alpha >= 1) {
                        alpha = 1.0f;
                    }
                    fadeView.setAlpha(alpha);
                } else {
                    fadeView.setAlpha(1f);
                }
            } else {
                // When dragging back, positionOffset falls from 1, so 1 - positionOffset is the
                // distance moved: an offset of 0.8 adds 0.2 × 1.5 = 0.3 to currentAlpha.
                if (1f - positionOffset <= 0.7f) {
                    float alpha = currentAlpha + ((1f - positionOffset) * 1.5f);
                    if (alpha >= 1) {
                        alpha = 1.0f;
                    }
                    fadeView.setAlpha(alpha);
                } else {
                    fadeView.setAlpha(1f);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Starts the 600 ms window used by onPageScrolled and records the page that forward
            // and backward drags are measured from.
            lastPageChangeTime = System.currentTimeMillis();
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Clears playback when the city list becomes empty through a change or a removal, and marks a
     * selection change so the next render start delays its fade.
     */
    private CityManager.CityChangeListener cityListListener = new CityManager.CityChangeListener() {
        @Override
        public void onCityListChanged(ArrayList<NewCityItem> cities) {
            clearIfNoCities(cities);
        }

        @Override
        public void onSelectedCityChanged(NewCityItem currentCity) {
            //切换显示城市的时候，等待视频播放后显示
            pendingFadeIn = true;
        }

        @Override
        public void onCityAdded(ArrayList<NewCityItem> cities, NewCityItem cityAdded) {

        }

        @Override
        public void onCityRemoved(ArrayList<NewCityItem> cities, NewCityItem cityRemoved) {
            clearIfNoCities(cities);
        }
    };

    /**
     * Listener registration is paired one-to-one with removal in onDetachedFromWindow. Night mode
     * shows the night background and hides the small per-status image, which is otherwise visible.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        HomeEventDispatcher.getInstance().addListener(networkListener);
        PageListenerHub.getInstance().addOffsetListener(scrollListener);
        PageListenerHub.getInstance().addPageChangeListener(pageChangeListener);
        CityManager.getInstance().addListener(cityListListener);
        surfaceHolder.addCallback(surfaceCallback);

        boolean isNightMode = ColorUtils.isNightMode(getContext());
        primaryBackground.setVisibility(isNightMode ? GONE : VISIBLE);
        secondaryBackground.setVisibility(isNightMode ? VISIBLE : GONE);

    }

    /**
     * Disposes the pending load, cancels any fade and queued fade, unregisters every listener and
     * releases the surface. Resetting the status to empty and the city id to -1 makes the first
     * load after reattaching always pick a new video source.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (weatherDisposable != null) {
            weatherDisposable.dispose();
        }
        if (alphaAnimator != null && (alphaAnimator.isRunning() || alphaAnimator.isStarted())) {
            alphaAnimator.cancel();
        }
        HomeEventDispatcher.getInstance().removeListener(networkListener);
        PageListenerHub.getInstance().removeOffsetListener(scrollListener);
        PageListenerHub.getInstance().removePageChangeListener(pageChangeListener);
        CityManager.getInstance().removeListener(cityListListener);
        surfaceHolder.removeCallback(surfaceCallback);
        if (fadeView != null && fadeInRunnable != null) {
            fadeView.removeCallbacks(fadeInRunnable);
        }
        // The holder may return no surface, so release only runs when one exists.
        Surface surface = surfaceHolder.getSurface();
        //释放资源
        if (surface != null) {
            surface.release();
        }

        currentStatus = "";
        currentCityId = -1;
    }
}
