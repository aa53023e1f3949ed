package app.menu;

/** 菜单项接口 */
public interface MenuItem2 {

    /** 获取菜单名称 */
    String getMenuName();

    /** 获取菜单资源 ID */
    int getMenuResId();

    /** 获取菜单状态 */
    int getState();

    /** 获取菜单操作 ID */
    int getMenuOpreatioId();

    /** 获取是否显示锁 */
    boolean getShowLock();
}
