package com.rennetra.englishidioms.translate

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the theme's list divider along the right and bottom edge of every grid cell.
 */
class GridDividerDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    private val mDivider: Drawable?
    // Line thickness in pixels; a divider without an intrinsic size still draws 1px.
    private val mSize: Int

    init {
        val attrs = context?.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        mDivider = attrs?.getDrawable(0)
        attrs?.recycle()
        mSize = maxOf(mDivider?.intrinsicHeight ?: 0, 1)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = mDivider ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Right edge
            divider.setBounds(child.right, child.top, child.right + mSize, child.bottom + mSize)
            divider.draw(c)
            // Bottom edge
            divider.setBounds(child.left, child.bottom, child.right, child.bottom + mSize)
            divider.draw(c)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0)
        } else {
            outRect.set(0, 0, mSize, mSize)
        }
    }
}
