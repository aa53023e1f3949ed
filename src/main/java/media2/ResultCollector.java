/*
 * Callback2 that records what a MediaLauncher reports. Each onResult replaces the stored clip, and
 * every added item is appended in order to the list that getItems returns.
 */
package media2;

import resource.source.AbstractResourceSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现接收回调数据类
 */
public class ResultCollector implements MediaLauncher.Callback2 {
    private MediaClip result;
    private List items = new ArrayList<>();

    private ResultCollector() {
    }

    public static ResultCollector create() {
        return new ResultCollector();
    }

    @Override
    public void onResult(MediaClip clip) {
        this.result = clip;
    }

    @Override
    public void onItemAdded(AbstractResourceSource item) {
        this.items.add(item);
    }

    public MediaClip getResult() {
        return result;
    }

    public List getItems() {
        return items;
    }
}
