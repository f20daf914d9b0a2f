/*
 * Holds the four views of one item_idioms row, looked up once when the holder is created, so
 * IdiomsAdapter can reuse them on every bind.
 */
package com.rennetra.englishidioms.function.idioms.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.customview.CustomTextView

class IdiomsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var btnSpeech: ImageView
    var tvIdiom: CustomTextView
    var tvDefine: CustomTextView
    var imgFavorite: ImageView

    init {
        btnSpeech = itemView.findViewById(R.id.btn_speech)
        tvIdiom = itemView.findViewById(R.id.tv_idioms)
        tvDefine = itemView.findViewById(R.id.tv_define)
        imgFavorite = itemView.findViewById(R.id.btnFavorite)
    }
}
