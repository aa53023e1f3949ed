/*
 * Fills one recommendation card view from a MeetCard: avatar, name, location, moment thumbnails,
 * prologue text, click actions and several SVGA animations. bindData is the single entry point and
 * runs the bind steps in a fixed order, all writing through the shared view binding. Moment
 * thumbnails may arrive from a network callback after the holder has been rebound, so the last
 * bound card is kept in a field and compared by identity before drawing. Each animation file is
 * decoded from assets on a new thread and started once decoding completes; onItemChanged restarts
 * the animations whose views are visible.
 */
package meet.card

import accuse.AccuseUI
import accuse.TextPicAccuseUI
import analytics2.StatisticsReporter
import api.web.HttpResult
import api.web.MomentApi
import app.chatroom.room.RoomEntryManager
import app.context.AppContext
import app.emoji.text.EmojiTextLoader
import app.gift.ImageLoader2
import app.request.MeetRequest
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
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
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.MeetCardExpectV3LayoutBinding
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import friend.FriendHomeUI
import geo.DistanceCalculator
import home.manager.AbTestConfig
import home.widget.MeetMomentView
import home.widget.MeetPopupMenu
import image.view.WebImageProxyView
import java.lang.ref.WeakReference
import java.util.Date
import errors.ExceptionFormatter
import app.transaction.LocationReporter
import meet.model.MeetCard
import message.c2c.ChatUINew
import moment.LocationFormatter
import moment.model.MomentInfo
import profile.model.ProfileAlbumInfo
import theme.ThemeHelper
import widget.wave.MultiWaveHeader
import logging.Logger2

/**
 * View holder for one card; every view it touches is reached through the binding created in the
 * constructor.
 */
class MeetUserViewHolder : CardViewHolder {
    constructor(itemView: View) : super(itemView) {
        binding = MeetCardExpectV3LayoutBinding.bind(itemView)
    }
    /**
     * The card most recently passed to bindData; the moment-loading callback compares against it
     * so a late reply does not draw into a holder now showing another user.
     */
    private var card: MeetCard? = null

    /**
     * Turns moments into album entries, taking at most one attachment per moment and at most
     * maxCount entries. For moments whose attachment types are [1, 3, 3] and [8] with maxCount 3,
     * the result has two entries: the first type-3 attachment and the type-8 attachment.
     */
    private fun buildAlbumList(infos: List<MomentInfo>, maxCount: Int): MutableList<ProfileAlbumInfo> {
        val list = ArrayList<ProfileAlbumInfo>()
        for (info in infos) {
            // The size is checked before each moment, and each moment adds at most one entry, so
            // the list never grows past maxCount.
            if (list.size >= maxCount) break
            // Only the first picture or video attachment of each moment is taken
            for (attach in info.momentAttach.attachList) {
                if (attach.attachType == 3 || attach.attachType == 8) {
                    val albumInfo = ProfileAlbumInfo()
                    albumInfo.userId = info.userId
                    albumInfo.setAttachinfo(attach)
                    albumInfo.commitDt = info.commitDT
                    albumInfo.momentType = info.type
                    albumInfo.content = info.content
                    list.add(albumInfo)
                    break
                }
            }
        }
        return list
    }

    /**
     * Loads the avatar and chooses between the in-room animation and the online dot.
     */
    private fun bindAvatar(data: MeetCard, content: View) {
        ImageLoader2.holder.avatarLoader().displayAvatarForUser(data.userId, binding.avatarView)
        if (data.roomId > 0) {
            binding.avatarInRoomSvga.visibility = View.VISIBLE
            bindAvatarRoomSvga(data, content)
        } else {
            binding.avatarInRoomSvga.visibility = View.GONE
        }
        // The online dot needs a non-zero networkType and no room, so it never shows together with
        // the in-room animation.
        binding.ivOnline.visibility = if (data.userCard.networkType != 0 && data.roomId <= 0) View.VISIBLE else View.GONE
    }

