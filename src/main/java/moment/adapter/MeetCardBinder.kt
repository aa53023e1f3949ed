/*
 * Fills one meet-recommendation card in the moment list from a MeetCard and wires its clicks.
 * bindCard is the entry point: it picks the body text by card type, then sets the avatar and
 * in-room badge, the online dot, the name, gender, age and location row, the click listeners, the
 * looping say-hello animation and the labels. It also reports the card as exposed through
 * MeetRequest with type 1, while every click path reports type 2 before it navigates. The fields
 * lastClickTime and lastProgolueId are shared by all cards this binder fills, and they limit how
 * often the exposure report is sent.
 */
package moment.adapter

import analytics2.StatisticsReporter

import android.app.Activity
import android.graphics.Color
import android.view.View

import app.chatroom.room.RoomEntryManager
import app.context.AppContext
import app.gift.ImageLoader2
import app.request.MeetRequest
import app.transaction.LocationReporter

import chatroom.core.model.JoinRoom
import chatroom.core.model.Room

import cn.velmeria.common.torvedor.base.manager.GenderManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.dimensPs
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.torvedor.smallest_width.R.dimen

import friend.FriendHomeUI

import geo.DistanceCalculator

import image.view.CircleWebImageProxyView

import message.c2c.ChatUINew

import meet.model.MeetCard

import moment.LocationFormatter

import profile.label.model.Label
import profile.label.LabelManager

/**
 * One instance serves many view holders. Its activity is the start point for the profile, chat and
 * room screens that the listeners open.
 */
internal class MeetCardBinder(val activity: Activity) {
    /**
     * Holds the time of the last exposure report in epoch milliseconds. The default of 0 lets the
     * first bind always report.
     */
    private var lastClickTime = 0L
    private var lastProgolueId = 0L

    fun bindCard(item: MeetCard, holder: MomentListAdapter.MomentItemViewHolder) {
        with(holder.expectCardBinding) {
            // Card type 1 shows the title row and the progolue text. Any other type shows the
            // user's signature instead. INVISIBLE keeps the title's space, so both kinds of card
            // keep the same height.
            if (item.cardType == 1) {
                rlExpectTitle.visibility = View.VISIBLE
                bindExpectContent(item, holder)
            } else {
                rlExpectTitle.visibility = View.INVISIBLE
                bindSignature(item, holder)
            }
            // Say Hello Tag
            svgaSayhello.visibility = View.VISIBLE
            bindOnlineState(item, holder)
            bindUserInfo(item.userCard, holder)

            // showRoom is false here, so the say-hello animation opens chat, just as a tap on the
            // card body does.
            bindCardClicks(item, false, holder)
            playSvga(svgaSayhello, "svga/meet_say_hello_jp.svga")
            bindTags(item, holder)
            // Throttles the type 1 exposure report. A card with a new progolueId reports at once.
            // Rebinding the same progolueId reports only if at least 1500 ms have passed. For
            // example, if the same card scrolls back into view 800 ms later, nothing is sent; at
            // 1600 ms it is sent again.
            if (lastProgolueId != item.progolueId || System.currentTimeMillis() - lastClickTime >= 1500) {
                lastClickTime = System.currentTimeMillis()
                lastProgolueId = item.progolueId
                MeetRequest.exposeRecommendUser(item.userId, 1, item.progolueId)
            }
        }
    }

    private fun bindTags(item: MeetCard, holder: MomentListAdapter.MomentItemViewHolder) {
        val binding = holder.expectCardBinding
        val labels = LabelManager.parseUserLabelsDetailed(item.userId)
        if (labels.isEmpty()) {
            binding.meetCardUserLabel.visibility = View.GONE
        } else {
            binding.meetCardUserLabel.visibility = View.VISIBLE
            bindLabels(labels, item.userId, holder)
        }
    }

    private fun bindUserInfo(userCard: UserCard, holder: MomentListAdapter.MomentItemViewHolder) {
        with(holder.expectCardBinding) {
            // An empty user name falls back to the numeric user id, so the name view is never left
            // blank.
            meetCardUserName.text = userCard.userName.ifEmpty {
                userCard.userId.toString()
            }
            bindGender(userCard, holder)
            bindAge(userCard, holder)
            bindLocation(userCard, holder)
        }
    }

    private fun bindOnlineState(card: MeetCard, holder: MomentListAdapter.MomentItemViewHolder) {
        with(holder.expectCardBinding) {
            bindAvatar(card, meetCardUserAvatar, inRoomView)
            // The online dot shows only when networkType is nonzero and roomId is not positive.
            // For example, networkType 1 with roomId 0 shows the dot, but roomId 42 hides it,
            // because bindAvatar then shows the in-room badge instead.
            ivOnline.visibility = if (card.userCard.networkType != 0 && card.roomId <= 0) View.VISIBLE else View.GONE
        }
    }

