/*
 * Returns a new list holding two fixed share entries with the save and moment icons, each with a
 * label and code 12 or 11.
 */
package share.presenter;

import chatroom.core.model.ShareItem;

import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;

public abstract class DefaultShareItems {
    public static List createItems() {
        List items = new ArrayList<>();
        items.add(new ShareItem("\u4fdd\u5b58", R.drawable.icon_share_save, 12));
        items.add(new ShareItem("\u52a8\u6001", R.drawable.share_to_moment_normal, 11));
        return items;
    }
}
