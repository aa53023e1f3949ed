/*
 * Shows a shared web link or a shared moment as a chat bubble. The io_type attribute decides at
 * construction between a left and a right layout. bindMessage tries link data first and tries
 * moment data only when there is none, returning false if the message has neither. A moment
 * binding parses the image path to load the attachment thumbnail, falling back to the sharer's
 * avatar. It then asks for the sharer's user card through the UserCardHolder contract, and
 * onGetUserCard replaces the numeric id title with the name. A click opens the browser for a link,
 * or fetches the moment's details before opening them.
 */
package message.widget;

import toast.ToastUtils;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.web.MomentApi;
import api.web.HttpResult;

import app.analytics.UserCardManager;
import app.analytics.VersionUtils;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.BrowserUI;
import common.ui.UserDisplayUtils;

import image.view.WebImageProxyView;

import message.model.Message;
import message.model.ShareLinkData;
import message.model.ShareMomentData;

import moment.model.AttachInfo;
import moment.model.MomentInfo;
import moment.ui.MomentDetailsNewUI;

public class MessageShareLinkView extends RelativeLayout implements UserCardHolder {
    private WebImageProxyView image;
    private View recordIcon, videoIcon;
    private TextView titleText, subTitleText, contentText;
    /**
     * User whose card may retitle this view: the moment sharer's id, or 0 after a link bind.
     */
    private int userId;
    /**
     * Layout choice: 0 inflates the left layout and 1 the right one.
     */
    private int ioType=0;

    public MessageShareLinkView(Context context) {
        super(context);
        initFromAttributes(context,null);
    }

