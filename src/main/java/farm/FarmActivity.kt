/*
 * Shows a farm as a full activity and hands each of the activity's lifecycle calls to one
 * FarmScreenController. The controller is built from the inflated content while setContentView
 * runs. onCreate then calls setup and shows the farm whose owner id came in the intent, or the
 * user's own id when the extra is missing. A later intent switches the farm shown in place, and
 * the back key first lets the controller close its seed list.
 */
package farm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityFarmBinding
import common.ui.BaseActivity

/**
 * The farm screen: the user's own farm, or a friend's (startForUser).
 */
open class FarmActivity : BaseActivity() {

    companion object {
        const val EXTRA_USER_ID = "extra_farm_user_id"

        /** Opens the user's own farm. */
        @JvmStatic
        fun startActivity(context: Context) {
            startForUser(context, MasterManager.getMasterId())
        }

        /**
         * Same as startActivity: opens the user's own farm for callers that use the shorter name.
         */
        @JvmStatic
        fun start(context: Context) {
            startActivity(context)
        }

        /** Opens the farm of userId. */
        @JvmStatic
        fun startForUser(context: Context, userId: Int) {
            val intent = Intent(context, FarmActivity::class.java).putExtra(EXTRA_USER_ID, userId)
            // On Android, starting an activity from a context that is not an activity, such as the
            // application, needs a new task.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    protected var controller: FarmScreenController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content is inflated into BaseActivity's stub; onInflateContentView binds it.
        setContentView(getLayoutId())
        // Setup has to run before showFarm. Both are skipped if onInflateContentView never ran and
        // the controller is still null.
        controller?.setup()
        controller?.showFarm(intent.getIntExtra(EXTRA_USER_ID, MasterManager.getMasterId()))
    }

    protected open fun getLayoutId(): Int = R.layout.activity_farm

    override fun onInflateContentView(contentView: View) {
        super.onInflateContentView(contentView)
        // This runs inside setContentView, so onCreate already has the controller when it goes on.
        controller = createController(contentView)
    }

    protected open fun createController(contentView: View): FarmScreenController {
        // Binds the views of activity_farm; FarmActivityJapan overrides this with its own layout
        // binding.
        val binding = ActivityFarmBinding.bind(contentView)
        val header = binding.header
        header.exitBtn.setOnClickListener { finish() }
        return FarmScreenController(
            this,
            binding.land,
            FarmHeaderViews(
                header.avatar, header.name, header.levelText, header.farmLevelProgress,
                header.coinAmountText, header.couponAmountText, header.exitBtn, header.othersFarm
            ),
            binding.bottomVegetableList,
            binding.myFarm,
            binding.watchDog.watchDogSvga,
            binding.stealResult.let {
                // The nine steal-result views go in the same order as the nine lands, because the
                // controller picks one by the land's index.
                listOf(
                    it.stealResult1, it.stealResult2, it.stealResult3, it.stealResult4, it.stealResult5,
                    it.stealResult6, it.stealResult7, it.stealResult8, it.stealResult9
                )
            }
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A missing extra reads as 0, and then the farm shown stays as it is.
        val userId = intent?.getIntExtra(EXTRA_USER_ID, 0) ?: 0
        if (userId != 0) {
            controller?.showFarm(userId)
        }
    }

    override fun onStart() {
        super.onStart()
        controller?.onStart()
    }

    override fun onResume() {
        super.onResume()
        controller?.onResume()
    }

    override fun onPause() {
        super.onPause()
        controller?.onPause()
    }

    override fun onStop() {
        super.onStop()
        controller?.onStop()
    }

    override fun onBackPressed() {
        // True means the controller closed the seed list and the back press ends there.
        if (controller?.onBackPressed() == true) return
        super.onBackPressed()
    }

    override fun handleMessage(msg: Message?): Boolean {
        return false
    }
}
