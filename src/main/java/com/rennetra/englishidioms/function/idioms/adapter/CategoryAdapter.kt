/*
 * Binds a list of Categories to item_category rows, where each row shows the name and a badge
 * holding its first letter on a random color, and sends taps on a row to
 * CategoriesListener.itemCatClick with that row's object.
 */
package com.rennetra.englishidioms.function.idioms.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.model.Categories
import java.util.Random

class CategoryAdapter(
    private val arrCategory: ArrayList<Categories>, private val mContext: Context,
    private val catListener: CategoriesListener
) : RecyclerView.Adapter<CategoryHolder>() {
    interface CategoriesListener {
        fun itemCatClick(cate: Categories?)
    }

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        val categories: Categories = arrCategory[position]
        // The badge background in item_category must be a GradientDrawable, or this cast throws.
        // Its fill is picked again on every bind, so a row's color changes each time it is
        // rebound.
        val drawable: GradientDrawable = holder.tvAlpha.background as GradientDrawable
        val random = Random()
        drawable.setColor(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)))
        // catName must be non-null and at least one character long, because !! throws on null and
        // substring(0, 1) throws on an empty string.
        holder.tvAlpha.text = categories.catName!!.substring(0, 1)
        holder.tvCatName.text = categories.catName
        holder.itemView.setOnClickListener { catListener.itemCatClick(categories) }
    }

    override fun getItemCount(): Int {
        return arrCategory.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        return CategoryHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_category, parent, false)
        )
    }
}
