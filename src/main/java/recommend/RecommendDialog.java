/*
 * A dialog that the back key and outside taps cannot close. It shows checkable avatar tiles for
 * recommended users and a line counting them. Submit collects the ids of tiles still checked,
 * sends them through FriendApi and dismisses, but only when the network is available. Exit just
 * dismisses. Both paths use the overridden dismiss, which re-enables TaskPopManager pop-ups and
 * asks it to show the next one.
 */
package recommend;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import common.widget.YWBaseDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.request.FriendApi;

import app.task2.TaskPopManager;

public class RecommendDialog extends YWBaseDialog {
    private Context context;
    private LinearLayout contentLayout;
    private ImageView exitButton;
    private List recommendList;
    private ImageView submitButton;

    public RecommendDialog(Context context, List friends) {
        super(context, R.style.RecommendDialogStyle);
        this.context = context;
        this.setContentView(R.layout.dialog_rookie_friends);
        this.contentLayout = (LinearLayout)this.findViewById(R.id.content);
        this.submitButton = (ImageView)this.findViewById(R.id.rookie_submit);
        this.exitButton = (ImageView)this.findViewById(R.id.rookie_exit);
        ((TextView)this.findViewById(R.id.recommend_count)).setText(this.context.getString(R.string.vst_string_say_hello_popup_detail_tips, new Object[]{friends.size()}));
        this.recommendList = new ArrayList();
        Iterator iterator = friends.iterator();
        while(iterator.hasNext()) {
            // Each element must be an Integer. A null element fails when unboxed.
            RecommendAvatarView.addToContainer(this.contentLayout, ((int)(((Integer)iterator.next()))), this.recommendList);
        }

        this.submitButton.setOnClickListener(new OnSingleClickListener(500) {
            public void onSingleClick(View view) {
                // With no network the handler returns without dismissing, so the dialog stays open
                // and the user can retry.
                if(NetworkHelper.showNetworkUnavailableIfNeed(RecommendDialog.this.context)) {
                    return;
                }

                // If every tile was unchecked, an empty list is still sent.
                List userIdList = new ArrayList();
                Iterator iterator = RecommendDialog.this.recommendList.iterator();
                while(iterator.hasNext()) {
                    RecommendAvatarView avatarView = ((RecommendAvatarView)iterator.next());
                    if(avatarView.isChecked()) {
                        userIdList.add(Integer.valueOf(avatarView.getUserId()));
                    }
                }

                FriendApi.sendUserIdList(userIdList);
                RecommendDialog.this.dismiss();
            }
        });
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.exitButton.setOnClickListener(view->this.onExitClicked(view));
    }

    private void onExitClicked(View view) {
        this.dismiss();
    }

    /**
     * Both exit and submit end here, so pop-ups resume however the dialog closes.
     */
    public void dismiss() {
        super.dismiss();
        TaskPopManager.setPopEnabled(true);
        TaskPopManager.tryShowPop();
    }

    protected void onStart() {
        super.onStart();
    }
}
