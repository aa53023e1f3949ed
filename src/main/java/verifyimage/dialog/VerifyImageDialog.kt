/*
 * Runs a picture-selection check. The companion fetches a batch for a type and opens a
 * non-cancelable, full-screen dialog only when the server returns code 0 with exactly nine
 * pictures and no dialog is already set. The dialog rebuilds the result from its arguments, fills
 * the adapter and submits the chosen picture ids with the batch's verifyId. On success it
 * broadcasts message 40010023 with true, and on failure with false before reloading a new batch.
 * Listener reports each outcome to the caller.
 */
package verifyimage.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.apiurl.GsonUtils
import app.context.AppContext
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.VerifyImageDialogLayoutBinding
import common.widget.dialog.YWDialogFragment
import logging.Logger2
import toast.ToastUtils
import verification.web.PicVerificationApi
import verifyimage.adapter.VerifyImageAdapter
import verifyimage.model.PicVerificationResult

class VerifyImageDialog : YWDialogFragment() {
    companion object {
        const val TYPE_INVITE = 1  // 邀请好友
        const val TYPE_WITHDRAW = 2  // 申请提现
        /**
         * Holds the open dialog. It is set before show and reset in the dismiss listener, so a
         * show call while it is set opens nothing.
         */
        var instence: VerifyImageDialog? = null
        fun show(type: Int, activity: FragmentActivity, listener: Listener) {
            PicVerificationApi.fetchVerificationInfo(type) { result ->
                val info = result.getObject() as? PicVerificationResult
                if (result.isSuccess() && info != null && info.code == 0) {
                    // A batch with any count other than nine is only logged, and the listener
                    // receives no callback.
                    if (info.list.size == 9) {
                        if (instence == null) {
                            val dialog = VerifyImageDialog()
                            instence = dialog
                            dialog.listener = listener
                            val bundle = Bundle()
                            bundle.putInt("type", type)
                            // The whole result is serialized so initLocalData can rebuild it once
                            // the fragment has been created.
                            bundle.putString("data", GsonUtils.gson.toJson(result.getObject()))
                            dialog.arguments = bundle
                            dialog.isCancelable = false

                            dialog.show(activity, "")

                            dialog.setOnDismissListener {

                                // Clearing instence here is what allows a later show call to open
                                // a new dialog.
                                instence = null
                            }

                        }
                    } else {
                        Logger2.log("fetchVerificationInfo", "image count = ${info.list.size}")
                    }
                } else if (result.isSuccess() && info != null && info.code == 1) {
                    // This is reached only for a successful result with code 1. A successful
                    // result with any other code, or one that isn't a PicVerificationResult, gets
                    // no callback.
                    listener.onCancelled()
                } else if (!result.isSuccess()) {
                    listener.onLoadFailed()
                }
            }
        }
    }

    /**
     * Lazy, so layoutInflater is read only once the fragment is in use.
     */
    val adapter by lazy {
        VerifyImageAdapter(layoutInflater)
    }
    private var type: Int = 0
    /**
     * A value of -1 means no batch has been loaded, and the verify button refuses to submit while
     * it stays -1.
     */
    private var verifyId: Int = -1
    var listener: Listener? = null
    private var dataResult: PicVerificationResult? = null

