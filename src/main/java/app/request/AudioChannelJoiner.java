package app.request;

import audio.AudioAdapter;
import audio.AudioConfig;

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
        AudioConfig config = adapter.getConfig();
        CallManager.log("setJoinChannelParam recordSourceType " + config.getRecordSourceType());
        // enableAgc and useWebRtcAec are narrowed to char, an unsigned 16-bit type, so -1 would
        // arrive as 65535. This call takes the sampling rates (join level) first and the equalizer
        // fourth, unlike the two methods below.
        CallMgrInterfaceConvert.getInstance().setJoinChannelParam(config.getSamplingRates(), config.getRecordSourceType(),
                config.getStreamType(), config.getEqualizer(), (char) config.getEnableAgc(), (char) config.getUseWebRtcAec(),
                config.getEcTailMs());
    }

    /**
     * 设置语聊业务配置参数
     * <p>
     * AudioAdapter处理
     */
    public static final void setAudioChannelParams() {
        // The adapter's audio config goes out in the order equalizer, sampling rates (join
        // level), record source type, play stream type, enableAgc, ecTailMs, useWebRtcAec.
        AudioConfig config = AudioModeHelper.getAdapter().getConfig();
        MaskedBallRequests.sendMaskedBallPccParam(config.getEqualizer(), config.getSamplingRates(), config.getRecordSourceType(),
                config.getStreamType(), config.getEnableAgc(), config.getEcTailMs(), config.getUseWebRtcAec());
    }

    /**
     * 设置开始游戏配置参数
     */
    public static final void startAudioChannelParams() {
        // Reads the same config fields as setAudioChannelParams but sends them through
        // ChatRoomRequest instead.
        AudioConfig config = AudioModeHelper.getAdapter().getConfig();
        ChatRoomRequest.setPccParam(config.getEqualizer(), config.getSamplingRates(), config.getRecordSourceType(),
                config.getStreamType(), config.getEnableAgc(), config.getEcTailMs(), config.getUseWebRtcAec());
    }


}
