/*
 * Title bar view that inflates its own layout into this ConstraintLayout, reads the TitleBar
 * styleable attributes for back icon, title text, boldness, color and size, and applies them to
 * the icon and text views. Attributes left unset fall back to a default back icon, an empty title,
 * normal weight, black and 18 pixels. The icon always gets BackClickListener.
 */
package com.dalnomex.tools.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalnomex.tools.R

import app.common.base.utils.DimenUtils
import app.common.base.listener.BackClickListener

/**
 * 标题栏控件
 */
class TitleBar(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs) {

    /**
     * Nullable handles filled in init right after inflation; later access goes through safe calls.
     */
    var leftImg: ImageView? = null
    var tvTitle: TextView? = null

    init {
        inflate(context, R.layout.layout_title_bar, this)
        leftImg = findViewById(R.id.ivLeft)
        tvTitle = findViewById(R.id.tvTitle)
        val array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        val leftImgRes =
                array.getResourceId(R.styleable.TitleBar_leftImgRes, R.drawable.ps_ic_normal_back)
        val titleText = array.getString(R.styleable.TitleBar_titleText) ?: ""
        val bold = array.getBoolean(R.styleable.TitleBar_titleTextBold, false)
        val textColor =
                array.getColor(
                    R.styleable.TitleBar_titleTextColor,
                    DimenUtils.getColor(R.color.black, context)
                )
        // The fallback 18F is used as raw pixels, since the size is applied with COMPLEX_UNIT_PX
        // below; getDimension already converts dp or sp attributes to pixels.
        val textSize = array.getDimension(R.styleable.TitleBar_titleTextSize, 18F)
        leftImg?.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // A resource id of 0 skips setImageResource and leaves whatever image the layout gives
        // ivLeft.
        leftImgRes.let {
            if (it != 0) leftImg?.setImageResource(it)
        }
        tvTitle?.text = titleText
        tvTitle?.typeface = Typeface.defaultFromStyle(if (bold) Typeface.BOLD else Typeface.NORMAL)
        tvTitle?.setTextColor(textColor)
        tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // Recycled only after every attribute is read; the typed array must not be used
        // afterwards.
        array.recycle()
        // BackClickListener is an object, so one instance is shared by every title bar.
        leftImg?.setOnClickListener(BackClickListener)
    }
}
