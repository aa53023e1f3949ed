package cn.velmeria.lmkit.widget.ultraptr;

import android.view.View;

public interface PtrHandler {

    /** Whether the content may be pulled down now. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /** The pull was released past the refresh line: start loading. */
    void onRefreshBegin(PtrFrameLayout frame);
}
