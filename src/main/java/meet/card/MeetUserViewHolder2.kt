/*
 * Binds one recommended-user card in the meet feed to its view binding: avatar and room state,
 * name, labels, gender, location and distance, voice-intro badge, up to three or four moment
 * thumbnails, and the click handlers that open chat, profile, room, report or MBTI screens.
 * bindData is the single entry point and calls the private bind helpers in a fixed order, several
 * of which read view state that an earlier helper left behind. Moment thumbnails come either from
 * the card's cached albumList or from an async MomentApi fetch whose result is cached back onto
 * the MeetCard. SVGA animations are decoded on a new thread and then started, or stopped at once
 * when the card is not yet exposed, until onItemChanged restarts them.
 */
package meet.card

import accuse.AccuseUI
import accuse.TextPicAccuseUI
import analytics2.StatisticsReporter
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import api.web.MomentApi
import app.chatroom.room.RoomEntryManager
import app.context.AppContext
import app.emoji.text.EmojiTextLoader
import app.gift.ImageLoader2
import app.request.MeetRequest
import chatroom.core.model.JoinRoom
import chatroom.core.model.Room
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.extend.dp
import cn.velmeria.lmkit.extend.dpf
import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.MeetCardUserV3LayoutBinding
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import message.c2c.ChatUINew
import friend.FriendHomeUI
import geo.DistanceCalculator
import home.widget.MeetMomentView
import home.widget.MeetPopupMenu
import image.view.WebImageProxyView
import java.lang.ref.WeakReference
import app.transaction.LocationReporter
import errors.ExceptionFormatter
import logging.Logger2
import meet.model.MeetCard
import moment.LocationFormatter
import moment.model.MomentInfo
import profile.label.LabelManager
import profile.label.MbtiLauncher
import profile.label.model.Label
import profile.model.ProfileAlbumInfo
import theme.ThemeHelper
import toast.ToastUtils
import widget.wave.MultiWaveHeader

/**
 *  推荐卡
 */
class MeetUserViewHolder2(itemView: View) : CardViewHolder(itemView) {
    /**
     * View binding for the card layout; every helper writes to these views, so each bind must
     * reset any view it may have changed for a previous card.
     */
    private val binding = MeetCardUserV3LayoutBinding.bind(itemView)
    /**
     * Card most recently passed to bindData; the async moment callback compares against it by
     * identity to detect that the holder was rebound before the fetch returned.
     */
    private var meetCard: MeetCard? = null

    companion object {}

    /**
     * Rebinds every part of the card, because the holder is reused and any view left untouched
     * would still show the previous user's data.
     */
    override fun bindData(meetCard: MeetCard) {
        Log.i("card-bindData", "MeetUserViewHolder " + meetCard.userCard.userName)
        this.meetCard = meetCard

        val context = itemView
        // isNewCard is true when the item view's tag is not a MeetCard or belongs to another
        // userId, e.g. a tag with userId 10 and a new card with userId 12 gives true.
        val lastMeetCard = context.tag as? MeetCard
        val isNewCard = lastMeetCard == null || lastMeetCard.userId != meetCard.userId
        // Both buttons are forced visible on every bind so that a reused view never keeps a hidden
        // state.
        binding.btnReport.visibility = View.VISIBLE
        binding.btnSayHello.visibility = View.VISIBLE
        bindAvatar(meetCard, context)
        // Must run before hideLocationIfIntraCity, which only acts when bindUserInfo has just made
        // the location view visible.
        bindUserInfo(meetCard.userCard, meetCard, context, isNewCard)
        hideLocationIfIntraCity(meetCard, context)
        bindMoments(meetCard, context)
        bindClickListeners(meetCard, context)

        // Started on each bind; the decode callback pauses it again for cards that are not
        // exposed.
        showSayHelloSvga(meetCard, context)

        bindFooter(meetCard, context)
        resetState()
    }

    /**
     * Restarts the say-hello animation every time, and the in-room avatar animation only when
     * bindAvatar showed it, i.e. when roomId is above zero.
     */
    override fun onItemChanged(position: Int) {
        binding.svgaSayhello.startAnimation()
        if (binding.avatarInRoomSvga.visibility == View.VISIBLE) {
            binding.avatarInRoomSvga.startAnimation()
        }
    }

