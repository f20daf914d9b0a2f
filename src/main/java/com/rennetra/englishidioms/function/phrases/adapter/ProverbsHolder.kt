/*
 * Caches the speech button, proverb text, meaning text and favorite star from an item_proverbs
 * row, so ProverbsAdapter can bind rows without looking them up again.
 */
package com.rennetra.englishidioms.function.phrases.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.customview.CustomTextView

class ProverbsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  var btnSpeech: ImageView = itemView.findViewById(R.id.btn_speech)
  var tvProverbs: CustomTextView = itemView.findViewById(R.id.tv_proverb)
  var tvMeaning: CustomTextView = itemView.findViewById(R.id.tv_meaning)
  var imgFavorite: ImageView = itemView.findViewById(R.id.btnFavorite)
}
