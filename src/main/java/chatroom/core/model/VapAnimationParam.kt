/*
 * Mutable holder of optional avatar bitmaps, nicknames and IDs for a left and a right user, plus a
 * bottom date and its leading text.
 */
package chatroom.core.model

import android.graphics.Bitmap
import androidx.annotation.Keep

@Keep
data class VapAnimationParam(
    var img_deliveryLeftUserAvatarKey: Bitmap? = null,//左侧用户头像
    var img_deliveryLeftUserNameKey: String? = null,//左侧用户昵称
    var img_deliveryLeftUserIDKey: String? = null,//左侧用户ID
    var img_deliveryRightUserAvatarKey: Bitmap? = null,//右侧用户头像
    var img_deliveryRightUserNameKey: String? = null,//右侧用户昵称
    var img_deliveryRightUserIDKey: String? = null,//右侧用户ID
    var img_deliveryBottomDateKey: String? = null,//底部日期
    var img_deliveryBottomTextKey: String? = null//底部日期前文字内容
)
