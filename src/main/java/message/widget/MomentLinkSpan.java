/*
 * A URL span that opens its link in the in-app browser when tapped, unless a marker tag set on the
 * host view asks it to skip one tap.
 */
package message.widget;

import android.text.style.URLSpan;
import android.view.View;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import common.ui.BrowserUI;

import home.manager.WebImageSaver;

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;

public class MomentLinkSpan extends URLSpan {

    public MomentLinkSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        // A non-null tag under this key swallows exactly one click: the tag is cleared and the
        // method returns, so the following click opens the link.
        if (widget.getTag(R.id.moment_link_long_click) != null) {
            widget.setTag(R.id.moment_link_long_click, null);
            return;
        }
        String link = WebImageSaver.appendFromIfNeeded(getURL(),
                4, widget.getContext());
        // Before opening, the link goes through appendFromIfNeeded, and the browser is given the
        // version minor and the current master id.
        BrowserUI.startActivity(widget.getContext(), link, false, true,
                VersionUtils.getVersionMinor(), MasterManager.getMasterId(),
                UserCardManager.isLargeId(MasterManager.getMasterId()));
    }

}
