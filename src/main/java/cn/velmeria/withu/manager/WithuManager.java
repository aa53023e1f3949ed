/*
 * Holds a static forward list of WithuInfo entries that reply handling merges into, and opens the
 * accompany detail page in a hybrid view. Entries are matched by user id, so one user keeps one
 * merged card. init clears the list and addToBlackList drops one entry from it, while setBlackList
 * only sends server requests and changes no local list.
 */
package cn.velmeria.withu.manager;

import android.content.Context;
import android.net.Uri;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.pengpeng.R;
import cn.velmeria.withu.model.WithuInfo;

import common.ui.BaseActivity;
import common.ui.HybridUI;
import common.ui.UserDisplayUtils;

import java.util.ArrayList;
import java.util.List;

import app.analytics.UserCardManager;

import app.events2.ApiUrls;

public class WithuManager {

    private static List<WithuInfo> sWithuForwardList = new ArrayList<>();

    public static List<WithuInfo> getWithuForwardList() {
        return sWithuForwardList;
    }

    /**
     * An empty store adopts the given list object itself. Otherwise each incoming bean is compared
     * with the stored cards: a match is combined into the stored card, and reaching the last index
     * without one appends the bean, e.g. stored ids [1,2] and incoming [2,3] give [1,2,3] with
     * card 2 combined.
     */
    public static void setWithuForwardList(List<WithuInfo> forwardList) {
        if (sWithuForwardList != null && sWithuForwardList.size() > 0) {
            for (WithuInfo bean : forwardList) {
                for (int i = 0; i < sWithuForwardList.size(); i++) {
                    WithuInfo card = sWithuForwardList.get(i);
                    if (bean.getUserId() == card.getUserId()) {
                        card.combine(bean);
                        break;
                    } else if (i == sWithuForwardList.size() - 1) {
                        sWithuForwardList.add(bean);
                    }
                }
            }
        } else {
            sWithuForwardList = forwardList;
        }
    }

    public static void setBlackList(List<Integer> blackList) {
        if (!blackList.isEmpty()) {
            for (int uid :
                    blackList) {
                WithuRequest.setAccompanyBlackList(uid, 0);
            }
        }
    }

    public static void addToBlackList(int uid) {
        for (int i = 0; i < sWithuForwardList.size(); i++) {
            if (sWithuForwardList.get(i).getUserId() == uid) {
                sWithuForwardList.remove(i);
                return;
            }
        }
    }

    public static void init() {
        sWithuForwardList.clear();
    }

    public static void showWithuDetail(Context context, int uid) {
        // Offline, it shows a toast and returns; the context must then be a BaseActivity or the
        // cast throws.
        if (!NetworkHelper.isConnected(context)) {
            ((BaseActivity) context).showToast(R.string.vst_string_common_network_unavailable);
            return;
        }
        String remark = UserDisplayUtils.getDisplayName(uid, UserCardManager.getCard(uid));
        // Uri.encode keeps characters such as & or spaces in the display name from breaking the
        // query string.
        HybridUI.startActivity(context,
                ApiUrls.getRootUrl() + "/accompany/detail?uid=" + MasterManager.getMasterId() + "&puid=" + uid
                        + "&remark=" + Uri.encode(remark) + "&ctype=1&sid=" + MasterManager.getSessionId());
    }
}
