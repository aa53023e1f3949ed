package app.request;

import audio.AudioAdapter;

import app.call.CallManager;

import com.ixtetor.callconvert.CallMgrInterfaceConvert;

import common.audio.mode.AudioModeHelper;

/**
 * 封装外部发起加入语聊频道的数据
 */
public final class AudioChannelJoiner {
    /**
     * The class holds no state. INSTANCE exists, but every method is static.
     */
    public static final AudioChannelJoiner INSTANCE = new AudioChannelJoiner();

    private AudioChannelJoiner(){
    }

    /**
     * AudioAdapter处理
     */
    public static final void joinAudioChannel() {
        AudioAdapter adapter = AudioModeHelper.getAdapter();
        // Without an adapter, mode 2 is set and the adapter is fetched again before its config is
        // read.
        if (adapter == null) {
            AudioModeHelper.setMode(2);
            adapter = AudioModeHelper.getAdapter();
        }
        int audioProfile = adapter.getConfig().getAudioProfile();
        int audioScene = adapter.getConfig().getAudioScene();
        int micMode = adapter.getConfig().getMicMode();
        String token = adapter.getConfig().getToken();
        String channelId = adapter.getConfig().getChannelId();
        int sourceType = adapter.getConfig().getSourceType();
        int userRole = adapter.getConfig().getUserRole();
        CallManager.log("setJoinChannelParam sourceType " + sourceType);
        // audioProfile and micMode are narrowed to char, an unsigned 16-bit type, so -1 would
        // arrive as 65535. This call takes channelId first and token fourth, unlike the two
        // methods below.
        CallMgrInterfaceConvert.getInstance().setJoinChannelParam(channelId, sourceType, userRole, token, (char) audioProfile, (char) micMode, audioScene);
    }

    /**
     * 设置语聊业务配置参数
     * <p>
     * AudioAdapter处理
     */
    public static final void setAudioChannelParams() {
        // sourceType is passed as extType, in the order token, channelId, extType, userRole,
        // audioProfile, audioScene, micMode.
        AudioAdapter adapter = AudioModeHelper.getAdapter();
        String token = adapter.getConfig().getToken();
        String channelId = adapter.getConfig().getChannelId();
        int userRole = adapter.getConfig().getUserRole();
        int extType = adapter.getConfig().getSourceType();
        int audioProfile = adapter.getConfig().getAudioProfile();
        int audioScene = adapter.getConfig().getAudioScene();
        int micMode = adapter.getConfig().getMicMode();
        MaskedBallRequests.sendMaskedBallPccParam(token, channelId, extType, userRole, audioProfile, audioScene, micMode);
    }

    /**
     * 设置开始游戏配置参数
     */
    @SuppressWarnings("MagicConstant")
    public static final void startAudioChannelParams() {
        // Reads the same config fields as setAudioChannelParams but sends them through
        // ChatRoomRequest instead.
        AudioAdapter adapter = AudioModeHelper.getAdapter();;
        String token = adapter.getConfig().getToken();
        String channelId = adapter.getConfig().getChannelId();
        int userRole = adapter.getConfig().getUserRole();
        int extType = adapter.getConfig().getSourceType();
        int audioProfile = adapter.getConfig().getAudioProfile();
        int audioScene = adapter.getConfig().getAudioScene();
        int micMode = adapter.getConfig().getMicMode();
        ChatRoomRequest.setPccParam(token, channelId, extType, userRole, audioProfile, audioScene, micMode);
    }


}
