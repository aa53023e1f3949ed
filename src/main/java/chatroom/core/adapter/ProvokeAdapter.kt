/*
 * Lists pet flirt actions, each with the avatar of userId, an animated flirt image from
 * PetFlirtManager, the action name and a lock icon. The lock is hidden only when a PetInfo has
 * been set and its grade level is at least the item's required pet level; otherwise it is shown.
 * userId starts as the master id, and setUserId redraws the list only when the id actually
 * changes, whereas setPetInfo stores the pet without redrawing.
 */
package chatroom.core.adapter

import android.net.Uri
import android.widget.TextView
import app.chatroom.room.PetFlirtManager
import app.gift.ImageLoader2
import chatroom.core.model.PetFlirtInfo
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.pengpeng.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import image.view.CircleWebImageProxyView
import image.view.WebImageProxyView
import ornament.model.HeadWearOptions
import pet.model.PetInfo

class ProvokeAdapter(data: List<PetFlirtInfo?>) :
    BaseQuickAdapter<PetFlirtInfo, BaseViewHolder>(R.layout.provoke_item, data) {


    private var userId = MasterManager.getMasterId()

    private var petInfo: PetInfo? = null

    protected override fun convert(helper: BaseViewHolder, item: PetFlirtInfo) {
        val avatarView = helper.getView<CircleWebImageProxyView>(R.id.avatarView)
        val imageView = helper.getView<WebImageProxyView>(R.id.provoke_avatar)
        val tvName = helper.getView<TextView>(R.id.provoke_name)

        ImageLoader2.provider.avatarLoader().displayAvatarForUser(userId, avatarView, "xs")

        val url: Uri =
            Uri.parse(PetFlirtManager.getFlirtUrl(item!!.animateFilename))
        val displayOptions: DisplayOptions = DisplayOptions()
        // The flirt image is drawn at 80% of its size in both directions.
        val headWearOptions: HeadWearOptions = HeadWearOptions.getBuilder()
            .setTag("mOwnerProvokeAvatar")
            .setScaleX(0.8f)
            .setScaleY(0.8f)
            .build()
        PetFlirtManager.displayPetFlirtImage(imageView, url, displayOptions, headWearOptions)

        tvName.text = item.flirtName



        // For example, a pet at grade 3 unlocks items with petLevel 3 or lower; the early return
        // skips the line below that would show the lock.
        petInfo?.apply {
            if (gradeLevel >= item.petLevel) {
                helper.setVisible(R.id.provoke_lock, false)
                return
            }
        }

        helper.setVisible(R.id.provoke_lock, true)

    }

    /**
     * Rows already shown keep their lock state until they are bound again, since no refresh is
     * requested here.
     */
    fun setPetInfo(petInfo: PetInfo?) {
        this.petInfo = petInfo
    }

    fun setUserId(userId: Int) {
        if (this.userId == userId) {
            return
        }
        this.userId = userId
        notifyDataSetChanged()
    }
}
