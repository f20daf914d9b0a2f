/*
 * Binds MenuItems rows to item_menu views and reports taps through MenuListener. Rows are read
 * from arrMenu by position, so changes to the list appear only after a notify call.
 */
package com.rennetra.englishidioms.function.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.rennetra.englishidioms.R
import com.rennetra.englishidioms.common.customview.CustomTextView
import com.rennetra.englishidioms.model.MenuItems

class MenuAdapter(
    private val arrMenu: ArrayList<MenuItems>, private val mContext: Context,
    private val listener: MenuListener
) : RecyclerView.Adapter<MenuAdapter.MenuHolder>() {

    /**
     * Implemented by the hosting screen, which gets the tapped MenuItems exactly as it was bound.
     */
    interface MenuListener {
        fun itemClick(menu: MenuItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_menu, parent, false)
        return MenuHolder(view)
    }

    override fun onBindViewHolder(holder: MenuHolder, position: Int) {
        val menu = arrMenu[position]
        holder.imgIcon.setImageResource(menu.icon)
        holder.tvTitle.text = menu.title
        holder.tvDescription.text = menu.description
        // Rows without a description (the quiz rows) show the title alone.
        holder.tvDescription.visibility = if (menu.description.isEmpty()) View.GONE else View.VISIBLE
        // Visibility and the click listener are set again on every bind because holders are
        // recycled. The lambda captures this row's menu, so a reused row reports the item it now
        // shows.
        holder.itemView.setOnClickListener { listener.itemClick(menu) }
    }

    override fun getItemCount(): Int {
        return arrMenu.size
    }

    class MenuHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgIcon: ImageView = itemView.findViewById(R.id.img_menu_icon)
        var tvTitle: CustomTextView = itemView.findViewById(R.id.tv_menu_title)
        var tvDescription: CustomTextView = itemView.findViewById(R.id.tv_menu_description)
    }
}
