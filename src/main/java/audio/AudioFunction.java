/*
 * Base for one audio action: a name and an int value fixed at construction, with doFunction
 * applying it to an AudioManager using settings from the config.
 */
package audio;

import android.media.AudioManager;

/**
 * <b>Description:</b> Audio 功能
 */
public abstract class AudioFunction {
    private String name;
    private int value;

    public AudioFunction(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "{AudioFunction : " + name + " --> " + value + "}";
    }

    public abstract void doFunction(AudioConfig config, AudioManager audioManager);
}
