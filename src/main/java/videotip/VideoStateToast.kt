package videotip

import call.singlematch.widget.VideoView
import cn.velmeria.pengpeng.R
import toast.ToastUtils

/**
 * Tells the user which picture the peer now gets of their single-match video after the clarity
 * switch: blurred or clear.
 */
object VideoStateToast {

    @JvmStatic
    fun show(state: Int) {
        when (state) {
            VideoView.VIDEO_STATE_BLUR -> ToastUtils.showResourceDefault(R.string.vst_string_single_match_video_blur_tips)
            VideoView.VIDEO_STATE_CLEAR -> ToastUtils.showResourceDefault(R.string.vst_string_single_match_video_clear_tips)
        }
    }
}
