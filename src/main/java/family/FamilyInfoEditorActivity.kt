/*
 * Hosts one screen for creating a new family or editing an existing one, picked by an intent flag,
 * with the mode-specific work delegated to an Actor implementation. Submitting runs the actor's
 * validate, then upload, which sends any picked avatar or background image to the server. Each
 * successful upload stores the returned filename in the actor's info and calls checkUpload, which
 * calls submit once every required image is in. Submit posts the info through
 * FamilyRankChildViewModel and handles the result code. The activity's upload and selection flags
 * are shared by both actors and reset on each upload.
 */
package family

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Message
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider

import api.web.FamilyUploadApi

import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.text.SimpleTextWatcher
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityFamilyEditorBinding

import common.gallery.PhotoPicker
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import common.widget.dialog.YWAlertDialog

import family.model.Extras
import family.model.Family
import family.model.FamilyUpdateInfo
import family.viewmodel.FamilyRankChildViewModel

import family.ui.FamilyBoxHelper

import fileprovider.FileProviderHelper

import home.manager.TextWatcherBinder
import home.widget.TextLimitFilter

import binding.BindingAdapters

import java.io.File

import shop.BuyCoinActUI

import app.analytics.CachePaths

import theme.ThemeHelper

import toast.ToastUtils

class FamilyInfoEditorActivity : BaseActivity() {

    /**
     * Strategy for the two modes. validate runs its callback only when the input passes, upload
     * starts the image uploads, and submit sends info to the server after the uploads finish.
     */
    interface Actor {
        /**
         * Target of upload callbacks: uploadAvatar and uploadBkg write the returned filenames into
         * this object before submit reads it.
         */
        val info: FamilyUpdateInfo

        fun submit(activity: FamilyInfoEditorActivity)
        fun upload(activity: FamilyInfoEditorActivity)
        fun validate(callback: () -> Unit)

        /**
         * Drives the discard-confirmation dialog in navUp; implementations copy the current input
         * into their info before comparing.
         */
        fun hasChanges(): Boolean
    }

    /**
     * Set in onCreate; stays null when edit mode gets no Family extra and the activity finishes.
     */
    private var mActor: Actor? = null

    private lateinit var mBinding: ActivityFamilyEditorBinding
    var lastname = ""
    var lastMsg = ""
    /**
     * isUpload* turns true only after the server accepts the image and is reset before each
     * upload; isSelected* turns true once a cropped image comes back from the picker.
     */
    var isUploadAva = false
    var isUploadBack = false
    var isSelectedAva = false
    var isSelectedBack = false
    /**
     * 16:10 aspect passed to the background cropper.
     */
    private val mLandscapeAspectSize by lazy { Rect(0, 0, 16, 10) }
    private val editNameProxy = TextWatcherBinder()
    private val editMsgProxy = TextWatcherBinder()

