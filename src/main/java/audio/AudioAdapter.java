/*
 * Holds the active audio configuration and applies its named modules to the system AudioManager.
 * The constructor sets the shared logging switch, fetches the AudioManager and installs a built-in
 * default config. loadConfig or loadEncryptedConfig may later replace that config with one parsed
 * from XML. setRightMode looks up a module by name and runs its functions in order. The static log
 * helpers are shared with every function class in the package.
 */
package audio;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import java.io.InputStream;

/**
 * <b>Description:</b> 管理Audio功能
 */
public class AudioAdapter {

    /**
     * Static, so it is shared by all instances and by the static log helpers; each new adapter
     * overwrites it, and the last one constructed decides whether logging is on.
     */
    static private boolean enabled = false;
    private AudioConfig config;
    private final AudioManager audioManager;

    /**
     * Constructor
     * @param context Context {@link Context}
     * @param loglevel loglevel
     */
    public AudioAdapter(Context context, int loglevel) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        /** 初始化加载默认Audio参数 */
        enabled = (loglevel != -1);
        initDefaultConfig();
    }

    static public void logInfo(String message) {
        if (enabled) Log.i("AudioAdapter", message);
    }

    static public void logError(String message) {
        if (enabled) Log.e("AudioAdapter", message);
    }

    public AudioConfig getConfig() {
        return config;
    }

    /**
     * Load default config
     * @return
     *  true
     */
    public boolean initDefaultConfig() {

        // Default modules: speakerOn applies setSpeakerphoneOn with 1, speakerOff applies it with
        // 0, and reset applies setMode 0 and then setSpeakerphoneOn 0. afterVoice, processIncall
        // and ringBack carry no functions, so selecting them changes nothing.
        AudioConfig audioConfig = new AudioConfig();

        /** afterVoice */
        AudioModule afterVoiceModule = new AudioModule("afterVoice");
        audioConfig.addModule(afterVoiceModule);

        /** processIncall */
        AudioModule processIncallModule = new AudioModule("processIncall");
        audioConfig.addModule(processIncallModule);

        /** speakerOn */
        AudioModule speakerOnModule = new AudioModule("speakerOn");
        AudioFunction speakerphoneFunction = AudioFunctionFactory.create(
                "setSpeakerphoneOn", 1);
        speakerOnModule.addFunction(speakerphoneFunction);
        audioConfig.addModule(speakerOnModule);

        /** speakerOff */
        AudioModule speakerOffModule = new AudioModule("speakerOff");
        speakerphoneFunction = AudioFunctionFactory.create("setSpeakerphoneOn", 0);
        speakerOffModule.addFunction(speakerphoneFunction);
        audioConfig.addModule(speakerOffModule);

        /** reset */
        AudioModule resetModule = new AudioModule("reset");
        AudioFunction setModeFunction = AudioFunctionFactory.create("setMode", 0);
        resetModule.addFunction(setModeFunction);
        speakerphoneFunction = AudioFunctionFactory.create("setSpeakerphoneOn", 0);
        resetModule.addFunction(speakerphoneFunction);
        audioConfig.addModule(resetModule);

        /** ringBack */
        AudioModule ringBackModule = new AudioModule("ringBack");
        audioConfig.addModule(ringBackModule);
        config = audioConfig;

        return true;
    }

    /**
     * loadConfig
     * @param is InputStream
     * @return
     * true if the config was loaded, false on error
     */
    public boolean loadConfig(InputStream is) {
        try {

            // The field is assigned only if parsing succeeds, so on any exception the previous
            // config stays in effect and false is returned.
            config = XmlConfigParser.parse(is);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * loadEncryptedConfig
     * @param is InputStream
     * @param password String
     * @return
     * true if the config was loaded, false on error
     */
    public boolean loadEncryptedConfig(InputStream is, String password) {
        try {
            // Reads the caller's stream to its end and leaves it open; the whole content is
            // decrypted in memory and then parsed like a plain config.
            byte[] content = CryptoUtils.readStream(is);
            byte[] decrypt = CryptoUtils.decrypt(password, content);
            InputStream dis = CryptoUtils.toInputStream(decrypt);
            boolean ret = loadConfig(dis);
            dis.close();
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * setRightMode
     * @param moduleName 模块名称
     */
    public void setRightMode(String moduleName) {
        logInfo("setRightMode:" + moduleName);

        // getModule never returns null: an unknown name yields an empty module, so nothing is
        // applied. For example, "reset" runs setMode(0) and then turns the speakerphone off.
        AudioModule module = config.getModule(moduleName);
        module.applyAll(config, audioManager);
    }
}
