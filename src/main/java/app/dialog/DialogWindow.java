/*
 * The contract DialogQueue needs from a dialog: show it, dismiss it, report whether it is on
 * screen, give a class name and report its dismissal.
 */
package app.dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public interface DialogWindow {

    /**
     * 关闭当前窗口
     */
    void dialogDismiss();

    /**
     * @return 当前窗口是否正在显示
     */
    boolean dialogShowing();

    /**
     * 获取当前窗口的名称
     */
    String getClassName();


    void setOnWindowDismissListener(WindowDismissListener listener);

    /**
     * 显示当前窗口
     */
    void show(FragmentActivity activity, FragmentManager fm);
}
