/*
 * One playable SVGA item: its file and action pairs, a supported version range, and a keyword map;
 * both collections start empty and are filled through their getters.
 */
package message.model.chatscene;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * svgaplayer 播放item
 */
public class ChatSceneSvgaItem {
    private List<SvgaFileAction> mFiles;     //动作及文件
    private int mVerMax;                        //Svg最大版本
    private int mVerMin;                        //Svg最小版本
    /**
     * HashMap keys use List equality, so a lookup only hits a list with the same strings in the
     * same order, and changing a key list after insertion hides its entry.
     */
    private Map<List<String>, SvgaFileAction> mWords;

    public ChatSceneSvgaItem() {
        mFiles = new ArrayList<>();
        mWords = new HashMap<>();
    }

    public List<SvgaFileAction> getFiles() {
        return mFiles;
    }

    public int getVerMax() {
        return mVerMax;
    }

    public int getVerMin() {
        return mVerMin;
    }

    public Map<List<String>, SvgaFileAction> getWords() {
        return mWords;
    }

    public void setVerMax(int verMax) {
        mVerMax = verMax;
    }

    public void setVerMin(int verMin) {
        mVerMin = verMin;
    }
}