    fun resetState() {
    }


    /**
     * Avatar is loaded by userId; a positive roomId switches on the in-room animation instead of
     * the online dot.
     */
    private fun bindAvatar(meetCard: MeetCard, context: View) {
        val imageLoader = ImageLoader2.holder.avatarLoader()
        imageLoader.displayAvatarDefaults(meetCard.userId, binding.avatarView)

        if (meetCard.roomId > 0) {
            binding.avatarInRoomSvga.visibility = View.VISIBLE
            showRoomAvatarSvga(meetCard, context)
        } else {
            binding.avatarInRoomSvga.visibility = View.GONE
        }

        // A user in a room never gets the online dot: networkType 1 with roomId 5 gives false,
        // networkType 1 with roomId 0 gives true, networkType 0 always gives false.
        val isOnline =
            meetCard.userCard.networkType != 0 && meetCard.roomId <= 0
        binding.ivOnline.visibility = if (isOnline) View.VISIBLE else View.GONE
    }

    /**
     * Fills name, honor, labels, gender icon, location/distance and the voice-intro badge from the
     * UserCard, with isNewCard passed through to bindLabels.
     */
    private fun bindUserInfo(
        userCard: UserCard,
        meetCard: MeetCard,
        context: View,
        isNewCard: Boolean
    ) {
        // An empty userName falls back to the numeric userId as text, so the name view is never
        // blank.
        val userName = userCard.userName.ifEmpty { userCard.userId.toString() }
        binding.tvUserName.setEllipsizedUserName(userName, 80f)
        binding.tvUserName.updateHonor(meetCard.userHonor, false)
        bindLabels(meetCard, context, isNewCard)
        bindGenderAge(userCard, meetCard, context)
        bindPlaceholder(meetCard, context)
        val area = userCard.area
        // A null or empty area hides the location view entirely, and no distance is attempted.
        if (area.isNullOrEmpty()) {
            binding.tvLocation.visibility = View.GONE
        } else {
            // The plain area text is set first, so it stays on screen when the distance branch is
            // skipped or throws.
            binding.tvLocation.text = userCard.area
            val master = MasterManager.getMaster()
            // Distance is computed only when LocationReporter.isFlagSet(2) is false and all four
            // coordinates are non-NaN; one NaN on either side leaves the plain area text.
            if (!LocationReporter.isFlagSet(2) && !userCard.longitude.isNaN() && !userCard.latitude.isNaN() && !master.latitude.isNaN() && !master.longitude.isNaN()) {
                try {
                    // Argument order is longitude before latitude for both points, matching how
                    // the user and master coordinates are passed here.
                    val distance = DistanceCalculator.distanceMetresInt(
                        master.longitude,
                        master.latitude,
                        userCard.longitude,
                        userCard.latitude
                    )
                    LocationFormatter
                        .setDistanceText(userCard.area, binding.tvLocation, distance)
                } catch (e: Exception) {
                    // Failure is only logged; the location view is still made visible below with
                    // the area text.
                    Logger2.error("updateLocation", ExceptionFormatter.format(e))
                }
            }
            binding.tvLocation.visibility = View.VISIBLE
        }

        // 语音介绍
        if (userCard.voiceIntroState > 0) {
            binding.voiceIntroGroup.visibility = View.VISIBLE
            showVoicePlayingSvga(context)
        } else {
            binding.voiceIntroGroup.visibility = View.GONE
        }
    }

    /**
     * Hides a visible location for same-city cards (intraCity == 1) while LocationReporter reports
     * its service as not ready; the other cases keep what bindUserInfo set.
     */
    private fun hideLocationIfIntraCity(meetCard: MeetCard, context: View) {
        val tvLocation = binding.tvLocation
        if (tvLocation.visibility == View.VISIBLE && !LocationReporter.isServiceReady() && meetCard.intraCity == 1) {
            tvLocation.visibility = View.GONE
        }
    }