    public MessageShareLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    private void initLeftViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.message_item_share_left, this);
        setBackgroundResource(R.drawable.share_link_bubble_left);
        setClipToPadding(false);

        image = (WebImageProxyView) findViewById(R.id.share_image);

        recordIcon = findViewById(R.id.is_record);
        videoIcon = findViewById(R.id.is_video);

        titleText = (TextView) findViewById(R.id.share_link_title);
        subTitleText = (TextView) findViewById(R.id.share_link_sub_title);
        contentText = (TextView) findViewById(R.id.share_link_content);
    }

    private void initRightViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.message_item_share_right, this);
        setBackgroundResource(R.drawable.message_ornament_right_normal);
        setClipToPadding(false);

        image = (WebImageProxyView) findViewById(R.id.share_image);

        recordIcon = findViewById(R.id.is_record);
        videoIcon = findViewById(R.id.is_video);

        titleText = (TextView) findViewById(R.id.share_link_title);
        subTitleText = (TextView) findViewById(R.id.share_link_sub_title);
        contentText = (TextView) findViewById(R.id.share_link_content);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {

        // Without attributes, as in the code-only constructor, ioType stays 0 and the left layout
        // is used.
        if(attrs!=null){
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MessageShareLinkView);
            ioType = array.getInt(R.styleable.MessageShareLinkView_io_type, 0);
            array.recycle();
        }

        // A value other than 0 or 1 inflates neither layout, and all child view fields stay null.
        if(ioType==0){
            initLeftViews();
        }else if(ioType==1){
            initRightViews();
        }
    }

    private boolean bindShareLink(Message message) {
        if (message == null)
            return false;

        ShareLinkData linkData = message.getData(ShareLinkData.class);
        if (linkData != null) {
            // A link always shows the round app icon rather than an image fetched from the link.
            WebImageManager.instance.getPresenter().displayResource(R.drawable.app_icon_round, image);
            recordIcon.setVisibility(GONE);
            videoIcon.setVisibility(GONE);
            titleText.setText(linkData.getTitle());
            // A shared link has no user, so a pending user card must not match this view.
            userId = 0;
            subTitleText.setVisibility(GONE);
            // A link's content may wrap to two lines; a moment's content is limited to one.
            contentText.setMaxLines(2);
            contentText.setText(linkData.getContent());

            setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Opens the link in BrowserUI together with the signed-in user's id, session
                    // id, minor version and large-id flag.
                    BrowserUI.startActivity(getContext(), linkData.getUrl(), false, true,
                            VersionUtils.getVersionMinor(), MasterManager.getMasterId(),
                            MasterManager.getSessionId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
                }
            });
            return true;
        }
        return false;
    }

    private boolean bindShareMoment(Message message) {
        if (message == null)
            return false;

        final ShareMomentData momentData = message.getData(ShareMomentData.class);
        if (momentData != null) {
            try {
                // image path segments: momentId/userId/attachType/commitDT/attachName
                AttachInfo attachInfo = new AttachInfo();
                String momentImage = momentData.getImage();
                // The parse starts at split[1], so the first segment is skipped. For example,
                // x/m1/7/1/100/a.jpg gives moment m1, user 7, type 1, commit time 100 and name
                // a.jpg.
                String[] split = momentImage.split("/");
                attachInfo.setMomentId(split[1]);
                attachInfo.setUserId(Integer.parseInt(split[2]));
                int type = Integer.parseInt(split[3]);
                attachInfo.setAttachType(type);
                long commitDT = Long.parseLong(split[4]);
                attachInfo.setCommitDT(commitDT);
                attachInfo.setAttachName(split[5]);
                ImageLoader2.getMomentLoader().displayAttach(attachInfo, image, ImageLoader2.getMomentLoader().getDefaultOptions());
            } catch (Exception e) {
                ImageLoader2.getAvatarLoader().displayAvatarWithOptions(momentData.getUserId(), image, ImageLoader2.getMomentLoader().getDefaultOptions());
            }
            // Types 2, 3 and 4 show the record icon and subtitle, types 6 and 10 the video icon
            // and subtitle, and any other type the text subtitle with no icon.
            if (momentData.getType() == 2 || momentData.getType() == 3 || momentData.getType() == 4) {
                recordIcon.setVisibility(VISIBLE);
                videoIcon.setVisibility(GONE);
                subTitleText.setVisibility(VISIBLE);
                subTitleText.setText(R.string.vst_string_moment_share_record);
            } else if (momentData.getType() == 6 ||
                    momentData.getType() == 10) {
                recordIcon.setVisibility(GONE);
                videoIcon.setVisibility(VISIBLE);
                subTitleText.setVisibility(VISIBLE);
                subTitleText.setText(R.string.vst_string_moment_share_video);
            } else {
                recordIcon.setVisibility(GONE);
                videoIcon.setVisibility(GONE);
                subTitleText.setVisibility(VISIBLE);
                subTitleText.setText(R.string.vst_string_moment_share_text);
            }
            // The numeric user id is the title until the user card arrives.
            titleText.setText(String.valueOf(momentData.getUserId()));

            userId = momentData.getUserId();
            // The card is reported back to onGetUserCard through UserInfoHolderRef wrapping this
            // view.
            UserDisplayUtils.queryUserCardByType(momentData.getUserId(), new UserInfoHolderRef(this), 2);
            contentText.setMaxLines(1);
            contentText.setText(ParseIOSEmoji.getContainFaceString(getContext(),
                    momentData.getContent(),
                    ParseIOSEmoji.EmojiType.SMALL));
            setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // With no network the helper shows its notice and no request is made.
                    if (NetworkHelper.showNetworkUnavailableIfNeed(getContext()))
                        return;
                    MomentApi.getMomentDetails(momentData.getUserId(),
                            momentData.getMomentId(), httpResult -> onMomentResult(httpResult));
                }

                private void onMomentResult(HttpResult httpResult) {
                    // On success the result object is cast to MomentInfo and the details screen
                    // opens; otherwise a moment-invalid toast is shown.
                    if (httpResult.isSuccess()) {
                        MomentInfo momentInfo = (MomentInfo) httpResult.getObject();
                        MomentDetailsNewUI.StartBuilder builder = new MomentDetailsNewUI.StartBuilder(momentInfo);
                        MomentDetailsNewUI.startActivity(getContext(), builder);
                    } else {
                        ToastUtils.showResourceDefault(R.string.moment_invalid);
                    }
                }
            });
            return true;
        }
        return false;
    }

    public boolean bindMessage(Message message) {
        // The short-circuit means moment data is read only when there is no link data; false
        // leaves the view as it was.
        return bindShareLink(message) || bindShareMoment(message);
    }

    @Override
    public int getUserID() {
        return userId;
    }

    @Override
    public void onGetUserCard(UserCard userCard) {
        // A card with an empty name falls back to the numeric user id as the title.
        if (!TextUtils.isEmpty(userCard.getUserName()))
            titleText.setText(ParseIOSEmoji.getContainFaceString(getContext(), userCard.getUserName(), ParseIOSEmoji.EmojiType.SMALL));
        else
            titleText.setText(String.valueOf(userId));
    }
}
