/*
 * Builds a user agent from the WebView default or the JVM http.agent property, and keeps printable
 * ASCII characters unchanged.
 */
package app.context

import android.webkit.WebSettings

object UserAgentHelper {

    @JvmStatic
    fun getUserAgent(): String {
        // Any exception from the WebView lookup switches to the system property, which can itself
        // be null.
        val defaultUserAgent: String? = try {
            WebSettings.getDefaultUserAgent(AppContext.getApplication())
        } catch (e: Exception) {
            System.getProperty("http.agent")
        }

        // Null from both sources yields an empty result.
        if (defaultUserAgent == null) {
            return ""
        }
        val length = defaultUserAgent.length
        val buffer = StringBuilder()
        for (i in 0 until length) {
            val c = defaultUserAgent[i]
            // printable ASCII is kept as is, anything else goes through the format
            if (c.code > 0x1f && c.code < 0x7f) {
                buffer.append(c)
            } else {
                buffer.append(String.format("", c.code))
            }
        }
        return buffer.toString()
    }

}
