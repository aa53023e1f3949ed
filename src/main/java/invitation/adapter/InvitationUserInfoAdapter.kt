/*
 * Binds each invite record to a list row. The insert time is shown at once, then the user card is
 * fetched asynchronously. When the card arrives, the content line gets a formatted success message
 * with the user name in bold. The content view is tagged with the user id before the query, so a
 * late callback can tell whether the reused row still shows the same record.
 */
package invitation.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContext
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ItemInvitationUserInfoBinding
import common.ui.UserDisplayUtils
import wallet.model.InviteUserInfo
import java.util.Calendar

class InvitationUserInfoAdapter(private val context: Context, private val userInfoList: List<InviteUserInfo>) : RecyclerView.Adapter<InvitationUserInfoAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindUserInfo(userInfoList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemInvitationUserInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = userInfoList.size

    /**
     * Holds one row's generated binding and is reused for different records as the list scrolls.
     */
    class ViewHolder(private val binding: ItemInvitationUserInfoBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindUserInfo(userInfo: InviteUserInfo) {
            val calendar = Calendar.getInstance()
            // insertDt is treated as seconds and scaled to milliseconds in Long arithmetic, so 90
            // becomes 90000.
            calendar.timeInMillis = userInfo.insertDt.toLong() * 1000
            val timeStr = DateUtil.getTimeString1(calendar)
            binding.tvTime.text = timeStr
            // The tag is set synchronously, so the callback's tag check passes only while this row
            // still shows this record.
            binding.tvContent.tag = userInfo.userId
            UserDisplayUtils.queryUserCardByType(userInfo.userId, { userCard, userHonor ->
                try {
                    // With no user card, or once the row shows another user, the content text is left as it was.
                    if (userCard != null && binding.tvContent.tag == userInfo.userId) {
                        val desc = AppContext.getString2(R.string.vst_string_vnd_invitation_success_desc)
                        val content = String.format(desc, userCard.userName, userInfo.amount.toString())
                        // indexOf finds the first occurrence of the name, and the bold span starts
                        // there. A name at offset 4 with length 3 bolds offsets 4 to 7.
                        val index = content.indexOf(userCard.userName)
                        val ss = SpannableString(content)
                        ss.setSpan(StyleSpan(Typeface.BOLD), index, index + userCard.userName.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                        binding.tvContent.text = ss
                    }
                } catch (throwable: Throwable) {
                    // a failure while building the text leaves the content unchanged
                }
            }, 2)
        }
    }
}
