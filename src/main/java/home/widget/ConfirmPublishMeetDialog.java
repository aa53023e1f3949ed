/*
 * A dialog that confirms publishing a meet. It shows the gold cost taken from the current
 * ExpectSetting in MeetManager. The close icon dismisses it straight away. The confirm button
 * first checks the network: when offline it shows a toast and stays open, otherwise it dismisses.
 */
package home.widget;

import toast.ToastUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.pengpeng.R;

import common.widget.dialog.YWDialog;

import meet.manager.MeetManager;
import meet.model.ExpectSetting;

public class ConfirmPublishMeetDialog extends YWDialog implements View.OnClickListener {
    public interface ConfirmCallback {
    }

    private TextView tvIcon;

    private ConfirmCallback confirmCallBack;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.confirm_publish_dialog, container);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvIcon = view.findViewById(R.id.tv_icon);
        ImageView ivClose = view.findViewById(R.id.iv_confirm_close);
        ivClose.setOnClickListener(this);
        TextView confirmPublish = view.findViewById(R.id.confirm_publish);
        confirmPublish.setOnClickListener(this);
        // Runs after the views are bound, because it writes into tvIcon.
        editContent();
    }

    public void setConfirmCallBack(ConfirmCallback confirmCallBack) {
    }

    private void editContent() {
        // The value can be null; gold then stays 0, so the cost text is still formatted, showing a
        // cost of 0.
        ExpectSetting expectSetting = MeetManager.roomMemberList.getValue();
        int gold = 0;
        if (expectSetting != null) {
            gold = expectSetting.getGold();
        }
        String content = getString(R.string.vst_string_meet_msg_pub_cost, gold);
        tvIcon.setText(content);
    }

    private void close() {
        this.dismiss();
    }

    private void confirmPublish() {
        // When there is no connection, the method returns before dismissing, so the user can retry
        // from the same dialog.
        if (!NetworkHelper.isConnected(getContext())) {
            ToastUtils.showResourceDefault(R.string.moment_online_music_net_disconnect);
            return;
        }
        this.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the two registered ids fall through and are ignored.
        int viewId = v.getId();
        if (viewId == R.id.iv_confirm_close) {
            close();
        } else if (viewId == R.id.confirm_publish) {
            confirmPublish();
        }
    }

}