    private fun bindGender(userCard: UserCard, holder: MomentListAdapter.MomentItemViewHolder) {
        with(holder.expectCardBinding) {
            // The age view's visibility follows the gender check. When the gender cannot be shown,
            // the age text that bindAge sets afterwards stays hidden as well.
            val canShow = GenderManager.canShowGender(userCard.genderType)
            if (canShow) {
                meetCardGenderIcon.visibility = View.VISIBLE
                meetCardAge.visibility = View.VISIBLE
                // genderType 1 gets the male icon and the blue age colour. Every other gender type
                // that passes the check gets the female icon and the pink colour.
                if (userCard.genderType == 1) {
                    meetCardGenderIcon.setImageResource(R.drawable.icon_gender_male)
                    meetCardAge.setTextColor(Color.parseColor("#85C5FB"))
                } else {
                    meetCardGenderIcon.setImageResource(R.drawable.icon_gender_female)
                    meetCardAge.setTextColor(Color.parseColor("#FF5BA8"))
                }
            } else {
                meetCardGenderIcon.visibility = View.GONE
                meetCardAge.visibility = View.GONE
            }
        }
    }

    private fun bindCardClicks(card: MeetCard, showRoom: Boolean, holder: MomentListAdapter.MomentItemViewHolder) {
        // The name and location row open the profile, the card root opens chat, and the avatar
        // chooses between room and profile in MeetCardClickListener.
        holder.expectCardBinding.apply {
            bindAvatarClick(card, meetCardUserAvatar)
            meetCardUserName.setOnClickListener(createProfileClickListener(card))
            meetCardLocationRoot.setOnClickListener(createProfileClickListener(card))
            root.setOnClickListener(createChatClickListener(card))
            svgaSayhello.setOnClickListener(if (showRoom) createRoomClickListener(card) else createChatClickListener(card))
        }
    }

    private fun bindAvatarClick(card: MeetCard, avatarView: View) {
        avatarView.setOnClickListener(MeetCardClickListener(card, this))
    }

    private fun bindAvatar(card: MeetCard, ivAvatar: CircleWebImageProxyView, inRoomView: SVGAImageView) {
        // The circle rounding is set before the avatar loads, so the loaded image is drawn round.
        val params = RoundParams()
        params.asCircle = true
        ivAvatar.setRoundParamsExtra(params)
        ImageLoader2.ImageManagerHolder.getImageManager().displayAvatarForUser(card.userId, ivAvatar)
        bindInRoomView(card, inRoomView)
    }

    private fun bindAge(userCard: UserCard, holder: MomentListAdapter.MomentItemViewHolder) {
        with(holder.expectCardBinding) {
            val age = DateUtil.birthdayToAge(userCard.birthday)
            // A negative age from DateUtil gives empty text. An age of 0 is shown as "1". Any
            // other age is shown as is, for example 23 becomes "23".
            val ageText = when {
                age < 0 -> ""
                age < 1 -> "1" // a minimum age is 1
                else -> age.toString()
            }

            meetCardAge.text = ageText
        }
    }

    private fun bindLocation(userCard: UserCard, holder: MomentListAdapter.MomentItemViewHolder) {
        holder.expectCardBinding.apply {
            val locationText = userCard.area
            // INVISIBLE rather than GONE keeps the row's space on cards that have no area.
            if (locationText.isNullOrEmpty()) {
                meetCardLocationRoot.visibility = View.INVISIBLE
                meetCardLocationText.visibility = View.INVISIBLE
            } else {
                meetCardLocationText.text = locationText
                val master = MasterManager.getMaster()
                // A distance is added only when LocationReporter flag 2 is clear and none of the
                // four coordinates of this user and the signed-in master is NaN. Otherwise the row
                // shows the plain area text set just above.
                val hasLocationPermission = !LocationReporter.isFlagSet(2)
                if (hasLocationPermission && !userCard.longitude.isNaN() && !userCard.latitude.isNaN() && !master.latitude.isNaN() && !master.longitude.isNaN()) {
                    // The arguments go longitude first and then latitude, for the master and then
                    // the card's user. The distance in whole metres goes to LocationFormatter,
                    // which sets the row text from the area and that distance.
                    val distance = DistanceCalculator.distanceMetresInt(master.longitude, master.latitude, userCard.longitude, userCard.latitude)
                    LocationFormatter.setDistanceText(locationText, meetCardLocationText, distance)
                }
                meetCardLocationRoot.visibility = View.VISIBLE
                meetCardLocationText.visibility = View.VISIBLE
            }
        }
    }

    private fun bindSignature(card: MeetCard, holder: MomentListAdapter.MomentItemViewHolder) {
        if (card.userCard.signature.isNullOrEmpty()) {
            holder.expectCardBinding.ecpectContentTv.text = AppContext.getString2(R.string.vst_string_profile_no_signature_text)
        } else {
            holder.expectCardBinding.ecpectContentTv.text = card.userCard.signature
        }
    }

