/*
 * Shorthand properties for reaching a Context from a View or ViewHolder, and a LayoutInflater from
 * a Context.
 */
@file:JvmName("ExtendContextKt")

package cn.velmeria.lmkit.extend

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Context扩展方法文件
 *
 */

/**快速获取[Context]*/
val View.ctx: Context
    get() = this.context

/**快速获取[LayoutInflater]*/
val Context.layoutInflater: LayoutInflater
    /**
     * Fetched from the system service on every access; nothing is cached.
     */
    inline get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

/**快速获取[Context]*/
inline val RecyclerView.ViewHolder.ctx: Context
    get() = itemView.context
