package com.rennetra.englishidioms.function.idioms.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.customview.CustomTextView

/**
 * tvAlpha is the first-letter badge; its background is the bg_circle shape that CategoryAdapter
 * tints.
 */
class CategoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tvAlpha: CustomTextView = itemView.findViewById(R.id.tv_alpha)
    var tvCatName: CustomTextView = itemView.findViewById(R.id.tv_cat_name)
}
