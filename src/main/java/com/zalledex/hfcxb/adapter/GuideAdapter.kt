/*
 * Feeds the guide's ViewPager2 one page per bean. Each holder inflates item_guide, whose root must
 * be an ImageView, and each bind sets the bean's image and a click listener made from this adapter
 * and the position.
 */
package com.zalledex.hfcxb.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.guide.adapter.GuideItemClickListener
import com.zalledex.hfcxb.R
import com.zalledex.hfcxb.bean.GuideBean

/** The guide's pages: one full-page image per bean; a tap hands its position to [onItemClick]. */
class GuideAdapter(
    private val context: Context,
    private val beans: List<GuideBean>
) : RecyclerView.Adapter<GuideAdapter.GuideHolder>() {

    /**
     * Stays null until the owner sets it.
     */
    var onItemClick: ((Int) -> Unit)? = null

    class GuideHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    /**
     * attachToRoot is false because the RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideHolder =
        GuideHolder(LayoutInflater.from(context).inflate(R.layout.item_guide, parent, false) as ImageView)

    override fun onBindViewHolder(holder: GuideHolder, position: Int) {
        /**
         * A bean with a null resId leaves whatever image the recycled holder showed before.
         */
        beans[position].resId?.let { holder.imageView.setImageResource(it) }
        holder.imageView.setOnClickListener(GuideItemClickListener(this, position))
    }

    override fun getItemCount(): Int = beans.size
}
