/*
 * Shows one high-time record, passed in as a serialized HighTimeListBean, in a full-screen dialog:
 * the gift's level badge, highlight image and name, the giver, an optional second member and the
 * receive time, with a scale animation on two areas. The companion show() stores the bean in the
 * arguments; onCreateView inflates the layout, binds views in onInitView and only then fills them
 * in onInitData. Save and share both snapshot the preview view before launching a coroutine, write
 * the bitmap to one temporary PNG on the IO dispatcher, then pass the path to a save helper or
 * share sheet on the main thread. curProductId is set from the bean and reused by the share and
 * trace calls.
 */
package unnamed

import api.web.TraceApi
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.CallbackCache
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import com.ruffian.library.widget.RTextView
import common.ui.BaseActivity
import common.ui.UserDisplayUtils
import common.widget.dialog.YWDialogFragment
import app.context.AppContext
import app.context.FileUtils
import app.coroutine.launchOrNull
import friend.FriendHomeUI
import gift.model.GiftProduct
import gift2.GiftCache
import image.view.CircleWebImageProxyView
import image.view.WebImageProxyView
import app.gift.ImageLoader2
import java.lang.ref.WeakReference
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preview.SaveImageHelper2
import profile.hightime.HighTimeListBean
import profile.hightime.HighTimeRepository
import profile.hightime.ImageShareHelper
import share.model.ShareModel
import analytics2.StatisticsReporter
import app.analytics.CachePaths

class HighTimeShowDialogFragment : YWDialogFragment() {
    private lateinit var ivHighTimeBg: WebImageProxyView
    private lateinit var avatarFirst: CircleWebImageProxyView
    private lateinit var tvNameFirst: TextView
    private lateinit var avatarSecond: CircleWebImageProxyView
    private lateinit var tvNameSecond: TextView
    private lateinit var preView: View
    private var tvProduct: TextView? = null
    private var ivGiftHint: View? = null
    private var llSecondParent: View? = null
    private var tvTime: TextView? = null
    private var llFirstParent: View? = null
    private var ivLevel: ImageView? = null
    private var saveTv: RTextView? = null
    private var shareTv: RTextView? = null
    private var closeTv: ImageView? = null
    private var mRootView: View? = null
    private var badgeAnimLayout: View? = null
    private var llBottomParent: View? = null
    /**
     * Product id from the bean; stays 0 when the argument is missing, and that 0 then reaches the
     * share helper and trace call.
     */
    private var curProductId = 0

    /**
     * Stops both animations started by play(); views not yet bound are skipped by the null checks.
     */
    private fun clearAnimation() {
        badgeAnimLayout?.apply {
            clearAnimation()
        }
        llBottomParent?.apply {
            clearAnimation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the borderless theme here because a DialogFragment style must be set before its
        // dialog is created.
        setStyle(2, R.style.DialogNoBorder)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_high_time, container)
        // Views must be bound first, since onInitData writes to lateinit fields and would throw on
        // unbound ones.
        onInitView(rootView)
        onInitData()
        return rootView
    }

    protected fun onInitData() {
        // With no argument, every view keeps its layout default, but play() still runs.
        val data = arguments?.getSerializable("highTimeData") as HighTimeListBean?
        data?.apply {
            curProductId = data.productID
            // A cached product renders at once; otherwise content is filled only if the load
            // callback gets a non-null product, so a failed load leaves badge, image and name
            // unset.
            val giftProduct = GiftCache.getProduct(this.productID)
            giftProduct?.apply {
                setProductContent(data, this)
            } ?: let {
                GiftCache.loadProduct(data.productID, CallbackCache.Callback<GiftProduct> { _, giftProduct2 ->
                    giftProduct2?.let {
                        setProductContent(data, giftProduct2)
                    }
                })
            }

            // Tapping the giver row stops animations, closes the dialog, reports event 239 and
            // opens the giver's home page.
            llFirstParent?.setOnSingleClickListener({
                clearAnimation()
                dismissAllowingStateLoss()
                StatisticsReporter.report(239)
                FriendHomeUI.startActivity(it.context, data.giveID, 0, 2)
            }, 500)

            loadSetMemberInfo(data.giveID, avatarFirst, tvNameFirst)

            tvTime?.apply {
                // recvDT is in seconds; the 1000L literal makes the product a Long, so a large
                // value like 1700000000 does not wrap as Int math would.
                text = DateUtil.parseString(Date(data.recvDT * 1000L), AppContext.getString(R.string.vst_string_notice_time_format_y_s2))
            }
        }

        play()
    }

