// Stand-in for AlphaPlayer (com.github.bytedance:AlphaPlayer), not served by any reachable registry: the kind of view the
// alpha video is drawn in.
package com.ss.ugc.android.alpha_player.model;

public enum AlphaVideoViewType {
    GL_SURFACE_VIEW,
    GL_TEXTURE_VIEW
}
