/*
 * Shows the names of two users on a blacklist screen, both ids taken from Intent extras. Both
 * user-card lookups run from a coroutine on the IO dispatcher, which waits for the two results
 * before switching to the main thread. The names appear only if both lookups give one.
 */
package couple.cphouse

import android.os.Message
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiCpHouseBlacklistBinding
import common.ui.BaseActivity
import common.ui.UserDisplayUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.os.Bundle

class CpHouseBlacklistUI : BaseActivity() {

	companion object {
		private const val EXTRA_KEY_USER_ID = "EXTRA_KEY_USER_ID"
		private const val EXTRA_KEY_OTHER_USER_ID = "EXTRA_KEY_OTHER_USER_ID"
		private const val EXTRA_KEY_JUMP_FROM = "EXTRA_KEY_JUMP_FROM"
	}

	lateinit var viewBinding: UiCpHouseBlacklistBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.ui_cp_house_blacklist)
	}

	override fun onInflateContentView(contentView: View) {
		viewBinding = UiCpHouseBlacklistBinding.bind(contentView)
	}

	override fun onInitView() {
		// A missing extra gives id 0, which is still queried.
		val userId = intent.getIntExtra(EXTRA_KEY_USER_ID, 0)
		val otherUserId = intent.getIntExtra(EXTRA_KEY_OTHER_USER_ID, 0)
		viewBinding.btnBack.setOnClickListener {
			finish()
		}
		// The IO dispatcher is needed because the latch await below blocks its thread for up to
		// ten seconds.
		lifecycleScope.launch(Dispatchers.IO) {
			// Wait for both user cards before showing the names
			val countDown = CountDownLatch(2)
			var userName1: String? = null
			var userName2: String? = null

			UserDisplayUtils.queryUserCardByType(userId, { userCard, _ ->
				userName1 = userCard?.userName
				countDown.countDown()
			}, 2)
			UserDisplayUtils.queryUserCardByType(otherUserId, { userCard, _ ->
				userName2 = userCard?.userName
				countDown.countDown()
			}, 2)
			// On timeout this returns without error, and any name not yet delivered stays null.
			countDown.await(10, TimeUnit.SECONDS)
			// If either name is missing, neither is shown. A single name is never set on its own.
			if (userName1 != null && userName2 != null) {
				// The views are touched only after switching back to the main thread.
				withContext(Dispatchers.Main) {
					ViewHelper.setEllipsize(viewBinding.tvName1, userName1, 67.0f)
					ViewHelper.setEllipsize(viewBinding.tvName2, userName2, 67.0f)
				}
			}
		}
	}

	override fun handleMessage(msg: Message?): Boolean {
		return false
	}
}
