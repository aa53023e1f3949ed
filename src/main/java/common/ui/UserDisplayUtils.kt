package common.ui

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.UserCardManager
import app.analytics.UserHonorCache
import app.config.CharmLevelTable
import app.config.GradeLevelTable
import app.config.NobleLevelManager
import app.config.WealthLevelTable
import app.configtable.ConfigTableManager
import app.context.AppContext
import app.friend.manager.FriendManager
import cn.velmeria.common.torvedor.base.manager.GenderManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.base.model.UserInfoCallback
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import common.configtable.model.NobleLevel.NoblePrivilegeIndex
import common.configtable.model.WealthLevel
import image.view.WebImageProxyView

/**
 * How screens show a user: looking up the user's card and honor (levels, noble rank) and putting
 * name, gender/age and level icons into views.
 *
 * Card lookups take a cache strategy, as UserCardManager does: 1 uses the cached card as it is,
 * 2 uses it unless it is only a placeholder, anything else asks the server. Results are always
 * delivered on the UI thread; either value may be null when it could not be had.
 */
object UserDisplayUtils {

    private const val CARD_PLACEHOLDER = 2

    // ------------------------------------------------------------- lookups

    /**
     * The user's card, by cache strategy ([type] 1, 2 or a server query).
     */
    @JvmStatic
    fun queryUserCardByType(userId: Int, callback: UserInfoCallback?, type: Int) {
        if (callback == null) return
        val cached = UserCardManager.getCard(userId)
        if (type == 1 || (type == 2 && cached.cardType != CARD_PLACEHOLDER)) {
            deliver(callback, cached, null)
            return
        }
        Dispatcher.runOnCommonThread {
            val card = UserCardManager.getCardBlocking(userId, type)
            deliver(callback, card, null)
        }
    }

    /**
     * The user's card and honor, from the cache unless the card is only a placeholder or the
     * honor was never loaded.
     */
    @JvmStatic
    fun queryUserAndHonor(userId: Int, callback: UserInfoCallback?) {
        queryUserAndHonorByFlag(userId, callback, false)
    }

    /**
     * As [queryUserAndHonor]; [forceRefresh] asks the server for both.
     */
    @JvmStatic
    fun queryUserAndHonorByFlag(userId: Int, callback: UserInfoCallback?, forceRefresh: Boolean) {
        if (callback == null) return
        val strategy = if (forceRefresh) 0 else 2
        val cachedCard = UserCardManager.getCard(userId)
        val cachedHonor = UserHonorCache.getHonor(userId)
        if (!forceRefresh && cachedCard.cardType != CARD_PLACEHOLDER && !cachedHonor.isDirty) {
            deliver(callback, cachedCard, cachedHonor)
            return
        }
        Dispatcher.runOnCommonThread {
            val card = UserCardManager.getCardBlocking(userId, strategy)
            val honor = UserHonorCache.fetchHonor(userId, strategy)
            deliver(callback, card, honor)
        }
    }

    /**
     * Only the user's honor (the card argument of the callback is null); [forceRefresh] asks the
     * server even when it is cached.
     */
    @JvmStatic
    fun queryHonorOnly(userId: Int, callback: UserInfoCallback?, forceRefresh: Boolean) {
        if (callback == null) return
        val cached = UserHonorCache.getHonor(userId)
        if (!forceRefresh && !cached.isDirty) {
            deliver(callback, null, cached)
            return
        }
        Dispatcher.runOnCommonThread {
            val honor = UserHonorCache.fetchHonor(userId, if (forceRefresh) 0 else 2)
            deliver(callback, null, honor)
        }
    }

    /**
     * Whatever is cached for the user, at once and without asking the server.
     */
    @JvmStatic
    fun queryCachedUserInfo(userId: Int, callback: UserInfoCallback?) {
        callback ?: return
        deliver(callback, UserCardManager.getCard(userId), UserHonorCache.getHonor(userId))
    }

    private fun deliver(callback: UserInfoCallback, card: UserCard?, honor: UserHonor?) {
        if (Dispatcher.isOnUiThread()) {
            callback.onQueryUserInfo(card, honor)
        } else {
            Dispatcher.runOnUiThread { callback.onQueryUserInfo(card, honor) }
        }
    }

    // ------------------------------------------------------------------ names

    /**
     * The name the current user knows [userId] by: the friend's name for a friend, otherwise the
     * name on the card; "" when there is none.
     */
    @JvmStatic
    fun getDisplayName(userId: Int, card: UserCard?): String {
        if (FriendManager.isFriend(userId)) {
            val friendName = FriendManager.getFriend(userId)?.userName
            if (!TextUtils.isEmpty(friendName)) return friendName!!
        }
        return card?.userName ?: ""
    }

    /**
     * As [getDisplayName], or [defaultName] when that is empty.
     */
    @JvmStatic
    fun getDisplayNameOrDefault(userId: Int, card: UserCard?, defaultName: String?): String {
        val name = getDisplayName(userId, card)
        return if (TextUtils.isEmpty(name)) defaultName ?: "" else name
    }

