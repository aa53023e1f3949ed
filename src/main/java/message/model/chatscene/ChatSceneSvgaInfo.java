/*
 * Describes a scene's animation resources: keyed SVGA items, a list of file names, a background
 * image, background and action music, and a token. The constructor always creates an empty map and
 * list, and no setter replaces them, so those getters never return null and callers fill the
 * collections in place through the returned references.
 */
package message.model.chatscene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatSceneSvgaInfo {

    public static final String INIT_KEY = "init_action";
    public static final String CLICK_KEY = "click_action";
    public static final String WORD_KEY = "keywords";
    private Map<String, ChatSceneSvgaItem> mItems;
    private List<String> mFiles;
    private String mBackground;         //背景图
    /**
     * Independent of the token held by ChatSceneInfo; nothing here keeps the two in step.
     */
    private int mToken;
    private String mBackgroundMusic;        // 背景音乐
    private String mActionMusic;

    public ChatSceneSvgaInfo() {
        mItems = new HashMap<>();
        mFiles = new ArrayList<>();
    }

    public String getActionMusic() {
        return mActionMusic;
    }

    public String getBackground() {
        return mBackground;
    }

    public String getBackgroundMusic() {
        return mBackgroundMusic;
    }

    public List<String> getFiles() {
        return mFiles;
    }

    public Map<String, ChatSceneSvgaItem> getItems() {
        return mItems;
    }

    public int getToken() {
        return mToken;
    }

    public void setActionMusic(String actionMusic) {
        mActionMusic = actionMusic;
    }

    public void setBackground(String background) {
        mBackground = background;
    }

    public void setBackgroundMusic(String backgroundMusic) {
        mBackgroundMusic = backgroundMusic;
    }

    public void setToken(int token) {
        mToken = token;
    }

    @Override
    public String toString() {
        // Only background, token, items and files are printed; the two music fields are left out.
        return "ChatSceneSvgaInfo{" +
                "mBackground='" + mBackground + '\'' +
                ", mToken=" + mToken +
                ", mItems=" + mItems +
                ", mFiles=" + mFiles +
                '}';
    }
}
