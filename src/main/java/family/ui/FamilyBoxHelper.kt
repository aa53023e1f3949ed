/*
 * Groups static helpers for family screens. Box and badge levels are clamped and turned into
 * drawable ids by resource name, counts and durations become short or localized strings, and
 * several web URLs are built from ApiUrls roots. bindNameAndGender fills a name view and an
 * optional gender view from an asynchronous user card query, holding both views weakly.
 * buildBoxProgressList pairs the view model's box list with per-box opened flags and produces up
 * to five progress entries, each with a state from getBoxState.
 */
package family.ui

import android.text.format.DateUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.context.AppContext
import app.events2.ApiUrls
import cn.velmeria.common.torvedor.base.manager.GenderManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import com.ruffian.library.widget.RTextView
import common.ui.UserDisplayUtils
import family.model.Family
import family.model.FamilyBoxProgressBean
import family.model.FamilyUpdateInfo
import family.viewmodel.FamilyBoxViewModel
import java.lang.ref.WeakReference
import java.math.RoundingMode
import java.text.DecimalFormat

object FamilyBoxHelper {
    @JvmStatic
    fun getBoxIconRes(level: Int): Int {
        // Levels outside 1..5 are clamped, so 0 or a negative level gives icon_family_box_1 and 9
        // gives icon_family_box_5. The open and receive variants below use the same clamp.
        val boxLevel = clampBoxLevel(level)
        return ViewHelper.getDrawableIdWithName(AppContext.getApplication(), "icon_family_box_$boxLevel")
    }

    @JvmStatic
    fun clampBoxLevel(level: Int): Int = when {
        level <= 0 -> 1
        level > 5 -> 5
        else -> level
    }

    @JvmStatic
    fun getBoxOpenIconRes(level: Int): Int {
        val boxLevel = clampBoxLevel(level)
        return ViewHelper.getDrawableIdWithName(AppContext.getApplication(), "icon_family_box_open_$boxLevel")
    }

    @JvmStatic
    fun getBoxReceiveIconRes(level: Int): Int {
        val boxLevel = clampBoxLevel(level)
        return ViewHelper.getDrawableIdWithName(AppContext.getApplication(), "icon_family_box_receive_$boxLevel")
    }

    /**
     * Returns 0 when boxes are unavailable or points fall short, 2 once opened even if points are
     * short, and otherwise 1. For example, an available, unopened box with 120 points against 100
     * required gives 1.
     */
    private fun getBoxState(isAvailable: Boolean, isOpened: Boolean, points: Long, required: Int): Int {
        return when {
            !isAvailable -> 0
            isOpened -> 2
            points < required -> 0
            else -> 1
        }
    }

    @JvmStatic
    fun formatCount(count: Long): String {
        if (count < 1000) {
            return count.toString()
        }
        // This truncates to one decimal and never rounds up: 1999 becomes 1.9K, and 1000 becomes
        // 1K because the pattern drops a zero fraction.
        val decimalFormat = DecimalFormat("#.#")
        decimalFormat.roundingMode = RoundingMode.DOWN
        if (count < 1000000) {
            return "${decimalFormat.format(count / 1000.0)}K"
        }
        // The thresholds pick the unit, so 2,500,000 is below a billion and gives 2.5M.
        return if (count < 1000000000) {
            "${decimalFormat.format(count / 1000000.0)}M"
        } else {
            "${decimalFormat.format(count / 1000000000.0)}B"
        }
    }

    /**
     * Badge levels are clamped to 0..12, so, unlike box levels, level 0 keeps its own icon.
     */
    private fun clampBadgeLevel(level: Int): Int = when {
        level < 0 -> 0
        level > 12 -> 12
        else -> level
    }

    @JvmStatic
    fun getBadgeIconRes(level: Int): Int {
        val badgeLevel = clampBadgeLevel(level)
        return ViewHelper.getDrawableIdWithName(AppContext.getApplication(), "ic_family_badge_level_$badgeLevel")
    }

    @JvmStatic
    fun getSmallBadgeIconRes(level: Int): Int {
        val badgeLevel = clampBadgeLevel(level)
        return ViewHelper.getDrawableIdWithName(AppContext.getApplication(), "ic_family_badge_level_${badgeLevel}_small")
    }

    @JvmStatic
    fun formatExpireTime(seconds: Int): String {
        // Multiplying by 1000L widens to Long first, so large second counts don't overflow Int.
        val millis = seconds * 1000L
        // Integer division picks the largest whole unit and drops the rest. 90000 seconds is 25
        // hours and shows as 1 day; 7200 seconds shows as 2 hours.
        val days = millis / DateUtils.DAY_IN_MILLIS
        if (days > 0L) {
            return AppContext.getFormatString(
                R.string.vst_string_family_level_expire_time_day,
                days.toString()
            )
        }
        val hours = millis / DateUtils.HOUR_IN_MILLIS
        if (hours > 0L) {
            return AppContext.getFormatString(
                R.string.vst_string_family_level_expire_time_hour,
                hours.toString()
            )
        }
        // Anything under a minute, including zero or negative input, shows as 1 minute.
        val minutes = millis / DateUtils.MINUTE_IN_MILLIS
        return AppContext.getFormatString(
            R.string.vst_string_family_level_expire_time_minute,
            (if (minutes <= 0L) 1L else minutes).toString()
        )
    }

