package profile.label

import app.context.AppContext
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import analytics2.StatisticsReporter
import app.prefs.UserSettings
import app.request.UserProfileRequest
import app.vita.LifecycleOwnerScope
import app.vita.vita
import cn.velmeria.lmkit.extend.dimensPo
import cn.velmeria.pengpeng.R
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.torvedor.smallest_width.R.dimen
import common.adapters.YWFragmentPagerAdapter
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import home.FrameworkUI
import java.util.ArrayList
import profile.label.model.Label
import profile.widget.UserLabelExitDialog
import toast.ToastUtils

class LabelEditUI : BaseActivity(), LabelSelectedLayout.LabelDeleteListener,
    LabelSelectedLayout.LabelOrderListener {

    private var from: Int = 0
    private var isProfile = false
    private var fragmentAdapter: YWFragmentPagerAdapter? = null

    private lateinit var ywTabLayout: SmartTabLayout
    private lateinit var mScrollView: ScrollView

    private val viewModel: LabelViewModel by lazy {
        vita.with(LifecycleOwnerScope.FragmentOwnerScope(this)).getViewModel<LabelViewModel>()
    }

    private val labelSelectedLayout by lazy {
        `$`(R.id.labelFlowLayout) as LabelSelectedLayout
    }

    companion object {

        const val SETTUP = 1
        const val EDIT = 2
        const val KEY_FROM = "key_from"
        const val KEY_IS_PROFILE = "key_is_profile"

        /**
         * 启动
         *
         */
        @JvmStatic
        fun startActivity(context: Context?, from: Int, isProfile: Boolean?) {
            context?.apply {
                val intent = Intent(this, LabelEditUI::class.java)
                intent.putExtra(KEY_FROM, from)
                intent.putExtra(KEY_IS_PROFILE, isProfile)
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ui_label_edit)
    }

    private fun exit() {
        if (from == EDIT && viewModel.hasSelectionChanged()) {
            val content: String = AppContext.getString(R.string.vst_string_the_times_un_save)
            val mUserLabelExitDialog = UserLabelExitDialog(
                "",
                content,
                {
                    viewModel.resetUnselected()
                    finish()
                },
                {
                    saveLabel()
                })
            mUserLabelExitDialog.show(this, "UserLabelExitDialog")
        } else {
            finish()
        }
    }

    override fun onInitView() {
        getData()
        registerMessages(
            40030001,
            40030052,
            40030069
        )

        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.TEXT)
        header.getTitleText().text = getString(R.string.vst_string_profile_edit_my_label)
        val commit = `$`(R.id.commit) as TextView
        if (from == EDIT) {
            commit.visibility = View.GONE
            header.getRightTextButton().text = getString(R.string.vst_string_common_done)
        } else {
            commit.visibility = View.VISIBLE
            header.getRightTextButton().text = getString(R.string.vst_string_gift_anim_skip)
            header.getRightTextButton().textSize = 14f
            header.getRightTextButton().setTextColor(Color.parseColor("#FFE248"))

            val upperOWide = this@LabelEditUI.dimensPo(dimen.O)
            val lowerZHeight = this@LabelEditUI.dimensPo(dimen.z)
            header.getRightTextButton().setPadding(upperOWide * 2, 0, upperOWide * 2, 0)
            val lp = header.getRightTextButton().layoutParams as RelativeLayout.LayoutParams
            lp.height = lowerZHeight
            lp.width = -2
            lp.marginEnd = upperOWide * 2
            header.getRightTextButton().layoutParams = lp
            header.getRightTextButton().background =
                this@LabelEditUI.resources.getDrawable(R.drawable.shape_r14_yello_s)

            commit.setOnClickListener {
                if (viewModel.selectedLabels.isEmpty()) {
                    ToastUtils.showResourceDefault(R.string.vst_string_profile_tag_choose_your_tag)
                    return@setOnClickListener
                }

                if (from == SETTUP) {
                    StatisticsReporter.report(210)
                }
                saveLabel()
            }
        }
        mScrollView = `$`(R.id.layoutMyLabels) as ScrollView


        val tabContainer = `$`(R.id.tabContainer) as FrameLayout
        val headerView =
            LayoutInflater.from(context).inflate(R.layout.common_header_tab_layout, tabContainer, false)
        tabContainer.addView(headerView)
        ywTabLayout = tabContainer.findViewById(R.id.tab_layout)
        val viewPager = `$`(R.id.viewPager) as ViewPager
        val labelGroupName = viewModel.getGroupNames()
        UserProfileRequest.queryUserOfficialLabel()
    }

    override fun onInitData() {

        viewModel.changedLiveData.observe(this, Observer {
            if (it == true) {
                labelSelectedLayout.setLabels(viewModel.selectedLabels.toMutableList())
            }
        })
        viewModel.positionLiveData.observe(this, Observer {
            it.take()?.let { position ->
                mScrollView.postDelayed({
                    mScrollView.fullScroll(position)
                }, 200)
            }
        })

        viewModel.loadSelectedLabels()

    }

    private fun getData() {
        intent.getIntExtra(KEY_FROM, 0).let {
            from = it
        }
        intent.getBooleanExtra(KEY_IS_PROFILE, false).let {
            isProfile = it
        }
    }

    private fun saveLabel() {
        if (showNetworkUnavailableIfNeed()) {
            return
        }
        showWaitingDialog(R.string.common_submitting)
        viewModel.saveSelectedLabels()
    }

    private fun updateCompleteBtnState() {
        if (!viewModel.hasSelectionChanged()) {
            header.getRightTextButton().setTextColor(0xFFAAAAAA.toInt())
            header.getRightTextButton().setEnabled(false)
        } else {
            header.getRightTextButton().setTextColor(0xFF323232.toInt())
            header.getRightTextButton().setEnabled(true)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            40030069 -> {

                val labelGroupName = viewModel.getGroupNames()
                val labelGroupIds = viewModel.getGroupIds()
                val viewPager = `$`(R.id.viewPager) as ViewPager
                val title: MutableList<String> = ArrayList()
                val groups :MutableList<Int> =ArrayList()
                if (LabelManager.labelGroups.isNotEmpty()) {
                    title.add(AppContext.getString(R.string.vst_string_official_certification))
                    groups.add(-1)

                }
                title.addAll(labelGroupName)
                groups.addAll(labelGroupIds)

                val mPagerAdapter = LabelPagerAdapter(groups, title, 0)
                fragmentAdapter = YWFragmentPagerAdapter(supportFragmentManager, mPagerAdapter)
                viewPager.adapter = fragmentAdapter

                val isLtr: Boolean = viewPager.layoutDirection == View.LAYOUT_DIRECTION_LTR
                LabelOfficialEditLayout.setIconOnLeft(isLtr)
                ywTabLayout.setViewPager(viewPager)
                ywTabLayout.setOnTabClickListener {


                }

                labelSelectedLayout.setOnLabelDeleteListener(this)
                labelSelectedLayout.setOnLabelOrderChangedListener(this)
            }

            40030001 -> {
                dismissWaitingDialog()
                when (msg.arg1) {
                    0 -> {
                        UserSettings.setLabelFirstEnterTag(false)
                        showToast(R.string.vst_string_profile_tag_set_success)
                        finish()
                    }

                    1020047 -> {
                        ToastUtils.showResourceIfNotEmpty(R.string.vst_string_common_contain_sensitive_word)
                    }

                    else -> {
                        showToast(R.string.vst_string_profile_tag_set_fail)
                    }
                }
            }

            40030052 -> {
                dismissWaitingDialog()
                showToast(R.string.vst_string_profile_tag_set_success)
                if (viewModel.hasSoulTestCountChanged()) {
                    StatisticsReporter.report(338)
                }
                if (from == EDIT) {
                    finish()
                } else {
                    finish()
                    FrameworkUI.startActivity(this)
                }
            }

            else -> {
            }
        }
        return false
    }

    override fun onLabelDeleted(label: Label?) {
        label?.let {
            if (it.isSoulTestLabel) {
                DeleteConfirmDialog.showDeleteConfirm(this) {
                    viewModel.removeLabel(label)
                }
            } else {
                viewModel.removeLabel(label)
            }
        }
    }

    override fun onLabelOrderChanged(labels: MutableList<Label>) {
        viewModel.setSelectedLabels(labels)
    }

    override fun onHeaderRightButtonClick(buttonView: View?) {
        if (from == EDIT) {
            if (isProfile) {
                StatisticsReporter.report(208)
            } else {
                StatisticsReporter.report(211)
            }
            if (viewModel.hasSelectionChanged()) {
                saveLabel()
            } else {
                exit()
            }
        } else {
            StatisticsReporter.report(209)
            finish()
            FrameworkUI.startActivity(this)
        }
    }

    override fun onHeaderLeftButtonClick(leftBtn: View?) {
        exit()
    }

}
