/*
 * Holds the inputs for a transfer animation as mutable fields: an avatar bitmap, name and ID for
 * both a left and a right user, plus bottom date and text strings.
 */
package chatroom.core.model

import android.graphics.Bitmap
import androidx.annotation.Keep

@Keep
data class TransferAnimationParam(
        var img_deliveryLeftUserAvatarKey: Bitmap,
        var img_deliveryLeftUserNameKey: String,
        var img_deliveryLeftUserIDKey: String,

        var img_deliveryRightUserAvatarKey: Bitmap,
        var img_deliveryRightUserNameKey: String,
        var img_deliveryRightUserIDKey: String,

        var img_deliveryBottomDateKey: String,
        var img_deliveryBottomTextKey: String)