    private fun bindExpectContent(card: MeetCard, holder: MomentListAdapter.MomentItemViewHolder) {
        holder.expectCardBinding.ecpectContentTv.text = card.progolue
    }

    private fun bindInRoomView(card: MeetCard, inRoomView: SVGAImageView) {
        if (card.roomId > 0) { //是否在房间
            inRoomView.visibility = View.VISIBLE
            playInRoomSvga(card, inRoomView)
        } else {
            inRoomView.visibility = View.GONE
        }
    }

    private fun bindLabels(labels: List<Label>, userId: Int, holder: MomentListAdapter.MomentItemViewHolder) {
        with(holder.expectCardBinding) {
            // The label row's maximum width comes from the dimension resource dimen.r, converted
            // by dimensPs, before the labels are laid out.
            meetCardUserLabel.setMaxWidth(meetCardUserLabel.dimensPs(dimen.r))
            meetCardUserLabel.bindLabels(labels, 1, userId)
        }
    }

    private fun createChatClickListener(card: MeetCard): OnSingleClickListener {
        return MeetCardChatClickListener(card, this)
    }

    /**
     * 房间卡片点击
     */
    private fun createRoomClickListener(card: MeetCard): OnSingleClickListener {
        return MeetCardRoomClickListener(card, this)
    }

    private fun playInRoomSvga(card: MeetCard, inRoomView: SVGAImageView) {
        val parser = SVGAParser(AppContext.getApplication())
        // Decoding runs through the callback. The badge starts only when the asset has been
        // parsed.
        parser.decodeFromAssets("svga/in_room.svga", SvgaPlayCallback(inRoomView))
    }

    private class SvgaPlayCallback(private val inRoomView: SVGAImageView) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            inRoomView.setVideoItem(videoItem)
            // A loops value of 0 makes SVGAImageView repeat the animation without end.
            // clearsAfterStop false keeps the last frame on screen when the animation stops.
            inRoomView.loops = 0
            inRoomView.clearsAfterStop = false
            inRoomView.startAnimation()
        }

        override fun onError() {
            // On a parse failure the badge stays visible but shows no animation, and the view is
            // stopped with clearing requested.
            inRoomView.stopAnimation(true)
        }
    }

    private fun playSvga(svga: SVGAImageView, svgaAssets: String) {
        val parser = SVGAParser(AppContext.getApplication())
        parser.decodeFromAssets(svgaAssets, SvgaFallbackCallback(svga))
    }

    /**
     * Behaves like SvgaPlayCallback, except that onError calls stopAnimation without the clear
     * flag.
     */
    private class SvgaFallbackCallback(private val svga: SVGAImageView) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            svga.setVideoItem(videoItem)
            svga.loops = 0
            svga.clearsAfterStop = false
            svga.startAnimation()
        }

        override fun onError() {
            svga.stopAnimation()
        }
    }

    private fun createProfileClickListener(card: MeetCard): OnSingleClickListener {
        return object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Reports to statistics, opens the profile from the meet source, and then reports
                // a type 2 exposure for this recommendation.
                StatisticsReporter.report(187)
                FriendHomeUI.startActivityFromMeet(activity, card, "MeetUI")
                MeetRequest.exposeRecommendUser(card.userId, 2, card.progolueId)
            }
        }
    }

    private class MeetCardChatClickListener(private val card: MeetCard, private val binder: MeetCardBinder) : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            StatisticsReporter.report(179)
            StatisticsReporter.report(33)
            MeetRequest.exposeRecommendUser(card.userId, 2, card.progolueId)
            ChatUINew.startActivityFromMeet(binder.activity, card.userId, card.progolueId, card.progolue, false)
        }
    }

    private class MeetCardClickListener(private val card: MeetCard, private val binder: MeetCardBinder) : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            StatisticsReporter.report(191)
            MeetRequest.exposeRecommendUser(card.userId, 2, card.progolueId)
            // A user who is in a room gets a join request with source 51, which carries the user's
            // id and name as the related fields. The request goes through checkAndJoinRoom from
            // the top activity. Any other user opens the profile.
            if (card.roomId > 0) {
                val room = Room(card.roomId.toLong())
                val joinRoom = JoinRoom(room, 51)
                joinRoom.relatedId = card.userId
                joinRoom.relatedName = card.userCard.userName
                RoomEntryManager.checkAndJoinRoom(AppContext.getTopActivity(), joinRoom)
            } else {
                FriendHomeUI.startActivityFromMeet(binder.activity, card, "MeetUI")
            }
        }
    }

    private class MeetCardRoomClickListener(private val card: MeetCard, private val binder: MeetCardBinder) : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            MeetRequest.exposeRecommendUser(card.userId, 2, card.progolueId)
            // Needs card.room to be set; the !! throws when it is null. The room is entered
            // directly with source 54, without the check that the avatar path uses.
            RoomEntryManager.enterRoomDirectly(binder.activity, JoinRoom(card.room!!.id.toInt(), 54))
        }
    }
}
