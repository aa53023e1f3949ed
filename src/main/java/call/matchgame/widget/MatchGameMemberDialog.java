/*
 * Shows a card dialog for one match-game member and runs the action picked on it. setMember stores
 * the member in a shared field and calls refresh, which loads the role avatar for the current
 * phase into two image views (one blurred, with rounded top corners) and fills in the name text.
 * initPreView binds those views and wires five action buttons to onClick. onClick reads the same
 * member field to route gift, elope, kick-out, report or add-friend to the relevant manager or
 * screen. The dialog then closes itself after any click.
 */
package call.matchgame.widget;

import app.friend.manager.FriendManager;

import toast.ToastUtils;

import app.gift.WebImageManager;

import app.log.MatchGameManager;
import app.log.MatchGameResources;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import call.matchgame.model.MatchGameMember;

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.TorvedorDialogBase;
import cn.velmeria.pengpeng.R;

import common.model.ReportInfo;
import common.ui.ReportUI;

import gift.SendGiftDialog;
import gift.model.GiftConstants;

import image.view.WebImageProxyView;

import java.io.File;

public class MatchGameMemberDialog extends TorvedorDialogBase implements View.OnClickListener {
    /**
     * Options for the backdrop: the same avatar image, center-cropped and blurred with radius 10,
     * with a fallback drawable for both loading and failure.
     */
    private final DisplayOptions   backgroundOptions = new DisplayOptions();
    /**
     * Only the top-left and top-right corners are rounded, at 8dp converted to pixels. The params
     * are applied to the backdrop view on every refresh.
     */
    private final RoundParams      roundParams;
    private final DisplayOptions   avatarOptions;
    private       WebImageProxyView backgroundView;
    private       WebImageProxyView avatarView;
    private       TextView          nameView;
    private       MatchGameMember   member;

    public MatchGameMemberDialog(@NonNull Context context) {
        super(context);
        backgroundOptions.setPlaceholderImageResID(R.drawable.default_avatar_failed);
        backgroundOptions.setFailureImageResID(R.drawable.default_avatar_failed);
        backgroundOptions.setScaleType(DisplayScaleType.CENTER_CROP);
        backgroundOptions.setBlurRadius(10);
        roundParams = new RoundParams();
        float cornerRadius = ViewHelper.dp2px(8f);
        roundParams.setTopLeftCornerRadius(cornerRadius);
        roundParams.setTopRightCornerRadius(cornerRadius);
        avatarOptions = new DisplayOptions();
        avatarOptions.setPlaceholderImageResID(R.drawable.match_game_avatar_loading);
        avatarOptions.setFailureImageResID(R.drawable.match_game_avatar_loading);
    }

    /**
     * Does nothing while member is null. Otherwise one file Uri, built from the role avatar path
     * for the current phase and role id, goes to both the sharp avatar view and the blurred
     * backdrop. A null name lookup shows as empty text. The bound views are dereferenced here, so
     * initPreView must have run before setMember.
     */
    private void refresh() {
        if (member != null) {
            String avatarPath = MatchGameResources.getRoleAvatarResUri(MatchGameManager.getPhase(), member.getRoleId());
            Uri uri = Uri.fromFile(new File(avatarPath));
            WebImageManager.Engine webImageManager = WebImageManager.instance;
            webImageManager.getPresenter().display(uri, avatarView, avatarOptions);

            backgroundView.setRoundParams(roundParams);
            webImageManager.getPresenter().display(uri, backgroundView, backgroundOptions);

            String name = MatchGameResources.getRoleFallbackUri(MatchGameManager.getPhase(), member.getRoleId());
            nameView.setText(name == null ? "" : name);
        }
    }

    /**
     * Replaces the member and redraws at once. Passing null keeps the previous display, because
     * refresh skips null.
     */
    public void setMember(MatchGameMember member) {
        this.member = member;
        refresh();
    }

    @Override
    protected void initData() {
    }

    /**
     * Binds the views that refresh writes to and routes all five buttons to this dialog's onClick.
     */
    @Override
    protected void initPreView() {
        setContentView(R.layout.match_game_user_card);
        backgroundView = findViewById(R.id.background);
        avatarView = findViewById(R.id.avatar);
        nameView = findViewById(R.id.name);

        findViewById(R.id.gift).setOnClickListener(this);
        findViewById(R.id.elope).setOnClickListener(this);
        findViewById(R.id.kick_out).setOnClickListener(this);
        findViewById(R.id.report).setOnClickListener(this);
        findViewById(R.id.add_friend).setOnClickListener(this);
    }

    /**
     * dismiss runs after every branch, and also for an id that matches none of them. So each tap
     * is one action at most.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gift) {//送礼
            // A gift dialog opens only if the member is still found among the active members.
            // Otherwise the tap just closes the card.
            if (MatchGameManager.findActiveMemberById(member.getUserId()) != null) {
                SendGiftDialog.Companion.newInstance(GiftConstants.GiveModule.FROM_RANDOM_MATCH_MORE, member.getUserId()).show(getContext());
            }
        } else if (id == R.id.elope) {//私奔
            MatchGameManager.selectLikeUser(member.getUserId());
        } else if (id == R.id.kick_out) {//踢走
            long uptime = MatchGameManager.getVoiceStartTime();
            long time = System.currentTimeMillis();
            // Elapsed whole seconds since voice started, using integer division. Example: a start
            // 8,000 ms ago gives 8, so the tip toast shows. A start 11,000 ms ago gives 11, so the
            // member is marked disliked. Exactly 10 s still shows the toast.
            long diff = (time - uptime) / 1000;
            if (diff > 10) {
                MatchGameManager.markDisliked(member.getUserId());
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_random_match_cannot_dislike_tips);
            }
        } else if (id == R.id.report) {//举报
            // The report carries the current match round as its room id, together with the
            // member's user id.
            ReportInfo reportInfo = new ReportInfo(1).roomId(MatchGameManager.getMatchRound()).userId(member.getUserId());
            ReportUI.startActivity(getContext(), reportInfo);
        } else if (id == R.id.add_friend) {//加好友
            FriendManager.showAddFriendDialog(getContext(), member.getUserId(), 13, false);
        }
        dismiss();
    }
}
