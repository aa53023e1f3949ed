/*
 * Shows a pet's weekly gift boxes as a row of up to eight reward tiers, each drawn from a text, a
 * progress segment, a point and a box image. bindPetBox sets the title, help link and weekly
 * total, then progressPetBox styles every tier by comparing its reward threshold with that total.
 * Tapping a reached, unopened box sends an open request through openBox, and notifyOpenResult
 * passes the outcome to the listener set with setPetBoxOpenListener, so that listener must be set
 * before boxes are tapped or results are dropped.
 */
package pet.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.events2.ApiUrls
import app.pet.PetBoxManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.WidgetPetBoxBinding
import common.ui.BrowserUI
import pet.callback.PetBoxCallback
import pet.model.PetBoxInfo
import pet.model.PetBoxReward
import pet.model.PetInfo

class PetBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: WidgetPetBoxBinding? = null
    private var openListener: PetBoxCallback? = null
    private var pending: Boolean = false
    /**
     * Gift threshold per tier, one slot for each of the eight tiers, overwritten on every bind;
     * box click handlers read it at click time, so they send the thresholds of the latest bind.
     */
    private val weekNum:MutableList<Int> = mutableListOf(0,0,0,0,0,0,0,0)

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_pet_box, this, true)
        binding = WidgetPetBoxBinding.bind(this)
    }

    fun bindPetBox(petInfo: PetInfo?, petBoxInfo: PetBoxInfo?) {
        // Either model missing leaves the view as it was, including click handlers from a previous
        // bind.
        if (petInfo == null || petBoxInfo == null) {
            return
        }
        binding?.let {
            it.tvPetBoxHelp.setOnSingleClickListener({v->
                val url = ApiUrls.getRootUrl() + "/help/pet_exclusive_privilege?pet_type=${petInfo.type}"
                BrowserUI.startActivity(v.context, url, BrowserUI.BrowserLaunchOptions())
            }, 500)
            val mTitle = resources.getString(R.string.vst_string_pet_box_title, petInfo.petName)
            it.tvPetBoxName.text = mTitle
            val wg = petBoxInfo.weekGiftValue
            it.tvPetBoxNum.text = "${wg}"
            progressPetBox(petInfo, petBoxInfo)
        }
    }
    private fun progressPetBox(petInfo: PetInfo, petBoxInfo: PetBoxInfo) {
        binding?.let {
            val dataList = petBoxInfo?.list
            // Fewer than four rewards hides this whole view, not only the tiers, because the
            // binding root is this view.
            if (dataList == null || dataList.isEmpty() || dataList.size < 4) {
                it.root.visibility = View.GONE
                return
            }
            val weekGiftValue = petBoxInfo.weekGiftValue
            val textViews = arrayOf(it.petBoxText0, it.petBoxText1, it.petBoxText2, it.petBoxText3, it.petBoxText4, it.petBoxText5, it.petBoxText6, it.petBoxText7)
            val progressBars = arrayOf(it.progressPetBox0, it.progressPetBox1, it.progressPetBox2, it.progressPetBox3, it.progressPetBox4, it.progressPetBox5, it.progressPetBox6, it.progressPetBox7)
            val petBoxPoints = arrayOf(it.petBoxPoint0, it.petBoxPoint1, it.petBoxPoint2, it.petBoxPoint3, it.petBoxPoint4, it.petBoxPoint5, it.petBoxPoint6, it.petBoxPoint7)
            val petBoxImages = arrayOf(it.petBoxImage0, it.petBoxImage1, it.petBoxImage2, it.petBoxImage3, it.petBoxImage4, it.petBoxImage5, it.petBoxImage6, it.petBoxImage7)
            // Image tables are indexed by tier; tiers 5 to 7 reuse the drawable of tier 5.
            val defaultImages = intArrayOf(R.drawable.icon_pet_box_open_not_0, R.drawable.icon_pet_box_open_not_1, R.drawable.icon_pet_box_open_not_2, R.drawable.icon_pet_box_open_not_3, R.drawable.icon_pet_box_open_not_4, R.drawable.icon_pet_box_open_not_5, R.drawable.icon_pet_box_open_not_5, R.drawable.icon_pet_box_open_not_5)
            val activeImages = intArrayOf(R.drawable.icon_pet_box_open_un_0, R.drawable.icon_pet_box_open_un_1, R.drawable.icon_pet_box_open_un_2, R.drawable.icon_pet_box_open_un_3, R.drawable.icon_pet_box_open_un_4, R.drawable.icon_pet_box_open_un_5, R.drawable.icon_pet_box_open_un_5, R.drawable.icon_pet_box_open_un_5)
            val openedImages = intArrayOf(R.drawable.icon_pet_box_open_0, R.drawable.icon_pet_box_open_1, R.drawable.icon_pet_box_open_2, R.drawable.icon_pet_box_open_3, R.drawable.icon_pet_box_open_4, R.drawable.icon_pet_box_open_5, R.drawable.icon_pet_box_open_5, R.drawable.icon_pet_box_open_5)
            // At most eight entries are drawn, one per view slot; a null entry is skipped and its
            // slot keeps what a previous bind left there.
            for (i in 0 until Math.min(dataList.size, 8)) {
                dataList[i]?.let { rewardBean->
                    weekNum.set(i, rewardBean.weekGiftValue)
                    textViews[i]?.text = "${weekNum[i]}"
                    progressBars[i]?.let { bar ->
                        val max = if (i == 0) weekNum[i] else weekNum[i] - weekNum[i - 1]
                        bar.max = max
                    }

                    // A tier is reached once the weekly total is at or above its threshold; its
                    // bar gets the whole threshold as progress, which the bar caps at its max, so
                    // it shows full.
                    if (weekGiftValue >= weekNum[i]) {
                        progressBars[i]?.progress = weekNum[i]
                        petBoxPoints[i]?.background = ContextCompat.getDrawable(context, R.drawable.bg_point_pet_box_active)
                        // State 0 marks a reached box that is not yet opened: it gets the active
                        // image and a click handler that only sends a request when the master id
                        // equals the pet's owner id.
                        if (rewardBean.state == 0) {
                            petBoxImages[i]?.background = ContextCompat.getDrawable(context, activeImages[i])
                            petBoxImages[i]?.setOnSingleClickListener({v->
                                if (petInfo.ownerId == MasterManager.getMasterId()) {
                                    openBox(weekNum[i], petInfo.petId)
                                }
                            }, 500)
                        } else {
                            // Any other state shows the opened image and removes the click
                            // handler.
                            petBoxImages[i]?.background = ContextCompat.getDrawable(context, openedImages[i])
                            petBoxImages[i]?.setOnClickListener(null)
                        }
                    } else {
                        // Unreached tier: progress is the total above the previous threshold, so
                        // with thresholds 100 and 300 and a total of 150, bar 1 shows 50 of 200; a
                        // total below the previous threshold gives a negative value, which the bar
                        // raises to 0.
                        val progress = if (i == 0) weekGiftValue else weekGiftValue - weekNum[i - 1]
                        progressBars[i]?.progress = progress
                        petBoxPoints[i]?.background = ContextCompat.getDrawable(context, R.drawable.bg_point_pet_box_default)
                        petBoxImages[i]?.background = ContextCompat.getDrawable(context, defaultImages[i])
                        petBoxImages[i]?.setOnClickListener(null)
                    }
                    // Re-shown because a bind with a shorter list may have hidden this slot.
                    textViews[i]?.visibility = View.VISIBLE
                    progressBars[i]?.visibility = View.VISIBLE
                    petBoxPoints[i]?.visibility = View.VISIBLE
                    petBoxImages[i]?.visibility = View.VISIBLE
                }
            }
            // With eight or more entries this range is empty.
            for (i in dataList.size until 8) {
                textViews[i]?.visibility = View.GONE
                progressBars[i]?.visibility = View.GONE
                petBoxPoints[i]?.visibility = View.GONE
                petBoxImages[i]?.visibility = View.GONE
            }

            // Scroll to the first box that has not been opened yet
            dataList.indexOfFirst { it?.state == 0 }.takeIf { it >= 0 && it < 8 }?.let { index ->
                val view = petBoxImages[index]
                // The index is chosen by state alone, so it can be a tier not yet reached; before
                // layout the image's left is 0 and the scroll stays at the start.
                val left = view?.left ?: 0
                it.hsvPetBox.scrollTo(left, 0)
            }
        }
    }

    private fun openBox(value:Int,petId:Int) {
        // When the helper returns true, no request is made and no listener is called.
        if (NetworkHelper.showNetworkUnavailableIfNeed(context)) {
            return
        }
        // The tier's threshold is sent as the box value, and the reply goes to the listener of
        // this view.
        PetBoxManager.openPetBox(petId, value) { isSuccess, petBoxReward ->
            notifyOpenResult(this, isSuccess, petBoxReward as PetBoxReward?)
        }
    }

    fun setPetBoxOpenListener(petBoxOpenListener: PetBoxCallback) {
        this.openListener = petBoxOpenListener
    }

    fun setPending(pending: Boolean) {
        this.pending = pending
    }

    private fun notifyOpenResult(
        layout: PetBoxView,
        isSuccess: Boolean,
        petBoxReward: PetBoxReward?,
    ) {
        // Success passes the reward, which may be null, to onRewardReceived; failure calls
        // onBoxClosed.
        if (isSuccess) {
            layout.openListener?.onRewardReceived(petBoxReward)
        } else {
            layout.openListener?.onBoxClosed()
        }
    }
}
