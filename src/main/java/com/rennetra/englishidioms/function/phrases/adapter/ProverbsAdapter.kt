/*
 * Binds proverb records to rows that show the text, an HTML meaning, a favorite star and a speech
 * button. Actions on a row go back to the host through ProverbListener. For a favorite tap, the
 * listener is called before the local flag flips, so it gets the record with its old favorite
 * value. A long press copies the proverb and its plain-text meaning to the clipboard.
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
import com.rennetra.englishidioms.model.Proverbs

class ProverbsAdapter(
    proverbs: ArrayList<Proverbs>, private var mContext: Context,
    private var proverbsListenr: ProverbListener
) : RecyclerView.Adapter<ProverbsHolder>() {

  /**
   * This is the caller's own list object, not a copy, so favorite flips made here are visible to
   * the caller.
   */
  private var arrProverbs: ArrayList<Proverbs> = proverbs

  override fun onBindViewHolder(holder: ProverbsHolder, position: Int) {
    val proverbs = arrProverbs[position]
    holder.tvProverbs.text = proverbs.proVerb
    // meanings is force-unwrapped, so a proverb with null meanings throws during binding.
    Utils.showHTMLTextView(holder.tvMeaning, proverbs.meanings!!)

    // Only the value 1 counts as a favorite; any other value draws the empty star.
    if (proverbs.favorite == 1) {
      holder.imgFavorite.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_star_full))
    } else {
      holder.imgFavorite.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_star_border))
    }

    holder.imgFavorite.setOnClickListener {
      proverbsListenr.setFavorite(proverbs)
      // The bound proverb is the same object as arrProverbs[position], so this checks the old
      // value. For example, favorite 1 becomes 0 and the border star is shown.
      if (proverbs.favorite == 1) {
        arrProverbs[position].favorite = 0
        holder.imgFavorite.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_star_border))
      } else {
        arrProverbs[position].favorite = 1
        holder.imgFavorite.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_star_full))
      }

    }

    holder.itemView.setOnClickListener {
      proverbsListenr.proverbClick(proverbs)
    }

    holder.itemView.setOnLongClickListener {
      // The meaning is stored as HTML and converted to plain text, so the clipboard gets
      // "proverb\nmeaning".
      val copy = proverbs.proVerb + "\n" + Utils.convertHTMLToString(proverbs.meanings!!)
      Utils.copyClipboard(mContext, copy)
      Toast.makeText(mContext, "Copy ${proverbs.proVerb} to Clipboard!", Toast.LENGTH_SHORT).show()
      true
    }
    holder.btnSpeech.setOnClickListener({
      // The speech language flag is read from preferences on every tap, so a change in settings
      // applies at once.
      MyTextToSpeech.getInstance(holder.btnSpeech.context).speechText(proverbs.proVerb,
          MySharePreference(holder.btnSpeech.context).getInstance().getLangSpeak())
    })
  }

  override fun getItemCount() = arrProverbs.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProverbsHolder {
    // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
    // only to resolve layout params.
    val view = LayoutInflater.from(mContext).inflate(R.layout.item_proverbs, parent, false)
    return ProverbsHolder(view)
  }

  interface ProverbListener {
    fun setFavorite(proverb: Proverbs)
    fun proverbClick(proverb: Proverbs)
  }
}
