/*
 * Holds the name, description and download views of one app row. They are looked up once when the
 * holder is made, so binding skips findViewById.
 */
package com.rennetra.englishidioms.function.our

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.customview.CustomTextView

class OutHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var tvName: CustomTextView = itemView.findViewById(R.id.tv_app_name)
    var tvDesciption: CustomTextView = itemView.findViewById(R.id.tv_app_description)
    var btnDownload: CustomTextView = itemView.findViewById(R.id.btn_download)
}