    @JvmStatic
    fun formatBadgeCount(count: Int): String = when {
        // Zero or a negative count shows a placeholder, and anything above 99 is capped as 99+.
        count <= 0 -> "--"
        count > 99 -> "99+"
        else -> count.toString()
    }

    @JvmStatic
    fun bindNameAndGender(
        userId: Int,
        nameTv: AppCompatTextView,
        genderView: RTextView? = null,
        isSameItem: (Int) -> Boolean = { true },
        completeUnit: (UserCard?) -> Unit = {}
    ) {
        // The views are held weakly so the pending query doesn't keep a detached view alive. Each
        // access calls get again and does nothing if the reference has been cleared.
        val nameTextWeakReference = WeakReference(nameTv)
        val genderGuard = if (genderView != null) WeakReference(genderView) else null
        UserDisplayUtils.queryUserCardByType(
            userId,
            { card, honor ->
                if (card != null && GenderManager.canShowGender(card.genderType)) {
                    genderGuard?.get()?.visibility = View.VISIBLE
                } else {
                    genderGuard?.get()?.visibility = View.GONE
                }
                // isSameItem lets a reused list row reject a late result for a user it no longer
                // shows. A null card skips this check and goes on to the id-based text.
                if (card != null && !isSameItem.invoke(card.userId)) {
                    return@queryUserCardByType
                }
                if (card != null) {
                    nameTextWeakReference.get()?.setText(ParseIOSEmoji.getSmallFaceString(card.userName))
                    genderGuard?.get()?.text = DateUtil.birthdayToAge(card.birthday).toString()
                } else {
                    nameTextWeakReference.get()?.setText(userId.toString())
                    genderGuard?.get()?.text = "1"
                }
                // The selected state is on whenever there is no card or genderType is anything
                // other than 1.
                genderGuard?.get()?.setSelected(card == null || card.genderType != 1)
                if (GenderManager.canShowGender(card?.genderType ?: 0)) {
                    genderGuard?.get()?.visibility = View.VISIBLE
                } else {
                    genderGuard?.get()?.visibility = View.GONE
                }
                // This runs only for results not rejected by isSameItem, with the card or null.
                completeUnit.invoke(card)
            },
            2
        )
    }

    fun buildUpdateInfo(family: Family): FamilyUpdateInfo {
        return FamilyUpdateInfo(
            familyID = family.familyID,
            familyName = family.familyName,
            familyAvatar = family.familyAvatar,
            familyNotice = family.familyNotice,
            familyBackground = family.familyBackground
        )
    }

    fun formatApplyCooldown(millis: Long): String {
        // Rounds up to whole hours: 3600001 ms gives 2 and 3600000 gives 1, and 0 is raised to 1
        // below.
        val hours = if (millis % 3600000L > 0) millis / 3600000L + 1 else millis / 3600000L
        return AppContext.getFormatString(
            R.string.vst_string_family_toast_can_not_apply,
            (if (hours > 0) hours else 1).toString()
        )
    }

    fun getBattleUrl(): String {
        return ApiUrls.getRootUrl() + "/family/family_battle"
    }

    fun getContributeExplainUrl(): String {
        return ApiUrls.getRootUrl() + "/family/explain_of_contribute"
    }

    fun buildBoxProgressList(
        isAvailable: Boolean,
        familyBoxViewModel: FamilyBoxViewModel,
        points: Long,
        boxOpenState: BooleanArray
    ): List<FamilyBoxProgressBean> {
        // Returns an empty list when the view model has no result or no box list.
        val result = familyBoxViewModel.boxResult ?: return ArrayList()
        val boxList = result.box_list ?: return ArrayList()
        val progressList = ArrayList<FamilyBoxProgressBean>()
        // At most five boxes are read. A short flag array, a short box list or a null entry
        // throws, and the catch returns the entries built so far; for example, three boxes give
        // three entries.
        for (i in 0 until 5) {
            try {
                val isOpened = boxOpenState[i]
                val boxInfo = boxList[i]!!
                progressList.add(
                    FamilyBoxProgressBean(
                        getBoxState(isAvailable, isOpened, points, boxInfo.weekCombatPoints),
                        boxInfo.weekCombatPoints
                    )
                )
            } catch (e: Exception) {
                return progressList
            }
        }
        return progressList
    }

    fun getHelpUrl(): String {
        return ApiUrls.getRootUrl() + "/help/family"
    }
}
