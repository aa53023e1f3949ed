/*
 * Shows a bottom-anchored dialog that lists share targets in a five-column grid. The list is
 * rebuilt in onViewCreated from the first AbTestConfig region check that matches, then passed to
 * GameShareAdapter along with the host activity. While the view exists, the dialog listens through
 * MessageProxy and its own handler for two message ids, and closes itself when either arrives. The
 * style is set in onCreate. Messages are registered and the binding inflated in onCreateView, the
 * list is filled in onViewCreated, and the window is sized in onStart. The messages are
 * unregistered in onDestroyView.
 */
package invitation.ui

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import app.handler.MessageListener
import app.handler.WeakHandler
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.GameShareDialogBinding
import common.widget.dialog.YWDialogFragment
import home.manager.AbTestConfig
import invitation.adapter.GameShareAdapter
import invitation.model.GameShareData
import java.util.LinkedHashSet

class GameShareDialog : YWDialogFragment(), MessageListener {


    /**
     * Filled by initData and passed as is to the adapter in initView.
     */
    private val gameShareList = arrayListOf<GameShareData>()
    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    lateinit var binding: GameShareDialogBinding
    /**
     * Records registered ids so that registerMessages skips ones already registered.
     */
    private val mMessageSet = LinkedHashSet<Int>()
    /**
     * Created with this dialog as its MessageListener; the same instance is used to register and
     * to unregister.
     */
    private val mHandler = WeakHandler(this)

    companion object {
        @JvmStatic
        fun showDialog() {
            show()
        }

        // With no top activity nothing is shown; the fragment tag is "GameShareDialog".
        fun show() {
            val dialog = GameShareDialog()
            val activity = AppContext.getTopActivity()
            activity?.also {
                dialog.show(activity.supportFragmentManager, "GameShareDialog")
            }
        }
    }

    /**
     * Registered in onCreateView and unregistered in onDestroyView; either id closes the dialog.
     */
    private val mReconnectMessages = intArrayOf(
        40125003,
        40120004
    )

    /**
     * Clears the list first, so a recreated view does not append duplicates. Branches are tested
     * in order, and only the first match adds entries. Insertion order is grid order, so when
     * isRegion1 matches, the first row shows line, facebook and ins. Regions that match no check
     * get only facebook and line.
     */
    private fun initData() {
        gameShareList.clear()

        if(AbTestConfig.helper.isRegion7()) {
            gameShareList.add(GameShareData(AppContext.getString2(R.string.vst_string_share_invite_facebook), R.drawable.share_icon_facebook, 18))
            // The Zalo label is a literal rather than a string resource.
            gameShareList.add(GameShareData("Zalo", R.drawable.share_icon_zalo, 23))
            gameShareList.add(GameShareData(AppContext.getString2(R.string.vst_string_share_to_ins), R.drawable.share_icon_ins, 22))
            gameShareList.add(
                GameShareData(
                    AppContext.getString2(R.string.vst_string_share_to_whatsapp),
                    R.drawable.share_icon_up,
                    21
                )
            )
            gameShareList.add(GameShareData(AppContext.getString2(R.string.vst_string_share_invite_line), R.drawable.share_icon_line, 17))
        } else if(AbTestConfig.helper.isRegion1()) {
            gameShareList.add(GameShareData(AppContext.getString2(R.string.vst_string_share_invite_line), R.drawable.share_icon_line, 17))
            gameShareList.add(GameShareData(AppContext.getString2(R.string.vst_string_share_invite_facebook), R.drawable.share_icon_facebook, 18))
            gameShareList.add(GameShareData(AppContext.getString2(R.string.vst_string_share_to_ins), R.drawable.share_icon_ins, 22))
        } else if(AbTestConfig.helper.isRegion4()){
            gameShareList.add(GameShareData(AppContext.getString2(R.string.vst_string_share_to_whatsapp), R.drawable.share_icon_up, 21))
            gameShareList.add(GameShareData(AppContext.getString2(R.string.vst_string_share_to_ins), R.drawable.share_icon_ins, 22))
            gameShareList.add(GameShareData(AppContext.getString2(R.string.vst_string_share_invite_facebook), R.drawable.share_icon_facebook, 18))
            gameShareList.add(GameShareData(AppContext.getString2(R.string.vst_string_share_invite_line), R.drawable.share_icon_line, 17))
        }else if(AbTestConfig.helper.isRegion2()){
            gameShareList.add(GameShareData(AppContext.getString2(R.string.vst_string_share_invite_facebook), R.drawable.share_icon_facebook, 18))
            gameShareList.add(GameShareData(AppContext.getString2(R.string.vst_string_share_to_ins), R.drawable.share_icon_ins, 22))
            gameShareList.add(GameShareData(AppContext.getString2(R.string.vst_string_share_to_whatsapp), R.drawable.share_icon_up, 21))
        }else if(AbTestConfig.helper.isRegion8()){
            gameShareList.add(GameShareData(AppContext.getString2(R.string.vst_string_share_to_ins), R.drawable.share_icon_ins, 22))
            gameShareList.add(GameShareData(AppContext.getString2(R.string.vst_string_share_invite_line), R.drawable.share_icon_line, 17))
            gameShareList.add(GameShareData(AppContext.getString2(R.string.vst_string_share_invite_facebook), R.drawable.share_icon_facebook, 18))

        }else{
            gameShareList.add(GameShareData(AppContext.getString2(R.string.vst_string_share_invite_facebook), R.drawable.share_icon_facebook, 18))
            gameShareList.add(GameShareData(AppContext.getString2(R.string.vst_string_share_invite_line), R.drawable.share_icon_line, 17))
        }

    }

