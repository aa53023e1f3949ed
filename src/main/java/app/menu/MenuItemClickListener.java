package app.menu;

import android.view.View;

/** 菜单项点击回调接口 */
public interface MenuItemClickListener {
    /** 响应菜单项点击，携带点击的菜单项、视图及其位置 */
    void onMenuItemClick(MenuItem2 menuItem, View view, int position);
}
