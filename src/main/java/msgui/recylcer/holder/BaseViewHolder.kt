/*
 * Abstract RecyclerView holder that only passes the row view up.
 */
package msgui.recylcer.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view)
