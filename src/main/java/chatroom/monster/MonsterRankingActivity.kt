package chatroom.monster

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import api.web.HttpResult
import api.web.MonsterApi
import chatroom.monster.adapter.MonsterRankingAdapter
import chatroom.monster.model.MonsterRankData
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityMonsterRankingBinding
import common.ui.BaseActivity
import common.ui.BrowserUI
import common.ui.HeaderViewMode
import common.widget.dialog.YWAlertDialog
import app.coroutine.launchOrNull
import friend.FriendHomeUI
import app.gift.ImageLoader2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import app.monster.MonsterConfigManager
import app.monster.MonsterInfoManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.request.MonsterRequests
import app.chatroom.room.ChatRoomManager
import app.apiurl.requestTransaction
class MonsterRankingActivity : BaseActivity(), OnRefreshListener {

    private var _binding: ActivityMonsterRankingBinding? = null
    private var mAdapter: MonsterRankingAdapter? = null

    private val binding get() = _binding!!

    private fun getData() {
        val monsterState = MonsterInfoManager.stateFlow.value.getValue()?.monsterState

        GlobalScope.launchOrNull(Dispatchers.Main) {
            val result = requestTransaction<HttpResult>(MonsterRequests.getRankKey()) {
                MonsterRequests.queryMonsterDamageList(ChatRoomManager.getRoom().id)
            } ?: HttpResult(false)

            if (_binding == null) return@launchOrNull

            if (result.isSuccess) {
                setData(result.obj as MonsterRankData?, monsterState)
                binding.refreshLayout.finishRefresh()
            } else {
                showLoadErrorDialog()
            }
        }
    }

    private fun setData(data: MonsterRankData?, monsterState: Int?) {
        if (data == null || monsterState == null) return

        if (data.damageList.isNullOrEmpty()) {
            binding.clEmptyParent.visibility = View.VISIBLE
            binding.ivMonster.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.clEmptyParent.visibility = View.GONE
            binding.ivMonster.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE

            setMonsterImage(data.monsterType)
            mAdapter?.setState(monsterState)
            mAdapter?.setNewData(data.damageList)
        }
    }

    private fun setMonsterImage(monsterType: Int) {
        MonsterConfigManager.findMonsterConfig(monsterType)?.let {
            ImageLoader2.getImageDisplay().displayImage(
                MonsterApi.monsterUrl(it.monsterRankHeadFilename), binding.ivMonster
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monster_ranking)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onHeaderRightButtonClick(v: View?) {
        super.onHeaderRightButtonClick(v)
        val data = MonsterInfoManager.stateFlow.value.getValue()
        BrowserUI.startActivity(
            v?.context,
            MonsterApi.monsterSubdueInfoUrl(data?.monsterType),
            BrowserUI.BrowserLaunchOptions()
        )
    }

    override fun handleMessage(msg: Message?): Boolean {
        return false
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        _binding = ActivityMonsterRankingBinding.bind(contentView)
    }

    override fun onInitData() {
        super.onInitData()
        mAdapter = MonsterRankingAdapter(ArrayList())
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        mAdapter?.setOnItemChildClickListener { _, view, position ->
            val data = mAdapter?.getItem(position)
            data?.apply {
                when (view.id) {
                    R.id.avatarParent, R.id.llNameParent -> {
                        FriendHomeUI.startActivity(
                            view.context,
                            this.userID,
                            0,
                            2
                        )
                    }
                }
            }
        }

        getData()
    }

    override fun onInitView() {
        super.onInitView()
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.ICON)
        `$`<View>(R.id.v5_common_header).setBackgroundColor(resources.getColor(R.color.transparent))
        getHeader().getTitleText().setTextColor(resources.getColor(R.color.color_323232))
        getHeader().getRightIconButton().setImageResource(R.drawable.icon_monster_help)
        getHeader().getLeftIconButton().setImageResource(R.drawable.common_header_back_icon)
        getHeader().getTitleText().setText(R.string.vst_string_monster_title)
        binding.refreshLayout.setOnRefreshListener(this)
    }

    private fun showLoadErrorDialog() {
        YWAlertDialog.Builder()
            .setExitBtnShow2(false)
            .setTitleRes(R.string.vst_string_common_toast_dowload_failed)
            .setPositiveButton(R.string.vst_string_common_ok) { _, _ -> finish() }
            .create(false).show(
                supportFragmentManager,
                "showLoadErrorDialog"
            )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getData()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MonsterRankingActivity::class.java))
        }

    }
}
