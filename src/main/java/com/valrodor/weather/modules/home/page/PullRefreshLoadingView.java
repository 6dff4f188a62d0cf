/*
 * Pull-to-refresh header that scrubs a Lottie pull-down animation with the drag distance, switches
 * to a looping animation while loading, and draws a hint text below the animation. The refresh
 * frame drives it through the d_2 callbacks: e installs the paused pull-down composition, b maps
 * status and offsets to animation progress and to the text state that onDraw reads, d resets the
 * loading start point, and a cancels playback. onMeasure must run before the progress math,
 * because it sets triggerOffset and the text position. Both compositions come from
 * PullAnimationCache, and a switch is skipped while its composition is still null.
 */
package com.valrodor.weather.modules.home.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.meizu.ptrpullrefreshlayout.PtrFrameLayout;
import com.meizu.ptrpullrefreshlayout.d_2;
import com.meizu.ptrpullrefreshlayout.l.a_2;
import com.valrodor.weather.common.DensityUtils;
import com.valrodor.weather.common.DeviceInfo;

public class PullRefreshLoadingView extends LottieAnimationView implements d_2 {
    private String pullHintText;
    private String releaseHintText;
    private String refreshingHintText;
    private String completeText;
    private TextPaint textPaint;
    private int textSize = 0;
    private int textColor = 0x40000000;
    private int textBaselineY = 0;
    private int textCenterX = 0;
    private int bottomPadding = 0;
    private int triggerOffset = 0;
    /**
     * Offset recorded at the first loading callback. -1 means it has not been captured yet, and d
     * sets it back to -1 for the next refresh.
     */
    private int lastTopPosition = -1;
    private static final byte STATE_PULL = 2;
    private static final byte STATE_LOADING = 3;
    private static final byte STATE_FINISH = 4;
    /**
     * Set in b when the status is STATE_PULL and indicator.t() is true, so onDraw shows the
     * refreshing text.
     */
    private static final byte STATE_REFRESHING = 5;
    private byte hintState;
    /**
     * Keeps the haptic from repeating while the pull stays in that state; b clears it whenever it
     * takes the other branch.
     */
    private boolean hasHapticFired = false;
    // Set when the refresh is started from code instead of a user pull; suppresses the haptic feedback
    boolean hasLoaded = false;

    @Override
    public void a(PtrFrameLayout frame) {
        cancelAnimation();
    }

    @Override
    public void b(PtrFrameLayout frame, boolean isUnderTouch, byte status, a_2 indicator) {
        // A pull with indicator.t() true shows the refreshing text and fires the haptic once. Any
        // other status clears the haptic latch, and its own value becomes the text state.
        if (status == STATE_PULL && indicator.t()) {
            hintState = STATE_REFRESHING;
            performHapticOnce();
            invalidate();
        } else {
            hasHapticFired = false;
            hintState = status;
        }
        if (status == STATE_PULL) {
            // Progress stays 0 until the offset passes triggerOffset, then rises linearly to 1 at
            // g(). Example: triggerOffset 190, g() 390 and c() 290 give (290 - 190) / (390 - 190)
            // = 0.5.
            if (indicator.c() < indicator.g()) {
                int linearOffset = indicator.c() - triggerOffset;
                float fraction = (float) (linearOffset >= 0 ? linearOffset : 0) / (indicator.g() - triggerOffset);
                setProgress(fraction);
            } else {
                setProgress(1.0f);
            }
        }
        // The first loading callback only records the offset. Later, while the offset is at or
        // below that start and not yet at g(), progress is the share already covered: start 400,
        // g() 200 and offset 300 give 100 / 200 = 0.5. Reaching g(), or moving above the start,
        // plays the loop animation.
        if (status == STATE_LOADING) {
            int offsetY = indicator.c();
            if (lastTopPosition == -1) {
                lastTopPosition = offsetY;
            } else if (offsetY != indicator.g() && offsetY <= lastTopPosition) {
                int progressNum = lastTopPosition - indicator.g();
                setProgress((float) (lastTopPosition - offsetY) / progressNum);
            } else {
                playLoopAnimation();
            }
        }
    }

    @Override
    public void c(PtrFrameLayout frame) {
    }

    @Override
    public void d(PtrFrameLayout frame) {
        lastTopPosition = -1;
    }

    @Override
    public void e(PtrFrameLayout frame) {
        // Resets to the paused, non-looping pull-down composition, so the progress set in b scrubs
        // it frame by frame.
        if (PullAnimationCache.getPulldownAnimation() != null) {
            setComposition(PullAnimationCache.getPulldownAnimation());
            loop(false);
            pauseAnimation();
        }
    }


    /**
     * Nothing plays until the loop composition has loaded. Looping is switched on before the
     * composition swap and the progress reset.
     */
    public void playLoopAnimation() {
        if (PullAnimationCache.getLoopAnimation() != null) {
            loop(true);
            setComposition(PullAnimationCache.getLoopAnimation());
            setProgress(0f);
            playAnimation();
        }
    }

    public void setHintTexts(String pull, String refreshing, String release, String complete) {
        pullHintText = pull;
        refreshingHintText = refreshing;
        releaseHintText = release;
        completeText = complete;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Statuses without a hint text draw nothing. The paint is centre-aligned, so textCenterX
        // marks the middle of the text.
        switch (hintState) {
            case STATE_PULL:
                canvas.drawText(pullHintText, textCenterX, textBaselineY, textPaint);
                break;
            case STATE_LOADING:
                canvas.drawText(releaseHintText, textCenterX, textBaselineY, textPaint);
                break;
            case STATE_REFRESHING:
                canvas.drawText(refreshingHintText, textCenterX, textBaselineY, textPaint);
                break;
            case STATE_FINISH:
                canvas.drawText(completeText, textCenterX, textBaselineY, textPaint);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specHeightSize = getMeasuredHeight();
        // The baseline is raised by the font's bottom metric plus bottomPadding, which keeps
        // descenders inside the space added in reserveTextSpace. triggerOffset covers that text
        // band plus 106 px of drag before the pull-down animation starts to move.
        textBaselineY = specHeightSize - textPaint.getFontMetricsInt().bottom - bottomPadding;
        textCenterX = getMeasuredWidth() / 2;
        triggerOffset = textSize + bottomPadding + 106;
    }

    private void performHapticOnce() {
        // Skipped when the refresh was started from code (hasLoaded) or when the device reports no
        // haptic motor. The feedback call is posted to the view's message queue, and the latch is
        // set at once.
        if (!hasHapticFired && DeviceInfo.hasHapticMotor() && !hasLoaded) {
            post(new Runnable() {
                @Override
                public void run() {
                    performHapticFeedback(21020);
                }
            });
            hasHapticFired = true;
        }
    }

    public PullRefreshLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before the paint is built, because it sets the textSize used below.
        reserveTextSpace(context);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    private void reserveTextSpace(Context context) {
        textSize = DensityUtils.spToPx(12);
        bottomPadding =  DensityUtils.dpToPxInt(16);
        ViewGroup.LayoutParams existing = getLayoutParams();
        ViewGroup.LayoutParams lp = existing != null
                ? existing
                : new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // Adds the text band to both the height and the bottom padding, so the animation is drawn
        // above the hint text.
        lp.height += textSize + bottomPadding;
        setLayoutParams(lp);
        setPadding(getPaddingLeft(), getPaddingTop(),
                getPaddingRight(), getPaddingBottom() + textSize + bottomPadding);
    }


}
