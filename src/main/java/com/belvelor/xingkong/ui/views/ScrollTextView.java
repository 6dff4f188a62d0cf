/*
 * Shows a two-row ticker of text and image items that slides upward one item every three seconds.
 * setList stores the items and posts scrollTask to the Handler, and the task reposts itself until
 * stopScrolling or detach removes it. Each run writes the outgoing item into one row and the
 * incoming item into the other, then animates both rows by scrollDistance.
 */
package com.belvelor.xingkong.ui.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belvelor.xingkong.utils.ImageLoader;

import com.belvelor.xingkong.R;

import java.util.List;

public class ScrollTextView extends LinearLayout {

    private int topFromY, bottomFromY, topToY, bottomToY;

    /**
     * Flips on each run; when true, the bottom row slides up into view, and when false, the top
     * row does.
     */
    private boolean showingFirst = false;
    private TextView topText;
    private TextView bottomText;
    private ImageView topImage, bottomImage;
    private Handler handler;
    private List<ScrollItem> items;

    /**
     * Index of the item leaving view; each run advances it by one.
     */
    private int currentIndex = 0;
    private Runnable scrollTask;
    /**
     * Row travel in pixels, because translationY is measured in pixels.
     */
    private int scrollDistance = 100;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScrolling();
    }

    /**
     * With fewer than two items nothing is posted, so the rows keep their layout text.
     */
    public void setList(List<ScrollItem> items){
        stopScrolling();
        this.items = items;
        // Repeat the first item at the end so the loop wraps around
        if (items.size() > 1) {
            items.add(items.get(0));
            handler.post(scrollTask);
        }
    }

    /**
     * Drops only the pending post; animations that have already started still run their 300 ms.
     */
    public void stopScrolling(){
        handler.removeCallbacks(scrollTask);
    }

    public ScrollTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollTextView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_scroll_text, this);
        topText = view.findViewById(R.id.tv_top);
        bottomText = view.findViewById(R.id.tv_bottom);

        topImage = view.findViewById(R.id.iv_top);
        bottomImage = view.findViewById(R.id.iv_bottom);
        // Bound to the constructing thread's looper, so scrollTask runs on that thread.
        handler = new Handler();
        // Swaps the two rows, slides them up by one step and reschedules itself
        scrollTask = new Runnable() {
            @Override
            public void run() {
                showingFirst = !showingFirst;
                // With items [A,B,C] plus the repeated A (size 4), index 3 resets to 0, so A→B
                // follows C→A without a jump.
                if(currentIndex == items.size() - 1){
                    currentIndex = 0;
                }
                if(showingFirst){
                    topText.setText(items.get(currentIndex++).text);
                    bottomText.setText(items.get(currentIndex).text);
                    // Both image views load the incoming item's URL, so the image does not change
                    // mid-slide.
                    ImageLoader.loadImageUrl(context, items.get(currentIndex).imageUrl, topImage);
                    ImageLoader.loadImageUrl(context, items.get(currentIndex).imageUrl, bottomImage);
                }else{
                    bottomText.setText(items.get(currentIndex++).text);
                    topText.setText(items.get(currentIndex).text);
                    ImageLoader.loadImageUrl(context, items.get(currentIndex).imageUrl, bottomImage);
                    ImageLoader.loadImageUrl(context, items.get(currentIndex).imageUrl, topImage);
                }

                // When showingFirst is true, top moves 0→-100 and bottom moves 100→0; when false,
                // the roles swap.
                topFromY = showingFirst ? 0 : scrollDistance;
                topToY = showingFirst ? -scrollDistance : 0;

                ObjectAnimator animator = ObjectAnimator.ofFloat(topText,
                        "translationY",topFromY,topToY);
                animator.setDuration(300);
                animator.start();

                ObjectAnimator animator2 = ObjectAnimator.ofFloat(topImage, "translationY", topFromY, topToY);
                animator2.setDuration(300);
                animator2.start();


                bottomFromY = showingFirst ? scrollDistance : 0;
                bottomToY = showingFirst ? 0 : -scrollDistance;

                ObjectAnimator animator1 = ObjectAnimator.ofFloat(bottomText,
                        "translationY",bottomFromY,bottomToY);
                animator1.setDuration(300);
                animator1.start();

                ObjectAnimator animator3 = ObjectAnimator.ofFloat(bottomImage, "translationY", bottomFromY, bottomToY);
                animator3.setDuration(300);
                animator3.start();

                // Reposting from inside the task keeps the loop going until stopScrolling removes
                // it.
                handler.postDelayed(scrollTask, 3000);
            }
        };
    }
}
