/*
 * Shows bond card faces in a two-tab view pager and lets the user apply one of them. The static
 * starter passes the two user IDs as intent extras. onInitData reads those IDs, starts observing
 * the view model's set-result, and asks the view model to query cards for that pair. A card tapped
 * in a fragment arrives through the listener callback, is stored, and is sent to
 * setBestFriendBondCard. When the result reports success, the stored card's config ID and duration
 * go out through MessageProxy and the screen closes.
 */
package profile.property

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityCardFaceDisplayBinding
import common.ui.BaseActivity
import common.adapters.YWFragmentPagerAdapter
import common.ui.HeaderViewMode
import profile.model.BestFriendBondCardConfig
import profile.property.bondcard.viewmodel.BestFriendBondCardViewmodel

/**
 * 羁绊卡皮肤展示 Activity
 */
class CardFaceDisplayActivity : BaseActivity(), CardFaceDisplayFragment.OnCardFaceClickListener {

    /**
     * Lazy, so getString runs only after the activity can reach its resources; list order fixes
     * which title sits at tab position 0 and which at 1.
     */
    private val tabTitles by lazy {
        listOf(
            getString(R.string.vst_string_best_friend_bond_card),
            getString(R.string.vst_string_best_friend_collection_bond_card)
        )
    }

    companion object {

        /**
         * Does nothing for a null context; both IDs travel as int extras that onInitData reads
         * back.
         */
        @JvmStatic
        fun startActivity(context: Context?, selectUserId: Int, peerId: Int) {
            if (context == null) return
            val intent = Intent(context, CardFaceDisplayActivity::class.java)
            intent.putExtra("selectUserId", selectUserId)
            intent.putExtra("peerId", peerId)
            context.startActivity(intent)
        }
    }

    private var binding: ActivityCardFaceDisplayBinding? = null
    private var selectUserId = 0
    private var peerId = 0
    private var selectedCardConfig: BestFriendBondCardConfig? = null  //用于记录点击的当前卡面

    private val viewModel by lazy {
        ViewModelProvider(this).get(BestFriendBondCardViewmodel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_face_display)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        binding = ActivityCardFaceDisplayBinding.bind(contentView)
    }

    override fun onInitData() {
        super.onInitData()
        // A missing extra yields 0.
        selectUserId = intent.getIntExtra("selectUserId", 0)
        peerId = intent.getIntExtra("peerId", 0)
        viewModel.setBondCardResult.observe(this, Observer {
            if (it.isSuccess) {
                // Null only when a success arrives before any tap; the screen still closes in that
                // case.
                if (selectedCardConfig != null) {
                    //设置成功后发送选中卡面的配置ID和时长
                    MessageProxy.sendMessage(
                        40710025,
                        selectedCardConfig!!.cfgId,
                        selectedCardConfig!!.duration
                    )
                }
                finish()
            }
        })
        viewModel.queryBestFriendBondCard(selectUserId, peerId)
    }

    override fun onInitView() {
        super.onInitView()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TAB, HeaderViewMode.NONE)
        binding?.cardFaceViewPager?.let {
            it.adapter =
                YWFragmentPagerAdapter(supportFragmentManager, CardFaceTabAdapter(tabTitles))
            it.offscreenPageLimit = 1
            initHeaderTab(it)
        }
    }

    /**
     * Returns false, so no message is treated as handled here.
     */
    override fun handleMessage(msg: Message): Boolean {
        return false
    }

    override fun onCardFaceClick(item: BestFriendBondCardConfig) {
        selectedCardConfig = item  //点击选中后将信息保存下来用于设置成功后发送消息
        viewModel.setBestFriendBondCard(
            item.cfgId,
            if (peerId == MasterManager.getMasterId()) selectUserId else peerId
        )
    }
}
