/*
 * A title bar with a back icon at the start and a one-line title in the rest of the row. The init
 * block adds both children through autoAddView, so each gets AutoLayoutParams that the margin
 * helpers can read. onMeasure measures the back icon first, because the title's exact width is
 * derived from it. onLayout then puts the icon below the status bar and centres the title on the
 * icon's row.
 */
package com.belvelor.xingkong.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.belvelor.xingkong.utils.ImageLoader
import com.belvelor.xingkong.widget.StatusBar.StatusBarUtil

import com.belvelor.xingkong.R

class ActionBarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : AutoLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val titleView: TextView
    private val backView: ImageView

    init {
        titleView = TextView(context).apply {
            autoAddView()
            setTextColor(ContextCompat.getColor(context, R.color.titleText))
            setSingleLine()
            setTextSizePx(spToPx(19).toFloat())
            // This only takes effect because autoAddView already set AutoLayoutParams; before
            // that, setMargins does nothing.
            setMargins(dpToPx(6), 0, dpToPx(6), 0)
            setMaxLines(1)
            setEllipsize(TextUtils.TruncateAt.END)
            if (Build.VERSION.SDK_INT >= 23) {
                // The resource-id overload exists from API 23, and any colour or size defined in
                // the style replaces the values set above.
                setTextAppearance(R.style.textAppearance)
            }
        }

        backView = ImageView(context).apply {
            // With 10dp padding on each side of the 42dp square, 22dp is left for the icon.
            autoAddView(dpToPx(42), dpToPx(42))
            setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10))
            ImageLoader.loadResImage(context, R.drawable.backIcon, this)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The back button sits below the status bar; the title fills the rest of the row, centred on the button.
        backView.layout(paddingStart, (paddingTop + StatusBarUtil.getStatusBarHeight(context)), paddingStart + backView.measuredWidth, measuredHeight - paddingBottom)
        Rect(backView.right + titleView.leftMargin(), backView.top, measuredWidth - titleView.rightMargin(), backView.bottom).also {
            // For example, an icon spanning 60 to 186 gives centerY 123, so a title of height 57
            // is laid out from 95 to 151.
            titleView.layout(it.left, it.centerY() - titleView.measuredHeight/2, it.right, it.centerY() + titleView.measuredHeight/2)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        backView.autoMeasure()
        // For example, width 1080, icon 126, margins 18 each and no padding give the title an
        // exact width of 918.
        titleView.measure(
                (measuredWidth - backView.measureWidthWithMargins() - titleView.leftMargin() - titleView.rightMargin() - paddingStart - paddingEnd).exactSpec(), titleView.defaultHeightMeasureSpec(this)
        )
        // The height is the icon height plus the vertical padding plus the status bar height, e.g.
        // 126 + 0 + 0 + 72 = 198.
        setMeasuredDimension(widthMeasureSpec, (backView.measuredHeight + paddingTop + paddingBottom + StatusBarUtil.getStatusBarHeight(context)))
    }

    fun setBackClickListener(clickListener: View.OnClickListener?) {
        backView.setOnClickListener(clickListener)
    }

    fun setBackImageTintList(colorStateList: ColorStateList?) {
        backView.setImageTintList(colorStateList)
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setTitleColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
    }
}
