/*
 * Carries whether initialisation succeeded.
 */
package im.api.model

data class YWImInitResult(
    val suc: Boolean
)
