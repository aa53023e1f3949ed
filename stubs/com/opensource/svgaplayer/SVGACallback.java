// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android), not served by any reachable registry:
// the playback callback of SVGAImageView.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
