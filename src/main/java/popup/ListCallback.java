/*
 * Callback contract for list changes: items added or removed, clearing and searching.
 */
package popup;

import java.util.List;

public interface ListCallback {
    public void onItemsAdded(List items); // 添加成员
    public void onItemsRemoved(List items); // 移除成员后的回调
    public void onClear(); // 清空列表
    public void onSearch(String criterion); // 搜索指定规则的成员
}
