/*
 * Shows a family's "more" options page and picks which option rows to reveal from whether the user
 * is a member and what role they hold. The Family arrives as a parcelable extra in onCreate, and
 * onInitView then sets up the rows. Each row opens another screen or a confirm dialog that sends
 * an exit or dismiss request. Edits returned from the info editor are merged into the held Family,
 * and registered messages either refresh the join red dot or close the page.
 */
package family

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import app.analytics.BadgeManager
import app.analytics.UserCardManager
import app.analytics.VersionUtils
import app.family.FamilyDataRepository
import app.prefs.NotifySettings
import app.request.FamilyRequest
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityFamilyMoreBinding
import common.ui.BaseActivity
import common.ui.BrowserUI
import common.ui.HeaderViewMode
import common.widget.dialog.YWAlertDialog
import family.model.Family
import family.model.FamilyRole
import family.model.FamilyUpdateInfo
import family.model.getMyRole
import family.model.isMemberBoolean
import family.ui.FamilyBoxHelper
import toast.ToastUtils

class FamilyMoreActivity : BaseActivity() {

    companion object {

        /**
         * 跳转该页面
         */
        fun start(ctx: Context, family: Family) {

            // The key "extra_params_data" must match the one onCreate reads back with
            // getParcelableExtra.
            val intent = Intent(ctx, FamilyMoreActivity::class.java)
            intent.putExtra("extra_params_data", family)
            ctx.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate from the intent; onInitView and every option handler read it, so it
     * must be set before any of them run.
     */
    private lateinit var family: Family
    /**
     * Bound from the inflated content view in onInflateContentView; every show and refresh method
     * writes through it.
     */
    private lateinit var binding: ActivityFamilyMoreBinding

    /**
     * The dot shows only when the user is a member and the join notify flag is set. Otherwise it
     * is hidden, so calling this after the flag is cleared hides a dot shown earlier.
     */
    private fun refreshJoinRedDot() {
        if (!family.isMemberBoolean() || !NotifySettings.isFamilyJoin()) {
            binding.applyJoinOption.setRedDotVisible(false)
            return
        }

        binding.applyJoinOption.setRedDotVisible(true)
    }

    private fun showApplyInfoOption() {
        binding.applyJoinOption.visibility = View.VISIBLE
        refreshJoinRedDot()

        binding.applyJoinOption.setLeftIcon(R.drawable.ic_family_option_apply_join)
            .setTitle(R.string.vst_string_family_setting_apply)
            .setOnSingleClickListener({

                // 设置为 不显示 红点
                NotifySettings.setFamilyJoin(false)
                // The flag is cleared first, so the badge refresh already sees it off before the
                // join requests screen opens.
                BadgeManager.refreshBadgeState()
                FamilyJoinReqsActivity.start(this, family.familyID)
            })
    }

    private fun showDismissFamilyDialog2() {

        // When the check returns false, no dialog appears and the dismiss flow stops here.
        val isOperable = FamilyDataRepository.checkBattleOperable()
        if (!isOperable) {
            return
        }

        // This is the first of two confirmations; only its positive button leads on to the second
        // dialog in showDismissFamilyDialog3.
        YWAlertDialog.Builder()
            .setExitBtnShow2(false)
            .setTitleRes(R.string.vst_string_family_disband_tip)
            .setPositiveButton(R.string.vst_string_common_ok) { _, _ ->

                showDismissFamilyDialog3()
            }
            .setNegativeButton(R.string.common_cancel, null)
            .create(false)
            .show(supportFragmentManager, "showDismissFamilyDialog2")
    }

    private fun showDismissFamilyDialog3() {

        YWAlertDialog.Builder()
            .setExitBtnShow2(false)
            .setTitleRes(R.string.vst_string_family_dismiss_3_sure_title)
            .setPositiveButton(R.string.vst_string_common_ok) { _, _ ->

                if (showNetworkUnavailableIfNeed()) {

                    // When showNetworkUnavailableIfNeed returns true, no dismiss request is sent.
                    return@setPositiveButton
                }
                val familyID = family.familyID
                val masterName = MasterManager.getMasterName()
                // The request carries the family ID and the current user's name. This method does
                // not close the page; closing happens only through handleMessage.
                FamilyRequest.dismissFamily(familyID, masterName)
            }
            .setNegativeButton(R.string.common_cancel, null)
            .create(false)
            .show(supportFragmentManager, "showDismissFamilyDialog3")
    }


    private fun showExitFamilyDialog() {

        YWAlertDialog.Builder()
            .setExitBtnShow2(false)
            .setTitleRes(R.string.vst_string_family_quit_family_tip)
            .setPositiveButton(R.string.vst_string_common_ok, { _, _ ->

                if (showNetworkUnavailableIfNeed()) {

                    return@setPositiveButton
                }
                val familyID = family.familyID
                val masterName = MasterManager.getMasterName()
                // This uses the same network gate as the dismiss path but calls exitFamily, after
                // a single confirmation instead of two.
                FamilyRequest.exitFamily(familyID, masterName)
            })
            .setNegativeButton(R.string.common_cancel, null)
            .create(false)
            .show(supportFragmentManager, "showExitFamilyDialog")
    }

    private fun showFamilyDismissOption() {

        binding.dismissBackground.visibility = View.VISIBLE

        // onInitView calls this only for the patriarch role.
        binding.dismissBackground.setOnSingleClickListener({ showDismissFamilyDialog2() })
    }

    private fun showFamilyHelpOption() {

        // Unlike the other rows, this one is not made visible here, and onInitView sets it up for
        // every user, members or not.
        binding.familyHelpOption.setLeftIcon(R.drawable.ic_family_option_help)
            .setTitle(R.string.vst_string_family_option_help)
            .setOnSingleClickListener({

                BrowserUI.startActivity(this,
                    FamilyBoxHelper.getHelpUrl(),
                    false,
                    true,
                    VersionUtils.getVersionMinor(),
                    MasterManager.getMasterId(),
                    UserCardManager.isLargeId(MasterManager.getMasterId())
                )
            })

    }

    private fun showFamilyQuitOption() {

        binding.quitBackground.visibility = View.VISIBLE

        binding.quitBackground.setOnSingleClickListener({ showExitFamilyDialog() })

    }

    private fun showMemberDeputyPatriarchOption() {

        binding.memberDeputyPatriarchOption.visibility = View.VISIBLE

        binding.memberDeputyPatriarchOption.setLeftIcon(R.drawable.ic_family_option_deputy_patriarch_manage)
            .setTitle(R.string.vst_string_family_manager_text)
            .setOnSingleClickListener({

                // This opens the same management screen as showMemberManageOption, differing only
                // in the third argument, 2 here versus 1 there.
                FamilyMemberManageActivity.start(this, family, 2)
            })
    }

    private fun showSetFamilyInfoOption() {

        binding.setFamilyInfoOption.visibility = View.VISIBLE
        binding.setFamilyInfoOption.setLeftIcon(R.drawable.ic_family_option_set_info)
            .setTitle(R.string.vst_string_family_basic_setting)
            .setOnSingleClickListener({

                // Request code 10 is the value onActivityResult checks before merging the edited
                // info.
                FamilyInfoEditorActivity.startForResult(this, family, 10)
            })
    }

    private fun showMemberManageOption() {

        binding.memberManageOption.visibility = View.VISIBLE
        binding.memberManageOption.setLeftIcon(R.drawable.ic_family_option_member_manage)
            .setTitle(R.string.vst_string_family_option_member_manage)
            .setOnSingleClickListener({

                FamilyMemberManageActivity.start(this, family, 1)
            })
    }

    override fun handleMessage(msg: Message?): Boolean {

        // When msg is null, no branch matches. The method returns false in every case.
        when (msg?.what) {

            // 刷新申请加入的红点
            40000024 -> refreshJoinRedDot()

            40780015, 40780001 -> finish()
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 10
            && resultCode == Activity.RESULT_OK
        ) {

            // A missing result intent, a missing extra or a value of the wrong type all give null,
            // and the held Family is then left unchanged.
            val familyUpdateInfo = data?.getSerializableExtra("data") as? FamilyUpdateInfo
            if (familyUpdateInfo != null) {

                // Only the held object is updated; the rows already shown are not rebuilt.
                family.update(familyUpdateInfo)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //获取家族数据
        family = intent?.getParcelableExtra("extra_params_data") ?: run {

            ToastUtils.showResourceDefault(R.string.common_error)
            finish()
            return
        }


        setContentView(R.layout.activity_family_more)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        //初始化
        binding = ActivityFamilyMoreBinding.bind(contentView)
    }

    override fun onInitData() {
        super.onInitData()
        // These are the same three codes that handleMessage switches on.
        registerMessages(40000024, 40780001, 40780015)
    }

    override fun onInitView() {
        super.onInitView()

        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)

        this.header.getTitleText().setText(R.string.vst_string_family_more)

        showFamilyHelpOption()

        // Non-members stop here and see only the help row.
        if (!family.isMemberBoolean()) {
            return
        }

        // The patriarch gets info editing, manager and member management, join requests and
        // dismiss. The deputy chief gets member management, join requests and quit, and any other
        // role gets only quit. The patriarch has no quit row, and no other role has a dismiss row.
        when (family.getMyRole()) {

            FamilyRole.Patriarch -> { // 家主

                showSetFamilyInfoOption()
                showMemberDeputyPatriarchOption()
                showMemberManageOption()
                showApplyInfoOption()
                showFamilyDismissOption()
            }
            FamilyRole.DeputyChief -> {//副族长

                showMemberManageOption()
                showApplyInfoOption()
                showFamilyQuitOption()
            }
            else -> { // 普通成员

                showFamilyQuitOption()
            }
        }
    }

}
