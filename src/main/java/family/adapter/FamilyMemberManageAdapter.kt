/*
 * Shows a list of family members as rows with avatar, name, gender and age, and a deputy-chief
 * label, and passes row taps and "more" button taps to the two callbacks given at construction.
 * submitData works out a DiffUtil diff against the current list, replaces the backing list, then
 * sends the precise changes, so only the affected rows are rebound. Each ViewHolder records the
 * member ID it last bound and gives FamilyBoxHelper a check against it, so late asynchronous name,
 * gender or age results for a recycled row can be told apart from current ones.
 */
package family.adapter

import app.gift.ImageLoader2
import cn.velmeria.lmkit.extend.setAllOnSingleClickListener
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemFamilyMemberManageBinding
import family.adapter.diff.FamilyMemberDiffCallback
import family.model.FamilyMember
import family.model.FamilyRole
import family.model.getRoleEnum
import family.ui.FamilyBoxHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * 家族成员管理列表适配器
 */
class FamilyMemberManageAdapter(
    private val onEnterProfile: (FamilyMember) -> Unit,
    private val onClickMore: (FamilyMember) -> Unit,
) : RecyclerView.Adapter<FamilyMemberManageAdapter.ViewHolder>() {

    /** 数据源 */
    private val items = ArrayList<FamilyMember>()

    /**
     * Every row uses the same layout and holder type; the adapter's two callbacks are handed to
     * each holder, which invokes them with whatever member it is bound to.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_family_member_manage, parent, false)
        return ViewHolder(view, onEnterProfile, onClickMore)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position indexes items directly, which holds because getItemCount reports items.size and
        // items changes only inside submitData.
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * 使用 DiffUtil 更新数据
     * @param newData 新的数据列表
     */
    fun submitData(newData: List<FamilyMember>) {
        // 计算新旧数据的差异
        val diffResult = DiffUtil.calculateDiff(FamilyMemberDiffCallback(items, newData))

        // 先更新本地数据源，再通知 Adapter 具体范围变化
        items.clear()
        // The elements of newData are copied into items, so later changes to the caller's list do
        // not reach the adapter.
        items.addAll(newData)

        // Bindings triggered by the dispatched insert, remove, move and change notifications read
        // from the already replaced items.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * ViewHolder 负责单个条目的视图绑定
     * @property onEnterProfile 点击回调，进入成员个人主页
     * @property onClickMore 点击右侧更多按钮回调
     */
    class ViewHolder(
        itemView: View,
        private val onEnterProfile: (FamilyMember) -> Unit,
        private val onClickMore: (FamilyMember) -> Unit,
    ) : RecyclerView.ViewHolder(itemView) {

        /** 视图绑定 */
        private val binding = ItemFamilyMemberManageBinding.bind(itemView)

        /** 当前绑定的成员 ID，用于头像加载、性别/年龄异步回调时校验ViewHolder是否已被复用 */
        private var boundMemberId = 0

        /**
         * 将成员数据绑定到视图
         * @param member 成员数据
         */
        fun bind(member: FamilyMember) {
            // 记录当前绑定的成员 ID
            boundMemberId = member.memberID

            // 加载头像
            ImageLoader2.getAvatarLoader().displayAvatarForUser(boundMemberId, binding.avatarIv)

            // 显示成员昵称
            FamilyBoxHelper.bindNameAndGender(
                boundMemberId, binding.nameTv, binding.sexAndAgeTv, ::isSamePosition
            )

            // 点击：进入个人主页
            binding.enterProfileGroup.setAllOnSingleClickListener {
                // The lambda captures the member passed to this bind call, so the callback
                // receives the row's member, not a position that may have shifted.
                onEnterProfile.invoke(member)
            }

            // 点击右侧更多按钮
            binding.moreIv.setOnSingleClickListener({
                onClickMore.invoke(member)
            })

            // 副族长显示对应标签
            binding.deputyChiefTv.isVisible = member.getRoleEnum() == FamilyRole.DeputyChief
        }

        /**
         * 校验当前成员ID是否未被ViewHolder复用
         */
        private fun isSamePosition(id: Int) = id == boundMemberId
    }
}
