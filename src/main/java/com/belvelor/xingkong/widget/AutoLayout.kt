/*
 * A base ViewGroup with helpers for subclasses to create and measure children. Children added with
 * autoAddView carry margin params, and autoMeasure sizes them against the parent's current
 * measured size.
 */
package com.belvelor.xingkong.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

abstract class AutoLayout(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes), AutoMeasurable {

    /**
     * The margin helpers recognise only this params type, so margins on any other params read as
     * zero.
     */
    class AutoLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height)

    protected fun <T : View> T.autoAddView(width: Int = ViewGroup.LayoutParams.WRAP_CONTENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT, block: T.(params: AutoLayoutParams) -> Unit = {}): T {
        // The block can adjust the params before they are assigned and the view is added.
        this.layoutParams = AutoLayoutParams(width, height).also { block(this, it) }
        addView(this)
        return this
    }

    /**
     * The defaults read this layout's measuredWidth and measuredHeight, so call this after the
     * parent's own size is set, e.g. after super.onMeasure.
     */
    protected fun View.autoMeasure(widthMeasureSpec: Int = this.defaultWidthMeasureSpec(this@AutoLayout), heightMeasureSpec: Int = this.defaultHeightMeasureSpec(this@AutoLayout)) {
        this.measure(widthMeasureSpec, heightMeasureSpec)
    }
}