    private lateinit var binding: VerifyImageDialogLayoutBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so the dialog is built with it.
        setStyle(STYLE_NO_TITLE, R.style.SendGiftDialogStyle)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VerifyImageDialogLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        // Any exception from start or window setup is swallowed, so a missing window only leaves
        // the default animation.
        try {
            super.onStart()
            val dialog = dialog
            if (dialog != null) {
                val window = dialog.window
                if (window != null) {
                    val params = window.attributes
                    if (params != null) {
                        params.windowAnimations = R.style.SendGiftDialogStyle
                    }
                }
            }
        } catch (e: Exception) {
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initLocalData fills type and dataResult before initListener and
        // initDialogView read them.
        initLocalData()
        initListener()
        initDialogView()

        // The window fills the screen and is anchored at the bottom, so the root click area covers
        // everything outside the panel.
        dialog?.window?.apply {
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
                gravity = Gravity.BOTTOM
            }
        }
    }


    private fun initLocalData() {
        type = arguments?.getInt("type", 0) ?: 0
        val dataJson = arguments?.getString("data")
        // A missing data string gives a null dataResult, and initDialogView then shows no
        // pictures.
        dataResult = GsonUtils.gson.fromJson(dataJson, PicVerificationResult::class.java)
    }

    /**
     * Replaces the shown batch without reopening the dialog. A nine-picture result resets the
     * selection, the items and verifyId, and a result code of 1 closes the dialog and reports
     * onCancelled. A failed request changes nothing, so the old batch stays on screen.
     */
    private fun getPicData() {
        PicVerificationApi.fetchVerificationInfo(type) { result ->
            val info = result.getObject() as? PicVerificationResult
            if (result.isSuccess() && info != null) {
                if (info.list.size == 9) {
                    binding.tvVerifyImageType.text = info.verifyTitle
                    adapter.getSelectedItems().clear()
                    adapter.setItems(info.list)
                    verifyId = info.verifyId
                } else {
                    Logger2.log("fetchVerificationInfo", "image count = ${info.list.size}")
                }
                if (result.getCode() == 1) {
                    dismissAllowingStateLoss()
                    listener?.onCancelled()
                }
            }
        }
    }

    private fun initDialogView() {
        val allPictureText = AppContext.getString2(R.string.vst_string_robot_all_picture)!!
        if(allPictureText.isEmpty()){
            binding.tvVerifyImageType2.visibility = View.GONE
        }
        binding.rvVerifyImage.adapter = adapter
        // This follows the same nine-picture rule as show. With any other count, verifyId stays -1
        // and submission is blocked.
        dataResult?.let {
            if (it.list.size == 9) {
                binding.tvVerifyImageType.text = it.verifyTitle
                adapter.getSelectedItems().clear()
                adapter.setItems(it.list)
                verifyId = it.verifyId
            } else {
                Logger2.log("fetchVerificationInfo", "image count = ${it.list.size}")
            }
        }
    }

    private fun initListener() {
        binding.run {
            ivDialogClose.setOnClickListener {
                dismissAllowingStateLoss()
                listener?.onClosed()
            }

            // Tapping outside the panel closes the dialog the same way the close button does.
            root.setOnClickListener {
                dismissAllowingStateLoss()
                listener?.onClosed()
            }

            // This empty listener takes taps inside the panel so they don't reach root and close
            // the dialog.
            rlVerifyImageLayout.setOnClickListener {}


            tvVerify.setOnSingleClickListener({

                if (verifyId == -1 || adapter.getSelectedItems().isEmpty()) {  //参数错误或未选择图片时不能提交
                    return@setOnSingleClickListener
                }

                // Ids go in the order the pictures were ticked, because the adapter appends each
                // new selection to the end of its list.
                val ids = adapter.getSelectedItems().map { it.id }.toMutableList()
                PicVerificationApi.checkVerification(verifyId, ids) { result ->
                    if (result.isSuccess() && result.getCode() == 0) {
                        //验证成功
                        ToastUtils.showResourceDefault(R.string.vst_string_swipe_captcha_verify_success)
                        // After a one-second delay the dialog closes, broadcasts success for this
                        // type and tells the listener.
                        Dispatcher.delayRunOnUiThread({

                            dismissAllowingStateLoss()
                            MessageProxy.sendMessage(40010023, type, true)
                            listener?.onVerified()
                        }, 1000)
                    } else if (result.isSuccess() && result.getCode() == -3) { //次数超过限制
                        // When the limit is reached, nothing is dismissed or reloaded, so the user
                        // stays on the same batch.
                        ToastUtils.showResourceDefault(R.string.vst_string_check_limit_times)
                    } else {
                        //验证失败
                        ToastUtils.showResourceDefault(R.string.vst_string_swipe_captcha_verify_failed)
                        Dispatcher.delayRunOnUiThread({
                            // isAdded skips the reload if the dialog was removed during the delay,
                            // but the failure broadcast is sent either way.
                            if (isAdded) {
                                getPicData() //换一批
                                listener?.onRetry()
                            }
                            MessageProxy.sendMessage(40010023, type, false)
                        }, 1000)
                    }
                }
            }, 2000)

            ivDialogRef.setOnSingleClickListener({

                //5秒内点击不能超过1次
                if (System.currentTimeMillis() - lastClick < 5000) {
                    ToastUtils.showResourceDefault(R.string.vst_string_robot_too_fast)
                    return@setOnSingleClickListener
                }
                // lastClick starts at 0, so the first refresh always passes. Any tap within the
                // next 5000 ms only shows a toast.
                lastClick = System.currentTimeMillis()

                getPicData()
            }, 500)
        }
    }

    /**
     * Time of the last accepted refresh, in milliseconds.
     */
    var lastClick: Long = 0

    /**
     * onVerified follows a successful check, onClosed a user close, onCancelled a code-1 result,
     * onLoadFailed a failed first fetch, and onRetry a failed check while the dialog is still
     * added.
     */
    interface Listener {
        fun onVerified()
        fun onClosed()
        fun onCancelled()
        fun onLoadFailed()
        fun onRetry()
    }
}
