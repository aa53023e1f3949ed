/*
 * Shorthand `ctx` properties that fetch a Context from a View, Fragment, ViewBinding or
 * ViewHolder.
 */
package cn.velmeria.common

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

val View.ctx: Context inline get() = context
/**
 * `requireContext` throws `IllegalStateException` when the fragment is not attached.
 */
val Fragment.ctx: Context inline get() = requireContext()
val ViewBinding.ctx: Context inline get() = root.context
val RecyclerView.ViewHolder.ctx: Context inline get() = itemView.context
