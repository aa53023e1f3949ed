/*
 * Shows a header row for a topic post: avatar, user name, topic name, commit time and a more
 * button. The child views are bound in onFinishInflate, which runs only when this view is itself
 * inflated from XML. Until then the fields stay null, and most setters skip the work in that case.
 * Clicks on the children are sent to a MomentUserInfoView.OnUserInfoClickListener that the caller
 * sets. loadUserInfo stores the user id and starts an honor query through a holder reference to
 * this view; onGetUserHonor receives the result.
 */
package topic.widget;

import app.context.AppContext;

import app.gift.ImageLoader2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import api.web.TopicWebApi;

import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.model.UserHonorHolder;
import common.model.UserInfoHolderRef;
import common.ui.UserDisplayUtils;

import image.view.WebImageProxyView;

import moment.widget.MomentUserInfoView;

import prinodex.LevelConfigCache;

public class TopicUserInfoView extends LinearLayout implements View.OnClickListener, UserHonorHolder{

    private WebImageProxyView avatarView;
    private ImageView avatarMarkView;
    private TextView userNameView;
    private TextView commitTimeView;
    private ImageView moreButton;
    private TextView topicNameView;

    private int userId;

    /**
     * Power clicks are forwarded only when this is 3 or 4.
     */
    private int powerType;

    private MomentUserInfoView.OnUserInfoClickListener userInfoListener;

    public TopicUserInfoView(Context context) {
        this(context, null);
    }

    public TopicUserInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing true for attachToRoot adds the layout's children directly under this horizontal
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_moment_topic_user_info, this, true);
        setOrientation(HORIZONTAL);
    }

    public void hideAvatarMark(boolean hide){
        if(avatarMarkView != null){
            avatarMarkView.setVisibility(hide ? GONE : VISIBLE);
        }
    }

    public void setCommitTime(String commitTime){
        // A null or empty time leaves the earlier text in place, so a reused view keeps its old
        // time.
        if(commitTimeView != null && !TextUtils.isEmpty(commitTime)){

            commitTimeView.setText(commitTime);
        }
    }

    public void setAvatar(String url){

        // Resolved before the empty check, but this URL is used only when url is non-empty.
        String url_ = TopicWebApi.INSTANCE.getTopicIconUrl(url);
        // The 4 dp corner rounding is set before either branch, so the default icon is rounded
        // too; this needs avatarView bound by onFinishInflate.
        RoundParams roundParams1 = new RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(AppContext.getApplication(), 4.0F));


        avatarView.setRoundParams(roundParams1);

        if(TextUtils.isEmpty(url)){
            ImageLoader2.getInstance().displayResource(R.drawable.ic_topic_avatar_default, avatarView, LevelConfigCache.INSTANCE.createDisplayOptions());
            return;
        }

        ImageLoader2.getInstance().displayImage(url_, avatarView, LevelConfigCache.INSTANCE.createDisplayOptions());
    }

    public void setTopicName(CharSequence topicName){
        if(topicNameView != null && topicName != null){
            // Converts emoji codes in the text into small emoji spans before display.
            SpannableStringBuilder builder = ParseIOSEmoji.getContainFaceString(getContext(), topicName, ParseIOSEmoji.EmojiType.SMALL);
            topicNameView.setText(builder);
        }
    }

    public void loadUserInfo(int userId ){
        // Stored first, because getUserID supplies this id to the honor query started on the next
        // line.
        this.userId = userId;
        UserDisplayUtils.queryHonorOnly(userId, new UserInfoHolderRef(this), false);
    }

    public void setUserName(CharSequence userName){
        if(userNameView != null && userName != null){
            SpannableStringBuilder builder = ParseIOSEmoji.getContainFaceString(getContext(), userName, ParseIOSEmoji.EmojiType.SMALL);
            userNameView.setText(builder);
        }
    }

    @Override
    public int getUserID() {
        return userId;
    }

    @Override
    public void onGetUserHonor(UserHonor userHonor) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Both the avatar and its mark forward the same avatar click.
        if(id == R.id.moment_avatar || id == R.id.moment_avatar_mark){
            if(userInfoListener != null){
                userInfoListener.onAvatarClick();
            }
        }
        else if(id == R.id.ll_user_info){
            if(userInfoListener != null){
                userInfoListener.onInfoClick();
            }
        }
        else if(id == R.id.moment_more || id == R.id.moment_more_layout){
            if(userInfoListener != null){
                userInfoListener.onMoreClick(moreButton);
            }
        }
        else if(id == R.id.moment_power){
            if(powerType == 3 || powerType == 4){
                if(userInfoListener != null){
                    userInfoListener.onPowerClick();
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        avatarView = (WebImageProxyView) findViewById(R.id.moment_avatar);
        avatarMarkView = (ImageView) findViewById(R.id.moment_avatar_mark);
        userNameView = (TextView) findViewById(R.id.moment_user_name);
        topicNameView = (TextView) findViewById(R.id.topic_name);
        commitTimeView = (TextView) findViewById(R.id.moment_commit_dt);

        moreButton = (ImageView) findViewById(R.id.moment_more);

        avatarView.setOnClickListener(this);
        avatarMarkView.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        findViewById(R.id.moment_more_layout).setOnClickListener(this);

        findViewById(R.id.ll_user_info).setOnClickListener(this);
    }

    public void setMoreBtnVisible(boolean b){
        // Hides the whole container, which removes both more-button click targets.
        findViewById(R.id.moment_more_layout).setVisibility(b ? VISIBLE : GONE);
    }

    /**
     * Overloads rather than overrides View.setOnClickListener, because the parameter type differs;
     * a View.OnClickListener passed here still goes to View's method.
     */
    public void setOnClickListener(MomentUserInfoView.OnUserInfoClickListener listener){
        userInfoListener = listener;
    }

    public void setPowerType(int powerType){
        this.powerType = powerType;
    }

}
