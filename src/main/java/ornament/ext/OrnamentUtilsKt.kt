/*
 * Extension helpers that classify an ornament by its numeric ornamentType and look up extra data:
 * effect types come from EnterRoomEffectManager's model list or OrnamentCache2, gain-type labels
 * come from string resources, and a separate helper toggles a view between VISIBLE and GONE.
 * Checks other than the plain ornamentType or gainType ones need the concrete UsableOrnament, and
 * other IUsableOrnament implementations fall back to 0 or false.
 */
package ornament.ext

import ornament.cache.EnterRoomEffectManager
import ornament.cache.OrnamentCache2
import android.view.View
import cn.velmeria.pengpeng.R
import app.context.AppContext
import ornament.model.IUsableOrnament
import ornament.model.beans.UsableOrnament

/**
 * 设置view的显示状态
 * @param view View
 * @param visible Boolean
 */
internal fun setViewVisible(view: View, visible: Boolean) {
  // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
  view.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * 获取进房特效类型，取列表中最后一个匹配的特效
 */
internal fun IUsableOrnament.getEnterRoomEffectType(): Int {
  if (this is UsableOrnament) {
    if (ornamentType == 7) {
      val usableOrnament = this
      val list = EnterRoomEffectManager.getModels()
      // Scanning from the end makes the last match win when an id repeats; with models [id 5 type
      // 2, id 5 type 3] the result is 3.
      for (i in list.size - 1 downTo 0) {
        val enterRoomSEBean = list[i]
        if (enterRoomSEBean.ornamentID == usableOrnament.ornamentId) {
          return enterRoomSEBean.specialEffectType
        }
      }
    }
  }
  // Reached for a non-UsableOrnament, a type other than 7, or an id with no model.
  return 0
}

fun IUsableOrnament.isOrnamentTypeOne(): Boolean {
  return this.ornamentType  == 1
}

fun IUsableOrnament.hasBubbleEffect(): Boolean {
  return if (this is UsableOrnament) {
    // A null bubbleBean makes the comparison null == 1, which is false.
    this.bubbleBean?.buyCount == 1
  } else false
}

fun IUsableOrnament.isTypeOneWithEffectSix(): Boolean {
  if (this is UsableOrnament) {
    if (ornamentType  == 1) {
      val ornament = OrnamentCache2.getOrnament(ornamentId)
      // A null result from the cache fails this check and falls through to false.
      if (ornament?.specialEffectType == 6) return true
    }
  }
  return false
}

fun IUsableOrnament.getGainTypeDescription(): String {
  // Unlisted values such as 5 fall to else and give an empty string, the same as 0 and 1.
  return when (this.gainType) {
    0, 1 -> ""
    2 -> AppContext.getString2(R.string.vst_string_online_level)
    3 -> AppContext.getString2(R.string.vst_string_wealth_level)
    4 -> AppContext.getString2(R.string.vst_string_common_chat_room_tag_activity)
    7 -> AppContext.getString2(R.string.vst_string_noble_level)
    11 -> AppContext.getString2(R.string.vst_string_room_theme_gift_collect)
    else -> ""
  }
}

fun IUsableOrnament.getOrnamentSpecialEffectType(): Int {
  if (this is UsableOrnament) {
    if (this.ornamentType == 8) {
      // An id OrnamentCache2 doesn't know gives 0, the same as any other type.
      return OrnamentCache2.getOrnament(this.ornamentId)?.specialEffectType ?: 0
    }
  }
  return 0
}
