/*
 * Thin wrappers that turn IM audio recording, music playback and audio-device commands into named
 * requests on PpcpBridge. Each method either builds a map of underscore-prefixed keys or passes
 * null when there is nothing to send, then hands it over with the command name. None of these
 * methods checks state, so the order of start, pause, resume and stop calls is left to the caller.
 */
package app.request;

import app.bridge.PpcpBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * IM音频录播相关
 */
public abstract class AudioRequests {

    /**
     * 开始录音
     */
    public static void startIndAudioRecord(String attachPath, String mp3AttachPath, int maxRecordTime) {
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("_path", attachPath);
        reqMap.put("_attachMp3Path", mp3AttachPath);
        // maxRecordTime is passed as-is under _time; no unit or range is applied here.
        reqMap.put("_time", maxRecordTime);
        PpcpBridge.requestWithMap("startIndAudioRecord", reqMap);
    }

    /**
     * 停止录音
     */
    public static void stopIndAudioRecord() {
        PpcpBridge.requestWithMap("stopIndAudioRecord", null);
    }

    /**
     * 暂停录音
     */
    public static void pauseIndAudioRecord() {
        PpcpBridge.requestWithMap("pauseIndAudioRecord", null);
    }

    /**
     * 继续录音
     */
    public static void resumeIndAudioRecord() {
        PpcpBridge.requestWithMap("resumeIndAudioRecord", null);
    }

    /**
     * 开启音频播放资源
     */
    public static void startIndMusic(String filePath) {
        // Only the file path is sent, under _musicPath; stopIndMusic, pauseIndMusic and
        // resumeIndMusic send no map at all.
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("_musicPath", filePath);
        PpcpBridge.requestWithMap("startIndMusic", reqMap);
    }

    /**
     * 释放音频播放设备
     */
    public static void stopIndMusic() {
        PpcpBridge.requestWithMap("stopIndMusic", null);
    }

    /**
     * 暂停音频播放资源
     */
    public static void pauseIndMusic() {
        PpcpBridge.requestWithMap("pauseIndMusic", null);
    }

    public static void resumeIndMusic() {
        PpcpBridge.requestWithMap("resumeIndMusic", null);
    }

    /**
     * 设置音量
     */
    public static void setIndMusicVolume(int volume) {
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("_volume", volume);
        // The command name is indMusicVolume, not the method name, and the volume int goes through
        // unchanged.
        PpcpBridge.requestWithMap("indMusicVolume", reqMap);
    }

    /**
     * 开启麦克风（打开音频设备通路）
     */
    public static void startIndMedia() {
        PpcpBridge.requestWithMap("startIndMedia", null);
    }

    /**
     * 关闭麦克风（释放音频设备）
     */
    public static void stopIndMedia() {
        PpcpBridge.requestWithMap("stopIndMedia", null);
    }
}
