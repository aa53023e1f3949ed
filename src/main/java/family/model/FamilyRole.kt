/*
 * Turns the integer role code sent by the server into a role, and turns a role into its localized
 * display name.
 */
package family.model

import androidx.annotation.Keep
import app.context.AppContext
import cn.velmeria.pengpeng.R

@Keep
enum class FamilyRole(val field: Int) {
    None(0),
    DeputyChief(1),
    Patriarch(2);

    fun getNameString(): String {
        return when (this) {
            // None has no display string and falls through to the empty-string branch.
            Patriarch -> AppContext.getString(R.string.vst_string_family_role_owner)
            DeputyChief -> AppContext.getString(R.string.vst_string_family_deputy_chief_name)
            else -> ""
        }
    }

    companion object {
        @JvmStatic
        fun find(field: Int): FamilyRole {
            // A code that matches no role, for example 5, returns None instead of throwing.
            for (value in FamilyRole.values()) {
                if (value.field == field) return value
            }
            return None
        }
    }
}
