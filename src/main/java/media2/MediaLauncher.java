/*
 * Starts a media flow from a context and reports each added resource item and the resulting clip
 * through Callback2.
 */
package media2;

import android.content.Context;

import resource.source.AbstractResourceSource;

/**
 * 关于剪辑的接口
 */
public interface MediaLauncher {
    void start(Context ctx,Callback2 callback);

    interface Callback2 {
        void onResult(MediaClip mediaClip2);
        void onItemAdded(AbstractResourceSource item);
    }
}
