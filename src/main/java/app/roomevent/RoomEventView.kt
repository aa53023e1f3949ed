/*
 * Shows the room-activity banner in a chat room and keeps it in step with
 * RoomEventManager.roomEvents. observe re-renders on every LiveData change, while
 * refreshRoomEvents re-renders from the current value when the caller's hide flag changes. Both
 * paths filter events through checkIsShowRoomEvent and that flag. The banner starts as a ViewStub
 * that is inflated the first time there is something to show, and later renders reuse the inflated
 * view. updateLayoutPosition moves the banner for the same hide flag, and the close button
 * dismisses the first bound event and hides the banner.
 */
package app.roomevent

import android.view.View
import android.view.ViewStub
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import app.chatroom.room.ChatRoomManager
import chatroom.core.model.event.RoomEvent
import chatroom.core.model.event.checkIsShowRoomEvent
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.StubRoomEventBinding

class RoomEventView {
    /**
     * Holds the last hide flag given to refreshRoomEvents, and LiveData updates handled through
     * observe filter with it, so both render paths agree.
     */
    private var hideEvents = false
    private val displayOptions by lazy {
        createDisplayOptions()
    }

    /**
     * An empty list hides the banner. Otherwise a stub that is still present is inflated, or the
     * already inflated view is made visible, and then the events are bound.
     */
    private fun showRoomEvents(roomEventView: View?, roomEvents: List<RoomEvent>) {
        if (roomEvents.isEmpty()) {
            roomEventView?.visibility = View.GONE
            return
        }

        if (roomEventView is ViewStub) {
            val view = roomEventView.inflate()
            bindRoomEvents(view, roomEvents)
        } else {
            roomEventView?.let { view ->
                view.visibility = View.VISIBLE
                bindRoomEvents(view, roomEvents)
            }
        }
    }

    /**
     * Center-crops images and shows the room_event_loading drawable both as the placeholder and on
     * failure, with a fade duration of 300.
     */
    private fun createDisplayOptions(): DisplayOptions {
        return DisplayOptions(
            scaleType = DisplayScaleType.CENTER_CROP,
            placeholderImageResID = R.drawable.room_event_loading,
            failureImageResID = R.drawable.room_event_loading,
            fadeDuration = 300,
        )
    }

    private fun onRoomEventsChanged(rootView: View, roomEvents: List<RoomEvent>?) {
        val roomEventView = findRoomEventView(rootView)
        // Relies on a non-null list, and RoomEventManager only ever posts lists, not null.
        val filteredRoomEvents = roomEvents!!.filter { roomEvent ->
            roomEvent.shouldShow(hideEvents)
        }

        showRoomEvents(roomEventView, filteredRoomEvents)
    }

    private fun RoomEvent?.shouldShow(hide: Boolean): Boolean {
        return if (this == null) {
            false
        } else {
            // A true hide flag hides every event, whatever checkIsShowRoomEvent returns.
            checkIsShowRoomEvent() && !hide
        }
    }

    /**
     * Before inflation the stub is found by room_event_stub. inflate() replaces the stub in the
     * hierarchy, so later lookups fall through to room_event.
     */
    private fun findRoomEventView(rootView: View): View? {
        return rootView.findViewById<ViewStub?>(R.id.room_event_stub)
            ?: rootView.findViewById(R.id.room_event)
    }

    private fun bindRoomEvents(
        roomEventView: View,
        roomEvents: List<RoomEvent>,
    ) {
        // The binding is created again on every render, so the close listener is replaced each
        // time and captures the list from the latest bind.
        val roomEventViewBinding = StubRoomEventBinding.bind(roomEventView)

        roomEventViewBinding.closeBtn.setOnClickListener { v ->
            onCloseClicked(roomEvents, roomEventView, v)
        }

        roomEventViewBinding.roomListHeaderBannerAd.bindAds(true, roomEvents)
    }

    private fun onCloseClicked(roomEvent: List<RoomEvent>, roomEventView: View, view: View?) {
        // The list is never empty here, because every caller returns before binding an empty list.
        // Only the first event's advId is dismissed, and the LiveData value is left as it is.
        RoomEventManager.dismiss(roomEvent[0].advId)
        roomEventView.setVisibility(View.GONE)
    }

    /**
     * Requires the banner's layout params to be RelativeLayout.LayoutParams. In room type four the
     * banner sits 60dp from the top, aligned to the start with a 13dp start margin when hide is
     * true and aligned to the end with a 13dp end margin otherwise. In other rooms only the top
     * margin changes, to 110dp when hiding and 60dp when not.
     */
    fun updateLayoutPosition(rootView: View?, hide: Boolean) {
        rootView?.let {
            findRoomEventView(it)?.let { view ->
                val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
                if (ChatRoomManager.isRoomTypeFour()) {
                    if (hide) {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END)
                        layoutParams.marginStart = ViewHelper.dp2px(13f)
                        layoutParams.marginEnd = 0
                        layoutParams.topMargin = ViewHelper.dp2px(60f)
                    } else {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
                        layoutParams.marginStart = 0
                        layoutParams.marginEnd = ViewHelper.dp2px(13f)
                        layoutParams.topMargin = ViewHelper.dp2px(60f)
                    }
                } else {
                    layoutParams.topMargin = ViewHelper.dp2px(if (hide) 110f else 60f)
                }

                // Assigning the params back makes the view request a new layout, so the rule and
                // margin changes take effect.
                view.layoutParams = layoutParams
            }
        }
    }

    /**
     * The observer is removed when viewLifecycleOwner is destroyed, and rootView is captured and
     * searched again on each change.
     */
    fun observe(rootView: View, viewLifecycleOwner: LifecycleOwner) {
        RoomEventManager.roomEvents.observe(viewLifecycleOwner) { roomEvents ->
            onRoomEventsChanged(rootView, roomEvents)
        }
    }

    fun refreshRoomEvents(rootView: View?, hide: Boolean) {
        rootView?.let { view ->
            hideEvents = hide
            val roomEventView = findRoomEventView(view)
            // A null value, as before any fetch has posted, is treated as an empty list and hides
            // the banner.
            val roomEvents = RoomEventManager.roomEvents.value
            val events = roomEvents?.filter { roomEvent ->
                roomEvent.shouldShow(hide)
            } ?: emptyList()

            if (events.isEmpty()) {
                roomEventView?.visibility = View.GONE

                return
            }

            // Follows the same render steps as showRoomEvents, but filters with the hide argument
            // directly.
            if (roomEventView != null && roomEventView !is ViewStub) {
                roomEventView.visibility = View.VISIBLE
            }

            if (roomEventView is ViewStub) {
                bindRoomEvents(roomEventView.inflate(), events)
            } else if (roomEventView != null) {
                bindRoomEvents(roomEventView, events)
            }
        }
    }
}