    /**
     * Both moment containers start hidden, so a card with no images, or one whose fetch fails,
     * shows no moment row from a previous user.
     */
    private fun bindMoments(meetCard: MeetCard, context: View) {
        binding.layoutMoment.visibility = View.GONE
        binding.llMomentTop.visibility = View.GONE
        val albumList = meetCard.albumList
        // A non-null albumList, even an empty one, is treated as already loaded and no request is
        // sent.
        if (albumList != null) {
            bindMomentList(
                meetCard,
                albumList,
                binding.llMomentTop,
                binding.layoutMoment,
                null,
                null
            )
        } else {
            // The layout is held weakly so a slow request does not keep the view alive; a cleared
            // reference reaches bindMomentList as null, which then only shows the top layout.
            val layoutWeakRef = WeakReference(binding.layoutMoment)
            MomentApi.getLatestThreeMoments(meetCard.userId, 1) { result ->
                if (result.isSuccess) {
                    // The result object is cast without a check, so a payload of another type
                    // would throw inside this callback.
                    val momentInfoList = result.`object` as List<MomentInfo>
                    val maxImageSize = if (meetCard.cardType == 1) 4 else 3
                    val newAlbumList = buildAlbumList(momentInfoList, maxImageSize)
                    // The fetched list is cached on the card before the staleness check, so the
                    // next bind of this same card skips the request even if this holder moved on.
                    meetCard.albumList = newAlbumList
                    // If the holder now shows another card, the views belong to that card and must
                    // not be overwritten.
                    if (this@MeetUserViewHolder2.meetCard !== meetCard) return@getLatestThreeMoments
                    val layout = layoutWeakRef.get()
                    bindMomentList(
                        meetCard,
                        newAlbumList,
                        binding.llMomentTop,
                        layout,
                        null,
                        null
                    )
                }
            }
        }
    }

    /**
     * Builds at most maxImageSize entries, taking from each moment only its first attachment whose
     * attachType is 3 or 8; moments without such an attachment add nothing.
     */
    private fun buildAlbumList(
        momentInfoList: List<MomentInfo>,
        maxImageSize: Int
    ): List<ProfileAlbumInfo> {
        val newAlbumList = ArrayList<ProfileAlbumInfo>()
        for (item in momentInfoList) {
            // Checked before each moment, so the list never exceeds maxImageSize; e.g. max 3 with
            // five qualifying moments stops after the third.
            if (newAlbumList.size >= maxImageSize) {
                break
            }
            val attachInfoList = item.momentAttach.attachList
            for (attachInfo in attachInfoList) {
                if (attachInfo.attachType == 3 || attachInfo.attachType == 8) {
                    val albumInfo = ProfileAlbumInfo()
                    albumInfo.userId = item.userId
                    albumInfo.setAttachinfo(attachInfo)
                    albumInfo.commitDt = item.commitDT
                    albumInfo.momentType = item.type
                    albumInfo.content = item.content
                    newAlbumList.add(albumInfo)
                    // Stops at the first matching attachment, so a moment holding two images still
                    // contributes one entry.
                    break
                }
            }
        }
        return newAlbumList
    }

