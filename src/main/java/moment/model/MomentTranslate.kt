/*
 * Pairs a language with its translated text; @Keep stops shrinkers from removing it.
 */
package moment.model

import androidx.annotation.Keep

@Keep
data class MomentTranslate(val language: String, val translatedText: String)
