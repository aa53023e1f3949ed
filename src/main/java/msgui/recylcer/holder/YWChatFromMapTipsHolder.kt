/*
 * Binds a tip row that shows a distance label and a greeting built from the sender's userName.
 * Binding reads FromMapTipsData from the message; when it is absent, neither view is changed.
 * formatDistance turns the integer distance into one of three string resources, each formatted
 * with Locale.ENGLISH.
 */
package msgui.recylcer.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.context.AppContext.getString
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import message.model.FromMapTipsData
import message.model.Message

class YWChatFromMapTipsHolder(parent: ViewGroup) : BaseMessageViewHolder<Message>(
    LayoutInflater.from(
        parent.context
    ).inflate(R.layout.item_from_map_tips, parent, false)
) {
    private var nameText: TextView? = null
    private var distanceView: TextView? = null

    /**
     * Below 1000 the integer goes into the first format as is. Up to 2000000 it is divided by 1000
     * and shown with at most two decimals, for example 1234 becomes "1.23" and 1500 becomes "1.5".
     * Anything larger gets a fixed string with no number.
     */
    private fun formatDistance(distance: Int): String? {
        if (distance < 1000) {
            return String.format(
                Locale.ENGLISH, getString(R.string.vst_string_message_send_map_distance_an),
                distance
            )
        } else if (distance <= 2000000) {
            // Fixed English symbols keep the decimal separator a dot whatever the device locale
            // is.
            val df = DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
            val distanceShow = df.format(distance / 1000.0)
            return String.format(
                Locale.ENGLISH,
                getString(R.string.vst_string_message_send_map_distance_km), distanceShow
            )
        }
        return getString(R.string.vst_string_message_send_map_distance_morethan)
    }

    override fun onInitView() {
        // No override of dateText is declared here, so this assigns the base class's property.
        dateText = itemView.findViewById(R.id.text_date)
        nameText = itemView.findViewById(R.id.tv_user_name_tips)
        distanceView = itemView.findViewById(R.id.tv_distance_tips)
    }

    override fun onBindContent(data: Message) {
        val mapTipsData = data.getData(FromMapTipsData::class.java)
        if (mapTipsData != null) {
            distanceView?.apply { text = formatDistance(mapTipsData.distance) }
            val context = itemView.context
            val sayhi =
                String.format(
                    Locale.ENGLISH,
                    getString(R.string.vst_string_message_send_map_sayhi),
                    data.userName
                )

            // The greeting goes through emoji parsing at the small size before it is shown.
            val containFaceString = ParseIOSEmoji.getContainFaceString(
                context,
                sayhi,
                ParseIOSEmoji.EmojiType.SMALL
            )

            nameText?.apply { text = containFaceString }
        }
    }
}
