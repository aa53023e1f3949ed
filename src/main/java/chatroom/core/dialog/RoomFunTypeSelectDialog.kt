/*
 * A bottom-anchored dialog where the user picks a fun-room theme from a horizontal list and
 * previews the chosen theme's images in a banner and its names in a strip kept in step with it.
 * showDialog sets roomType, fromType and joinRoom on a new instance before showing it. onCreate
 * asks the view model for the theme list, and each delivered list goes through updateList into the
 * adapter and the preview. The views and adapters are built in onViewCreated and stay null until
 * then, so every update uses null-safe calls. Confirm opens a help page for an expired theme, or
 * else creates, switches or enters a room depending on fromType, and then closes the dialog.
 */
package chatroom.core.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.FunRoomManager
import app.chatroom.room.RoomEntryManager
import app.context.AppContext
import chatroom.core.adapter.FunRoomImageBannerAdapter
import chatroom.core.adapter.FunRoomTypeNameAdapter
import chatroom.core.adapter.FunRoomTypeSelectAdapter
import chatroom.core.model.FunRoomTypeListBean
import chatroom.core.model.JoinRoom
import chatroom.core.viewmodels.FunRoomTypeViewModel
import cn.velmeria.common.setOnSingleClickListener
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogRoomFunTypeSelectBinding
import com.zhpan.bannerview.BannerViewPager
import common.ui.BrowserUI
import farm.dialog.FarmBaseDialog
import navigation.RoomNavigator

/**
 * roomTypes is observed with the fragment itself as lifecycle owner rather than its view lifecycle
 * owner, which this annotation silences the lint check for.
 */
@SuppressLint("FragmentLiveDataObserve")
class RoomFunTypeSelectDialog : FarmBaseDialog() {

    private var viewBinding: DialogRoomFunTypeSelectBinding? = null
    /**
     * Scoped to this dialog; the first access in onCreate creates it.
     */
    private val viewModel: FunRoomTypeViewModel by lazy {
        ViewModelProvider(this)[FunRoomTypeViewModel::class.java]
    }

    private var funRoomTypeSelectAdapter: FunRoomTypeSelectAdapter? = null
    private var funRoomTypeNameAdapter: FunRoomTypeNameAdapter? = null
    /**
     * Passed to loadRoomTypes, RoomNavigator.createRoom and JoinRoom.roomType, and sent as the old
     * id in the change-room prompt.
     */
    private var roomType: Int = 0
    private var item: Triple<*, *, *>? = null
    private var joinRoom: JoinRoom? = null
    private var detailsBannerView: BannerViewPager<String>? = null
    /**
     * Picks the confirm branch; the default 0 matches neither constant and falls through to
     * creating a room directly.
     */
    private var fromType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the style is already set when the DialogFragment builds
        // its dialog.
        setStyle(STYLE_NO_TITLE, R.style.SendGiftDialogStyle)
        super.onCreate(savedInstanceState)
        // roomType 4 loads the list for 0, and any other value loads its own list, e.g. roomType 2
        // calls loadRoomTypes(2).
        if (roomType == 4) {
            viewModel.loadRoomTypes(0)
        } else {
            viewModel.loadRoomTypes(roomType)
        }