    /**
     * Each listener captures the meetCard parameter, and the next bind replaces them, so clicks
     * always act on the card currently shown.
     */
    private fun bindClickListeners(
        meetCard: MeetCard,
        context: View
    ) {
        binding.btnSayHello.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                StatisticsReporter.report(178)
                StatisticsReporter.report(33)
                // Exposure is reported before opening chat, with the card's progolueId and
                // progolue passed on to the chat screen.
                MeetRequest.exposeRecommendUser(meetCard.userId, 2, meetCard.progolueId)
                ChatUINew.startActivityFromMeet(
                    this@MeetUserViewHolder2.context,
                    meetCard.userId,
                    meetCard.progolueId,
                    meetCard.progolue,
                    false
                )
            }
        })
        binding.avatarView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                StatisticsReporter.report(190)
                MeetRequest.exposeRecommendUser(meetCard.userId, 2, meetCard.progolueId)
                // Users in a room open that room through the top activity, with the user recorded
                // as the related id and name; other users open the profile.
                if (meetCard.roomId > 0) {
                    val room = Room(meetCard.roomId.toLong())
                    val joinRoom = JoinRoom(room, 51)
                    joinRoom.relatedId = meetCard.userId
                    joinRoom.relatedName = meetCard.userCard.getUserName()
                    RoomEntryManager.checkAndJoinRoom(AppContext.getTopActivity(), joinRoom)
                } else {
                    FriendHomeUI.startActivityFromMeet(this@MeetUserViewHolder2.context, meetCard, "MeetUI")
                }
            }
        })
        binding.btnReport.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Built lazily and handed to the popup menu, which decides when to invoke it; a
                // progolueId of 0 picks TextPicAccuseUI, any other value AccuseUI.
                val turnAccuseUI = View.OnClickListener {
                    if (meetCard.progolueId == 0L) {
                        TextPicAccuseUI.startActivity(this@MeetUserViewHolder2.context, meetCard.userId)
                    } else {
                        AccuseUI.startActivityForUser(this@MeetUserViewHolder2.context, meetCard.userId)
                    }
                }
                MeetPopupMenu(v!!.context, turnAccuseUI).showAtAnchor(v)
            }
        })
        binding.layoutMoment.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                StatisticsReporter.report(188)
                // Unlike the avatar and say-hello clicks, exposure is reported here only for a
                // non-zero progolueId.
                if (meetCard.progolueId != 0L) {
                    MeetRequest.exposeRecommendUser(meetCard.userId, 2, meetCard.progolueId)
                }
                FriendHomeUI.startActivityFromMeet(this@MeetUserViewHolder2.context, meetCard, "MeetUI")
            }
        })
        // One listener instance is shared by the name, gender icon, location and info area, so all
        // four open the profile and report the same statistic.
        val userInfoClickListener = object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                StatisticsReporter.report(186)
                FriendHomeUI.startActivityFromMeet(this@MeetUserViewHolder2.context, meetCard, "MeetUI")
            }
        }
        binding.tvUserName.setOnClickListener(userInfoClickListener)
        binding.ivGenderAge.setOnClickListener(userInfoClickListener)
        binding.tvLocation.setOnClickListener(userInfoClickListener)
        binding.layoutUserInfo.setOnClickListener(userInfoClickListener)
    }

    private fun bindFooter(meetCard: MeetCard, context: View) {
        // 占位空方法
    }

    /**
     * Decoding is started from a new thread through Dispatcher; the result is applied in the
     * completion callback, and errors are ignored.
     */
    private fun showRoomAvatarSvga(meetCard: MeetCard, context: View) {
        val svgaImageView = binding.avatarInRoomSvga
        Dispatcher.runOnNewThread {
            val svgaParser = SVGAParser(this@MeetUserViewHolder2.context)
            svgaParser.decodeFromAssets(
                "svga/in_room.svga", object :
                    SVGAParser.ParseCompletion {
                    override fun onError() {

                    }

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        svgaImageView.videoItem = videoItem
                        // loops 0 with clearsAfterStop false keeps the animation repeating and
                        // leaves its frame visible after stopAnimation.
                        svgaImageView.loops = 0
                        svgaImageView.clearsAfterStop = false
                        svgaImageView.startAnimation()
                        // Start and immediate stop loads the frame without running the animation
                        // for unexposed cards; onItemChanged later restarts it.
                        if (!meetCard.isExposed) {
                            svgaImageView.stopAnimation()
                        }
                    }
                }
            )
        }
    }

    private fun showSayHelloSvga(meetCard: MeetCard, context: View) {
        val svgaImageView = binding.svgaSayhello
        Dispatcher.runOnNewThread {
            val svgaParser = SVGAParser(this@MeetUserViewHolder2.context)
            // Dark mode is checked before decoding starts, on the same background thread.
            ThemeHelper.checkDarkMode(this@MeetUserViewHolder2.context)
            svgaParser.decodeFromAssets(
                "svga/meet_say_hello.svga", object :
                    SVGAParser.ParseCompletion {
                    override fun onError() {
                    }

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        svgaImageView.videoItem = videoItem
                        svgaImageView.loops = 0
                        svgaImageView.clearsAfterStop = false
                        svgaImageView.startAnimation()
                        if (!meetCard.isExposed) {
                            svgaImageView.stopAnimation()
                        }
                    }
                }
            )
        }
    }


    /**
     * All four label slots are reset first so a user with fewer labels does not keep the previous
     * user's extra labels.
     */
    private fun bindLabels(
        meetCard: MeetCard,
        recycleItem: View,
        isNewCard:Boolean
    ) {
        resetLabelView(binding.tvUserLabel1)
        resetLabelView(binding.tvUserLabel2)
        resetLabelView(binding.tvUserLabel3)
        resetLabelView(binding.tvUserLabel4)
        // Labels are looked up by userId, and any soul-test label is moved to the front so it
        // lands in the first slot.
        var userLabelList = LabelManager.parseUserLabels(meetCard.userId)
        userLabelList = moveSoulTestLabelFirst(userLabelList)
        // The default background shows only when the user has no labels at all.
        if (userLabelList.isEmpty()) {
            binding.llLabelDefaultBg.visibility = View.VISIBLE
        } else {
            binding.llLabelDefaultBg.visibility = View.GONE
        }
        if (userLabelList.isNotEmpty()) {
            val goProfileClick = object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    FriendHomeUI.startActivityFromMeet(context, meetCard, "MeetUI")
                }
            }
            val soulTestOnClick = object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    MbtiLauncher.openMbti(context, meetCard.userId)
                }
            }
            val haveSameLabelOnClick = object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    ToastUtils.showResourceDefault(R.string.vst_string_profile_you_has_same_label)
                }
            }

            // Up to four labels are shown in list order; a fifth and later ones are ignored.
            bindLabel(
                userLabelList[0],
                binding.tvUserLabel1,
                soulTestOnClick,
                haveSameLabelOnClick,
                goProfileClick
            )
            if (userLabelList.size > 1) {
                bindLabel(
                    userLabelList[1],
                    binding.tvUserLabel2,
                    soulTestOnClick,
                    haveSameLabelOnClick,
                    goProfileClick
                )
            }
            if (userLabelList.size > 2) {
                bindLabel(
                    userLabelList[2],
                    binding.tvUserLabel3,
                    soulTestOnClick,
                    haveSameLabelOnClick,
                    goProfileClick
                )
            }
            if (userLabelList.size > 3) {
                bindLabel(
                    userLabelList[3],
                    binding.tvUserLabel4,
                    soulTestOnClick,
                    haveSameLabelOnClick,
                    goProfileClick
                )
            }
        }
    }

    /**
     * Resets the slot, then styles it by kind: soul-test labels open MBTI, labels shared with the
     * viewer are drawn selected and show a toast, the rest open the profile.
     */
    private fun bindLabel(
        label: Label,
        tvLabel: AppCompatTextView,
        soulTestOnClick: OnSingleClickListener,
        haveSameLabelOnClick: OnSingleClickListener,
        goProfileClick: OnSingleClickListener
    ) {
        resetLabelView(tvLabel)
        tvLabel.text = label.labelName
        tvLabel.visibility = View.VISIBLE
        // The MBTI icon appears only for a soul-test label in the first slot;
        // moveSoulTestLabelFirst keeps such a label there when one exists.
        val showMbtiIcon = label.isSoulTestLabel && tvLabel.id == R.id.tvUserLabel1
        if (showMbtiIcon) {
            tvLabel.compoundDrawablePadding = 4.dp
            tvLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.icon_left_soul_test,
                0,
                0,
                0
            )
        }
        if (label.isSoulTestLabel) {
            tvLabel.isSelected = false
            tvLabel.setOnClickListener(soulTestOnClick)
        } else if (label.isSameWithMe) {
            tvLabel.isSelected = true
            tvLabel.setOnClickListener(haveSameLabelOnClick)
        } else {
            tvLabel.isSelected = false
            if (!showMbtiIcon) {
                // Plain labels get white text, replacing the slot colour that resetLabelView
                // applied.
                tvLabel.setTextColor(Color.WHITE)
            }
            tvLabel.setOnClickListener(goProfileClick)
        }
    }

    /**
     * Moves the first soul-test label to index 0 on a copy, e.g. [A, B, S, C] becomes [S, A, B,
     * C]; an index of 0 or -1 returns the input list unchanged.
     */
    private fun moveSoulTestLabelFirst(labels: List<Label>): List<Label> {
        val soulTestIndex = labels.indexOfFirst { it.isSoulTestLabel }
        if (soulTestIndex <= 0) {
            return labels
        }
        return labels.toMutableList().apply {
            add(0, removeAt(soulTestIndex))
        }
    }

    /**
     * Clears text, click, padding, drawables and selection, then restores the slot's own
     * background and text colour by view id; slots 2 and 4 share a style.
     */
    private fun resetLabelView(tvLabel: AppCompatTextView) {
        tvLabel.visibility = View.GONE
        tvLabel.isSelected = false
        tvLabel.text = ""
        tvLabel.setOnClickListener(null)
        tvLabel.setPadding(0, 0, 0, 0)
        tvLabel.compoundDrawablePadding = 0
        tvLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        when (tvLabel.id) {
            R.id.tvUserLabel1 -> {
                tvLabel.background =
                    AppContext.getDrawable(R.drawable.bg_meet_card_user_info_label3)
                tvLabel.setTextColor(Color.parseColor("#E86C0B"))
            }

            R.id.tvUserLabel2, R.id.tvUserLabel4 -> {
                tvLabel.background =
                    AppContext.getDrawable(R.drawable.bg_meet_card_user_info_label1)
                tvLabel.setTextColor(Color.parseColor("#E44583"))
            }

            R.id.tvUserLabel3 -> {
                tvLabel.background =
                    AppContext.getDrawable(R.drawable.bg_meet_card_user_info_label2)
                tvLabel.setTextColor(Color.parseColor("#1499EF"))
            }
        }
    }


    /**
     * Unlike the other animations, this one is always paused right after starting, whether or not
     * the card is exposed, and decode errors are logged.
     */
    private fun showVoicePlayingSvga(context: View) {
        val svgaImageView = binding.voicePlayingSvga
        Dispatcher.runOnNewThread {
            val svgaParser = SVGAParser(this@MeetUserViewHolder2.context)
            svgaParser.decodeFromAssets(
                "svga/meet_card_user_voice_playing.svga", object :
                    SVGAParser.ParseCompletion {
                    override fun onError() {
                        Logger2.error("alu-svga-1", "showVoicePlayingSvga onError")
                    }

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        svgaImageView.videoItem = videoItem
                        svgaImageView.loops = 0
                        svgaImageView.clearsAfterStop = false
                        svgaImageView.startAnimation()
                        svgaImageView.pauseAnimation()
                    }
                }
            )
        }
    }


    /**
     * Does nothing unless both views are given; otherwise it shows them, starts the wave header,
     * and loads the wave animation with the same exposed-card rule as the avatar animation.
     */
    private fun showWaveSvga(
        meetCard: MeetCard,
        svgaImageView: SVGAImageView?,
        multiWaveHead: MultiWaveHeader?
    ) {
        if (svgaImageView != null && multiWaveHead != null) {
            svgaImageView.visibility = View.VISIBLE
            multiWaveHead.visibility = View.VISIBLE
            multiWaveHead.start()
            Dispatcher.runOnNewThread {
                val svgaParser = SVGAParser(context)
                svgaParser.decodeFromAssets(
                    "svga/meet_card_wave.svga", object :
                        SVGAParser.ParseCompletion {
                        override fun onError() {
                        }

                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            svgaImageView.videoItem = videoItem
                            svgaImageView.loops = 0
                            svgaImageView.clearsAfterStop = false
                            svgaImageView.startAnimation()
                            if (!meetCard.isExposed) {
                                svgaImageView.stopAnimation()
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Lays out at most maxImageCount thumbnails in layoutMoment; an empty albumList goes to the
     * wave animation instead.
     */
    private fun bindMomentList(
        meetCard: MeetCard,
        albumList: List<ProfileAlbumInfo>,
        vsTopLayout: View?,
        layoutMoment: LinearLayout?,
        waveSvga: SVGAImageView?,
        multiWaveHead: MultiWaveHeader?
    ) {
        val maxImageCount = if (meetCard.cardType == 1) 4 else 3
        if (albumList.isNotEmpty()) {
            // 小卡且图片不足时左对齐排列，否则两侧留白均分
            val mergeWaveSvga = meetCard.cardType == 1 && albumList.size < maxImageCount
            vsTopLayout?.visibility = View.VISIBLE
            if (layoutMoment != null) {
                layoutMoment.visibility = View.VISIBLE
                // Old thumbnails and spacers are removed first, since the layout is reused across
                // cards.
                layoutMoment.removeAllViews()
                val momentWidth = if (meetCard.cardType == 1) 60.dp else 90.dp
                val momentGap = 16.dp
                var index = 0
                for (albumInfo in albumList) {
                    index++
                    if (index > maxImageCount) {
                        break
                    }
                    // In spread mode one weight-1 spacer goes before the first item and one after
                    // every item, so three images give four equal gaps.
                    if (!mergeWaveSvga && index == 1) {
                        val addEmpty2LeftView = View(layoutMoment.context)
                        addEmpty2LeftView.layoutParams = LinearLayout.LayoutParams(
                            0,
                            0,
                            1f
                        )
                        layoutMoment.addView(addEmpty2LeftView)
                    }
                    val momentView = MeetMomentView(context)
                    val layoutParams = LinearLayout.LayoutParams(momentWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                    if (mergeWaveSvga) {
                        layoutParams.marginStart = momentGap
                    }
                    momentView.layoutParams = layoutParams
                    val image = momentView.findViewById<WebImageProxyView>(R.id.imageMoment)
                    val imageLayoutParams = image.layoutParams.apply {
                        // Image height matches the item width, 60dp or 90dp, so thumbnails are
                        // square.
                        height = if (meetCard.cardType == 1) 60.dp else 90.dp
                    }
                    image.layoutParams = imageLayoutParams
                    image.setRoundParams(
                        RoundParams(
                            false,
                            RoundMethod.BITMAP_ONLY,
                            10.dpf
                        )
                    )
                    layoutMoment.addView(momentView)
                    if (!mergeWaveSvga) {
                        val addEmpty2RightView = View(layoutMoment.context)
                        addEmpty2RightView.layoutParams = LinearLayout.LayoutParams(
                            0,
                            0,
                            1f
                        )
                        layoutMoment.addView(addEmpty2RightView)
                    }
                    ImageLoader2.holder.attachLoader().displayAttach(
                        albumInfo.attachInfo,
                        image
                    )

                    val tvContent: TextView = momentView.findViewById<TextView>(R.id.tvContent)
                    if (meetCard.cardType == 1) {
                        tvContent.textSize = 10f
                        // The cast requires tvContent to sit inside a RelativeLayout in the moment
                        // item layout, or it throws ClassCastException.
                        val contentLayoutParams = tvContent.layoutParams as RelativeLayout.LayoutParams
                        contentLayoutParams.topMargin = 6.dp
                        tvContent.layoutParams = contentLayoutParams
                    }
                    EmojiTextLoader.getInstance()
                        .setEmojiTextWithColor(tvContent.context, albumInfo.content, "", tvContent)

                }
            }
        } else {
            showWaveSvga(meetCard, waveSvga, multiWaveHead)
        }
    }

    private fun bindGenderAge(userCard: UserCard, meetCard: MeetCard, context: View) {
        // Only genderType 1 gets the male icon; any other value, including unknown ones, shows the
        // female icon.
        if (userCard.genderType == 1) {
            binding.ivGenderAge.setImageResource(R.drawable.expect_card_male)
        } else {
            binding.ivGenderAge.setImageResource(R.drawable.expect_card_female)
        }
    }

    private fun bindPlaceholder(meetCard: MeetCard, context: View) {
        // 占位
    }

    override fun recycle() {
    }
}
