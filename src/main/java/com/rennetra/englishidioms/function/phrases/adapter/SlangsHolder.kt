/*
 * Holds lookups for one fragment_slang row: the headword, the definition, example, etymology and
 * synonym texts, and the favorite control. The favorite control is a CustomTextView, not an image,
 * so SlangsAdapter sets the star as a compound drawable.
 */
package com.rennetra.englishidioms.function.phrases.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.customview.CustomTextView

class SlangsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  var tvSlang: CustomTextView = itemView.findViewById(R.id.tv_slang)
  var tvDefine: CustomTextView = itemView.findViewById(R.id.tv_define)
  var tvExample: CustomTextView = itemView.findViewById(R.id.tv_example)
  var tvEtymology: CustomTextView = itemView.findViewById(R.id.tv_etymology)
  var tvSynonyms: CustomTextView = itemView.findViewById(R.id.tv_synonyms)
  var imgFavorite: CustomTextView = itemView.findViewById(R.id.btnFavorite)

}
