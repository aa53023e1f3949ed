/*
 * Holds the settings for a simple dialog: its texts, a check flag, and whether each button shows
 * along with its string resource. It is Serializable so it can travel in a Bundle. Whatever is
 * stored in the Any? fields must itself be serializable.
 */
package dialog.config

import cn.velmeria.pengpeng.R
import java.io.Serializable

data class SimpleDialogConfig(
    val titleCharSequence: String? = null,
    val subTitleCharSequence: String? = null,
    val check: Boolean = false,
    val neg: Boolean = true,
    val pos: Boolean = true,
    val negResId: Int = R.string.common_cancel,
    val posResId: Int = R.string.vst_string_new_common_confirmation,
    val extrasSubContent: Boolean = false,
    val extrasSubContentValue: Any? = null,
    val extras: Any? = null,
    val lightStr: String? = null,
) : Serializable
