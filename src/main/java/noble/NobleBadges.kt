/*
 * Applies noble-rank visuals to views, looking each rank up in the NobleLevelManager config table.
 * Every helper first fetches that table, and when the table, the level or the resource id is
 * missing, it falls back to a default background or hides the view. bindUserHonor adds a second
 * path that shows a super-account icon when no noble icon was shown.
 */
package noble

import android.view.View
import app.analytics.UserHonorCache
import app.config.NobleLevelManager
import app.configtable.ConfigTableManager
import app.gift.ImageLoader2
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import common.configtable.model.NobleLevel
import image.view.WebImageProxyView

abstract class NobleBadges {

    /**
     * Named companion, so callers reach the helpers through NobleBadges or
     * NobleBadges.NobleBadgeHelper without an instance.
     */
    companion object NobleBadgeHelper {

        /**
         * 显示贵族农场名牌
         */
        fun setFarmNameplate(farmOwnerBgImage: View, nobleLevel: Int = UserHonorCache.getCurrentHonor().noble) {
            val nobleLevelTable = (ConfigTableManager.getTable(NobleLevelManager::class.java) as NobleLevelManager?)
            var level: common.configtable.model.NobleLevel? = null
            if (nobleLevelTable != null) {
                level = nobleLevelTable.getNobleLevel(nobleLevel)
            }

            //更新农场名牌
            if (level != null && level.hasPrivilege(NobleLevel.NoblePrivilegeIndex.FARM_INFO_SKIN)) {
                // Levels 0 to 6 each have a drawable; any other level with the privilege matches
                // no branch and leaves the current background unchanged.
                when (level.level) {
                    0 -> farmOwnerBgImage.setBackgroundResource(R.drawable.farm_nameplate_bg)
                    1 -> farmOwnerBgImage.setBackgroundResource(R.drawable.farm_nameplate_bg1)
                    2 -> farmOwnerBgImage.setBackgroundResource(R.drawable.farm_nameplate_bg2)
                    3 -> farmOwnerBgImage.setBackgroundResource(R.drawable.farm_nameplate_bg3)
                    4 -> farmOwnerBgImage.setBackgroundResource(R.drawable.farm_nameplate_bg4)
                    5 -> farmOwnerBgImage.setBackgroundResource(R.drawable.farm_nameplate_bg5)
                    6 -> farmOwnerBgImage.setBackgroundResource(R.drawable.farm_nameplate_bg6)
                }
            } else {
                farmOwnerBgImage.setBackgroundResource(R.drawable.farm_nameplate_bg)
            }


        }

        /**
         * 显示贵族等级标识
         */
        fun showNobleBadge(imageView: WebImageProxyView, nobleLevel: Int) {
            val resID = (ConfigTableManager.getTable(NobleLevelManager::class.java) as NobleLevelManager?)?.getIconResId(nobleLevel)
            // Resource id 0 counts as no badge, as does a missing table, and both hide the view.
            if (resID != null && resID != 0) {
                val scaleParam = DisplayOptions()
                ImageLoader2.getLoader().displayProxyResourceWithOptions(resID, imageView, scaleParam)
                imageView.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.GONE
            }
        }

        /**
         * 简易款
         */
        fun showUserHonor(imageView: WebImageProxyView, userHonor: UserHonor, hideSuperAccount: Boolean, isUserSuperAccount: Boolean) {
            // Passes the flags through with sizeDp left at 0, so the view keeps its current size.
            bindUserHonor(imageView, userHonor, hideSuperAccount, isUserSuperAccount)
        }

        /**
         * @param hideSuperAccount 是否隐藏超级认证标识
         */
        fun bindUserHonor(
            imageView: WebImageProxyView,
            userHonor: UserHonor,
            hideSuperAccount: Boolean = true,
            isUserSuperAccount: Boolean = false,
            sizeDp: Float = 0f,
        ) {
            val scaleParam = DisplayOptions()
            scaleParam.scaleType = DisplayScaleType.CENTER_CROP
            // Resizes to a square of sizeDp; with no layout params the method returns before any
            // icon is bound or hidden.
            if (sizeDp > 0) {
                val layoutParams = imageView.layoutParams ?: return
                layoutParams.width = ViewHelper.dp2px(sizeDp)
                layoutParams.height = ViewHelper.dp2px(sizeDp)
            }

            ((ConfigTableManager.getTable(NobleLevelManager::class.java) as NobleLevelManager?)?.getIconResId(userHonor.noble) ?: 0).also {
                if (it != 0) {
                    ImageLoader2.getLoader().displayProxyResourceWithOptions(
                        it, imageView,
                        DisplayOptions()
                    )
                    imageView.visibility = View.VISIBLE
                } else {
                    imageView.visibility = View.GONE
                }
            }

            // The super-account icon is a fallback: it appears only when the caller does not hide
            // it, the user has a positive superAccount value and no noble icon is showing.
            // Example: hideSuperAccount false, superAccount 1 and icon id 0 show a super-account
            // drawable.
            if (!hideSuperAccount && userHonor.superAccount > 0 && imageView.visibility != View.VISIBLE) {

                if (sizeDp > 0) {
                    val layoutParams = imageView.layoutParams ?: return
                    layoutParams.width = ViewHelper.dp2px(sizeDp)
                    layoutParams.height = ViewHelper.dp2px(sizeDp)
                }
                imageView.visibility = View.VISIBLE
                // isUserSuperAccount picks between the two super-account drawables; only these use
                // the CENTER_CROP options built above.
                if (isUserSuperAccount) {
                    ImageLoader2.manager.displayResource(R.drawable.icon_user_super_account, imageView, scaleParam)
                } else {
                    ImageLoader2.manager.displayResource(R.drawable.icon_noble_super_default, imageView, scaleParam)

                }

            }

        }


        /**
         * 设置贵族皮肤
         */
        fun setNobleSkin(imgNobleSkin: View, nobleLevel: Int) {
            val res = (ConfigTableManager.getTable(NobleLevelManager::class.java) as NobleLevelManager?)?.getSkinResId(nobleLevel)
            // Same rule as the badge: a missing table or id 0 hides the skin view instead of
            // clearing its background.
            if (res != null && res != 0) {
                imgNobleSkin.setBackgroundResource(res)
                imgNobleSkin.visibility = View.VISIBLE
            } else {
                imgNobleSkin.visibility = View.GONE
            }
        }

    }

}
