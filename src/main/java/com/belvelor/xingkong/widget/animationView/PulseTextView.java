/*
 * Animates a number counting up in a text view. setValue stores the target and a tenth of it as
 * the step; run then adds the step ten times, sleeping 50 ms on each pass, and posts each value to
 * the UI thread as text. Because run sleeps, it blocks whichever thread calls it.
 */
package com.belvelor.xingkong.widget.animationView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 数据动画效果
 */
public class PulseTextView extends AppCompatTextView implements Runnable {
    private int value;
    private int target;
    private int step=value/10;
    private int textColor=15984073;
    private int count=0;
    public int getTextColor() {
        return textColor;
    }

    public double getValue() {
        return value;
    }

    public PulseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(15984073);
        setText(String.valueOf(step));
    }

    @Override
    public void run() {
        while (count<10){
            count++;
            value+=step;
            // Integer division drops the remainder, so the last pass jumps straight to the target:
            // setValue(95) gives step 9, showing 9, 18 and so on up to 81, then 95.
            if(count==10){
                value=target;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            post(new Runnable() {
                @Override
                public void run() {
                    setText(String.valueOf(value));
                }
            });
        }
    }

    @Override
    public void setTextColor(int r) {
        textColor=r;
    }

    public void setValue(int target) {
        this.target=target;
        this.step=target/10;
    }
}
