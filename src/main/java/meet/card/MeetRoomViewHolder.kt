/*
 * Fills one room card in the meet feed with the host's profile, the room's online count, heat,
 * gift, type icon and topic label, and starts it animating. bindData sets the card field first and
 * then runs each bind step, and the room-member request reads that field when its answer arrives.
 * Members fill four bubble avatars, and with more than four members the rest wait in the card's
 * memberQueue, rotating in each time a bubble's animation repeats. onItemChanged starts the SVGA
 * and bubble animations, and recycle cancels them.
 */
package meet.card

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import analytics2.StatisticsReporter
import app.animation.AnimatorCanceller
import app.context.AppContext
import chatroom.core.model.CouplePrivilegeState
import chatroom.core.model.JoinRoom
import chatroom.core.model.Room
import chatroom.roomtopic.ui.LabelColors
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.extend.dpf
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.lmkit.ui.SimpleAnimatorListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.MeetCardRoomV3LayoutBinding
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import errors.ExceptionFormatter
import app.chat.util.CouplePrivilegeResManager
import friend.FriendHomeUI
import geo.DistanceCalculator
import image.view.CircleWebImageProxyView
import app.gift.ImageLoader2
import app.transaction.LocationReporter
import logging.Logger2
import meet.manager.MeetManager
import meet.model.MeetCard
import moment.LocationFormatter
import app.prefs.UserSettings
import app.request.MeetRequest
import app.chatroom.room.RoomEntryManager
import com.opensource.svgaplayer.SVGAVideoEntity
import theme.ThemeHelper

/**
 * 房间卡片
 */
class MeetRoomViewHolder(itemView: View) : CardViewHolder(itemView) {
    val binding = MeetCardRoomV3LayoutBinding.bind(itemView)
    /**
     * The card currently bound to this holder. The member callback and reFetch read it to tell
     * whether the holder has moved to another card since they were scheduled.
     */
    var card: MeetCard? = null
        private set
    /**
     * Created by startBubbleAnimations and cancelled and cleared by recycle. They stay null until
     * the item is first shown.
     */
    private var bubbleAnimator1: ObjectAnimator? = null
    private var bubbleAnimator2: ObjectAnimator? = null
    private var bubbleAnimator3: ObjectAnimator? = null
    private var bubbleAnimator4: ObjectAnimator? = null

    /**
     * Sets card before any bind step so that the later member query and bubble rotation compare
     * against this card, not the one the holder showed before. Each step overwrites every view it
     * touches, because the holder is reused across cards.
     */
    override fun bindData(meetCard: MeetCard) {
        val room = meetCard.room
        Log.i("card-bindData", "MeetRoomViewHolder ${room?.id}")
        this.card = meetCard

        val room1 = meetCard.room as Room
        bindUserCard(meetCard.userCard, meetCard.userHonor)
        bindPeopleAndHeat(room1)
        bindGiftCount(room1)
        bindRoomIcon(room1)
        bindTopicLabel(room1)
        // Both SVGA decodes run on a new thread. Their listeners start and then stop the animation
        // unless the card is already exposed.
        playInRoomSvga(meetCard)
        bindClickListeners(meetCard)
        loadRoomMembers(room1, meetCard)
        bindFixPushIcon(meetCard)
        playEnterRoomSvga(meetCard)
    }

    /**
     * Sets the topic text and shows the label chip only when labelName is non-empty. An empty name
     * hides the chip and blanks its text so a reused holder shows no old label.
     */
    private fun bindTopicLabel(room: Room) {
        val topicLabel = room.roomTopicLabel
        val roomTopic = room.roomTopicLabel.topic
        binding.tvRoomTopic.text = roomTopic
        if (!TextUtils.isEmpty(topicLabel.labelName)) {
            // labelType 1 gets the official icon at its left. Any other type clears the compound
            // drawable, since a reused view could still carry it.
            if (topicLabel.labelType == 1) {
                binding.tvTagView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_room_list_official_label,
                    0,
                    0,
                    0
                )
            } else {
                binding.tvTagView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            binding.tvTagView.background = LabelColors.createLabelBackground(
                topicLabel.labelType,
                topicLabel.colorString, 14f
            )
            binding.tvTagView.text = topicLabel.labelName
            binding.tvTagView.visibility = View.VISIBLE
        } else {
            binding.tvTagView.text = ""
            binding.tvTagView.visibility = View.GONE
        }
    }

