/*
 * Measure-spec, unit and margin helpers mixed into AutoLayout. The default spec functions turn a
 * child's layout params into a spec bounded by the parent's measured size. The margin functions
 * only read AutoLayoutParams and treat anything else as no margin.
 */
package com.belvelor.xingkong.widget

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.belvelor.xingkong.utils.ScreenUtils

import app.core.base.AppContext

interface AutoMeasurable {

    fun Int.atMostSpec(): Int = View.MeasureSpec.makeMeasureSpec(this, View.MeasureSpec.AT_MOST)
    fun Int.exactSpec(): Int = View.MeasureSpec.makeMeasureSpec(this, View.MeasureSpec.EXACTLY)

    /**
     * The bound subtracts the child's own padding, not the parent's: parent height 198 and child
     * padding 30 + 30 give AT_MOST 138 for WRAP_CONTENT.
     */
    fun View.defaultHeightMeasureSpec(parent: ViewGroup): Int =
            when (layoutParams.height) {
                ViewGroup.LayoutParams.MATCH_PARENT -> (parent.measuredHeight - this.paddingTop - this.paddingBottom).exactSpec()
                ViewGroup.LayoutParams.WRAP_CONTENT -> (parent.measuredHeight - this.paddingTop - this.paddingBottom).atMostSpec()
                // An explicit 0 is rejected with an exception; any other value is taken as an
                // exact pixel size.
                0 -> throw IllegalAccessException("Need special treatment for $this")
                else -> layoutParams.height.exactSpec()
            }

    fun View.defaultWidthMeasureSpec(parent: ViewGroup): Int =
            when (layoutParams.width) {
                ViewGroup.LayoutParams.MATCH_PARENT -> (parent.measuredWidth - this.paddingStart - this.paddingEnd).exactSpec()
                ViewGroup.LayoutParams.WRAP_CONTENT -> (parent.measuredWidth - this.paddingStart - this.paddingEnd).atMostSpec()
                0 -> throw IllegalAccessException("Need special treatment for $this")
                else -> layoutParams.width.exactSpec()
            }

    fun spToPx(sp: Int): Int = ScreenUtils.spToPx(sp)

    /**
     * Because the size is given in raw pixels, it is not scaled again, so callers pass values
     * already converted with spToPx.
     */
    fun TextView.setTextSizePx(px: Float) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
    }

    /**
     * The conversion uses the context from AppContext, not the view's own context.
     */
    fun dpToPx(dp: Int): Int = ScreenUtils.dpToPx(AppContext.getContext(), dp)

    /**
     * The safe cast yields 0 when the params are null or of another type.
     */
    fun View.leftMargin(): Int = (layoutParams as? AutoLayout.AutoLayoutParams)?.leftMargin ?: 0

    fun View.rightMargin(): Int = (layoutParams as? AutoLayout.AutoLayoutParams)?.rightMargin ?: 0

    /**
     * This does nothing until autoAddView has assigned AutoLayoutParams.
     */
    fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        (layoutParams as? AutoLayout.AutoLayoutParams)?.setMargins(left, top, right, bottom)
    }

    /**
     * For example, a measured width of 126 with margins 18 and 18 gives 162.
     */
    fun View.measureWidthWithMargins() = measuredWidth + leftMargin() + rightMargin()
}
