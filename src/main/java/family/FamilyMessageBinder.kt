/*
 * Turns a family-related chat message into the text of a TextView. bindFamilyMessage reads the
 * FamilyMessage payload and its metadata, picks a branch by the numeric type, and each branch sets
 * tv.text, either inline or through a private helper. The level branches use buildFamilyLevelText,
 * which fills an HTML string resource with the HTML-encoded name, a badge drawable resource id and
 * an "Lv.N" tag, then parses it with resolveDrawable as the image getter. In multi-line mode,
 * names are wrapped by highlightName in a UserNameSpan and a color span, and LinkMovementMethod is
 * installed; single-line mode skips both and leaves drawable bounds unset.
 */
package family

import app.context.AppContext
import app.context.SpanBuilder
import app.family.FamilyManager
import family.model.FamilyMsg
import family.ui.FamilyBoxHelper
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.lmkit.utils.ParseIOSEmoji
import cn.velmeria.pengpeng.R
import binding.BindingAdapters
import message.model.FamilyMessage
import message.model.Message
import message.widget.MessageTipsView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object FamilyMessageBinder {
    // Image source in the HTML is a drawable resource id
    private fun resolveDrawable(singleLine: Boolean, source: String?): Drawable? {
        val res = AppContext.getApplication().resources
        val resId = source?.toIntOrNull() ?: return null

        val drawable = res.getDrawable(resId, null)

        // Bounds are set to the intrinsic size only in multi-line mode; in single-line mode they
        // stay as getDrawable returned them.
        if (!singleLine && drawable != null) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
        return drawable
    }

    /**
     * Three cases: a lower but positive level (for example 3 to 2) gives dated text with the
     * badge; a drop to 0 gives dated text with no level; an equal or higher level names the
     * patriarch instead.
     */
    private fun bindLevelChange(singleLine: Boolean, msgDT: Int, msg: FamilyMsg, tv: TextView) {
        if (msg.familyLevel < msg.oldFamilyLevel) {
            if (msg.familyLevel > 0) {
                val text = buildFamilyLevelText(singleLine, formatDate(msgDT), msg.familyLevel, 
                    R.string.vst_string_group_family_level_de_message_tip_an)
                tv.text = text
            } else {
                val noLv = AppContext.getApplication().resources.getString(
                    R.string.vst_string_group_family_level_de_zero_message_tip, 
                    formatDate(msgDT)
                )
                tv.text = noLv
            }
        } else {
            // If the callback gets no card, tv.text is not assigned, so the view keeps whatever it
            // showed before.
            FamilyManager.withPatriarchCard { card, _ ->
                if (card != null) {
                    val kpMsgSpan = replaceEmoji(buildFamilyLevelText(singleLine, card.userName, 
                        msg.familyLevel, R.string.vst_string_group_family_level_kp_message_tip))
                    tv.text = kpMsgSpan
                }
            }
        }
    }

    private fun bindLevelUpMessage(singleLine: Boolean, msg: FamilyMsg, tv: TextView) {
        FamilyManager.withPatriarchCard { card, _ ->
            if (card != null) {
                val content = replaceEmoji(buildFamilyLevelText(singleLine, card.userName, 
                    msg.familyLevel, R.string.vst_string_group_family_level_up_message_tip_an))
                tv.text = content
            }
        }
    }

    private fun bindNewMember(singleLine: Boolean, msg: FamilyMsg, tv: TextView) {
        val text = tv.context.getString(R.string.vst_string_group_family_new_member_message_tip, msg.memberName)
        // The movement method is reset to null in single-line mode so a value left by an earlier
        // bind does not carry over.
        tv.movementMethod = if (singleLine) null else LinkMovementMethod.getInstance()
        val span = if (singleLine) text else highlightName(text, msg.memberName, msg.memberID.toInt(),
            ResourcesCompat.getColor(tv.resources, R.color.common_text_yellow, null))
        tv.text = span
    }

    fun formatDate(timestamp: Int): String {
        val lang = Locale.getDefault().language
        // Language codes starting with "in" (Java's legacy code for Indonesian) get day-first
        // order; all others get year-first.
        val pattern = if (lang.startsWith("in")) "dd-MM-yyyy" else "yyyy-MM-dd"
        val formatter = SimpleDateFormat(pattern)
        // The timestamp is in seconds; widening to Long before converting keeps the millisecond
        // value from overflowing Int.
        return formatter.format(Date(TimeUnit.SECONDS.toMillis(timestamp.toLong())))
    }

    fun replaceEmoji(text: CharSequence?): CharSequence {
        // Null or empty input short-circuits to an empty string instead of reaching the emoji
        // parser.
        if (text.isNullOrEmpty()) return ""
        return ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), text, 
            ParseIOSEmoji.EmojiType.SMALL)
    }

    fun buildFamilyLevelText(singleLine: Boolean, name: String?, level: Int, formatRes: Int): Spanned {
        val badgeRes = FamilyBoxHelper.getSmallBadgeIconRes(level)
        val tagName = "Lv.$level"
        // The name is HTML-encoded because it is spliced into markup; a name containing < or &
        // would otherwise be parsed as tags or entities.
        val encodedName = name?.let { TextUtils.htmlEncode(it) }
        // The format resource receives three positional arguments: name, badge resource id and
        // tag, so level 5 passes "Lv.5" as the third.
        val source = AppContext.getApplication().resources.getString(formatRes, encodedName, badgeRes, tagName)

        return HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_COMPACT, 
            { resolveDrawable(singleLine, it) }, null)
    }

    /**
     * Only the first occurrence of span is styled; if span is absent, the message comes back
     * unstyled.
     */
    fun highlightName(message: String, span: String, userID: Int, color: Int): SpannableStringBuilder {
        val builder = SpannableStringBuilder(message)
        val start = builder.toString().indexOf(span)
        val end = start + span.length
        if (start >= 0) {
            builder.replace(start, end, replaceEmoji(span))
            builder.setSpan(MessageTipsView.UserNameSpan(userID, span), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    /**
     * Returns false only when the payload or its metadata is missing; any other type returns true,
     * even one no branch handles, leaving tv.text untouched.
     */
    fun bindFamilyMessage(singleLine: Boolean, message: Message, tv: TextView): Boolean {
        val fm = message.getData(FamilyMessage::class.java) ?: return false
        val familyMsg = fm.metadata() ?: return false

        // The checks are independent ifs, but since type holds one value, at most one branch runs.
        if (fm.type == 1) bindNewMember(singleLine, familyMsg, tv)
        if (fm.type == 2) bindLevelUpMessage(singleLine, familyMsg, tv)
        if (fm.type == 3) bindLevelChange(singleLine, message.leaveDT, familyMsg, tv)
        
        if (fm.type == 4) {
            // The same formatted amount goes into the string and to makeColorSpan, so both see
            // identical text.
            val amount = BindingAdapters.formatNumber(familyMsg.proCombatPoints)
            val warningText = AppContext.getApplication().resources.getString(R.string.vst_string_family_protect_warnning, amount)
            tv.text = SpanBuilder.makeColorSpan(Color.parseColor("#ffc21c"), warningText, amount)
        }
        
        if (fm.type == 5) {
            val removedTip = AppContext.getApplication().resources.getString(
                R.string.vst_string_group_removed_by_family_tip_an, familyMsg.familyName)
            tv.text = BindingAdapters.formatText(removedTip)
        }
        
        if (fm.type == 6) {
            tv.text = AppContext.getString2(R.string.vst_string_family_diss)
        }
        
        if (fm.type == 7) {
            val oldID = familyMsg.oldMasterID
            val oldName = familyMsg.oldMasterName
            val newID = familyMsg.newMasterID
            val newName = familyMsg.newMasterName
            tv.movementMethod = if (singleLine) null else LinkMovementMethod.getInstance()

            // When the current user is the new master, the text names the old master; otherwise it
            // names the new master.
            if (newID.toInt() == MasterManager.getMasterId()) {
                val res = AppContext.getApplication().resources
                tv.text = if (singleLine) {
                    BindingAdapters.formatText(res.getString(R.string.vst_string_family_transfer_master_to_you_message_tip_an, oldName))
                } else {
                    highlightName(res.getString(R.string.vst_string_family_transfer_master_to_you_message_tip_an, oldName),
                        oldName, oldID.toInt(),
                        ResourcesCompat.getColor(tv.resources, R.color.common_text_yellow, null))
                }
            } else {
                val res = AppContext.getApplication().resources
                tv.text = if (singleLine) {
                    BindingAdapters.formatText(res.getString(R.string.vst_string_family_transfer_master_message_tip, newName))
                } else {
                    highlightName(res.getString(R.string.vst_string_family_transfer_master_message_tip, newName),
                        newName, newID.toInt(),
                        ResourcesCompat.getColor(tv.resources, R.color.common_text_yellow, null))
                }
            }
        }
        
        if (fm.type == 500) {
            tv.text = BindingAdapters.formatText(familyMsg.inviteName + AppContext.getString2(R.string.vst_string_family_invite) + familyMsg.familyName)
        }
        
        return true
    }
}
