/*
 * Carries the audio settings and the named modules that AudioAdapter applies. Field initialisers
 * give the defaults, and the XML parser overwrites only the values a file names. Modules are kept
 * in a map keyed by module name, and function objects read the stream type from here when they
 * run.
 */
package audio;

import java.util.HashMap;

/**
 * <b>Description:</b> Audio 配置参数
 */
public class AudioConfig {

    /**
     * Raw map from module name to AudioModule; adding a module whose name is already present
     * replaces the earlier one.
     */
    private final HashMap modules = new HashMap();
    private int ringStreamType = 0;
    private int streamType = 0;
    private int recordSourceType = 1;
    private String samplingRates = "";
    private int token = 632;
    private String equalizer = "2:6:7:2:0:0:4:-1:0:0";
    private int alarmType = 0;
    private int alarmInterval = 60;
    private int ecTailMs = 20;
    private int enableAgc = 0;
    private int useWebRtcAec = 3;
    private int useBluetoothScoRecord = 0;
    private boolean usePipeline = true;

    /**
     * Protected, so outside this package only subclasses can build one; AudioAdapter and the XML
     * parser create instances directly.
     */
    protected AudioConfig() {
    }

    public void addModule(AudioModule audioModule) {
        modules.put(audioModule.getName(), audioModule);
    }

    public int getAlarmInterval() {
        return alarmInterval;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public AudioModule getModule(String moduleName) {
        // A missing name gets a fresh empty module that is not stored, so callers never see null
        // and applying it does nothing; a later call builds another new one.
        AudioModule module = (AudioModule) modules.get(moduleName);
        return module == null ? new AudioModule(moduleName) : module;
    }

    public int getEcTailMs() {
        return ecTailMs;
    }

    public int getEnableAgc() {
        return enableAgc;
    }

    public String getEqualizer() {
        return equalizer;
    }

    public int getRecordSourceType() {
        return recordSourceType;
    }

    public int getRingStreamType() {
        return ringStreamType;
    }

    public String getSamplingRates() {
        return samplingRates;
    }

    /**
     * Read by RequestAudioFocusFunction and SetStreamSoloFunction as the stream their AudioManager
     * calls act on; the default is 0.
     */
    public int getStreamType() {
        return streamType;
    }

    public int getToken() {
        return token;
    }

    public int getUseWebRtcAec() {
        return useWebRtcAec;
    }

    public void setAlarmInterval(int alarminterval) {
        alarmInterval = alarminterval;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setEcTailMs(int ecTailMs) {
        this.ecTailMs = ecTailMs;
    }

    public void setEnableAgc(int enableAgc) {
        this.enableAgc = enableAgc;
    }

    public void setEqualizer(String equalizer) {
        this.equalizer = equalizer;
    }

    public void setRecordSourceType(int recordSourceType) {
        this.recordSourceType = recordSourceType;
    }

    public void setRingStreamType(int ringStreamType) {
        this.ringStreamType = ringStreamType;
    }

    public void setSamplingRates(String samplingRates) {
        this.samplingRates = samplingRates;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setToken(int token) {
        this.token = token;
    }

    public void setUseBluetoothScoRecord(int useBluetoothScoRecord) {
        this.useBluetoothScoRecord = useBluetoothScoRecord;
    }

    public void setUsePipeline(boolean usePipeline) {
        this.usePipeline = usePipeline;
    }

    public void setUseWebRtcAec(int useWebRtcAec) {
        this.useWebRtcAec = useWebRtcAec;
    }

    @Override
    public String toString() {
        // The modules part prints the map, with each module showing its functions as name and
        // value pairs through the overrides in AudioModule and AudioFunction; ecTailMs, enableAgc,
        // useWebRtcAec and useBluetoothScoRecord are not included.
        return "AudioConfig: Ttoken:"
                + token
                + ", RingStreamType:"
                + ringStreamType
                + ", StreamType:"
                + streamType
                + ", RecordSourceType:"
                + recordSourceType
                + ", samplingRates:"
                + samplingRates
                + ", EqualizerValue:"
                + equalizer
                + ", alarmType:"
                + alarmType
                + ", alarmInterval:"
                + alarmInterval
                + ", modules:"
                + modules
                + ", usePipeline:"
                + usePipeline;
    }
}
