/*
 * A farm screen that inflates activity_farm_japan and wires its header and lands the same way
 * FarmActivity does. Lifecycle forwarding, intent handling and back handling all come unchanged
 * from FarmActivity.
 */
package farm

import android.content.Context
import android.content.Intent
import android.view.View
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ActivityFarmJapanBinding

/**
 * The farm screen of the regions with the Japanese farm layout (its own header).
 */
class FarmActivityJapan : FarmActivity() {

    companion object {
        /** Opens the farm of userId. */
        @JvmStatic
        fun startFarmForUser(context: Context, userId: Int) {
            // Uses the same extra as FarmActivity, so the inherited onCreate and onNewIntent read
            // it unchanged. FarmActivity.startForUser always opens FarmActivity, so this launcher
            // is the one that targets this class.
            val intent = Intent(context, FarmActivityJapan::class.java).putExtra(EXTRA_USER_ID, userId)
            // Starting from a context that is not an activity needs a new task.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * FarmActivity.onCreate reads this before the content is bound.
     */
    override fun getLayoutId(): Int = R.layout.activity_farm_japan

    override fun createController(contentView: View): FarmScreenController {
        // The Japanese header has the same view ids, so the controller gets the same
        // FarmHeaderViews wiring as in FarmActivity.
        val binding = ActivityFarmJapanBinding.bind(contentView)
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
                listOf(
                    it.stealResult1, it.stealResult2, it.stealResult3, it.stealResult4, it.stealResult5,
                    it.stealResult6, it.stealResult7, it.stealResult8, it.stealResult9
                )
            }
        )
    }
}
