/*
 * Defines the calls BaseSharePresenter makes to set up a share dialog before showing it: activity,
 * model lists, title, cancel visibility, the presenter itself, and an optional callback run on
 * dismissal.
 */
package share.presenter;

import common.ui.BaseActivity;

import java.util.List;

import share.model.ShareModel;

public interface ShareDialog2 {

    void setActivity(BaseActivity activity);

    void setShareModels(List<ShareModel> models);

    void setCustomModels(List<ShareModel> models);

    void setTitle(String title);

    void setDismissListener(DismissListener dismissListener);

    void showCancel(boolean isShow);

    void setBaseSharePresenter(BaseSharePresenter presenter);

    interface DismissListener {
        void onDismiss();
    }
}
