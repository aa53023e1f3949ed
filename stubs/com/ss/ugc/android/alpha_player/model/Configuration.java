// Stand-in for AlphaPlayer (com.github.bytedance:AlphaPlayer), not served by any reachable registry: what a PlayerController is
// made with.
package com.ss.ugc.android.alpha_player.model;

import android.content.Context;
import androidx.lifecycle.LifecycleOwner;

public class Configuration {
    private final Context context;
    private final LifecycleOwner lifecycleOwner;
    private AlphaVideoViewType alphaVideoViewType = AlphaVideoViewType.GL_SURFACE_VIEW;

    public Configuration(Context context, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    public Context getContext() {
        return context;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * PlayerController in this stub never reads this; the library builds its GL view by it.
     */
    public AlphaVideoViewType getAlphaVideoViewType() {
        return alphaVideoViewType;
    }

    public void setAlphaVideoViewType(AlphaVideoViewType alphaVideoViewType) {
        this.alphaVideoViewType = alphaVideoViewType;
    }
}
