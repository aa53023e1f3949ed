/*
 * Lets a new user pick a gender. The screen's binding is set in onInflateContentView, and
 * onInitView reads it to add the status-bar padding and wire the three click targets, so it needs
 * onInflateContentView to have run first. Picking male or female reports an event and opens
 * PerfectInfoUI with gender code 1 or 2. Both the on-screen back icon and the hardware back key
 * report an event and call LoginManager2.loginByUserId with the current master id, and neither
 * finishes this activity here.
 */
package login

import pelnefen.LoginManager2
import analytics2.StatisticsReporter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.View
import app.device.StatusBarPadding
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiPerfectGenderBinding
import common.ui.BaseActivity

/**
 * 完善性别页面
 */
class PerfectGenderUI : BaseActivity(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // This only delegates to launch. @JvmStatic lets Java callers write
            // PerfectGenderUI.start(...).
            launch(context)
        }

        fun launch(context: Context?) {
            var intent = Intent(context, PerfectGenderUI::class.java)
            // If this screen is already in the task,
            // the activities above it are finished instead of a second copy being stacked. A null
            // context starts nothing.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context?.startActivity(intent)
        }
    }

    /**
     * This is assigned in onInflateContentView. Any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: UiPerfectGenderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_perfect_gender)
    }

    override fun onInflateContentView(contentView: View) {
        this.binding = UiPerfectGenderBinding.bind(contentView)
        super.onInflateContentView(contentView)
    }

    override fun handleMessage(msg: Message?): Boolean {
        return false
    }

    override fun onInitView() {
        StatusBarPadding.setStatusBarPadding(binding.rootLayout)
        binding.ivBack.setOnClickListener(this)
        binding.clMale.setOnClickListener(this)
        binding.clFemale.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.clMale -> {
                StatisticsReporter.report(163)
                // The gender code given to PerfectInfoUI is 1 here and 2 for the female option.
                PerfectInfoUI.startActivity(this, 1)
            }
            R.id.clFemale -> {
                StatisticsReporter.report(164)
                PerfectInfoUI.startActivity(this, 2)
            }
            R.id.ivBack -> {
                StatisticsReporter.report(162)
                // Back does not pop this screen. It logs in again with the current master id.
                LoginManager2.loginByUserId(MasterManager.getMasterId())
            }

            else -> {}
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-down event for key code 4 is consumed here. Returning true keeps the base
        // class from also handling it, and every other key or action goes to super.
        if (event.action == 0 && keyCode == 4) {
            StatisticsReporter.report(169)
            LoginManager2.loginByUserId(MasterManager.getMasterId())
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