    @JvmStatic
    fun setDisplayName(view: TextView?, userId: Int, card: UserCard?, context: Context?) {
        view ?: return
        view.text = getDisplayName(userId, card)
    }

    @JvmStatic
    fun setDisplayNameOrDefault(view: TextView?, userId: Int, card: UserCard?, context: Context?, defaultName: String?) {
        view ?: return
        view.text = getDisplayNameOrDefault(userId, card, defaultName)
    }

    /**
     * Shows the display name cut with "…" to fit [maxWidthDp].
     */
    @JvmStatic
    fun setEllipsizedName(view: TextView?, userId: Int, card: UserCard?, context: Context?, maxWidthDp: Float) {
        view ?: return
        val ctx = context ?: view.context
        val name = getDisplayName(userId, card)
        val maxWidth = ViewHelper.dp2px(ctx, maxWidthDp).toFloat()
        view.text = TextUtils.ellipsize(name, view.paint, maxWidth, TextUtils.TruncateAt.END)
    }

    // ----------------------------------------------------------- gender / age

    /**
     * Gender icon and age in one text view, coloured by gender; hidden when the gender is not
     * shown.
     */
    @JvmStatic
    fun setGenderLabel(view: TextView?, genderType: Int, birthday: Int) {
        view ?: return
        if (!GenderManager.canShowGender(genderType)) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        val male = genderType == 1
        val drawable = AppContext.getApplication().resources.getDrawable(
            if (male) R.drawable.friend_gender_male else R.drawable.friend_gender_female
        )
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        view.setTextColor(genderColor(male))
        // In right-to-left layouts the icon goes after the text.
        if (RtlUtils.isRTL()) {
            view.setCompoundDrawables(null, null, drawable, null)
        } else {
            view.setCompoundDrawables(drawable, null, null, null)
        }
        view.text = ageText(birthday)
    }

    /**
     * Gender icon and age in separate views inside [layout]; the layout is hidden when the gender
     * is not shown.
     */
    @JvmStatic
    fun bindGenderAge(genderType: Int, birthday: Int, layout: View?, genderIcon: ImageView?, ageView: TextView?) {
        if (!GenderManager.canShowGender(genderType)) {
            layout?.visibility = View.GONE
            return
        }
        layout?.visibility = View.VISIBLE
        val male = genderType == 1
        genderIcon?.setImageResource(if (male) R.drawable.friend_gender_male else R.drawable.friend_gender_female)
        ageView?.text = ageText(birthday)
        ageView?.setTextColor(genderColor(male))
    }