    /**
     * Picks one icon by the first matching rule: a graffiti room with limitType 0, then roomType
     * 1, then roomType 2, then a video room with limitType 0. Any other room keeps the default
     * icon. A graffiti room that is also video therefore shows the scrawl icon.
     */
    private fun bindRoomIcon(room: Room) {
        binding.layoutRoomPeopleCount.visibility = View.VISIBLE
        var iconResId = R.drawable.icon_chat_room_meet_card_default
        if (room.isGraffiti && room.limitType == 0) {
            iconResId = R.drawable.icon_meet_card_room_scrawl
        } else if (room.roomType == 1) {
            iconResId = R.drawable.icon_meet_card_room_music
        } else if (room.roomType == 2) {
            CouplePrivilegeState.find(room.cpPrivilegeID)
            iconResId = CouplePrivilegeResManager.getMeetCardAccompanyIcon()
        } else if (room.isVideo && room.limitType == 0) {
            iconResId = R.drawable.icon_meet_card_room_video
            // videoType 1 keeps the video icon, 2 shows the movie icon and 3 the screen-share
            // icon. Any other videoType keeps the plain video icon set just above.
            when (room.videoType) {
                1 -> iconResId = R.drawable.icon_meet_card_room_video
                2 -> iconResId = R.drawable.icon_meet_card_room_movie
                3 -> iconResId = R.drawable.icon_meet_card_room_share_screen
            }
        }

        // The people-count colour follows the icon choice: the default icon gets the default count
        // colour, and any special room type gets the name colour.
        if (iconResId == R.drawable.icon_chat_room_meet_card_default) {
            binding.tvPeopleCount.setTextColor(
                AppContext.getColor(
                    context,
                    R.color.color_meet_count_default
                )
            )
        } else {
            binding.tvPeopleCount.setTextColor(
                AppContext.getColor(
                    context,
                    R.color.color_meet_name_color
                )
            )
        }
        binding.iconRoomType.visibility = View.VISIBLE
        binding.iconRoomType.setImageResource(iconResId)
    }

    /**
     * Loads the host avatar and shows the name with honor decoration and the gender icon, then
     * hands the location line to bindLocation.
     */
    private fun bindUserCard(userCard: UserCard, honor: UserHonor?) {
        val avatarLoader = ImageLoader2.avatarLoader()
        avatarLoader.displayAvatarDefaults(userCard.userId, binding.avatarView)

        // An empty userName falls back to the numeric userId, so the name line is never blank.
        binding.tvUserName.setEllipsizedUserName(
            userCard.userName.ifEmpty { "${userCard.userId}" },
            80f
        )
        binding.tvUserName.updateHonor(honor, false)

        //更新年龄性别
        if (userCard.genderType == 1) {
            // genderType 1 shows the male icon. Any other value, including 0, shows the female
            // icon.
            binding.ivGenderAge.setImageResource(R.drawable.expect_card_male)
        } else {
            binding.ivGenderAge.setImageResource(R.drawable.expect_card_female)
        }

        bindLocation(userCard)

    }

    /**
     * Called on every repeat of a bubble animation. It only rotates views whose tag holds an Int
     * user id, which bindAvatarView sets only in queue mode. The shown user goes to the tail of
     * memberQueue and the head is shown next. Example: members a..e leave [e] queued, so imgView1
     * repeating turns the queue into [e, a] and then shows e.
     */
    private fun reFetch(view: CircleWebImageProxyView) {
        val userId = view.tag
        if (userId !is Int) return
        val meetCard = this.card ?: return
        val roomMembers = meetCard.roomMembers
        if (roomMembers != null) {
            meetCard.memberQueue?.offer(userId)
            meetCard.memberQueue?.poll().let {
                bindAvatarView(it, view)
            }
        }
    }