    private fun bindUserInfo(userCard: UserCard, data: MeetCard, content: View, differentCard: Boolean) {
        // Falls back to the numeric user id when the name is empty.
        binding.tvUserName.setEllipsizedUserName(userCard.userName.ifEmpty { userCard.userId.toString() }, 80f)
        binding.tvUserName.updateHonor(data.userHonor, showIcon = false)
        bindHonorState(data, content, differentCard)
        bindGenderIcon(userCard, data, content)
        bindReserved(data, content)
        if (userCard.area.isNullOrEmpty()) {
            binding.tvLocation.visibility = View.GONE
        } else {
            binding.tvLocation.text = userCard.area
            val master = MasterManager.getMaster()
            // Distance text replaces the plain area only when flag 2 is not set and none of the
            // four coordinates is NaN; otherwise the area alone stays shown.
            if (!LocationReporter.isFlagSet(2) && !userCard.longitude.isNaN() && !userCard.latitude.isNaN() && !master.latitude.isNaN() && !master.longitude.isNaN()) {
                try {
                    val distance = DistanceCalculator.distanceMetresInt(
                        master.longitude, master.latitude, userCard.longitude, userCard.latitude
                    )
                    LocationFormatter.setDistanceText(userCard.area, binding.tvLocation, distance)
                } catch (e: Exception) {
                    Logger2.error("updateLocation", ExceptionFormatter.format(e))
                }
            }
            binding.tvLocation.visibility = View.VISIBLE
        }
        // A positive voiceIntroState shows the voice group and starts decoding its animation.
        if (userCard.voiceIntroState > 0) {
            binding.voiceIntroGroup.visibility = View.VISIBLE
            bindVoicePlayingSvga(content)
        } else {
            binding.voiceIntroGroup.visibility = View.GONE
        }
    }

    private fun bindHonorState(data: MeetCard, content: View, differentCard: Boolean) {}

    /**
     * Must run after bindUserInfo, because it reads the visibility that step set. It hides a shown
     * location when the location service is not ready and the card's intraCity is 1.
     */
    private fun bindLocationVisibility(data: MeetCard, content: View) {
        val tvLocation = binding.tvLocation
        if (tvLocation.visibility == View.VISIBLE && !LocationReporter.isServiceReady() && data.intraCity == 1) {
            tvLocation.visibility = View.GONE
        }
    }

    private fun bindGenderIcon(userCard: UserCard, data: MeetCard, content: View) {
        if (userCard.genderType == 1) {
            binding.ivGenderAge.setImageResource(R.drawable.expect_card_male)
        } else {
            binding.ivGenderAge.setImageResource(R.drawable.expect_card_female)
        }
    }

    private fun bindReserved(data: MeetCard, content: View) {}

    /**
     * Resets the moment area and the wave to hidden, then draws thumbnails from the cached
     * albumList or fetches them once per card.
     */
    private fun bindMomentAlbum(data: MeetCard, content: View) {
        binding.layoutMoment.visibility = View.GONE
        binding.llMomentTop.visibility = View.GONE
        // The wave is hidden too and shown again only where this card needs it.
        binding.meetWaveSvga.visibility = View.GONE
        binding.meetWaveView.visibility = View.GONE
        // A non-null albumList, even an empty one, means the fetch already happened, so no new
        // request is sent.
        if (data.albumList != null) {
            bindMomentThumbnails(data, data.albumList!!, binding.llMomentTop, binding.layoutMoment, binding.meetWaveSvga, binding.meetWaveView)
        } else {
            val weakRef = WeakReference(binding.layoutMoment)
            // The layout is held weakly, so the pending request does not keep the view alive.
            MomentApi.getLatestThreeMoments(data.userId, 1) { result: HttpResult ->
                if (result.isSuccess) {
                    val list = result.getObject() as List<MomentInfo>
                    val albumList = buildAlbumList(list, if (data.cardType == 1) 4 else 3)
                    // The result is cached on the card before the identity check, so a card that
                    // scrolls back later is drawn without another request.
                    data.albumList = albumList
                    if (card === data) {
                        bindMomentThumbnails(data, albumList, binding.llMomentTop, weakRef.get(), binding.meetWaveSvga, binding.meetWaveView)
                    }
                }
            }
        }
        // In these two regions the wave is always shown, whatever the album holds.
        if (AbTestConfig.helper.isRegion8() || AbTestConfig.helper.isRegion1()) {
            bindWaveAnimation(data, binding.meetWaveSvga, binding.meetWaveView)
        }
    }

    /**
     * Returns without change if either wave view is null; otherwise shows both, starts the wave
     * header at once and decodes the SVGA wave on a new thread.
     */
    private fun bindWaveAnimation(data: MeetCard, svgaWave: SVGAImageView?, meetWaveView: MultiWaveHeader?) {
        svgaWave ?: return
        meetWaveView ?: return
        svgaWave.visibility = View.VISIBLE
        meetWaveView.visibility = View.VISIBLE
        meetWaveView.start()
        Dispatcher.runOnNewThread { playWaveAnimation(data, svgaWave) }
    }

