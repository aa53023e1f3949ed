package farm

import android.content.Context
import android.content.Intent
import cn.velmeria.pengpeng.databinding.ActivityFarmJapanBinding

/**
 * The farm screen of the regions with the Japanese farm layout (its own header).
 */
class FarmActivityJapan : FarmActivity() {

    companion object {
        /** Opens the farm of userId. */
        @JvmStatic
        fun startFarmForUser(context: Context, userId: Int) {
            val intent = Intent(context, FarmActivityJapan::class.java).putExtra(EXTRA_USER_ID, userId)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun createController(): FarmScreenController {
        val binding = ActivityFarmJapanBinding.inflate(layoutInflater)
        setContentView(binding.root)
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
            binding.myFarm
        )
    }
}
