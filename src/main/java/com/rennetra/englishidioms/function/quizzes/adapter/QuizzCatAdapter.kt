/*
 * Lists quiz categories in a RecyclerView. Each row shows the category text and a red or green
 * status dot based on the item's content. Tapping a row hands its QuizzesMenu to the listener
 * given at construction.
 */
package com.rennetra.englishidioms.function.quizzes.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.model.QuizzesMenu

class QuizzCatAdapter(private val arrQuizzesMenu: ArrayList<QuizzesMenu>,
    private val mContext: Context,
    private val catListener: QuizzCatListener): RecyclerView.Adapter<QuizzCatHolder>() {
    /**
     * Receives the QuizzesMenu bound to the row that was tapped.
     */
    interface QuizzCatListener {
        fun itemCatClick(quizzMenu: QuizzesMenu)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuizzCatHolder {
        // Inflating against the parent with attachToRoot false gives the row its layout params
        // from the RecyclerView without adding it to the parent here.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_quizz_cat, parent, false)
        return QuizzCatHolder(view)
    }

    override fun onBindViewHolder(holder: QuizzCatHolder, position: Int) {
        val quizzMenu = arrQuizzesMenu[position]
        holder.tvQuizzCat.text = quizzMenu.quizzCategories
        holder.itemView.setOnClickListener {
            catListener.itemCatClick(quizzMenu)
        }

        val isDone = quizzMenu.content
        // Null, empty or whitespace-only content, such as "  ", gets the red dot, and any other
        // text gets the green one.
        if (isDone == null || isDone.trim().isEmpty()) {
            holder.imgStatus.background =
                ContextCompat.getDrawable(holder.imgStatus.context, R.drawable.bg_dot_red)
        } else {
            holder.imgStatus.background =
                ContextCompat.getDrawable(holder.imgStatus.context, R.drawable.bg_dot_green)
        }

    }

    override fun getItemCount(): Int {
        return arrQuizzesMenu.size
    }
}
