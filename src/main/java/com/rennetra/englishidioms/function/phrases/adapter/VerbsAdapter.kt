/*
 * Binds phrasal verbs to rows of the item_proverbs layout, each showing the verb, its content, a
 * favorite star and a speech button. Row actions are passed to a VerbListener: a star tap reports
 * the verb, then flips its favorite flag and icon locally, and a row tap asks for the detail view.
 * A long press copies the verb to the clipboard, and the speech button reads it aloud. The adapter
 * holds the caller's list by reference, so items the caller appends show up after a data-set
 * notification.
 */
package com.rennetra.englishidioms.function.phrases.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennetra.englishidioms.MyTextToSpeech
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.utils.MySharePreference
import com.rennetra.englishidioms.common.utils.Utils
import com.rennetra.englishidioms.model.Verbs

class VerbsAdapter(private val arrVerbs: ArrayList<Verbs>, private val mContext: Context, private val verbsListenr: VerbListener) : RecyclerView.Adapter<ProverbsHolder>() {

    override fun onBindViewHolder(holder: ProverbsHolder, position: Int) {
        val verbs: Verbs = arrVerbs[position]
        holder.tvProverbs.text = verbs.verb

        // When the getDART preference is set, the HTML content is shown as plain converted text;
        // otherwise it is rendered as HTML in the view.
        if (MySharePreference(holder.tvMeaning.context).getInstance().getDART()) {
            val content = Utils.convertHTMLToString(verbs.content)
            holder.tvMeaning.text = content
        } else {
            Utils.showHTMLTextView(holder.tvMeaning, verbs.content)
        }
        if (verbs.favorite == 1) {
            holder.imgFavorite.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_star_full))
        } else {
            holder.imgFavorite.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_star_border))
        }
        // The listener is called before the flag flips, so it still sees the old favorite value.
        // verbs and arrVerbs[position] are the same object, so the flip below changes the item the
        // listener received.
        holder.imgFavorite.setOnClickListener {
            verbsListenr.setFavorite(verbs)
            if (verbs.favorite == 1) {
                arrVerbs[position].favorite = 0
                holder.imgFavorite.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_star_border))
            } else {
                arrVerbs[position].favorite = 1
                holder.imgFavorite.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_star_full))
            }

        }
        holder.itemView.setOnClickListener {
            verbsListenr.showDetailVerb(verbs)
        }
        // Returning true consumes the long press, so the row's normal click is not fired as well.
        holder.itemView.setOnLongClickListener {
            Utils.copyClipboard(mContext, verbs.verb)
            Toast.makeText(mContext, "Copy " + verbs.verb + " to Clipboard!" , Toast.LENGTH_SHORT).show()
            true
        }
        // Speaks the verb in the language stored in preferences.
        holder.btnSpeech.setOnClickListener {
                MyTextToSpeech.getInstance(holder.btnSpeech.context).speechText(verbs.verb, MySharePreference(holder.btnSpeech.context).getInstance().getLangSpeak())
        }
    }

    override fun getItemCount(): Int {
        return arrVerbs.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProverbsHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_proverbs, parent, false)
        return ProverbsHolder(view)
    }

    /**
     * Receives row actions; implemented by the hosting fragment.
     */
    interface VerbListener {
        fun setFavorite(verb: Verbs)
        fun showDetailVerb(verb: Verbs)
    }
}
