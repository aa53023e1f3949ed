/*
 * A named, ordered list of audio functions; applyAll runs each one in the order it was added,
 * duplicates included, passing the same config and AudioManager to each.
 */
package audio;

import android.media.AudioManager;

import java.util.ArrayList;

/**
 * <b>Description:</b> Audio 模块
 */
public class AudioModule {
    private final String name;
    private final ArrayList functions;

    public AudioModule(String name) {
        this.name = name;
        functions = new ArrayList();
    }

    public void addFunction(AudioFunction function) {
        functions.add(function);
    }

    public void applyAll(AudioConfig config, AudioManager audioManager) {

        for (Object object : functions) {
            AudioFunction function = (AudioFunction) object;
            function.doFunction(config, audioManager);
        }
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Prints only the functions, not the module name, since AudioConfig's map output already
        // shows the name as the key.
        return functions.toString();
    }
}