    /**
     * Fills one member row: the avatar comes from the avatar presenter and the name from an async
     * card query. The parameters shadow the second-row fields, yet onInitData passes the first
     * row's views here.
     */
    private fun loadSetMemberInfo(id: Int, avatarSecond: WebImageProxyView, tvNameSecond: TextView) {
        ImageLoader2.avatarPresenter().displayAvatarForUser(id, avatarSecond, "xxs")
        // Holding the TextView weakly keeps the pending query from retaining the dialog's views; a
        // cleared reference skips the write.
        val textView = WeakReference<TextView>(tvNameSecond)

        // Falls back to the user id when no card is available
        UserDisplayUtils.queryUserCardByType(
            id, { card, _ ->
                if (card != null) {
                    textView.get()?.text = ParseIOSEmoji.getSmallFaceString(card.userName)
                } else {
                    textView.get()?.text = id.toString()
                }
            }, 2
        )
    }

    private fun play() {
        // Clearing first makes a repeat call restart both animations from the beginning.
        clearAnimation()
        val scaleAnimation1 = AnimationUtils.loadAnimation(context, R.anim.gift_flower_scale_anim)
        badgeAnimLayout?.startAnimation(scaleAnimation1)

        // Each view gets its own loaded Animation instance rather than sharing one object.
        val scaleAnimation2 = AnimationUtils.loadAnimation(context, R.anim.gift_flower_scale_anim)
        llBottomParent?.startAnimation(scaleAnimation2)
    }

    private fun savePng(mPreView: View) {
        // The snapshot is taken before launching, on the click's thread, so only the bitmap
        // crosses to the IO coroutine.
        val bitmap = ViewHelper.snapshotFromView(mPreView)

        // GlobalScope means the work is not cancelled with the fragment and keeps running after
        // dismissal.
        GlobalScope.launchOrNull(Dispatchers.IO) {
            val basePath = CachePaths.snapshotHighTimeDir()
            val saved = FileUtils.saveToFile(bitmap, basePath, "high_time_preview_tmp", true)
            if (saved) {
                // This path assumes saveToFile appends .png to the given name; save and share
                // reuse this one file, so each overwrites the last.
                val filePath = "$basePath/high_time_preview_tmp.png"
                withContext(Dispatchers.Main) {
                    SaveImageHelper2.saveImage(AppContext.getApplication(), filePath, "jpg")
                }
            }
            // The trace call and the close run whether or not the file was saved.
            TraceApi.logHighLightShare(12, curProductId)
            withContext(Dispatchers.Main) {
                closeDismissDialog()
            }
        }
    }

    private fun setProductContent(data: HighTimeListBean, giftProduct: GiftProduct) {
        // Price picks the badge tier: 19999 gives tier 1, 20000 tier 2, 99998 tier 3, and 99999 or
        // more tier 4.
        when (giftProduct.productPrice) {
            in Int.MIN_VALUE..19999 -> ivLevel?.setImageResource(R.drawable.icon_high_time_bg_big_1)

            in 20000..49999 -> ivLevel?.setImageResource(R.drawable.icon_high_time_bg_big_2)

            in 50000..99998 -> ivLevel?.setImageResource(R.drawable.icon_high_time_bg_big_3)

            else -> ivLevel?.setImageResource(R.drawable.icon_high_time_bg_big_4)
        }
        val displayHelper = ImageLoader2.imagePresenter()
        val highLightUrl =
            HighTimeRepository.getHighlightImageUrl(giftProduct.productId, "l", giftProduct.staticHighlightLts)
        // Placeholder and failure share the same default art, so a load error looks the same as a
        // pending load.
        displayHelper.displayUrlWithOptions(highLightUrl, ivHighTimeBg, DisplayOptions().apply {
            placeholderImageResID = cn.velmeria.pengpeng.R.drawable.icon_high_time_default_big
            failureImageResID = cn.velmeria.pengpeng.R.drawable.icon_high_time_default_big
            scaleType = DisplayScaleType.CENTER_CROP
        })

        tvProduct?.text = giftProduct.productName
        // Only a count of exactly 2 shows the gift hint and the second member, the receiver
        // queryID; any other count hides both.
        if (giftProduct.highlightAvatarCount == 2) {
            ivGiftHint?.visibility = View.VISIBLE
            llSecondParent?.visibility = View.VISIBLE
            loadSetMemberInfo(data.queryID, avatarSecond, tvNameSecond)
        } else {
            ivGiftHint?.visibility = View.GONE
            llSecondParent?.visibility = View.GONE
        }
    }