    private fun initView() {
        binding.viewTitle.text = AppContext.getString2(R.string.vst_string_share_to)
        // With five columns, the five entries of the isRegion7 branch fill exactly one row.
        binding.recyclerviewShare.layoutManager = GridLayoutManager(this.context,5,RecyclerView.VERTICAL,false)
        binding.recyclerviewShare.adapter = GameShareAdapter(gameShareList,this.activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here because setStyle only affects dialogs created after the call.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestWindowFeature must run before the dialog's content is set, which happens after
        // onCreateView returns.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        registerMessages(*mReconnectMessages)
        binding = GameShareDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun registerMessages(vararg msgIds: Int) {
        for (msgID in msgIds) {
            // A repeated id is neither added again nor registered twice with MessageProxy.
            if (!mMessageSet.contains(msgID)) {
                mMessageSet.add(msgID)
                MessageProxy.register(msgID, mHandler)
            }
        }
    }

    private fun unregisterMessages(vararg msgIds: Int) {
        for (msgID in msgIds) {
            // Removal and unregistering also run for ids that were never registered.
            mMessageSet.remove(msgID)
            MessageProxy.unregister(msgID, mHandler)
        }
    }

    override fun handleMessage(msg: Message?) {
        msg?.also {
            when (it.what) {
                // dismissAllowingStateLoss does not throw if the host state was already saved;
                // other ids are ignored.
                40125003, 40120004 -> {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterMessages(*mReconnectMessages)
    }

    override fun onStart() {
        super.onStart()
        isCancelable = true

        val window = this.dialog!!.window

        isCancelable = this.isCancelable
        this.dialog!!.setCanceledOnTouchOutside(true)

        if (null != window) {
            // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
            window.setBackgroundDrawable(ColorDrawable(0))
            val lp = window.attributes
            // Full width, bottom gravity and 0.2 dim; reassigning the attributes below applies
            // these changes.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.BOTTOM
            lp.dimAmount = 0.2f
            window.setWindowAnimations(R.style.share_dialog_anim)
            window.attributes = lp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs before initView, so the adapter receives the filled list.
        initData()
        initView()
    }


}
