/*
 * Binds each AppModel to an OutHolder row that shows its name and description. The row's download
 * button opens a store page for that item's package with an ACTION_VIEW intent.
 */
package com.rennetra.englishidioms.function.our

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.rennetra.englishidioms.R

class OutAdapter(private val arrApp : ArrayList<AppModel>, private val mContext: Context): RecyclerView.Adapter<OutHolder>() {
    override fun getItemCount(): Int {
        return arrApp.size
    }

    override fun onBindViewHolder(holder: OutHolder, position: Int) {
        val model = arrApp[position]
        holder.tvName.text = model.app_name
        holder.tvDesciption.text = model.des
        // The listener captures the model for this position, so a recycled holder gets a new
        // listener pointing at its new item on every bind.
        holder.btnDownload.setOnClickListener {
            val link = "https://apps.example/application/${model.packages}"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            try {
                mContext.startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(mContext, ex.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_our_app, parent, false)
        return OutHolder(view)
    }
}