    protected fun onInitView(rootView: View) {
        //礼物栏动画播放区
        badgeAnimLayout = rootView.findViewById<View>(R.id.badge_anim_layout)
        //内容布局
        llBottomParent = rootView.findViewById<View>(R.id.llBottomParent)

        ivHighTimeBg = rootView.findViewById(R.id.ivHighTimeBg)

        avatarFirst = rootView.findViewById(R.id.avatarFirst)
        tvNameFirst = rootView.findViewById(R.id.tvNameFirst)

        avatarSecond = rootView.findViewById(R.id.avatarSecond)
        tvNameSecond = rootView.findViewById(R.id.tvNameSecond)
        ivGiftHint = rootView.findViewById(R.id.ivGiftHint)
        llSecondParent = rootView.findViewById(R.id.llSecondParent)

        tvProduct = rootView.findViewById(R.id.tvProduct)
        tvTime = rootView.findViewById(R.id.tvTime)
        llFirstParent = rootView.findViewById(R.id.llFirstParent)
        ivLevel = rootView.findViewById(R.id.ivLevel)

        saveTv = rootView.findViewById(R.id.save_tv)
        shareTv = rootView.findViewById(R.id.share_tv)
        preView = rootView.findViewById(R.id.pre_view)
        closeTv = rootView.findViewById(R.id.close_tv)

        mRootView = rootView.findViewById(R.id.gift_anim_root)

        // Rounds the background image's corners by 24dp converted to pixels.
        ivHighTimeBg.setRoundParams(RoundParams(false, radius = ViewHelper.dp2pxf(24f)))
        saveTv?.setOnClickListener {
            savePng(preView)
        }
        shareTv?.setOnClickListener {
            showShareDialog(preView)
        }

        closeTv?.setOnClickListener {
            closeDismissDialog()
        }
    }

    private fun showShareDialog(mPreView: View) {
        val bitmap = ViewHelper.snapshotFromView(mPreView)

        // Unlike save, the dialog closes only when the share helper reports onShared; a failed
        // save or a host that is not a BaseActivity leaves it open with nothing shown.
        GlobalScope.launch(Dispatchers.IO) {
            val basePath = CachePaths.snapshotHighTimeDir()
            val saved = FileUtils.saveToFile(bitmap, basePath, "high_time_preview_tmp", true)
            if (saved) {
                val filePath = "$basePath/high_time_preview_tmp.png"
                withContext(Dispatchers.Main) {
                    // Read on the main thread after the IO work; if the fragment has detached
                    // meanwhile this is null and the type check skips sharing.
                    val activity = activity
                    if (activity is BaseActivity) {
                        ImageShareHelper(
                            activity, filePath, curProductId,
                            object : ImageShareHelper.ShareModelCallback {
                                override fun onShared(shareModel: ShareModel?) {
                                    closeDismissDialog()
                                }
                            }).showDialog4(false)
                    }
                }
            }
        }
    }

    /**
     * Common close path for the close button, save completion and the share callback.
     */
    internal fun closeDismissDialog() {
        clearAnimation();
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window?.apply {
            // A transparent background with match-parent size gives a full-screen overlay that
            // dims the activity behind by 60%.
            setBackgroundDrawable(ColorDrawable(0))
            attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                dimAmount = .6f
                gravity = Gravity.CENTER
            }.let {
                // The edited attributes are assigned back, because changing the returned object
                // alone does not update the window.
                attributes = it
            }
        }
    }

    companion object {
        /**
         * Passing the bean through the arguments bundle keeps it across fragment recreation, which
         * onInitData relies on when it reads highTimeData.
         */
        fun show(activity: FragmentActivity, highTimeData: HighTimeListBean) {
            val fragment = HighTimeShowDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("highTimeData", highTimeData)
            fragment.arguments = bundle
            fragment.show(activity, "HighTimeShowDialogFragment")
        }
    }
}
