/*
 * Holds the file name of an expression's preview image.
 */
package chatroom.expression.model

data class ExpressionPreviewInfo(
    val previewFileName: String
)
