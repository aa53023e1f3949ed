/*
 * Full-screen activity that previews a topic head image and lets the user replace or save it. It
 * is started with originUri, themeId and isManager extras. It shows a default drawable when
 * originUri is empty and otherwise loads the URI into imageView. The menu offers album picking to
 * managers only, and saving to everyone. A successful pick starts an upload wait, and message
 * 40030073 with arg1 0 delivers the result. That result becomes the new originUri and is
 * displayed.
 */
package imgpreview

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import app.avatar2.AvatarPickerHelper
import app.gift.WebImageManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.imagepreview.component.bigimageview.metadata.ImageInfoExtractor
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityTopicHeadPreviewBinding
import common.ui.BaseActivity
import moment.topic.net.TopicApi
import preview.SaveImageHelper2
import java.io.File
import logging.Logger2

class TopicHeadPreviewActivity : BaseActivity() {
    companion object {

        fun startTopicHeadPreview(
            ctx: Context,
            originUri: String?,
            themeId: Int,
            isManager: Boolean
        ) {
            val intent = Intent(ctx, TopicHeadPreviewActivity::class.java)
            intent.putExtra("originUri", originUri)
            intent.putExtra("themeId", themeId)
            intent.putExtra("isManager", isManager)
            ctx.startActivity(intent)
        }
    }

    private var binding_: ActivityTopicHeadPreviewBinding? = null
    /**
     * Throws if read before onInflateContentView has bound binding_.
     */
    val binding get() = binding_!!

    var originUri: String? = null
    private var isManager: Boolean = false
    private var themeId = 0
    /**
     * Registered in onCreate so that handleMessage receives these ids.
     */
    private val messages = intArrayOf(
        40030073
    )

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding_ = ActivityTopicHeadPreviewBinding.bind(contentView)
    }

    /**
     * Missing extras leave themeId at 0 and isManager at false.
     */
    override fun onPreInitView() {
        super.onPreInitView()
        originUri = intent.getStringExtra("originUri")
        themeId = intent.getIntExtra("themeId", 0)
        isManager = intent.getBooleanExtra("isManager", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is forced on every API level except 26 (Build.VERSION_CODES.O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        registerMessages(*messages)
        setContentView(R.layout.activity_topic_head_preview)
        configWindow()
    }

    /**
     * 改变窗口配置
     */
    private fun configWindow() {
        val window = window
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // finally change the color
        window.statusBarColor = Color.TRANSPARENT
    }

    fun getUriFromResId(context: Context, resId: Int): Uri {
        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.resources
                .getResourcePackageName(resId) + '/'.toString() + context.resources
                .getResourceTypeName(resId) + '/'.toString() + context.resources
                .getResourceEntryName(resId)
        )
    }

    override fun onInitData() {
        super.onInitData()
        try {
            // TextUtils.isEmpty is true for both null and "", so either case shows the default
            // drawable.
            if (TextUtils.isEmpty(originUri)) {
                binding.ivDefault.visibility = View.VISIBLE
                val options = DisplayOptions()
                options.placeholderImageResID = R.drawable.ic_topic_avatar_default
                options.failureImageResID = R.drawable.ic_topic_avatar_default
                options.scaleType = DisplayScaleType.FIT_CENTER
                WebImageManager.getPresenter()
                    .display(getUriFromResId(this, R.drawable.ic_topic_avatar_default), binding.ivDefault, options)
            } else {
                binding.ivDefault.visibility = View.GONE
                originUri?.let {
                    binding.imageView.showImage(Uri.parse(it))
                }
            }
        } catch (ex: Exception) {
        }
    }

    override fun onInitView() {
        super.onInitView()
        binding.backIv.setOnClickListener {
            finish()
        }
        binding.moreIv.setOnClickListener {
            // isManager is passed as showAlbumOption, so only managers see the open-album row.
            val menuDialog = TopicHeadMenuDialog(this, isManager)
            menuDialog.setItemClickListener(TopicHeadMenuClickListener(this))
            menuDialog.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger2.log("onActivityResult requestCode=${requestCode}, resultCode=${resultCode}")
        // A cancelled pick or another request code skips the upload wait; the result still goes to
        // AvatarPickerHelper below.
        if (requestCode == 20088 && resultCode == RESULT_OK) {
            // Returning here also skips AvatarPickerHelper.handleResult and super for this result.
            if (!NetworkHelper.isAvailable(this)) {
                showToast(R.string.vst_string_common_network_unavailable)
                return
            }
            // The wait is given 15 * 1000 = 15000 and a callback that shows the upload-failed
            // toast.
            showWaitingDialog(
                R.string.common_uploading,
                15 * 1000
            ) { showToast(R.string.common_upload_failed) }
        }
        // Passes themeId along with the result, tying the picked image to this topic.
        AvatarPickerHelper.handleResult(this, requestCode, resultCode, data, themeId)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // Only arg1 == 0 is handled; any other value leaves the waiting dialog open.
            40030073 -> if (msg.arg1 == 0) {
                dismissWaitingDialog()

                val result = msg.obj.toString()
                // Replacing originUri means a later save falls back to the uploaded image's cache
                // path.
                originUri = TopicApi.buildTopicIconUrl(result, true)
                binding.ivDefault.visibility = View.GONE
                originUri?.let {
                    binding.imageView.showImage(Uri.parse(it))
                }
            }
            else -> {}
        }
        // Returns false for every message, including the one handled above.
        return false
    }

    /**
     * Handles menu clicks through a reference to the activity kept for the dialog's lifetime.
     */
    class TopicHeadMenuClickListener(activity: TopicHeadPreviewActivity) :
        TopicHeadMenuDialog.MenuItemClickListener {
        private val activity: TopicHeadPreviewActivity
        override fun onItemClick(view: View, itemId: Int) {
            if (itemId == TopicHeadMenuDialog.MenuAction.OPEN_ALBUM.value) {
                AvatarPickerHelper.openGallery(activity)
            } else if (itemId == TopicHeadMenuDialog.MenuAction.SAVE_PHOTO.value) {
                // Runs off the main thread because it resolves and inspects files before saving.
                Dispatcher.runOnNewThread {
                    val currentImageFile = activity.binding.imageView.getCurrentImageFile()
                    // Uses the file currently shown by imageView, or else Fresco's disk-cache path
                    // for originUri.
                    val imgPath = currentImageFile?.absolutePath
                        ?: FrescoHelper.getDiskCacheFilePath(
                            activity.originUri?.let { originUri -> Uri.parse(originUri) }
                        )
                    // image type 1 is a GIF
                    val type =
                        if (!TextUtils.isEmpty(imgPath) && ImageInfoExtractor.getImageType(
                                File(imgPath)
                            ) == 1
                        ) {
                            "gif"
                        } else {
                            "jpg"
                        }
                    // A null or empty imgPath skips the type check above and is passed here with
                    // type jpg.
                    SaveImageHelper2.saveImage(activity, imgPath, type)
                }
            }

        }

        init {
            this.activity = activity
        }
    }
}
