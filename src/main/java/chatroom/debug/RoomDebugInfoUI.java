/*
 * Shows a chat room debug screen. onCreate sets the layout and registers two message ids, and
 * onInitView binds the rows and the click handlers. onInitData fills the volume, pitch, reverb,
 * PCS, PES and GK rows at once and triggers the video and MDS requests; those rows are filled only
 * when handleMessage receives the matching reply. The pitch and reverb rows open a pick list that
 * stores the chosen index in RoomDebugManager and then reads the display text back from it. Both
 * rows are hidden when DebugConfig is not enabled.
 */
package chatroom.debug;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import chatroom.debug.model.RoomDebugMdsInfo;
import chatroom.debug.model.RoomDebugPcsInfo;
import chatroom.debug.model.RoomDebugVideoInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.debug.DebugConfig;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.debug.widget.DebugItemView;
import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

import app.task.VideoSessionManager;

import app.request.DebugInfoApi;


import net.obtedex.GkDomainManager;

public class RoomDebugInfoUI extends BaseActivity {

    // video info, MDS info
    private int[] mMessages = new int[]{40122034,
                                        40122036};

    private DebugItemView mVolumeLevel;

    private DebugItemView mSoundPitch;

    private DebugItemView mReverberation;

    private DebugItemView mPcsIp;

    private DebugItemView mRtpPort;

    private DebugItemView mVideoIp;

    private DebugItemView mVideoPort;

    private DebugItemView mVideoHWEncoder;

    private DebugItemView mVideoHWDecoder;

    private DebugItemView mPESDecoder;

    private DebugItemView mGKDecoder;

    private DebugItemView mMdsIp;

    private DebugItemView mMdsPort;

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText("Room Debug");

        // Each cast assumes the matching id in ui_room_debug_info is a DebugItemView.
        mVolumeLevel = (DebugItemView)findViewById(R.id.room_debug_volume_level);
        mSoundPitch = (DebugItemView)findViewById(R.id.room_debug_sound_pitch);
        mReverberation = (DebugItemView)findViewById(R.id.room_debug_reverberation);
        mPcsIp = (DebugItemView)findViewById(R.id.room_debug_pcs_ip);
        mRtpPort = (DebugItemView)findViewById(R.id.room_debug_rtp_port);
        mVideoIp = (DebugItemView)findViewById(R.id.room_debug_video_ip);
        mVideoPort = (DebugItemView)findViewById(R.id.room_debug_video_port);
        mVideoHWEncoder = (DebugItemView)findViewById(R.id.room_debug_video_HWEncoder);
        mVideoHWDecoder = (DebugItemView)findViewById(R.id.room_debug_video_HWDecoder);
        mPESDecoder = (DebugItemView)findViewById(R.id.room_debug_pes_port);
        mGKDecoder = (DebugItemView)findViewById(R.id.room_debug_gk_port);
        mMdsIp = (DebugItemView)findViewById(R.id.room_debug_mds_ip);
        mMdsPort = (DebugItemView)findViewById(R.id.room_debug_mds_port);

        // Listeners are attached only after the fields above are bound, because initListener
        // dereferences mSoundPitch and mReverberation.
        initListener();
    }

    private void initListener() {
        mSoundPitch.setOnClickListener(v -> {
            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContext());
            // which is the position of the clicked item and is stored as the new setting. The row
            // is then refreshed from RoomDebugManager's getter rather than from the clicked text.
            builder.setItems(RoomDebugManager.getSoundPitchItems(), (dialog, which) -> {
                RoomDebugManager.setSoundPitch(which);
                updateSoundPitch();
            });
            builder.create().show();
        });

        mReverberation.setOnClickListener(v -> {
            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContext());
            builder.setItems(RoomDebugManager.getReverberationItems(), (dialog, which) -> {
                RoomDebugManager.setReverberation(which);
                updateReverberation();
            });
            builder.create().show();
        });
    }

    @Override
    protected void onInitData() {
        mVolumeLevel.setContent(DebugInfoApi.getVolumeLevel());
        updateSoundPitch();
        updateReverberation();

        // Rows are filled before they are hidden, so their content is set even when debug mode is
        // off.
        if (!DebugConfig.isEnabled()) {
            mSoundPitch.setVisibility(View.GONE);
            mReverberation.setVisibility(View.GONE);
        }

        // These rows are read synchronously. The RTP port is an int, so it is turned into text
        // with String.valueOf; for example, 0 shows as "0".
        RoomDebugPcsInfo pcsInfo = DebugInfoApi.getPcsInfo();
        mPcsIp.setContent(pcsInfo.getPcsIp());
        mPESDecoder.setContent(MasterManager.getMaster().getPesAddr());
        mGKDecoder.setContent(GkDomainManager.getHost2IpAddress());
        mRtpPort.setContent(String.valueOf(pcsInfo.getRtpPort()));

        // Return values are not used here. The video and MDS rows are written only by
        // handleMessage.
        VideoSessionManager.getInstance().notifyServerIp();
        DebugInfoApi.getMdsInfo();
    }

    @Override
    protected boolean handleMessage(Message message) {
        // Each cast relies on the sender putting the matching model in message.obj. Any other id
        // is ignored.
        switch (message.what) {
            case 40122034:
                updateVideoInfo((RoomDebugVideoInfo)message.obj);
                break;
            case 40122036:
                updateMdsInfo((RoomDebugMdsInfo)message.obj);
            default:
                break;
        }
        return false;
    }

    private void updateVideoInfo(RoomDebugVideoInfo debugVideoInfo) {
        // String.valueOf turns the booleans into the text "true" or "false".
        mVideoIp.setContent(debugVideoInfo.getIp());
        mVideoPort.setContent(String.valueOf(debugVideoInfo.getPort()));
        mVideoHWEncoder.setContent(String.valueOf(debugVideoInfo.isUseHWEncoder()));
        mVideoHWDecoder.setContent(String.valueOf(debugVideoInfo.isUseHWDecoder()));
    }

    private void updateMdsInfo(RoomDebugMdsInfo info) {
        mMdsIp.setContent(info.getMdsIP());
        mMdsPort.setContent(String.valueOf(info.getMdsPort()));
    }

    /**
     * Shared by onInitData and the pick dialog, so the row always shows the value RoomDebugManager
     * holds.
     */
    private void updateSoundPitch() {
        mSoundPitch.setContent(RoomDebugManager.getSoundPitch());
    }

    private void updateReverberation() {
        mReverberation.setContent(RoomDebugManager.getReverberation());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ui_room_debug_info);

        // Registers the video and MDS reply ids so they reach handleMessage.
        registerMessages(mMessages);
    }
}
