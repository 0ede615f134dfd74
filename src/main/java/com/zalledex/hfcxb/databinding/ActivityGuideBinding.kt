/*
 * Holds the guide screen's ViewPager2, found once by id in bind; StartApp reads it to reach the
 * current page.
 */
package com.zalledex.hfcxb.databinding

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import androidx.databinding.ViewDataBinding
import com.zalledex.hfcxb.R

class ActivityGuideBinding private constructor(root: View) : ViewDataBinding(root) {
    @JvmField val viewPager: ViewPager2 = root.findViewById(R.id.viewPager)

    companion object {
        @JvmStatic
        fun bind(view: View): ActivityGuideBinding = ActivityGuideBinding(view)
    }
}