    /**
     * Listeners are made fresh on each bind so they capture this card. The avatar, the enter-room
     * area and the content area all enter the room, while the name, gender icon and location open
     * the host's profile.
     */
    private fun bindClickListeners(meetCard: MeetCard) {
        val adapter = CardClickListener(meetCard)
        binding.avatarView.setOnClickListener(adapter)
        binding.llEnterRoomParent.setOnClickListener(adapter)
        binding.layoutContent.setOnClickListener(adapter)

        val nameClickListener: OnSingleClickListener = object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                // Reports event 194 before opening the profile from the meet page.
                StatisticsReporter.report(194)
                FriendHomeUI.startActivityFromMeet(context, meetCard, "MeetUI")
            }
        }
        binding.tvUserName.setOnClickListener(nameClickListener)
        binding.ivGenderAge.setOnClickListener(nameClickListener)
        binding.tvLocation.setOnClickListener(nameClickListener)
    }

    private fun playInRoomSvga(card: MeetCard) {
        val svgaAvatarInRoom = binding.avatarInRoomSvga
        // Parsing runs off the caller's thread. InRoomSvgaListener then attaches the result to the
        // in-room avatar frame.
        Dispatcher.runOnNewThread {
            SVGAParser(context).decodeFromAssets(
                "svga/in_room.svga",
                InRoomSvgaListener(svgaAvatarInRoom, card)
            )
        }
    }

    /**
     * Decodes the "say go" enter-room animation on a new thread after a dark-mode check with the
     * same context. EnterRoomSvgaListener then plays it on svgaEnterRoom.
     */
    private fun playEnterRoomSvga(card: MeetCard) {
        val svgaEnterRoom = binding.svgaEnterRoom
        Dispatcher.runOnNewThread {
            val parser = SVGAParser(context)
            ThemeHelper.checkDarkMode(context)
            parser.decodeFromAssets(
                "svga/meet_say_go.svga", EnterRoomSvgaListener(svgaEnterRoom, card)
            )
        }
    }

    /**
     * A null userId leaves the view unchanged, still showing the placeholder bubble. With reFetch
     * false the tag is cleared, so that view never rotates. That is the case when all members fit
     * in the four bubbles.
     */
    private fun bindAvatarView(userId: Int?, view: CircleWebImageProxyView, reFetch: Boolean = true) {
        if (userId == null) return
        view.tag = if (reFetch) userId else null
        ImageLoader2.avatarLoader().displayAvatarDefaults(userId, view)
        view.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View) {
                // Opens the tapped member's profile, with arguments 0 and 16 and the "MeetUI"
                // source.
                FriendHomeUI.startActivity(context, userId, 0, 16, "MeetUI")
            }
        })
    }

    // 四个气泡头像循环上浮，每轮重复时轮换下一位成员头像
    private fun startBubbleAnimations() {
        // One alpha holder is shared by all four bubbles. Each loop fades in over the first third,
        // holds, and fades out over the last third while the bubble rises.
        val properties = PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 1f, 0f)
        var position1 = PropertyValuesHolder.ofFloat("translationY", 56.dpf, -8.dpf)
        // Bubble 1 rises from 56dp to -8dp every 2500ms. The four durations differ (2500, 2000,
        // 1800, 1500ms), so the bubbles drift out of step and swap avatars at different moments.
        bubbleAnimator1 = ObjectAnimator.ofPropertyValuesHolder(binding.imgView1, position1, properties).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 2500L
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()

            // The avatar is swapped in onAnimationRepeat, when alpha has just returned to 0, so
            // the change happens while the bubble is invisible.
            addListener(object : SimpleAnimatorListener() {
                override fun onAnimationRepeat(animation: Animator) {
                    reFetch(binding.imgView1)
                }
            })
            start()
        }

        // Bubble 2 rises from 16dp to -50dp every 2000ms.
        val propertyY2 = PropertyValuesHolder.ofFloat("translationY", 16.dpf, -50.dpf)
        bubbleAnimator2 = ObjectAnimator.ofPropertyValuesHolder(binding.imgView2, propertyY2, properties).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 2000L
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addListener(object : SimpleAnimatorListener() {
                override fun onAnimationRepeat(animation: Animator) {
                    reFetch(binding.imgView2)
                }
            })
            start()
        }

        // Bubble 3 rises from 26dp to -44dp every 1800ms.
        val properties3 = PropertyValuesHolder.ofFloat("translationY", 26.dpf, -44.dpf)
        bubbleAnimator3 = ObjectAnimator.ofPropertyValuesHolder(binding.imgView3, properties3, properties).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 1800L
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()

            addListener(object : SimpleAnimatorListener() {
                override fun onAnimationRepeat(animation: Animator) {
                    reFetch(binding.imgView3)
                }
            })
            start()
        }

        // Bubble 4 rises from 62dp to 0 every 1500ms.
        val position4 = PropertyValuesHolder.ofFloat("translationY", 62.dpf, 0f)
        bubbleAnimator4 = ObjectAnimator.ofPropertyValuesHolder(binding.imgView4, position4, properties).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 1500L
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()


            addListener(object : SimpleAnimatorListener() {
                override fun onAnimationRepeat(animation: Animator) {
                    reFetch(binding.imgView4)
                }
            })
            start()
        }
    }

    private fun bindFixPushIcon(card: MeetCard) {
        // Visibility is set on both branches so a reused holder never keeps the icon from a
        // previous card.
        if (shouldShowFixPush(card)) {
            binding.fixPushRoomIv.visibility = View.VISIBLE
        } else {
            binding.fixPushRoomIv.visibility = View.GONE
        }
    }

    /**
     * A null or empty area hides the location line. Otherwise the area text is set first, so it
     * stays as a plain fallback when the distance cannot be shown.
     */
    private fun bindLocation(userCard: UserCard) {
        val location = userCard.area
        if (location == null || location.isEmpty()) {
            binding.tvLocation.visibility = View.GONE
        } else {
            binding.tvLocation.text = userCard.area
            val master = MasterManager.getMaster()
            // Distance is added only when LocationReporter flag 2 is not set and neither the
            // viewer's nor the host's latitude or longitude is NaN.
            if (!LocationReporter.isFlagSet(2) &&
                !userCard.longitude.isNaN() && !userCard.latitude.isNaN() && !master.latitude.isNaN() && !master.longitude.isNaN()
            ) {
                // A failure while computing or formatting the distance is only logged, and the
                // area text set above stays in place.
                try {
                    val distanceMetresInt: Int = DistanceCalculator.distanceMetresInt(
                        master.longitude, master.latitude, userCard.longitude, userCard.latitude
                    )
                    val text: String = userCard.area
                    val tvLocation: TextView = binding.tvLocation
                    LocationFormatter.setDistanceText(text, tvLocation, distanceMetresInt)
                } catch (e: Exception) {
                    Logger2.error("updateLocation", ExceptionFormatter.format(e))
                }
            }
            binding.tvLocation.visibility = View.VISIBLE
        }
    }

    private fun bindGiftCount(room: Room) {
        // The praise gift row shows only for flower rooms with a non-zero giftId. For example,
        // praiseOnceGiftCnt 3 reads "x3" next to the gift image.
        if (room.isFlowerRoom && room.giftId != 0) {
            binding.layoutRoomPraiseGiftCount.visibility = View.VISIBLE
            val countText = "x${room.praiseOnceGiftCnt}"
            binding.tvGiftCount.text = countText
            ImageLoader2.giftLoader()
                .displayGift(room.giftId, "m", binding.iconGift)
        } else {
            binding.layoutRoomPraiseGiftCount.visibility = View.GONE
        }
    }

    /**
     *  绑定房间成员
     */
    private fun loadRoomMembers(room: Room?, meetCard: MeetCard?) {
        if (room == null || meetCard == null) {
            return
        }
        // Clears the card's member list and queue and resets all four bubbles to the placeholder
        // with no listener or tag. Without this, a reused holder would show or rotate the previous
        // card's members until the query returns.
        meetCard.roomMembers.clear()
        meetCard.memberQueue.clear()
        val icon = R.drawable.icon_meet_card_room_user_bubble
        ImageLoader2.displayHelper().displayProxyResourceWithOptions(icon, binding.imgView1)
        ImageLoader2.displayHelper()
            .displayProxyResourceWithOptions(icon, binding.imgView2)
        ImageLoader2.displayHelper()
            .displayProxyResourceWithOptions(icon, binding.imgView3)
        ImageLoader2.displayHelper()
            .displayProxyResourceWithOptions(icon, binding.imgView4)
        binding.imgView1.setOnClickListener(null)
        binding.imgView2.setOnClickListener(null)
        binding.imgView3.setOnClickListener(null)
        binding.imgView4.setOnClickListener(null)
        binding.imgView1.tag = null
        binding.imgView2.tag = null
        binding.imgView3.tag = null
        binding.imgView4.tag = null
        // The result pairs a room id with that room's member id list.
        MeetManager.queryRoomMemberList(room.id, object : SimpleCPPRequestCallback<Pair<Int, Any>?>() {
            override fun onSuccess(result: Pair<Int, Any>?) {
                handleResult(result)
            }

            fun handleResult(p: Pair<*, *>?) {
                if (p != null) {
                    val members = p.second as MutableList<Int>
                    // 只处理当前仍绑定在该卡片上的房间
                    val currentCard = this@MeetRoomViewHolder.card
                    // The answer may come back after the holder has been rebound to another card.
                    // Members are added only when the returned room id equals the roomId of the
                    // card bound now.
                    if (currentCard != null && (p.first as Number).toInt() == currentCard.roomId) {
                        meetCard.roomMembers.addAll(members)
                        if (members.isNotEmpty()) {
                            //先取前四位展示
                            if (members.size <= 4) {
                                // With one to four members, each fills its own bubble without
                                // rotation. Bubbles past the member count keep the placeholder.
                                bindAvatarView(members[0], binding.imgView1, false)
                                if (members.size > 1) bindAvatarView(members[1], binding.imgView2, false)
                                if (members.size > 2) bindAvatarView(members[2], binding.imgView3, false)
                                if (members.size > 3) bindAvatarView(members[3], binding.imgView4, false)
                            } else {
                                // With five or more members, all are queued and the first four are
                                // polled into the bubbles. For example, 7 members leave 3 queued
                                // for reFetch to rotate in.
                                meetCard.memberQueue.addAll(members)
                                val poll1 = meetCard.memberQueue.poll()
                                bindAvatarView(poll1, binding.imgView1)
                                val poll2 = meetCard.memberQueue.poll()
                                bindAvatarView(poll2, binding.imgView2)
                                val poll3 = meetCard.memberQueue.poll()
                                bindAvatarView(poll3, binding.imgView3)
                                val poll4 = meetCard.memberQueue.poll()
                                bindAvatarView(poll4, binding.imgView4)
                            }
                        }
                    }
                }

            }
        })
    }

    /**
     * Shows the online count through the member-count string, then the heat value in a compact
     * form.
     */
    private fun bindPeopleAndHeat(room: Room) {
        binding.layoutRoomPeopleCount.visibility = View.VISIBLE
        val countText =
            AppContext.getApplication().getString(R.string.group_member_count, room.onlineNum.toString())
        binding.tvPeopleCount.text = countText
        binding.layoutRoomHot.visibility = View.VISIBLE
        // More than 1,000,000 shows "100w+", and up to 9999 shows the plain number.
        val heat: String = if (room.heatNum > 1000000) {
            "100w+"
        } else if (room.heatNum > 9999) {
            // Divides by 10,000 to one decimal and drops a trailing ".0". For example, 12345
            // becomes "1.2w" and 20000 becomes "2.0w", which turns into "2w".
            String.format("%1\$.1fw", room.heatNum.toFloat() / 10000).replace(".0", "")
        } else {
            room.heatNum.toString()
        }
        binding.tvHotCount.text = heat
    }

    /**
     * Starts both SVGA views and creates a fresh set of bubble animators for this item.
     */
    override fun onItemChanged(position: Int) {
        binding.avatarInRoomSvga.startAnimation()
        binding.svgaEnterRoom.startAnimation()
        startBubbleAnimations()
    }

    /**
     * Cancels and drops the four bubble animators and stops both SVGA views. This undoes what
     * onItemChanged started before the holder is reused.
     */
    override fun recycle() {
        AnimatorCanceller.cancelValueAnimator(bubbleAnimator1)
        AnimatorCanceller.cancelValueAnimator(bubbleAnimator2)
        AnimatorCanceller.cancelValueAnimator(bubbleAnimator3)
        AnimatorCanceller.cancelValueAnimator(bubbleAnimator4)
        bubbleAnimator1 = null
        bubbleAnimator2 = null
        bubbleAnimator3 = null
        bubbleAnimator4 = null
        binding.avatarInRoomSvga.stopAnimation()
        binding.svgaEnterRoom.stopAnimation()
    }

    fun shouldShowFixPush(meetCard: MeetCard): Boolean {
        // Fix push is shown only when the feature is enabled and the user's setting is open. A
        // card then qualifies by intraCity == 1 or by a matching area.
        // The "fix push" switches of the original (a server feature flag and a user setting) are
        // not in this version; the user's location setting stands for both.
        if (UserSettings.isEnableLbs()) {
            // intraCity 1 qualifies on its own. Otherwise the host's area must be non-empty and
            // exactly equal to the viewer's location.
            if (meetCard.intraCity == 1) {
                return true
            }
            // 与当前用户所在地相同也视为同城
            val location = MasterManager.getMaster().location
            if (!TextUtils.isEmpty(meetCard.userCard.area) && !TextUtils.isEmpty(location)
                && location == meetCard.userCard.area
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Reports an exposure of the recommended user with code 2 and progolueId, then enters the
     * card's room directly from the top activity with source 54. It expects card.room to be set,
     * because a null room throws.
     */
    class CardClickListener(private val card: MeetCard) : OnSingleClickListener() {
        override fun onSingleClick(view: View) {
            MeetRequest.exposeRecommendUser(card.userId, 2, card.progolueId)
            val context = AppContext.getTopActivity()
            val room = card.room!!
            RoomEntryManager.enterRoomDirectly(context, JoinRoom(room.id.toInt(), 54))
        }
    }

    /**
     * Attaches the decoded enter-room animation. loops 0 repeats it endlessly, and clearsAfterStop
     * false keeps the frame drawn after a stop.
     */
    class EnterRoomSvgaListener(
        private val view: SVGAImageView,
        private val card: MeetCard
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
            view.videoItem = svgaVideoEntity
            view.loops = 0
            view.clearsAfterStop = false
            view.startAnimation()
            // An unexposed card gets the animation loaded but stopped, and onItemChanged starts it
            // later. An exposed card keeps playing.
            if (!card.isExposed) {
                view.stopAnimation()
            }
        }

        override fun onError() {

        }
    }

    /**
     * Same handling as EnterRoomSvgaListener, applied to the in-room ring around the avatar. Parse
     * errors are ignored, so the view just stays empty.
     */
    class InRoomSvgaListener(
        private val view: SVGAImageView,
        private val card: MeetCard
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            view.videoItem = videoItem
            view.loops = 0
            view.clearsAfterStop = false
            view.startAnimation()
            if (!card.isExposed) {
                view.stopAnimation()
            }
        }

        override fun onError() {

        }
    }

}