    /**
     * Moves focus to the root view first so the edited field loses focus, then hides the keyboard
     * for that field's window. Returns false when nothing had focus.
     */
    fun hideSoftKeyBoardNew(): Boolean {
        val currentFocus = currentFocus
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (currentFocus != null) {
            mBinding.root.requestFocus()
            return manager.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        return false
    }

    /**
     * In edit mode the name limit is raised to the current name's length when it is longer than
     * MAX_NORMAL_LEN, so an existing long name is not cut off. For example, a current name
     * measuring 14 gives a limit of 14, and an empty current name gives 10.
     */
    fun checkNameProxy() {
        if (mActor is EditorActor) {
            val act = mActor as EditorActor
            if (act.oldInfo.familyName.isEmpty()) {
                addTextWatcher(MAX_NORMAL_LEN)
            } else {
                val off = TextLimitFilter.getTextLengthLegacy(act.oldInfo.familyName)
                addTextWatcher(if (off > MAX_NORMAL_LEN) off else MAX_NORMAL_LEN)
            }

        } else {
            // Create mode, or no actor after finish() in onCreate, uses the default limit.
            addTextWatcher(MAX_NORMAL_LEN)
        }
    }

    /**
     * Binds the length limit to the name field and refreshes the name counter after each edit.
     */
    private fun addTextWatcher(maxLen: Int) {
        editNameProxy.bindWatcherWithAction(mBinding.familyEditName, maxLen,
                null,
                object : SimpleTextWatcher() {
                    override fun afterTextChanged(s: Editable?) {
                        updateCharacterCounter()
                    }
                })
    }


    /**
     * The window background is set to a dark or light solid color to match the theme before the
     * content is inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            val decorBkg = if (ThemeHelper.checkDarkMode(this@FamilyInfoEditorActivity)) {
                Color.parseColor("#FF1A1A1A")
            } else {
                Color.parseColor("#FFF5F5F5")
            }
            setBackgroundDrawable(ColorDrawable(decorBkg))
        }
        setContentView(R.layout.activity_family_editor)

        // Actors take mBinding, so it must already have been assigned by onInflateContentView at
        // this point.
        val isCreateAct = intent.getBooleanExtra(EXT_ISCREATEACT, false)
        if (isCreateAct) {
            mActor = CreateActor(mBinding)
            mActor!!.info
        } else {
            // Edit mode needs a Family extra. Without one the activity finishes, but
            // checkNameProxy below still runs.
            val oldInfo = intent.getParcelableExtra<Parcelable>(EXT_DATA) as? Family
            if (oldInfo == null) {
                finish()
            } else {
                // The Family is kept as the actor's family for permission and coin checks, and the
                // derived update info becomes oldInfo, the baseline for change detection.
                val data = FamilyBoxHelper.buildUpdateInfo(oldInfo)
                mActor = EditorActor(mBinding, oldInfo, data)
                mActor!!.info
            }
        }
        checkNameProxy()
    }

    override fun onInitView() {
        super.onInitView()
        setupTitleBar()

    }

    private fun setupTitleBar() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        getHeader().getTitleText().setText(R.string.vst_string_family_basic_setting)
        // The header's back icon goes through navUp so unsaved changes are confirmed.
        getHeader().getLeftIconButton().setOnClickListener { navUp() }
    }

    override fun onDestroy() {
        super.onDestroy()
        mActor = null
    }

    /**
     * Wires every tap target to one listener, which dispatches by view id.
     */
    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        mBinding = ActivityFamilyEditorBinding.bind(contentView)

        mBinding.familyEditPhoto.setOnClickListener(mOnClickListener)
        mBinding.familyEditBkg.setOnClickListener(mOnClickListener)
        mBinding.guide2.setOnClickListener(mOnClickListener)
        mBinding.guide4.setOnClickListener(mOnClickListener)
        mBinding.submit.setOnClickListener(mOnClickListener)

        // The notice allows 1000 units, measured by TextLimitFilter. The counter shows the current
        // count against 1000, with the count part colored.
        editMsgProxy.bindWatcherWithAction(mBinding.familyEditMesg, 1000, null, object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val editable: String = mBinding.familyEditMesg.text?.toString() ?: ""
                val off = TextLimitFilter.getTextLengthLegacy(editable)
                mBinding.familyEditMesgCounter.text = getBlackTextSpan(off.toString() + "/1000", off.toString())
            }
        })
        // Lets the multi-line notice scroll inside its own box.
        mBinding.familyEditMesg.movementMethod = ScrollingMovementMethod.getInstance()
    }

    /**
     * Back is consumed and routed through navUp, so it gets the same discard check as the header
     * icon.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_DOWN) {
            navUp()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Cancelled or failed picks are ignored. A successful pick marks that image as selected and
     * not yet uploaded, so the next submit uploads it. It then previews the cropped file from its
     * fixed cache path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        hideSoftKeyBoard()
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQ_UPLOAD_BG -> {
                isSelectedBack = true
                isUploadBack = false
                BindingAdapters.setImageUrl(mBinding.familyEditBkg, "file://${CachePaths.uploadFamilyBgDir()}", null, false)
            }
            REQ_UPLOAD_AVATAR -> {
                isSelectedAva = true
                isUploadAva = false
                BindingAdapters.setImageUrl(mBinding.familyEditPhoto, "file://${CachePaths.uploadFamilyAvatarDir()}", null, false)
            }
        }

    }


    /**
     * Single entry point for every clickable view bound in onInflateContentView.
     */
    private val mOnClickListener: View.OnClickListener = object : OnSingleClickListener() {
        // Runs only from validate's callback, so uploads start only after the input has passed
        // validation.
        private fun runSubmit(activity: FamilyInfoEditorActivity) {
            activity.mActor!!.upload(activity)
        }

        override fun onSingleClick(v: View?) {
            hideSoftKeyBoard()
            when (v!!.id) {
                R.id.family_edit_photo, R.id.guide2 -> {
                    // In edit mode the family must allow a photo change. Otherwise a tip is shown
                    // and the picker is not opened; create mode always opens it.
                    if (mActor is EditorActor && !(mActor as EditorActor).family.changePhoto()) {
                        ToastUtils.showResourceDefault(R.string.vst_string_family_level_low_tip)
                        return
                    }
                    val imagePaths = ArrayList<String>()
                    // The crop result is written to the fixed avatar cache file through a
                    // FileProvider URI; onActivityResult and uploadAvatar read that same path.
                    val uri = FileProviderHelper.getUriForFile(this@FamilyInfoEditorActivity, File(CachePaths.uploadFamilyAvatarDir()))
                    // One image, cropped to at most 500×500, returned under REQ_UPLOAD_AVATAR.
                    PhotoPicker.newBuilder()
                            .setPathList(imagePaths) //添加已经选中的图片
                            .setMaxSelectionCount(1)
                            .cropWithMaxSize(uri, Rect(0, 0, 500, 500)) //剪切比例
                            .startPickerForResult(this@FamilyInfoEditorActivity, REQ_UPLOAD_AVATAR)
                }
                R.id.family_edit_bkg, R.id.guide4 -> {
                    // Same gate as the avatar, using the family's background permission.
                    if (mActor is EditorActor && !(mActor as EditorActor).family.changeBkg()) {
                        ToastUtils.showResourceDefault(R.string.vst_string_family_level_low_tip)
                        return
                    }

                    val imagePaths = ArrayList<String>()
                    val uri = FileProviderHelper.getUriForFile(this@FamilyInfoEditorActivity, File(CachePaths.uploadFamilyBgDir()))
                    // GIFs are excluded here, and the crop is limited to 1080×1920 at the 16:10
                    // aspect; the result is returned under REQ_UPLOAD_BG.
                    PhotoPicker.newBuilder()
                            .setPathList(imagePaths) //添加已经选中的图片
                            .setMaxSelectionCount(1)
                            .setSupportGif(false)
                            .cropWithAspectSize(uri, Rect(0, 0, 1080, 1920), mLandscapeAspectSize) //剪切比例
                            .startPickerForResult(this@FamilyInfoEditorActivity, REQ_UPLOAD_BG)
                }
                // validate may show toasts or dialogs instead of calling back; only a passing
                // check reaches upload.
                R.id.submit ->
                    mActor!!.validate {
                        runSubmit(this@FamilyInfoEditorActivity)
                    }
                else -> {
                }
            }
        }

    }

    /**
     * Replaces every existing input filter on the field with one length filter; a max of zero or
     * less leaves the filters unchanged.
     */
    fun setEtCoustomLength(max: Int, etCoustom: EditText) {
        if (max > 0) {
            etCoustom.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(max))
        }
    }

    /**
     * Colors the first occurrence of blackTxt inside fillTxt. Callers pass the count as a prefix,
     * so with "3/1000" and "3" the span covers index 0 to 1.
     */
    private fun getBlackTextSpan(fillTxt: String, blackTxt: String): CharSequence {
        val spannable = android.text.SpannableStringBuilder(fillTxt)
        val indexBlackStart = spannable.toString().indexOf(blackTxt, 0, false)

        val indexBlackEnd = indexBlackStart + blackTxt.length
        // The highlight color depends on dark mode.
        val color = if (ThemeHelper.checkDarkMode(context)) {
            Color.parseColor("#FF666666")
        } else {
            Color.parseColor("#FF323232")
        }
        spannable.setSpan(ForegroundColorSpan(color),
                indexBlackStart, indexBlackEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }

    /**
     * Called after each successful upload. Create mode requires both images uploaded. Edit mode
     * treats an unpicked image as done; for example, with only an avatar picked, submit runs as
     * soon as the avatar upload succeeds.
     */
    private fun checkUpload() {
        if (mActor is CreateActor) {
            if (isUploadAva && isUploadBack)
                mActor!!.submit(this)
        } else {
            val isAvaUpload = (!isSelectedAva || isUploadAva)
            val isBackUpload = (!isSelectedBack || isUploadBack)
            if (isAvaUpload && isBackUpload) {
                mActor!!.submit(this)
            }
        }
    }

    /**
     * The counter is clamped to MAX_NORMAL_LEN even when checkNameProxy raised the input limit, so
     * a 14-unit name shows 10/10.
     */
    private fun updateCharacterCounter() {
        val editable: String = mBinding.familyEditName.text?.toString() ?: ""
        var off = TextLimitFilter.getTextLengthLegacy(editable)
        off = if (off > MAX_NORMAL_LEN) MAX_NORMAL_LEN else off
        mBinding.familyEditNameCounter.text = getBlackTextSpan(off.toString() + "/" + MAX_NORMAL_LEN, off.toString())
    }

    /**
     * Leaving with changes asks for confirmation: OK finishes the screen and Cancel only closes
     * the dialog. Without changes it finishes at once.
     */
    private fun navUp() {
        hideSoftKeyBoard()
        if (mActor!!.hasChanges()) {
            val builder = YWAlertDialog.Builder()
            // Declared before the buttons so their lambdas can dismiss the dialog; it is assigned
            // after create.
            var dlg: YWAlertDialog? = null
            builder.setMessageText(getString(R.string.vst_string_family_submit_drop))
            builder.setExitBtnShow2(false)
            builder.setNegativeButton(R.string.common_cancel) { view: View?, isChecked: Boolean ->
                dlg?.dismissAllowingStateLoss()
            }
            builder.setPositiveButton(R.string.vst_string_common_ok) { view: View?, isChecked: Boolean ->
                dlg?.dismissAllowingStateLoss()
                finish()
            }
            val dialog = builder.create(true)
            dlg = dialog
            dialog.show(this, "YWAlertDialog")

        } else {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Uploads the cropped avatar file. On code 0 it marks the avatar done, stores the server
     * filename in the actor's info and tries checkUpload. Any other code closes the waiting dialog
     * and shows a failure toast, and submit is not reached.
     */
    private fun uploadAvatar() {
        FamilyUploadApi.uploadAvatar(CachePaths.uploadFamilyAvatarDir()).observe(this) { output ->
            if (output.code == 0) {
                isUploadAva = true
                mActor!!.info.familyAvatar = output.filename
                checkUpload()
            } else {
                dismissWaitingDialog()
                ToastUtils.showResourceDefault(R.string.common_upload_failed)
            }
        }
    }


    /**
     * Same flow as uploadAvatar for the background file and familyBackground.
     */
    private fun uploadBkg() {
        FamilyUploadApi.uploadBackground(CachePaths.uploadFamilyBgDir()).observe(this) { output ->
            if (output.code == 0) {
                isUploadBack = true
                mActor!!.info.familyBackground = output.filename
                checkUpload()
            } else {
                dismissWaitingDialog()
                ToastUtils.showResourceDefault(R.string.common_upload_failed)
            }
        }
    }


    override fun onInitData() {
        super.onInitData()
    }


    /**
     * Returning false leaves every message unhandled by this activity.
     */
    override fun handleMessage(msg: Message): Boolean {

        return false
    }


    /**
     * Create mode: starts from an empty info, requires a name and both images, and always uploads
     * both.
     */
    internal inner class CreateActor(private val binding: ActivityFamilyEditorBinding) : Actor {
        override val info: FamilyUpdateInfo
            get() = mInfo

        /**
         * The name and notice come from syncInfo; the avatar and background filenames are filled
         * in by the upload callbacks.
         */
        private val mInfo = FamilyUpdateInfo()

        private fun syncInfo(): FamilyUpdateInfo {
            mInfo.familyName = binding.familyEditName.text.toString()
            mInfo.familyNotice = binding.familyEditMesg.text.toString()
            return mInfo
        }

        /**
         * Closes the waiting dialog shown by upload, then sends the create request and waits for
         * its result.
         */
        override fun submit(activity: FamilyInfoEditorActivity) {
            dismissWaitingDialog()
            val payload = ViewModelProvider(activity).get(FamilyRankChildViewModel::class.java)
                    .createFamilyLiveData(mInfo.familyName, mInfo.familyAvatar, mInfo.familyNotice, mInfo.familyBackground)
            payload.observe(activity) { output: Extras<*> -> finishCreate(activity, output) }
        }

        /**
         * Code 0 shows success, opens the new family's page, using ID 0 if the result data carries
         * no FamilyUpdateInfo, and finishes with RESULT_OK. The two listed codes show their own
         * messages, and any other code shows a generic failure.
         */
        private fun finishCreate(activity: FamilyInfoEditorActivity, output: Extras<*>) {
            when (output.ppcpResultCode) {
                1051002 -> ToastUtils.showResourceDefault(R.string.vst_string_family_have_family)
                1051006 -> ToastUtils.showResourceDefault(R.string.vst_string_family_name_exist)
                0 -> {
                    ToastUtils.showResourceDefault(R.string.vst_string_family_create_success)
                    FamilyActivity.start(context, (output.data as? FamilyUpdateInfo)?.familyID ?: 0)
                    activity.setResult(RESULT_OK)
                    activity.finish()
                }

                else -> ToastUtils.showResourceDefault(R.string.common_operate_fail)
            }
        }

        /**
         * Clears both upload flags, then starts both uploads at once; checkUpload submits only
         * after both succeed.
         */
        override fun upload(activity: FamilyInfoEditorActivity) {
            showWaitingDialog("")
            isUploadAva = false
            isUploadBack = false
            uploadAvatar()
            uploadBkg()
        }

        /**
         * Checks in order: name present, avatar picked, background picked. The first failure shows
         * a toast, and the callback is not run.
         */
        override fun validate(callback: () -> Unit) {
            syncInfo()
            if (TextUtils.isEmpty(mInfo.familyName)) {
                ToastUtils.showResourceDefault(R.string.vst_string_family_no_name_tip)
                return
            }
            if (!isSelectedAva) {
                ToastUtils.showResourceDefault(R.string.vst_string_family_input_photo_ept)
                return
            }
            if (!isSelectedBack) {
                ToastUtils.showResourceDefault(R.string.vst_string_family_no_bg_tip)
                return
            }
            callback()
        }

        /**
         * Any non-empty field counts as a change. The image fields are set only by uploads, so a
         * picked image that was not uploaded does not count here.
         */
        override fun hasChanges(): Boolean {
            syncInfo()
            return mInfo.familyName.isNotEmpty() || mInfo.familyNotice.isNotEmpty()
                    || (mInfo.familyBackground.isNotEmpty()) || mInfo.familyAvatar.isNotEmpty()
        }
    }

    /**
     * Edit mode: family is used for permission and coin checks, and oldInfo is the baseline that
     * editedInfo is compared with.
     */
    internal inner class EditorActor(private val binding: ActivityFamilyEditorBinding,
                                     val family: Family,
                                     val oldInfo: FamilyUpdateInfo,) : Actor {

        /**
         * Collects the input and uploaded filenames; its image fields fall back to oldInfo's in
         * syncFromInputs.
         */
        private val editedInfo = FamilyUpdateInfo()

        /**
         * Gives oldInfo to the layout binding as its model.
         */
        init {
            binding.model = oldInfo
        }

        /**
         * Runs the callback only when the user's coin total covers the family's rename cost.
         * Otherwise it offers a dialog that opens the coin shop, and the submit stops there.
         */
        private fun checkCoinsForRename(callback: () -> Unit, activity: FamilyInfoEditorActivity) {
            if (MasterManager.getMaster().totalCoinCount >= family.chgNameCoin) {
                callback()
            } else {
                val builder = YWAlertDialog.Builder()
                var dlg: YWAlertDialog? = null
                builder.setExitBtnShow2(false)
                builder.setMessageRes(R.string.vst_string_vip_sure_buy_vip_gold_no_enough)
                builder.setPositiveButton(R.string.vst_string_go_buy_coin) { view: View?, isChecked: Boolean ->
                    dlg?.dismissAllowingStateLoss()
                    BuyCoinActUI.startActivity(activity)
                }
                val dialog = builder.create(true)
                dlg = dialog
                dialog.show(activity, "YWAlertDialog")
            }
        }

        private fun finishActivity(activity: FamilyInfoEditorActivity) {
            activity.finish()
        }

        /**
         * Code 0 returns editedInfo to the caller under EXT_DATA with RESULT_OK and finishes. The
         * listed codes show their own messages, and any other code shows a generic failure.
         */
        private fun handleSubmitResult(activity: FamilyInfoEditorActivity, output: Extras<*>) {
            when (output.ppcpResultCode) {
                1051006 -> ToastUtils.showResourceDefault(R.string.vst_string_family_name_exist)
                1020058 -> ToastUtils.showResourceDefault(R.string.vst_string_family_submit_verfy)

                0 -> {
                    activity.setResult(RESULT_OK, activity.intent.putExtra(EXT_DATA, editedInfo))
                    activity.finish()
                }

                else -> ToastUtils.showResourceDefault(R.string.common_operate_fail)
            }

        }

        /**
         * The caller must show the returned dialog. Each button dismisses it before running its
         * action. A Cancel button, and width 304, are added only when apllyCancel is true.
         */
        fun buildConfirmDialog(mesg: CharSequence, apllyCancel: Boolean, pos: () -> Unit, neg: () -> Unit): YWAlertDialog {
            val builder = YWAlertDialog.Builder()
            var dlg: YWAlertDialog? = null
            val onNaviBtnClick = { view: View, _: Boolean ->
                dlg?.dismissAllowingStateLoss()
                neg()
                Unit
            }

            val onCommitBtnClick = { view: View, isChecked: Boolean ->
                dlg?.dismissAllowingStateLoss()
                pos()
                Unit
            }

            builder.setExitBtnShow2(false)
            builder.setMessageText(mesg)
            if (apllyCancel) {
                builder.setWidth(304)
                builder.setNegativeButton(R.string.common_cancel, onNaviBtnClick)
            }
            builder.setPositiveButton(R.string.vst_string_common_ok, onCommitBtnClick)
            val dialog = builder.create(true)
            dlg = dialog
            return dialog
        }


        fun buildConfirmMessage(hasWarn: Boolean): CharSequence {
            val builder = SpannableStringBuilder()
            val res = resources
            // The format arguments are the coin drawable's resource ID and the rename cost. The
            // image getter below turns the img source back into that drawable.
            val click = res.getString(R.string.vst_string_family_profile_editor_codi, R.drawable.buy_coin_coins_yellow, family.chgNameCoin)
            builder.append(HtmlCompat.fromHtml(click,
                    HtmlCompat.FROM_HTML_MODE_COMPACT,
                    { source ->
                        // the image source is a drawable resource id
                        val drawable = resources.getDrawable(source!!.toInt(), null)
                        // Bounds must be set or the inline image takes no space.
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        drawable
                    }, null))

            // The second line picks the warning text or the plain tip according to hasWarn.
            builder.append("\n")
            val tip = res.getString(if (hasWarn) R.string.vst_string_family_profile_editor_codi_sure
                    else R.string.vst_string_family_profile_editor_codi_tip)
            builder.append(tip)

            return builder
        }


        /**
         * Copies the name and notice from the fields. An image not yet replaced by an upload keeps
         * the old value, so unchanged images compare equal to oldInfo.
         */
        fun syncFromInputs(): FamilyUpdateInfo {
            editedInfo.familyName = binding.familyEditName.text.toString()
            editedInfo.familyNotice = binding.familyEditMesg.text.toString()
            if (editedInfo.familyAvatar.isEmpty()) {
                editedInfo.familyAvatar = oldInfo.familyAvatar
            }
            if (editedInfo.familyBackground.isEmpty()) {
                editedInfo.familyBackground = oldInfo.familyBackground
            }
            return editedInfo
        }

        /**
         * Uses FamilyUpdateInfo's equality against the baseline after syncing the input.
         */
        override fun hasChanges(): Boolean {
            syncFromInputs()
            return editedInfo != oldInfo
        }

        /**
         * Requires a name. With nothing edited and no image picked it shows a no-change tip. A
         * changed name shows the cost dialog first; otherwise the callback runs straight away.
         */
        override fun validate(callback: () -> Unit) {
            syncFromInputs()
            if (TextUtils.isEmpty(editedInfo.familyName)) {
                ToastUtils.showResourceDefault(R.string.vst_string_family_no_name_tip)
                return
            }
            if (editedInfo == oldInfo && !isSelectedBack && !isSelectedAva) {
                ToastUtils.showResourceDefault(R.string.vst_string_family_no_modify_tip)
            } else {
                if (editedInfo.familyName != oldInfo.familyName) {
                    // OK checks coins before the callback, while Cancel finishes the activity.
                    buildConfirmDialog(buildConfirmMessage(true), true,
                            pos = {
                            checkCoinsForRename(callback, this@FamilyInfoEditorActivity)
                            },
                            neg = {
                                finishActivity(this@FamilyInfoEditorActivity)
                            }).show(this@FamilyInfoEditorActivity, "YWAlertDialog")
                } else {
                    callback()
                }
            }
        }

        /**
         * Closes the waiting dialog, then sends the update for this family ID with the current
         * user's name and the edited fields.
         */
        override fun submit(activity: FamilyInfoEditorActivity) {
            dismissWaitingDialog()
            val payload = ViewModelProvider(activity).get(FamilyRankChildViewModel::class.java)
                    .familyUpdateLiveData(oldInfo.familyID,
                            MasterManager.getMasterName(),
                            editedInfo.familyName,
                            editedInfo.familyAvatar,
                            editedInfo.familyNotice,
                            editedInfo.familyBackground)

            payload.observe(activity) { output: Extras<*> -> handleSubmitResult(activity, output) }
        }

        /**
         * Uploads only the picked images. When none is picked, no upload callback would reach
         * checkUpload, so it submits directly.
         */
        override fun upload(activity: FamilyInfoEditorActivity) {
            showWaitingDialog("")
            isUploadAva = false
            isUploadBack = false
            if (isSelectedAva)
                uploadAvatar()
            if (isSelectedBack)
                uploadBkg()
            if (!isSelectedAva && !isSelectedBack)
                submit(this@FamilyInfoEditorActivity)
        }

        override val info: FamilyUpdateInfo
            get() = editedInfo
    }

    companion object {
        /**
         * Request codes tell onActivityResult which picker returned.
         */
        private const val REQ_UPLOAD_AVATAR = 1000
        private const val REQ_UPLOAD_BG = 1001
        /**
         * Default name length limit and the counter's maximum.
         */
        private const val MAX_NORMAL_LEN = 10
        private const val EXT_DATA = "data"
        private const val EXT_ISCREATEACT = "isCreateAct"

        /**
         * data may be null only when isCreate is true; edit mode finishes without it.
         */
        @JvmStatic
        fun start(from: Context, data: Family?, isCreate: Boolean) {
            from.startActivity(Intent(from, FamilyInfoEditorActivity::class.java)
                    .putExtra(EXT_DATA, data)
                    .putExtra(EXT_ISCREATEACT, isCreate))

        }

        /**
         * No create flag is sent, so the screen opens in edit mode, and the edited info comes back
         * in the result under EXT_DATA.
         */
        @JvmStatic
        fun startForResult(from: Activity, data: Family, requestCode: Int) {
            from.startActivityForResult(Intent(from, FamilyInfoEditorActivity::class.java)
                    .putExtra(EXT_DATA, data), requestCode)
        }


    }
}