        viewModel.roomTypes.observe(this) { data ->
            updateList(data)
        }
        // On a successful update the list is redrawn and the confirm text is refreshed from
        // whichever item the adapter reports as selected.
        viewModel.observeRoomTypes { success ->
            if (success) {
                funRoomTypeSelectAdapter?.run {
                    notifyDataSetChanged()
                    findSelectedItem()?.let { bean ->
                        updateConfirmBtn(bean)
                    }
                }
            }
        }
    }

    private fun updateList(list: List<FunRoomTypeListBean>) {
        // When switching rooms, a selectedId of 0 counts as "nothing chosen", so the current scene
        // is preselected; a later reload keeps the user's choice.
        if (fromType == FROM_CHANGE_ROOM) {
            if ((funRoomTypeSelectAdapter?.selectedId ?: 0) == 0) {
                funRoomTypeSelectAdapter?.selectedId = ChatRoomManager.getSceneId()
            }
        }
        funRoomTypeSelectAdapter?.setItems(list)
        // The preview is refreshed only for an item whose id equals the selection; if none
        // matches, e.g. selectedId 0 with no item of id 0, banner, names and button text stay as
        // they were.
        for (bean in list) {
            if (bean.id == (funRoomTypeSelectAdapter?.selectedId ?: 0)) {
                updateBannerList(bean.getImageList())
                updateNameList(bean.getNameList())
                updateConfirmBtn(bean)
            }
        }
    }

    private fun updateConfirmBtn(bean: FunRoomTypeListBean) {
        // Only the label changes here; the confirm click itself branches on
        // FunRoomManager.isSceneExpired, not on isLocked.
        if (bean.isLocked()) {
            viewBinding?.tvConfirm?.text =
                AppContext.getString2(R.string.vst_string_emoji_download_go_get)
        } else {
            viewBinding?.tvConfirm?.text = AppContext.getString2(R.string.vst_string_common_ok)
        }
    }

    private fun updateBannerList(imageList: List<String>) {
        detailsBannerView?.let {
            // An empty list hides the banner, but create is still called with it.
            it.visibility = if (imageList.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
            it.create(imageList)
        }
    }


    private fun updateNameList(nameList: List<String>) {
        funRoomTypeNameAdapter?.setItems(nameList)
        viewBinding?.detailsNameRv?.let {
            it.visibility = if (nameList.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container; the DialogFragment places the returned root itself.
        viewBinding = DialogRoomFunTypeSelectBinding.inflate(inflater, container, false)
        // The binding types the banner raw; its pages are theme file names.
        @Suppress("UNCHECKED_CAST")
        detailsBannerView = viewBinding?.detailsImageBannerView as BannerViewPager<String>?
        return viewBinding?.root
    }

    override fun onStart() {
        super.onStart()
        // Reapplied on every start, so back press and outside taps always close the dialog.
        setStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Full width, wrapped height and bottom gravity give a bottom sheet; without a dialog
        // window none of the adapters are created and list updates have nowhere to go.
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                val lp: WindowManager.LayoutParams = window.attributes
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                lp.gravity = Gravity.BOTTOM
                window.attributes = lp
                viewBinding?.run {
                    // A tap on a theme refreshes banner, name strip and confirm text from the item
                    // at that position.
                    funRoomTypeSelectAdapter =
                        FunRoomTypeSelectAdapter { position ->
                            funRoomTypeSelectAdapter?.getItem(position)?.let { bean ->
                                updateBannerList(bean.getImageList())
                                updateNameList(bean.getNameList())
                                updateConfirmBtn(bean)
                            }
                        }.also { adapter ->
                            rvRoomFunType.adapter = adapter
                            rvRoomFunType.layoutManager =
                                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                        }
                    ivClose.setOnClickListener {
                        dismissAllowingStateLoss()
                    }
                    detailsBannerView?.run {
                        // Ties the banner to this fragment's lifecycle.
                        registerLifecycleObserver(lifecycle)
                        // A 4 dp bottom margin, converted to pixels, for the indicator.
                        setIndicatorMargin(0, 0, 0, ViewHelper.dp2px(4f))
                        setAdapter(FunRoomImageBannerAdapter())
                        setOnPageClickListener({ view, position ->
                            detailsImageClick(view, position)
                        }, true)
                        // Swiping the banner highlights the matching name, scrolls the strip to it
                        // and redraws it; name taps below drive the banner the other way.
                        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageSelected(position: Int) {
                                super.onPageSelected(position)
                                funRoomTypeNameAdapter?.setSelectedPosition(position)
                                detailsNameRv.smoothScrollToPosition(position)
                                funRoomTypeNameAdapter?.notifyDataSetChanged()
                            }
                        })
                    }
                    // Tapping a name jumps the banner to the matching image
                    funRoomTypeNameAdapter =
                        FunRoomTypeNameAdapter { position ->
                            detailsBannerView?.setCurrentItem(position, true)
                        }.also { adapter ->
                            detailsNameRv.adapter = adapter
                            detailsNameRv.layoutManager =
                                LinearLayoutManager(
                                    requireContext(),
                                    LinearLayoutManager.HORIZONTAL,
                                    false
                                )
                        }
                    tvConfirm.setOnSingleClickListener({
                        // Local copy of the field for the branches below.
                        val fromType = fromType
                        // 0 when the adapter was never created.
                        val selectedId = funRoomTypeSelectAdapter?.selectedId ?: 0
                        // An expired theme opens the help page instead of any room action, and the
                        // dialog still closes.
                        if (FunRoomManager.isSceneExpired(selectedId)) {
                            BrowserUI.startActivity(
                                requireContext(),
                                getDescUrl(),
                                BrowserUI.BrowserLaunchOptions()
                            )
                        } else {
                            if (fromType == FROM_CHANGE_ROOM) {
                                val selectAdapter = funRoomTypeSelectAdapter
                                // Choosing the scene already in use does nothing but close the
                                // dialog.
                                if (selectAdapter != null && selectAdapter.selectedId != ChatRoomManager.getSceneId()) {
                                    // The prompt gets roomType as the old id and a fixed fun-room
                                    // title as the old name.
                                    val oldSequenceId = roomType
                                    val oldRoomTypeName =
                                        AppContext.getString2(R.string.vst_string_jp_room_title_fun)
                                    val targetId = selectAdapter.selectedId
                                    val targetName =
                                        FunRoomManager.getRoomTypeName(selectAdapter.selectedId)
                                    FunRoomManager.showChangeRoomDialog(
                                        oldSequenceId,
                                        oldRoomTypeName,
                                        targetId,
                                        targetName
                                    ) {
                                        // Uses the top activity, which does not depend on this
                                        // fragment still being attached after the dismiss below.
                                        AppContext.getTopActivity()?.let { activity ->
                                            createFunRoom(activity)
                                        }
                                    }
                                }
                            } else if (fromType == FROM_CHAT) {
                                // The passed JoinRoom is changed in place: its roomType and
                                // room.sceneId are overwritten before entering; a null joinRoom
                                // makes confirm only close the dialog.
                                val bean = joinRoom
                                if (bean != null) {
                                    bean.roomType = roomType
                                    bean.room.sceneId = funRoomTypeSelectAdapter?.selectedId ?: 0
                                    AppContext.getTopActivity()?.let { activity ->
                                        RoomEntryManager.enterRoom(activity, bean)
                                    }
                                }
                            } else {
                                AppContext.getTopActivity()?.let { activity ->
                                    createFunRoom(activity)
                                }
                            }
                        }
                        // Runs after every branch, so the dialog closes whether a room action
                        // started or not.
                        dismissAllowingStateLoss()
                    }, 500)
                }
            }
        }
    }

    private fun setStyle() {
        isCancelable = true
        setCanceledOnTouchOutside(true)
    }

    private fun detailsImageClick(view: android.view.View, position: Int) {
        val image = detailsBannerView?.data?.get(position)
    }

    private fun exitCurrentRoomAndCreateNew(activity: FragmentActivity, sceneId: Int) {
        MessageProxy.sendEmptyMessage(40120004)
        MessageProxy.sendEmptyMessage(40120016)
        Dispatcher.delayRunOnUiThread({
            RoomNavigator.createRoom(activity, roomType, sceneId)
        }, 1000)
    }

    /**
     * Creates the room with the current roomType and the selected theme id, using 0 when there is
     * no adapter.
     */
    private fun createFunRoom(activity: FragmentActivity) {
        val sceneId = funRoomTypeSelectAdapter?.selectedId ?: 0
        RoomNavigator.createRoom(activity, roomType, sceneId)
    }

    private fun getDescUrl(): String {
        return FunRoomManager.getHelpUrl()
    }

    companion object {
        /**
         * Values for fromType; any other value takes the direct create path on confirm.
         */
        const val FROM_CHANGE_ROOM = 1
        const val FROM_CHAT = 2

        @JvmStatic
        fun showDialog(
            activity: FragmentActivity,
            roomType: Int = 0,
            fromType: Int = 0,
            item: Triple<*, *, *>? = null,
            joinRoom: JoinRoom? = null,
        ) {
            // The arguments are set as plain fields on a fresh instance, which is then shown with
            // a fixed tag.
            RoomFunTypeSelectDialog().apply {
                this.roomType = roomType
                this.fromType = fromType
                this.item = item
                this.joinRoom = joinRoom
            }.show(activity, "RoomFunTypeSelectDialog")
        }
    }


}
