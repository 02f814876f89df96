/*
 * Holds a row view and finds its child views by id.
 */
package cn.app.lib.widget.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun findView(id: Int): View = itemView.findViewById(id)
}
