/*
 * Shows the red-envelope covers from RedEnvelopManager in a two-column grid, and the screen closes
 * once the adapter fires its callback. The view binding comes from the inflated content view. The
 * header and adapter are built in onInitView. onInitData fills the adapter and starts ornament
 * preloading. As a Callback<Boolean>, the screen reloads the cover list on the UI thread whenever
 * onCallback runs, whatever the result value.
 */
package gift.redenvelop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import bubble.transaction.OrnamentPreloader
import cn.velmeria.common.torvedor.base.model.Callback
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiRedEnvelopChooseCoverBinding
import common.ui.BaseActivity
import common.ui.HeaderViewMode
import envelop.RedEnvelopManager
import gift.model.RedEnvelopCoverData
import gift.redenvelop.adaptar.RedEnvelopChooseAdapter

class RedEnvelopCoverChooseUI : BaseActivity(), Callback<Boolean> {

    private lateinit var binding: UiRedEnvelopChooseCoverBinding
    private lateinit var redEnvelopChooseAdapter: RedEnvelopChooseAdapter

    companion object {
        @JvmStatic
        fun startActivity(context: Context?) {
            // A null context makes this a no-op, and no extras are passed.
            context?.startActivity(Intent(context, RedEnvelopCoverChooseUI::class.java))
        }

    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.ui_red_envelop_choose_cover)
    }

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        // binding is lateinit, so this must run before onInitView uses the recycler view.
        binding = UiRedEnvelopChooseCoverBinding.bind(contentView)
    }

    override fun onInitData() {
        // The adapter must already exist from onInitView, or this lateinit access throws.
        redEnvelopChooseAdapter.setItems(RedEnvelopManager.getCovers() as List<RedEnvelopCoverData>)
        OrnamentPreloader.preloadAll(this)
    }

    override fun onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE)
        header.getTitleText().text = getString(R.string.vst_string_rain_coins_cover_select)
        binding.redEnvelopCoverRecyclerView.layoutManager = GridLayoutManager(context, 2)
        redEnvelopChooseAdapter = RedEnvelopChooseAdapter()
        // When the adapter invokes this callback, the screen simply finishes without setting a
        // result.
        redEnvelopChooseAdapter.callback = { finish() }
        binding.redEnvelopCoverRecyclerView.adapter = redEnvelopChooseAdapter
    }

    override fun onTimeout(timeout: Int) {

    }

    override fun onCallback(id: Int, code: Int, result: Boolean?) {
        // RecyclerView adapters must be changed on the main thread, so the reload is posted there;
        // id, code and result are ignored.
        Dispatcher.runOnUiThread {
            redEnvelopChooseAdapter.setItems(RedEnvelopManager.getCovers() as List<RedEnvelopCoverData>)
        }
    }

    override fun handleMessage(message: Message?): Boolean {
        return false
    }


}
