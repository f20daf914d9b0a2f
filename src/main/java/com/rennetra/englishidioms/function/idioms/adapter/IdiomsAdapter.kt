/*
 * Binds idioms to item_idioms rows, each showing the idiom, its definition rendered as HTML, a
 * favorite star and a speech button. A tap on the row goes to IdiomsListener.showDetail. A tap on
 * the star goes to setFavorite, and the stored favorite flag and its icon are then flipped in
 * place. The speech button reads the idiom aloud in the language saved in MySharePreference. The
 * list passed in is held by reference, so favorite flips made here also show in the caller's list.
 */
package com.rennetra.englishidioms.function.idioms.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennetra.englishidioms.MyTextToSpeech
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.utils.MySharePreference
import com.rennetra.englishidioms.common.utils.Utils
import com.rennetra.englishidioms.model.Idioms

class IdiomsAdapter(
    idioms: ArrayList<Idioms>, private val mContext: Context,
    listener: IdiomsListener
) : RecyclerView.Adapter<IdiomsHolder>() {
    private var arrIdioms: ArrayList<Idioms>
    private var idiomListener: IdiomsListener

    interface IdiomsListener {
        fun showDetail(idiom: Idioms)
        fun setFavorite(idiom: Idioms)
    }

    override fun onBindViewHolder(holder: IdiomsHolder, position: Int) {
        val idioms: Idioms = arrIdioms[position]
        holder.tvIdiom.text = idioms.idiom
        // define must be non-null, or the !! throws.
        Utils.showHTMLTextView(holder.tvDefine, idioms.define!!)
        // Only the value 1 counts as favorite, and any other value shows the empty star. The icon
        // is set on every bind because a recycled holder may still show a previous row's star.
        if (idioms.favorite == 1) {
            holder.imgFavorite.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.ic_star_full
                )
            )
        } else {
            holder.imgFavorite.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    R.drawable.ic_star_border
                )
            )
        }
        holder.imgFavorite.setOnClickListener {
            // The listener is called before the flag flips, so it receives the idiom with its old
            // favorite value.
            idiomListener.setFavorite(idioms)
            if (idioms.favorite == 1) {
                // At bind time arrIdioms[position] is the same object as idioms. A tap on a
                // starred row therefore turns 1 into 0, and a second tap reads 0 and sets it back
                // to 1.
                arrIdioms[position].favorite = 0
                holder.imgFavorite.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_star_border
                    )
                )
            } else {
                arrIdioms[position].favorite = 1
                holder.imgFavorite.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ic_star_full
                    )
                )
            }
        }
        holder.itemView.setOnClickListener { idiomListener.showDetail(idioms) }
        holder.btnSpeech.setOnClickListener {
            // The speech engine and the preference helper are both built from the button's
            // context, and the language comes from getLangSpeak.
            MyTextToSpeech.getInstance(holder.btnSpeech.context).speechText(idioms.idiom, MySharePreference(holder.btnSpeech.context).getInstance().getLangSpeak())
        }
    }

    override fun getItemCount(): Int {
        return arrIdioms.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IdiomsHolder {
        return IdiomsHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_idioms, parent, false)
        )
    }

    init {
        arrIdioms = idioms
        idiomListener = listener
    }
}
