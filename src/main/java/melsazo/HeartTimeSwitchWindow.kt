/*
 * Shows a fixed-size popup with two rows that set the meet expectation to 1 or 0 through
 * ExpectCardViewModel and then close the popup. initView builds everything from the constructor:
 * it inflates the layout, sets the close tip for high-grade users, wires both rows and paints the
 * check marks from MeetManager.autoRefresh. show places the popup below the anchor, stores the
 * anchor's x in the companion object and moves the title image to follow it. updateTitlePosition
 * therefore relies on show having run first.
 */
package melsazo

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.getLocationInScreenByLayoutDirection
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import app.analytics.UserHonorCache
import app.config.GradeLevelTable
import app.context.AppContext
import app.configtable.ConfigTableManager
import home.MeetUI
import meet.cardedit.expectcard.ExpectCardViewModel
import meet.manager.MeetManager

/**
 *     meet心动开关小弹窗
 */
class HeartTimeSwitchWindow(
    private val context: Context,
    private val owner: MeetUI
) : PopupWindow(context) {

    private var ivHeartTitle: View? = null
    private var rlHeartTimeOpen: RelativeLayout? = null
    private var rlHeartTimeClose: RelativeLayout? = null
    private var ivHeartTimeCheck1: ImageView? = null
    private var ivHeartTimeCheck2: ImageView? = null

    private var tvCloseTimeTips: TextView? = null

    /**
     * Created on the first click only. ViewModelProvider returns the same ExpectCardViewModel for
     * the same owner, so the choice reaches anything else in that MeetUI that reads this
     * ViewModel.
     */
    private val viewModel by lazy {
        ViewModelProvider(owner).get(ExpectCardViewModel::class.java)
    }

    init {
        initView()
    }

    private fun initView() {
        val rootView = View.inflate(context, R.layout.view_heart_time_switch_window, null).apply {
            //解析xml
            ivHeartTitle = findViewById(R.id.ivHeartTitle)
            rlHeartTimeOpen = findViewById(R.id.rlHeartTimeOpen)
            rlHeartTimeClose = findViewById(R.id.rlHeartTimeClose)
            ivHeartTimeCheck1 = findViewById(R.id.ivHeartTimeCheck1)
            ivHeartTimeCheck2 = findViewById(R.id.ivHeartTimeCheck2)
            tvCloseTimeTips = findViewById(R.id.tvCloseTimeTips)

            //等级超过 16 时显示关闭提示文案
            val gradeConfigTable =
                ConfigTableManager.getTable(GradeLevelTable::class.java) as GradeLevelTable?
            if ((gradeConfigTable != null) && (gradeConfigTable.getLevelNumber(
                    UserHonorCache.getHonor(
                        MasterManager.getMasterId()
                    ).onlineMinutes
                ) > 16)
            ) {
                // The level is worked out from the master user's online minutes through
                // GradeLevelTable. Only levels of 17 and above replace the text; a missing table
                // or a lower level keeps the text from the layout.
                tvCloseTimeTips?.text =
                    AppContext.getString(R.string.vst_string_meet_close_tips)
            }

            rlHeartTimeOpen?.setOnClickListener(object : OnSingleClickListener(500) {
                override fun onSingleClick(v: View) {
                    // The check images are not repainted here. If the same instance is shown
                    // again, refreshCheckImages is what brings them back in line with
                    // MeetManager.autoRefresh.
                    viewModel.updateExpect(1)
                    dismiss()
                }
            })
            rlHeartTimeClose?.setOnClickListener(object : OnSingleClickListener(500) {
                override fun onSingleClick(v: View) {
                    viewModel.updateExpect(0)
                    dismiss()
                }
            })
            refreshCheckImages()
        }
        contentView = rootView
        width = ViewHelper.dp2px(317f)
        height = ViewHelper.dp2px(189f)
        // Being focusable lets the back key close the popup, and outside-touchable lets a touch
        // outside it do the same.
        isFocusable = true
        isOutsideTouchable = true
        // A transparent drawable keeps the layout's own background visible while still giving the
        // PopupWindow a background, which older platform versions need before an outside touch
        // closes it.
        super.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }

    @SuppressLint("RtlHardcoded")
    public fun show(target: View) {
        val targetLocation = target.getLocationInScreenByLayoutDirection()
        // Only the anchor's horizontal position is stored in the shared x. The popup itself is
        // placed 12 dp from the left and 30 dp below the anchor's top, not at that x.
        x = targetLocation[0]
        //弹窗展示
        showAtLocation(target, Gravity.NO_GRAVITY, ViewHelper.dp2px(12f), targetLocation[1] + ViewHelper.dp2px(30f))

        updateTitlePosition(target)
    }

    /**
     * 标题跟随锚点横向偏移
     */
    public fun updateTitlePosition(target: View) {
        // In RTL the title moves left by the anchor x and then back 10 dp. With x at 200 px and 10
        // dp equal to 30 px, it sits at -170; in LTR it sits at 200.
        if (RtlUtils.isRTL(target)) {
            //右边相对左边偏移
            val offsetX = -x.toFloat() + ViewHelper.dp2px(10.0f)
            ivHeartTitle?.setX(offsetX)
        } else {
            ivHeartTitle?.x = x.toFloat()
        }
    }

    /**
     * 更新选择框的状态
     */
    public fun refreshCheckImages() {
        if (MeetManager.autoRefresh) {
            ivHeartTimeCheck1?.setImageResource(R.drawable.icon_heart_time_switch_check)
            ivHeartTimeCheck2?.setImageResource(R.drawable.icon_heart_time_switch_uncheck)
        } else {
            ivHeartTimeCheck1?.setImageResource(R.drawable.icon_heart_time_switch_uncheck)
            ivHeartTimeCheck2?.setImageResource(R.drawable.icon_heart_time_switch_check)
        }
    }

    /**
     * Because x lives in the companion, every window instance shares it, and it keeps the last
     * anchor position after the popup closes.
     */
    companion object {
        //锚点 View 在屏幕上的横坐标
        private var x = 0
    }
}
