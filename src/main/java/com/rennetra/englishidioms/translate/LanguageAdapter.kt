/*
 * Binds each Language to an item_lang row that shows its name and a flag image. A tap on a row is
 * sent to the OnAdapterClick listener with that row's language.
 */
package com.rennetra.englishidioms.translate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.customview.CustomTextView
import com.rennetra.englishidioms.common.utils.Utils
import com.rennetra.englishidioms.model.Language

class LanguageAdapter(private val mContext: Context, private var arrLang: ArrayList<Language>, private var listener: OnAdapterClick): RecyclerView.Adapter<LanguageAdapter.LangHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LangHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_lang, parent, false)
        return LangHolder(view)
    }

    override fun getItemCount(): Int {
        return arrLang.size
    }

    override fun onBindViewHolder(holder: LangHolder, position: Int) {
        val language = arrLang[position]
        holder.tvLang.text = language.name
        // The drawable name is built from the code, so code "fr" looks up "flag_fr" through
        // Utils.getDrawable.
        holder.imgFlag.setImageDrawable(Utils.getDrawable(mContext, "flag_" + language.code))
        // The click listener is set again on every bind, so a recycled row reports the language it
        // now shows.
        holder.itemView.setOnClickListener {
            listener.onAdapterClick(language)
        }
    }

    class LangHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var imgFlag: ImageView
        var tvLang: CustomTextView

        /**
         * The views are looked up once per holder and reused on each later bind.
         */
        init {
            imgFlag = itemView.findViewById(R.id.img_flag)
            tvLang = itemView.findViewById(R.id.tv_lang_name)
        }
    }
}
