/*
 * Shows one member's avatar with a white round border 1 dp wide and a label toggled by
 * setMyselfVisible. RouletteGamePanView fills each one through loadAvatar and setMyselfVisible.
 */
package chatroom.roulette.game.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.databinding.ViewRouletteMemberBinding
import app.context.AppContext
import app.gift.ImageLoader2

/**
 * 轮盘游戏玩家头像视图
 *
 * 显示单个玩家的头像，支持标记当前用户（"我"图标）。
 * 继承自ConstraintLayout并使用 ViewRouletteMemberBinding 布局。
 */
class RouletteMemberView: ConstraintLayout {
    private val binding =
        ViewRouletteMemberBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 构造函数
     *
     * 初始化配置
     * 设置头像圆形边框样式（白色边框，1dp宽度）
     * 关闭剪裁
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, set: AttributeSet) : super(context, set)

    /**
     * Runs after binding is initialised, because property initialisers and init blocks execute in
     * declaration order.
     */
    init {
        binding.avatar.setRoundParams(
            RoundParams(true).apply {
                borderColor = Color.WHITE
                borderWidth = ViewHelper.dp2pxf(AppContext.getApplication(), 1f)
            }
        )
        // Clipping is turned off on both the inflated root and this view so that children can draw
        // past their bounds.
        binding.root.clipChildren = false
        clipChildren = false
    }

    /**
     * 加载玩家头像
     *
     * @param userId 用户ID
     */
    fun loadAvatar(userId: Int) {
        ImageLoader2.getLoader().displayAvatarDefault(userId, binding.avatar)
    }

    /**
     * 设置"我"标识的显示状态
     *
     * @param isMe 是否为当前用户，为true时显示"我"标识
     */
    fun setMyselfVisible(isMe: Boolean) {
        // GONE also removes the label from layout, not just from sight.
        binding.myselfText.visibility = if (isMe) View.VISIBLE else View.GONE
    }
}
