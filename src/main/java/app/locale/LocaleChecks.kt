/*
 * Each check reads the application's primary locale and compares its language code with one fixed
 * code. API 24 and later take the first entry of the configuration's locale list, and older
 * versions read the single locale field. Any exception during the lookup makes the check return
 * false instead of propagating.
 */
package app.locale

import android.os.Build
import app.context.AppContext

object LocaleChecks {
    fun isArabic(): Boolean {
        return try {
            // The locale list only exists from API 24, so older devices fall back to the single
            // deprecated locale field.
            val locale = if (Build.VERSION.SDK_INT >= 24) {
                // Index 0 is the user's top-ranked language; later preferences are ignored.
                AppContext.getApplication().resources.configuration.locales[0]
            } else {
                AppContext.getApplication().resources.configuration.locale
            }
            "ar" == locale.language
        } catch (e: Exception) {
            // An unavailable application context or an empty locale list ends up here and is
            // treated as not Arabic.
            false
        }
    }

    /**
     * Compares against "in", the legacy code java.util.Locale reports for Indonesian, so a check
     * for "id" would not match.
     */
    fun isIndonesian(): Boolean {
        return try {
            val locale = if (Build.VERSION.SDK_INT >= 24) {
                AppContext.getApplication().resources.configuration.locales[0]
            } else {
                AppContext.getApplication().resources.configuration.locale
            }
            "in" == locale.language
        } catch (e: Exception) {
            false
        }
    }

    fun isJapanese(): Boolean {
        return try {
            val locale = if (Build.VERSION.SDK_INT >= 24) {
                AppContext.getApplication().resources.configuration.locales[0]
            } else {
                AppContext.getApplication().resources.configuration.locale
            }
            "ja" == locale.language
        } catch (e: Exception) {
            false
        }
    }

    fun isVietnamese(): Boolean {
        return try {
            val locale = if (Build.VERSION.SDK_INT >= 24) {
                AppContext.getApplication().resources.configuration.locales[0]
            } else {
                AppContext.getApplication().resources.configuration.locale
            }
            "vi" == locale.language
        } catch (e: Exception) {
            false
        }
    }

    fun isChinese(): Boolean {
        return try {
            val locale = if (Build.VERSION.SDK_INT >= 24) {
                AppContext.getApplication().resources.configuration.locales[0]
            } else {
                AppContext.getApplication().resources.configuration.locale
            }
            "zh" == locale.language
        } catch (e: Exception) {
            false
        }
    }
}
