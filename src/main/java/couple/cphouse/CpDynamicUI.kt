/*
 * Shows a couple's dynamic feed, with a header holding both partners' names, avatars, the couple's
 * day count and a value passed by the caller. The couple data is not sent in the Intent: start
 * stores it in a companion field, and every callback reads that shared field. finish clears it.
 * onInflateContentView must run before onInitView, because the lateinit binding is read there.
 * onInitData puts the feed fragment in place, and onCreate shows the first-visit tip only when the
 * current user is one of the pair.
 */
package couple.cphouse

import app.device.StatusBarPadding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutCpDynamicBinding
import common.ui.BaseActivity
import common.ui.UserDisplayUtils
import couple.cphouse.dynamic.CpHouseDynamicFirstTipsDialog
import couple.model.QueryCoupleBean
import couple2.FloatingSlidingController
import friend.FriendHomeUI
import app.gift.ImageLoader2
import java.lang.ref.WeakReference
import moment.CpMomentFragment
import app.prefs.AppCache

/**
 * CP房-动态页面
 */
class CpDynamicUI : BaseActivity() {

	companion object {
		/**
		 * Process-wide state that start sets and finish clears. A null here means no fragment, no
		 * header data and no floating button.
		 */
		private var cpDynamicQueryCoupleBean: QueryCoupleBean? = null

		fun setCpDynamicQueryCoupleBean( queryCoupleBean: QueryCoupleBean?) {
			cpDynamicQueryCoupleBean = queryCoupleBean
		}

		@JvmStatic
		fun start(context: Context, queryCoupleBean: QueryCoupleBean?, cpValue: String) {
			setCpDynamicQueryCoupleBean(queryCoupleBean)
			val intent = Intent(context, CpDynamicUI::class.java)
			intent.putExtra("cpValue", cpValue)
			context.startActivity(intent)
		}
	}

	private lateinit var binding: LayoutCpDynamicBinding
	private val cpDynamicButtonUseCase = FloatingSlidingController(this)

	private fun showFirstDynamicTipsDialog(){
		// The tip shows only until the flag is set, and the flag is set inside the same delayed
		// block, after the dialog call. If the block never runs, the tip is still due next time.
		if (!AppCache.isCpHouseDynamicFirst()) {
			Dispatcher.delayRunOnUiThread({
				CpHouseDynamicFirstTipsDialog.showDialog(this)
				AppCache.setCpHouseDynamicFirst()
			}, 150)
		}
	}


	/**
	 * The shared bean is cleared before the activity closes, so a later screen does not keep the
	 * old couple.
	 */
	override fun finish() {
		cpDynamicQueryCoupleBean = null
		super.finish()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.layout_cp_dynamic)
		registerMessages(40200071)
		// The tip and the red mark apply only if the current user is either beQueryID or peerID.
		// With a null bean, both comparisons fail.
		if (cpDynamicQueryCoupleBean?.peerID == MasterManager.getMasterId() || cpDynamicQueryCoupleBean?.beQueryID == MasterManager.getMasterId()) {
			showFirstDynamicTipsDialog()
			AppCache.setRedCpHouseDynamic()
		}
	}

	override fun onInflateContentView(contentView: View) {
		super.onInflateContentView(contentView)
		binding = LayoutCpDynamicBinding.bind(contentView)
		StatusBarPadding.addStatusBarMargin(binding.ivCpDynamicBack)
	}

	override fun onInitData() {
		super.onInitData()
		if (cpDynamicQueryCoupleBean != null) {
			// commitAllowingStateLoss lets the replace go through even after state has been saved.
			// The fragment is then not restored with that state.
			supportFragmentManager.beginTransaction().replace(
				R.id.flCpDynamicParent,
				CpMomentFragment.newInstance(
					cpDynamicQueryCoupleBean!!.beQueryID,
					cpDynamicQueryCoupleBean!!.peerID,
					cpDynamicQueryCoupleBean!!.coupleID
				),
				"CpDynamicFragment"
			).commitAllowingStateLoss()
		}
	}

	override fun onInitView() {
		super.onInitView()
		// A missing extra gives an empty value text, not null.
		val cpValue = intent.getStringExtra("cpValue") ?: ""
		cpDynamicButtonUseCase.onSlidingAction(binding.cpDynamicFloatingView)
		//只有CP双方才展示浮层按钮
		if (cpDynamicQueryCoupleBean?.beQueryID == MasterManager.getMasterId() || cpDynamicQueryCoupleBean?.peerID == MasterManager.getMasterId()) {
			binding.cpDynamicFloatingView.visibility = View.VISIBLE
		}
		binding.ivCpDynamicBack.setOnSingleClickListener({
			finish()
		})
		cpDynamicQueryCoupleBean?.let { bean ->
			binding.tvCpDynamicDate.text = "${bean.durationDay}"
			binding.tvCpDynamicValue.text = cpValue
			// This shadows the binding field with a weak reference, so the async callbacks below
			// do not hold the views. Once the views are gone, get() returns null and every update
			// is skipped.
			val binding = WeakReference(this@CpDynamicUI.binding)

			// The left slot always shows beQueryID and the right slot shows peerID. A null card
			// leaves that side as laid out.
			UserDisplayUtils.queryUserCardByType(bean.beQueryID, { userCard, _ ->
				userCard?.let {
					binding.get()?.tvUserLeft?.text = ParseIOSEmoji.getSmallFaceString(it.userName)
					binding.get()?.ivUserLeft?.let { it1 ->
						ImageLoader2.getAvatarLoader()
							.displayAvatar(bean.beQueryID, it1, "s")
					}
					// Inside this listener, `it` is the clicked View, not the user card. The same
					// listener is set on both the name and the avatar.
					val listener = View.OnClickListener {
						FriendHomeUI.startActivity(it.context, bean.beQueryID, 0, 2)
					}
					binding.get()?.tvUserLeft?.setOnSingleClickListener(listener, 500)
					binding.get()?.ivUserLeft?.setOnSingleClickListener(listener, 500)
				}
			}, 2)
			UserDisplayUtils.queryUserCardByType(bean.peerID, { userCard, _ ->
				userCard?.let {
					binding.get()?.tvUserRight?.text = ParseIOSEmoji.getSmallFaceString(it.userName)
					binding.get()?.ivUserRight?.let { it1 ->
						ImageLoader2.getAvatarLoader()
							.displayAvatar(bean.peerID, it1, "s")
					}
					val listener = View.OnClickListener {
						FriendHomeUI.startActivity(it.context, bean.peerID, 0, 2)
					}
					binding.get()?.tvUserRight?.setOnSingleClickListener(listener, 500)
					binding.get()?.ivUserRight?.setOnSingleClickListener(listener, 500)
				}
			}, 2)
		}
	}

	/**
	 * Returns false for every message, including the one registered in onCreate.
	 */
	override fun handleMessage(msg: Message?): Boolean {
		return false
	}
}
