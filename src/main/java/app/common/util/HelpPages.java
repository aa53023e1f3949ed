/*
 * Opens help pages in the in-app browser from the API root URL, passing the top activity, the
 * minor app version, the master user id and whether that id counts as large.
 */
package app.common.util;

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;
import app.context.AppContext;
import app.events2.ApiUrls;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import common.ui.BrowserUI;

import java.util.Locale;

public abstract class HelpPages {
    public static void openHotRoomHelp(){

        // The path is appended before String.format, so the whole URL acts as the format string.
        String url=String.format(Locale.ENGLISH, ApiUrls.getRootUrl()+"/help/HotRoomHelp");
        BrowserUI.startActivity(AppContext.getTopActivity(),
            url,
            false,
            true,
            VersionUtils.getVersionMinor(),
            MasterManager.getMasterId(),
            UserCardManager.isLargeId(MasterManager.getMasterId()));
    }

    public static void openRoomCommendHelp(){
        String url=String.format(Locale.ENGLISH, ApiUrls.getRootUrl()+"/help/RoomCommend?tab=2");
        BrowserUI.startActivity(AppContext.getTopActivity(),
            url,
            false,
            true,
            VersionUtils.getVersionMinor(),
            MasterManager.getMasterId(),
            UserCardManager.isLargeId(MasterManager.getMasterId()));
    }
}
