/*
 * Forwards the presenter's resume to a MeetRoomLauncher that is built from the UI's activity the
 * first time it is needed.
 */
package meet.presenters

import androidx.lifecycle.DefaultLifecycleObserver
import common.ui.Presenter
import home.MeetUI
import meet.card2.MeetRoomLauncher

class RoomCreatePresenter(
    private val meetUI: MeetUI
) : Presenter<MeetUI>(meetUI), DefaultLifecycleObserver {

    /**
     * Lazy, so requireActivity runs on first resume rather than when the presenter is constructed.
     */
    private val roomHelperLazy = lazy {
        MeetRoomLauncher(meetUI.requireActivity())
    }

    private fun roomHelper(): MeetRoomLauncher {
        return roomHelperLazy.value
    }
    override fun onResume() {
        super<Presenter>.onResume()
        roomHelper().onMeetResume()
    }

}
