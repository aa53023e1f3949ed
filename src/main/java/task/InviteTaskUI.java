/*
 * Activity offering friend invitations through a grid of share targets: SMS, a system chooser and
 * copy-link. A grid tap goes to mClickInvite. mClickInvite builds the share message once and
 * branches on the share implementation's type. The invite URL comes from saved settings, or else
 * from the default invite URL, which is shortened in the background and saved. Share results reach
 * mResponse directly or through message 40040005, which handleMessage relays to it.
 */
package task;

import app.context.ClipboardUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import api.web.CommonWebAPI;

import chatroom.invite.widget.RoomInviteView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import common.model.InviteInfo;
import common.ui.BaseActivity;
import common.widget.InviteAlertDialog;
import common.widget.WrapHeightGridView;

import java.util.ArrayList;
import java.util.List;

import invite.InviteAdapter;

import app.analytics.InviteLinkHandler;

import logging.Logger2;

import share.SmsShare;
import share.ShareHandler;
import share.CopyLinkShare;
import share.model.ShareMessage;
import share.model.ShareModel;
import share.ShareImageHelper;
import share.ShareListener;
import share.ShareHelper;

import task.widget.InviteExplainPopwindow;

import app.prefs.UserSettings;

public class InviteTaskUI extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * mShareMessage is built on the first click and reused. It captures mInviteUrl as it was then,
     * so a later shortening does not change it. SMS resolves invite text via InviteLinkHandler and
     * sends only that text, doing nothing if the result is null. The chooser gets the content plus
     * the current URL. Every other type goes through shareMessage with mResponse.
     */
    private RoomInviteView.InviteClickListener mClickInvite = new RoomInviteView.InviteClickListener() {
        @Override
        public void onInviteClick(ShareModel shareModel) {
            if (mShareMessage == null) {
                String logoPath = ShareImageHelper.cacheAppIcon(InviteTaskUI.this, ShareHelper.APP_ICON_RES, null);
                String title = ShareHelper.inviteFriendTitle();
                String content = String.format(ShareHelper.inviteFriendContent(), MasterManager.getMasterId());
                mShareMessage = new ShareMessage(title, content, getShareUrl(InviteTaskUI.this), logoPath);
            }

            // A model without a share implementation makes the click do nothing.
            if (shareModel.getShareImpl() != null) {
                if (shareModel.getShareImpl() instanceof SmsShare) {
                    InviteLinkHandler.handleInviteLink(ShareHelper.inviteFriendUrl(), getShareUrl(InviteTaskUI.this), 0, inviteInfo -> {
                        if (inviteInfo == null) {
                            return;
                        }
                        shareModel.getShareImpl().shareContent("", inviteInfo.getContent(), "", "");
                    });
                } else {
                    if(shareModel.getShareImpl() instanceof ShareHandler.ChooserShare){
                        shareModel.getShareImpl().shareContent("", mShareMessage.getContent(), "", getShareUrl(InviteTaskUI.this));
                    }else {
                        // Copy link puts the URL on the clipboard and then still goes through
                        // shareMessage.
                        if(shareModel.getShareImpl() instanceof CopyLinkShare) {
                            ClipboardUtils.copyLabeledText(null, getShareUrl(InviteTaskUI.this));
                            showToast(R.string.vst_string_task_invite_copy_success);
                        }
                        shareModel.getShareImpl().shareMessage(mShareMessage, getResponseListener(InviteTaskUI.this));
                    }
                }
            }
        }
    };

    private WrapHeightGridView mThirdInviteGrid;
    /**
     * Lazily created by the first invite click; protected, so subclasses can read or preset it.
     */
    protected ShareMessage mShareMessage;
    private InviteAdapter mAdapter;
    private ShareListener mResponse = new ShareListener() {
        @Override
        public void onComplete(int platform, int code, Object data) {
            if (code == 0) {
                showToast(R.string.vst_string_share_invite_toast_success);
            } else {
                showToast(R.string.share_invite_toast_failed);
            }
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError() {
            showToast(R.string.share_invite_toast_failed);
        }
    };
    /**
     * Written on a background thread by getInviteUrl and read on clicks through getShareUrl.
     */
    private String mInviteUrl;

    /**
     * The add order fixes grid positions: 0 is SMS, 1 is the chooser, 2 is copy-link. onItemClick
     * maps a position back through the adapter. The transparent selector hides the tap highlight.
     */
    private void addThirdInvite() {
        List<ShareModel> thirdShare = new ArrayList<>();
        ShareModel smsShareModel = new ShareModel(getString(R.string.vst_string_share_invite_sms), R.drawable.share_room_sms_normal, new SmsShare(this));
        ShareModel moreShareModel = new ShareModel(getString(R.string.share_invite_more), R.drawable.share_more_ic_normal, new ShareHandler.ChooserShare(this));

        thirdShare.add(smsShareModel);
        thirdShare.add(moreShareModel);

        thirdShare.add(new ShareModel(getString(R.string.vst_string_share_invite_copy_link),
                                      R.drawable.share_copy_link_selector,
                                      new CopyLinkShare(this)));
        mAdapter = new InviteAdapter(getContext(), thirdShare);
        mThirdInviteGrid.setAdapter(mAdapter);
        mThirdInviteGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mThirdInviteGrid.setOnItemClickListener(this);
    }

    /**
     * A saved URL is used as is. When none is saved, the default URL is used at once, and a
     * shortened form is requested off the UI thread. Only a result that differs from the input
     * replaces the field and is saved, so a later launch starts with the short URL. An unchanged
     * result saves nothing, and the next launch shortens again.
     */
    private void getInviteUrl() {
        mInviteUrl = UserSettings.getInviteFriendUrl();
        if (TextUtils.isEmpty(mInviteUrl)) {
            mInviteUrl = ShareHelper.inviteFriendUrl();
            Dispatcher.runOnCommonThread(() -> {
                String shortURL = CommonWebAPI.shortenUrl(mInviteUrl);
                if (!mInviteUrl.equals(shortURL)) {
                    mInviteUrl = shortURL;
                    runOnUiThread(() -> updateInviteUrl());
                }
            });
        }
    }

    /**
     * Returns early when the network check reports it is unavailable. Otherwise it resolves the
     * invite text and shows the dialog on the UI thread. A null result shows nothing.
     */
    private void showInviteDialog(ShareModel shareModel) {
        if (showNetworkUnavailableIfNeed()) {
            return;
        }
        InviteLinkHandler.handleInviteLink(ShareHelper.inviteFriendUrl(), mInviteUrl, 0, inviteInfo -> {
            if (inviteInfo == null) {
                return;
            }

            Dispatcher.runOnUiThread(() -> showInviteDialog(shareModel, inviteInfo));
        });
    }

    public static void startActivity(Context context) {
        Intent starter = new Intent(context, InviteTaskUI.class);
        context.startActivity(starter);
    }

    private void updateInviteUrl() {
        UserSettings.setInviteFriendUrl(mInviteUrl);
    }

    /**
     * Static accessors that the anonymous listener above calls with the activity instance.
     */
    static String getShareUrl(InviteTaskUI inviteTaskUI) {
        return inviteTaskUI.mInviteUrl;
    }

    static ShareListener getResponseListener(InviteTaskUI inviteTaskUI) {
        return inviteTaskUI.mResponse;
    }

    /**
     * For message 40040005, arg1 selects the outcome: 0 completes with arg2 as platform and obj as
     * data, -1 cancels, -2 errors. Other arg1 values are consumed without action. Only this
     * message returns true.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        Logger2.debug(msg.toString());
        if (msg.what == 40040005) {
            switch (msg.arg1) {
                case 0:
                    mResponse.onComplete(msg.arg2, 0, msg.obj);
                    break;
                case -1:
                    mResponse.onCancel();
                    break;
                case -2:
                    mResponse.onError();
                    break;
                default:
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * A tap on the root layout closes the screen. The question icon opens the explanation popup
     * centered over that layout.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.invite_root_layout) {
            finish();
        }else if (id ==R.id.invite_question){
            InviteExplainPopwindow popwindow = new InviteExplainPopwindow(this);
            View parent = findViewById(R.id.invite_root_layout);
            popwindow.showAtLocation(parent, Gravity.CENTER,0,0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_invate_task);
    }

    @Override
    protected void onInitView() {
        findViewById(R.id.invite_root_layout).setOnClickListener(this);
        findViewById(R.id.invite_question).setOnClickListener(this);
        mThirdInviteGrid = findViewById(R.id.third_invite_layout);
        addThirdInvite();
        getInviteUrl();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ShareModel shareModel = mAdapter.getItem(i);
        mClickInvite.onInviteClick(shareModel);
    }

    @Override
    protected void onPreInitView() {
        registerMessages(40040005);
    }

    /**
     * Non-cancelable, so only the two buttons close it. The positive button copies the invite text
     * to the clipboard with a label before dismissing.
     */
    private void showInviteDialog(ShareModel shareModel, InviteInfo inviteInfo) {
        InviteAlertDialog.Builder builder = new InviteAlertDialog.Builder(this, false);
        builder.setContent(inviteInfo.getContent());
        builder.setNegativeButton(getString(R.string.vst_string_new_bubble_cancel), (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(getString(R.string.common_go_paste), (dialog, which) -> {
            ClipboardUtils.copyLabeledText("torvedor", inviteInfo.getContent());
            dialog.dismiss();
        });

        InviteAlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }
}