    /**
     * The gender icon after the user's name; none when the gender is not shown.
     */
    @JvmStatic
    fun setGenderIcon(nameView: TextView?, genderType: Int) {
        nameView ?: return
        if (!GenderManager.canShowGender(genderType)) {
            nameView.setCompoundDrawables(null, null, null, null)
            return
        }
        val drawable = AppContext.getApplication().resources.getDrawable(
            if (genderType == 1) R.drawable.friend_gender_male else R.drawable.friend_gender_female
        )
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        nameView.setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * Colours the age view by gender.
     */
    @JvmStatic
    fun setGenderBackground(ageView: TextView?, genderType: Int) {
        ageView ?: return
        if (!GenderManager.canShowGender(genderType)) {
            ageView.visibility = View.GONE
            return
        }
        ageView.visibility = View.VISIBLE
        ageView.setTextColor(genderColor(genderType == 1))
    }

    private fun genderColor(male: Boolean): Int {
        return AppContext.getApplication().resources.getColor(
            if (male) R.color.gender_male_color else R.color.gender_female_color
        )
    }

    private fun ageText(birthday: Int): String {
        val age = DateUtil.birthdayToAge(birthday)
        // An age of 1 or less (or an unknown birthday) shows as 1.
        return if (age <= 1) "1" else age.toString()
    }

    // --------------------------------------------------------------- levels

    /**
     * The online-level icon for [onlineMinutes]; hidden below the level that has an icon.
     */
    @JvmStatic
    fun bindNobleIcon(view: ImageView?, onlineMinutes: Int) {
        view ?: return
        val table = ConfigTableManager.getTable(GradeLevelTable::class.java) as GradeLevelTable?
        if (table == null) {
            view.visibility = View.GONE
            return
        }
        table.showLevelIcon(view, onlineMinutes)
    }

    /**
     * The wealth-level icon for [wealth]; hidden below the first level.
     */
    @JvmStatic
    fun bindLevelIcon(view: ImageView?, wealth: Long) {
        view ?: return
        val table = ConfigTableManager.getTable(WealthLevelTable::class.java) as WealthLevelTable?
        if (table == null) {
            view.visibility = View.GONE
            return
        }
        table.showIcon(view, wealth, 1)
    }

    /**
     * The charm-level icon for [charm], in the male or female variant; hidden below the first
     * level.
     */
    @JvmStatic
    fun bindAvatar(view: ImageView?, charm: Int, gender: Int) {
        view ?: return
        val table = ConfigTableManager.getTable(CharmLevelTable::class.java) as CharmLevelTable?
        val level = table?.getLevelFor(charm.toLong())
        if (level == null || level.level <= 0) {
            view.visibility = View.GONE
            view.setImageDrawable(null)
            return
        }
        val iconName = if (GenderManager.isMail(gender)) level.maleIconName else level.femaleIconName
        val resId = ViewHelper.getDrawableIdWithName(AppContext.getApplication(), "icon_$iconName")
        if (resId == 0) {
            view.visibility = View.GONE
            view.setImageDrawable(null)
        } else {
            view.visibility = View.VISIBLE
            view.setImageResource(resId)
        }
    }

    /**
     * Icon and title of a wealth level; [newStyle] picks the newer icon set. Level 0 (or none)
     * shows the level-0 icon and the "no level" title.
     */
    @JvmStatic
    fun applyWealthLevel(icon: ImageView?, title: TextView?, level: WealthLevel?, newStyle: Boolean) {
        val levelNumber = level?.level ?: 0
        var resId = 0
        if (level != null && levelNumber > 0) {
            val iconName = if (newStyle) level.getIconNameWithLevel(levelNumber) else level.iconName
            resId = ViewHelper.getDrawableIdWithName(AppContext.getApplication(), iconName)
        }
        if (resId == 0) {
            resId = ViewHelper.getDrawableIdWithName(
                AppContext.getApplication(),
                if (newStyle) "icon_wealth_level_0_0_new" else "icon_wealth_level_0"
            )
        }
        if (icon != null) {
            if (resId == 0) icon.setImageDrawable(null) else icon.setImageResource(resId)
        }
        if (title != null) {
            title.text = if (level == null || levelNumber == 0) {
                AppContext.getApplication().getString(R.string.no_level)
            } else {
                level.title
            }
        }
    }

    /**
     * As [applyWealthLevel], for the wealth level numbered [level].
     */
    @JvmStatic
    fun bindWealthLevelById(icon: ImageView?, title: TextView?, level: Int, newStyle: Boolean) {
        val table = ConfigTableManager.getTable(WealthLevelTable::class.java) as WealthLevelTable?
        applyWealthLevel(icon, title, table?.findLevel(level), newStyle)
    }

    /**
     * As [applyWealthLevel], for the level that [wealth] reaches.
     */
    @JvmStatic
    fun bindWealthLevelByUidFlag(icon: ImageView?, title: TextView?, wealth: Long, newStyle: Boolean) {
        val table = ConfigTableManager.getTable(WealthLevelTable::class.java) as WealthLevelTable?
        applyWealthLevel(icon, title, table?.getLevelFor(wealth), newStyle)
    }

    @JvmStatic
    fun bindWealthLevelByUid(icon: ImageView?, title: TextView?, wealth: Long) {
        bindWealthLevelByUidFlag(icon, title, wealth, false)
    }

    /**
     * The wealth level of a user shown in room effects. With [iconWealth] only the small icon is
     * shown, and only from the first level unless [showToNormalUser]; otherwise the full icon and
     * title.
     */
    @JvmStatic
    fun bindHighWealthLevel(
        icon: ImageView?,
        title: TextView?,
        wealth: Long,
        iconWealth: Boolean,
        showToNormalUser: Boolean
    ) {
        val table = ConfigTableManager.getTable(WealthLevelTable::class.java) as WealthLevelTable?
        if (table == null) {
            icon?.visibility = View.GONE
            return
        }
        if (iconWealth) {
            table.showIcon(icon, wealth, if (showToNormalUser) 0 else 1)
            if (title != null) table.showLevelText(title, wealth, "")
        } else {
            icon?.visibility = View.VISIBLE
            applyWealthLevel(icon, title, table.getLevelFor(wealth), true)
        }
    }

    // ---------------------------------------------------------------- noble

    /**
     * Whether the noble rank [noble] carries the privilege.
     */
    @JvmStatic
    fun hasNoblePrivilege(noble: Int, privilege: NoblePrivilegeIndex): Boolean {
        val table = ConfigTableManager.getTable(NobleLevelManager::class.java) as NobleLevelManager?
        return table?.hasPrivilege2(privilege, noble) ?: false
    }

    /**
     * The noble medal of [honor]; [isRoomProfile] uses the room variant for super accounts.
     * Hidden when the rank has no nameplate.
     */
    @JvmStatic
    fun loadHonorImage(view: WebImageProxyView?, honor: UserHonor?, isRoomProfile: Boolean) {
        view ?: return
        val table = ConfigTableManager.getTable(NobleLevelManager::class.java) as NobleLevelManager?
        if (table == null || honor == null) {
            view.visibility = View.GONE
            return
        }
        table.bindHonorView(view, honor, isRoomProfile)
    }

    // ----------------------------------------------------------------- calls

    /**
     * Whether [userId] takes calls at all (their card's call switch is on).
     */
    @JvmStatic
    fun canCallUser(userId: Int): Boolean {
        return UserCardManager.getCard(userId).callState == 0
    }

    /**
     * Whether [userId] has calls switched off, so the call button is disabled.
     */
    @JvmStatic
    fun isCallForbidden(userId: Int): Boolean {
        return !canCallUser(userId)
    }
}