    /**
     * Lays out up to maxCount thumbnails (4 when cardType is 1, else 3) inside momentLayout.
     */
    private fun bindMomentThumbnails(data: MeetCard, album: List<ProfileAlbumInfo>, llMomentTop: View?, momentLayout: LinearLayout?, svgaWave: SVGAImageView?, meetWaveView: MultiWaveHeader?) {
        val count = album.size
        val maxCount = if (data.cardType == 1) 4 else 3
        if (album.isEmpty()) {
            // With no thumbnails, the two regions return here because bindMomentAlbum already
            // started their wave; other regions show the wave instead of thumbnails.
            if (AbTestConfig.helper.isRegion8() || AbTestConfig.helper.isRegion1()) return
            bindWaveAnimation(data, svgaWave, meetWaveView)
            return
        }

        // Items are spread with flexible spacers, except on a small card with fewer items than slots
        val hasRightSpacer = data.cardType != 1 || count >= maxCount

        llMomentTop?.visibility = View.VISIBLE
        momentLayout ?: return
        momentLayout.visibility = View.VISIBLE
        // Views from an earlier bind are removed first, so thumbnails do not pile up when the
        // holder is reused.
        momentLayout.removeAllViews()

        var correctCurX = 0
        val itemWidth = if (data.cardType == 1) 60.dp else 90.dp
        val itemSpace = 16.dp

        for (albumInfo in album) {
            correctCurX++
            if (correctCurX > maxCount) return
            // The leading spacer is added only before the first item; each item is then followed
            // by its own spacer.
            if (hasRightSpacer && correctCurX == 1) {
                momentLayout.addView(View(momentLayout.context).apply {
                    layoutParams = LinearLayout.LayoutParams(0, 0, 1f)
                })
            }
            val item = MeetMomentView(context)
            val lp = LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT)
            if (!hasRightSpacer) lp.marginStart = itemSpace
            item.layoutParams = lp
            val webAlbumImage = item.findViewById<WebImageProxyView>(R.id.imageMoment)
            // Image height matches the card size: 60dp for cardType 1, 100dp for the others, with
            // 10dp rounded corners set next.
            webAlbumImage.layoutParams = webAlbumImage.layoutParams.apply { height = if (data.cardType == 1) 60.dp else 100.dp }
            webAlbumImage.setRoundParams(RoundParams(false, RoundMethod.BITMAP_ONLY, 10.dpf))
            momentLayout.addView(item)
            if (hasRightSpacer) {
                momentLayout.addView(View(momentLayout.context).apply {
                    layoutParams = LinearLayout.LayoutParams(0, 0, 1f)
                })
            }
            ImageLoader2.holder.attachLoader().displayAttach(albumInfo.attachInfo, webAlbumImage)
            val tvContent = item.findViewById<TextView>(R.id.tvContent)
            // The smaller card also shrinks the caption to 10sp and sets its top margin to 6dp.
            if (data.cardType == 1) {
                tvContent.textSize = 10f
                val tvContentParams = tvContent.layoutParams as RelativeLayout.LayoutParams
                tvContentParams.topMargin = 6.dp
                tvContent.layoutParams = tvContentParams
            }
            EmojiTextLoader.getInstance().setEmojiTextWithColor(tvContent.context, albumInfo.content, "", tvContent)
        }
    }

    /**
     * Each bind replaces every listener, so the lambdas always capture the card being shown now.
     */
    private fun bindClickListeners(data: MeetCard, content: View) {
        binding.btnSayHello.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                StatisticsReporter.report(179)
                StatisticsReporter.report(33)
                MeetRequest.exposeRecommendUser(data.userId, 2, data.progolueId)
                // The same region check as in bindPrologue picks which chat screen opens and the
                // boolean passed to it.
                if (AbTestConfig.helper.isRegion8() || AbTestConfig.helper.isRegion1()) {
                    ChatUINew.startActivityFromExpectPager(this@MeetUserViewHolder.context, data.userId, data.progolueId, data.progolue, true)
                } else {
                    ChatUINew.startActivityFromMeet(this@MeetUserViewHolder.context, data.userId, data.progolueId, data.progolue, false)
                }
            }
        })
        binding.avatarView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                StatisticsReporter.report(191)
                MeetRequest.exposeRecommendUser(data.userId, 2, data.progolueId)
                // A user in a room is taken into that room, with the user's id and name attached
                // to the join request; otherwise the user's home page opens.
                if (data.roomId > 0) {
                    val room = Room(data.roomId.toLong())
                    val joinRoom = JoinRoom(room, 51)
                    joinRoom.setRelatedId(data.userId)
                    joinRoom.setRelatedName(data.userCard.userName)
                    RoomEntryManager.checkAndJoinRoom(AppContext.getTopActivity(), joinRoom)
                } else {
                    FriendHomeUI.startActivityFromMeet(this@MeetUserViewHolder.context, data, "MeetUI")
                }
            }
        })
        binding.btnReport.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                val popupMenu = MeetPopupMenu(v!!.context) {
                    // A card whose progolueId is 0 has no prologue, so it opens the text/picture
                    // report screen; otherwise the prologue id and text are passed to the report
                    // screen.
                    if (data.progolueId == 0L) {
                        TextPicAccuseUI.startActivity(this@MeetUserViewHolder.context, data.userId)
                    } else {
                        AccuseUI.startActivityForExpect(this@MeetUserViewHolder.context, data.userId, 0, data.progolueId, data.progolue)
                    }
                }
                popupMenu.showAtAnchor(v)
            }
        })
        binding.layoutMoment.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                StatisticsReporter.report(189)
                MeetRequest.exposeRecommendUser(data.userId, 2, data.progolueId)
                FriendHomeUI.startActivityFromMeet(this@MeetUserViewHolder.context, data, "MeetUI")
            }
        })
        // One shared listener opens the user's home page from the name, gender icon, location and
        // info area.
        val viewFriendClickListener = object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                StatisticsReporter.report(187)
                FriendHomeUI.startActivityFromMeet(this@MeetUserViewHolder.context, data, "MeetUI")
            }
        }
        binding.tvUserName.setOnClickListener(viewFriendClickListener)
        binding.ivGenderAge.setOnClickListener(viewFriendClickListener)
        binding.tvLocation.setOnClickListener(viewFriendClickListener)
        binding.layoutUserInfo.setOnClickListener(viewFriendClickListener)
    }

    /**
     * Decoding runs on a new thread; the view is read from the binding first so the thread only
     * uses the captured view.
     */
    private fun bindSayHelloSvga(data: MeetCard, content: View) {
        val svgaSayhello = binding.svgaSayhello
        Dispatcher.runOnNewThread { playSayHelloSvga(data, svgaSayhello) }
    }

    /**
     * A progolueId of 0 means no prologue: the texts are cleared and the listener is removed, so a
     * reused view keeps nothing from the previous card.
     */
    private fun bindPrologue(data: MeetCard, content: View) {
        if (data.progolueId != 0L) {
            binding.tvExpect.text = data.progolue
            // expectDt is multiplied by 1000 because Date takes milliseconds; for example, 1000
            // becomes 1,000,000 ms.
            binding.tvExpectDt.text = DateUtil.formatDateStr(Date(data.expectDt * 1000), AppContext.getString2(R.string.vst_string_us_date_format_ymdhms))
            binding.layoutTop.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    StatisticsReporter.report(180)
                    if (AbTestConfig.helper.isRegion8() || AbTestConfig.helper.isRegion1()) {
                        ChatUINew.startActivityFromExpectPager(content.context, data.userId, data.progolueId, data.progolue, true)
                    } else {
                        ChatUINew.startActivityFromMeet(content.context, data.userId, data.progolueId, data.progolue, false)
                    }
                }
            })
        } else {
            binding.tvExpect.text = ""
            binding.tvExpectDt.text = ""
            binding.layoutTop.setOnClickListener(null)
        }
    }

    private val binding: MeetCardExpectV3LayoutBinding

    private fun bindAvatarRoomSvga(data: MeetCard, content: View) {
        val svgaAvatarInRoom = binding.avatarInRoomSvga
        Dispatcher.runOnNewThread { playAvatarRoomSvga(data, svgaAvatarInRoom) }
    }

    private fun bindVoicePlayingSvga(content: View) {
        val svgaVoicePlaying = binding.voicePlayingSvga
        Dispatcher.runOnNewThread { playVoicePlayingSvga(svgaVoicePlaying) }
    }

    fun resetState() {}

    /**
     * Steps run in a fixed order: location visibility depends on bindUserInfo, and the card field
     * is set first so the moment callback can check it.
     */
    override fun bindData(data: MeetCard) {
        Log.i("card-bindData", "MeetUserViewHolder " + data.userCard.userName)
        this.card = data
        val content = itemView
        // True unless the view was last bound to the same user
        val differentCard = (content.tag as? MeetCard).let {
            it == null || it.userId != data.userId
        }
        // Both buttons are made visible on every bind, whatever an earlier bind left.
        binding.btnReport.visibility = View.VISIBLE
        binding.btnSayHello.visibility = View.VISIBLE
        // The prologue label is rebuilt from the string resource with ": " appended.
        binding.iconExpect.text = AppContext.getApplication().getString(R.string.vst_string_meet_prologue) + ": "
        bindAvatar(data, content)
        bindUserInfo(data.userCard, data, content, differentCard)
        bindLocationVisibility(data, content)
        bindMomentAlbum(data, content)
        bindClickListeners(data, content)
        bindSayHelloSvga(data, content)
        bindPrologue(data, content)
        resetState()
    }

    override fun recycle() {}

    /**
     * The say-hello animation always restarts; the in-room and wave animations restart only when
     * their views are visible, since a hidden view means the card does not use them.
     */
    override fun onItemChanged(position: Int) {
        binding.svgaSayhello.startAnimation()
        if (binding.avatarInRoomSvga.visibility == View.VISIBLE) {
            binding.avatarInRoomSvga.startAnimation()
        }
        if (binding.meetWaveSvga.visibility == View.VISIBLE) {
            binding.meetWaveSvga.startAnimation()
        }
        if (binding.meetWaveSvga.visibility == View.VISIBLE) {
            binding.meetWaveView.start()
        }
    }

    /**
     * Plays the in-room animation once decoded. setClearsAfterStop(false) keeps the current frame
     * after a stop, so a card not yet exposed shows a still frame instead of an empty view.
     */
    private fun playAvatarRoomSvga(data: MeetCard, svgaAvatarInRoom: SVGAImageView) {
        val parser = SVGAParser(this@MeetUserViewHolder.context)
        parser.decodeFromAssets("svga/in_room.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaAvatarInRoom.videoItem = videoItem
                // loops = 0 makes SVGAImageView repeat the animation without end.
                svgaAvatarInRoom.loops = 0
                svgaAvatarInRoom.setClearsAfterStop(false)
                svgaAvatarInRoom.startAnimation()
                if (!data.isExposed) {
                    svgaAvatarInRoom.stopAnimation()
                }
            }
            override fun onError() {}
        })
    }

    private fun playSayHelloSvga(data: MeetCard, svgaSayHello: SVGAImageView) {
        val parser = SVGAParser(this@MeetUserViewHolder.context)
        // Checks dark mode on the holder's context before the say-hello animation is decoded.
        ThemeHelper.checkDarkMode(this@MeetUserViewHolder.context)
        parser.decodeFromAssets("svga/meet_say_hello.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaSayHello.videoItem = videoItem
                svgaSayHello.loops = 0
                svgaSayHello.setClearsAfterStop(false)
                svgaSayHello.startAnimation()
                if (!data.isExposed) {
                    svgaSayHello.stopAnimation()
                }
            }
            override fun onError() {}
        })
    }

    /**
     * Unlike the others, the voice animation is always paused right after it starts and does not
     * depend on isExposed; its errors are logged.
     */
    private fun playVoicePlayingSvga(svgaVoicePlaying: SVGAImageView) {
        val parser = SVGAParser(this@MeetUserViewHolder.context)
        parser.decodeFromAssets("svga/meet_card_user_voice_playing.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaVoicePlaying.videoItem = videoItem
                svgaVoicePlaying.loops = 0
                svgaVoicePlaying.setClearsAfterStop(false)
                svgaVoicePlaying.startAnimation()
                svgaVoicePlaying.pauseAnimation()
            }
            override fun onError() {
                Logger2.error("alu-svga-1", "showVoicePlayingSvga onError")
            }
        })
    }

    /**
     * The two regions use a separate wave file; the same region check decides whether the wave is
     * shown at all.
     */
    private fun playWaveAnimation(data: MeetCard, svgaWave: SVGAImageView) {
        val parser = SVGAParser(this@MeetUserViewHolder.context)
        val svgaPath = if (AbTestConfig.helper.isRegion8() || AbTestConfig.helper.isRegion1()) {
            "svga/meet_card_wave_jp.svga"
        } else {
            "svga/meet_card_wave.svga"
        }
        parser.decodeFromAssets(svgaPath, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaWave.videoItem = videoItem
                svgaWave.loops = 0
                svgaWave.setClearsAfterStop(false)
                svgaWave.startAnimation()
                // As with the other animations, an unexposed card stops on the current frame, and
                // onItemChanged starts it again later.
                if (!data.isExposed) {
                    svgaWave.stopAnimation()
                }
            }
            override fun onError() {}
        })
    }

    companion object {}
}
