/*
 * Binds slang records to rows that show a numbered headword and HTML sections for definition,
 * example, etymology and synonyms. Each section has a blue label. Etymology and synonyms are
 * hidden when empty. Tapping the star calls SlangListener and then flips the shared record's
 * favorite flag. Tapping the row speaks the headword.
 */
package com.rennetra.englishidioms.function.phrases.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennetra.englishidioms.MyTextToSpeech
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.utils.MySharePreference
import com.rennetra.englishidioms.common.utils.Utils
import com.rennetra.englishidioms.model.Slangs

class SlangsAdapter(
    private var arrSlangs: ArrayList<Slangs>, private var mContext: Context,
    private var slangListener: SlangListener
) : RecyclerView.Adapter<SlangsHolder>() {

  override fun onBindViewHolder(holder: SlangsHolder, position: Int) {
    val slangs = arrSlangs[position]
    // Numbering is one-based. For example, position 0 with slang "cool" shows "1:\t cool".
    holder.tvSlang.text = ("${position + 1}:\t " + slangs.slang)

    // The label is written as HTML markup in front of the field, and Utils.showHTMLTextView
    // renders it.
    Utils.showHTMLTextView(holder.tvDefine, "<font size=\"3\" color=\"blue\">معنی: </font><br>" + slangs.define)
    Utils.showHTMLTextView(holder.tvExample, "<br><font size=\"3\" color=\"blue\">مثال: </font>" + slangs.example)
    Utils.showHTMLTextView(holder.tvEtymology, "<font size=\"3\" color=\"blue\">ریشه شناسی: </font><br>" + slangs.etymology)
    Utils.showHTMLTextView(holder.tvSynonyms, "<br><font size=\"3\" color=\"blue\">مترادف: </font><br>" + slangs.synonyms)

    // Only an exact empty string hides the section; a null etymology is not equal to "", so the
    // section stays visible.
    if (slangs.etymology == "") {
      holder.tvEtymology.visibility = View.GONE
    } else {
      holder.tvEtymology.visibility = View.VISIBLE
    }
    if (slangs.synonyms == "") {
      holder.tvSynonyms.visibility = View.GONE
    } else {
      holder.tvSynonyms.visibility = View.VISIBLE
    }

    if (slangs.favorite == 1) {
      // imgFavorite is a text view, so the star is drawn as its left compound drawable rather than
      // as an image.
      holder.imgFavorite.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_star_full, 0, 0, 0)
    } else {
      holder.imgFavorite.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_star_border, 0, 0, 0)
    }

    holder.imgFavorite.setOnClickListener {
      // The listener runs before the flip, so it sees the slang's old favorite value.
      // arrSlangs[position] is the same object, so the flip changes the caller's list.
      slangListener.setFavorite(slangs)
      if (slangs.favorite == 1) {
        arrSlangs[position].favorite = 0
        holder.imgFavorite.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_star_border, 0, 0, 0)
      } else {
        arrSlangs[position].favorite = 1
        holder.imgFavorite.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_star_full, 0, 0, 0)
      }
    }

    holder.itemView.setOnClickListener {
      // Both branches pass the getLangSpeak result on as it is, so the row speaks in the language
      // set in preferences.
      if (MySharePreference(mContext).getInstance().getLangSpeak()) {
        MyTextToSpeech.getInstance(mContext).speechText(slangs.slang, true)
      } else {
        MyTextToSpeech.getInstance(mContext).speechText(slangs.slang, false)
      }
    }

  }

  override fun getItemCount() = arrSlangs.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlangsHolder {
    // Each row is inflated from the fragment_slang layout.
    val view = LayoutInflater.from(mContext).inflate(R.layout.fragment_slang, parent, false)
    return SlangsHolder(view)
  }

  interface SlangListener {
    /**
     * Favorite toggling is the only action this adapter passes back to the host.
     */
    fun setFavorite(slang: Slangs)
  }

}
