/*
 * Holds one quiz category row: the category name and a status image whose background drawable the
 * tests read as a red or green dot.
 */
package com.rennetra.englishidioms.function.quizzes.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.customview.CustomTextView

class QuizzCatHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tvQuizzCat: CustomTextView = itemView.findViewById(R.id.tv_quizz_cat)
    var imgStatus: ImageView = itemView.findViewById(R.id.img_status)
}
