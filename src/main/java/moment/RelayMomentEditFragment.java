/*
 * Fragment for forwarding a moment with the user's own comment. newInstance puts the MomentInfo
 * into the arguments, and onCreate reads it back. If the argument is missing, onCreate finishes
 * the host activity; if the moment is itself a forward, it switches to the forwarded original.
 * onCreateView fills a preview card of that moment, and the moment's type decides whether the card
 * shows a cover, a record player, an icon or the author's avatar. onSend passes the comment and
 * the listener's flags to MomentManager.forwardMoment, and the back key or a cancel asks for
 * confirmation before closing the activity.
 */
package moment;

import app.gift.ImageLoader2;

import app.gift.WebImageManager;

import app.moment.CallStatusHelper;

import app.moment2.MomentManager;

import app.ui.util2.DensityUtils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.widget.dialog.YWAlertDialog;

import image.view.WebImageProxyView;

import java.util.List;

import moment.model.AttachInfo;
import moment.model.MomentInfo;
import moment.model.MomentRelay;
import moment.model.ReferInfo;
import moment.widget.RecordView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 转发回应的片段
 */

public class RelayMomentEditFragment extends BaseMomentEditFragment {

    public static final String MOMENT_INFO = "moment_info";
    private MomentInfo mRelayMomentInfo;
    private boolean mHasUpRelay;
    private RecordView mUpRecordView;

    public static RelayMomentEditFragment newInstance(MomentInfo momentInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(MOMENT_INFO, momentInfo);
        RelayMomentEditFragment relayMomentEditFragment = new RelayMomentEditFragment();
        relayMomentEditFragment.setArguments(bundle);
        return relayMomentEditFragment;
    }

    /**
     * Reduces a link written as "[text](url)" to its url part, and returns anything else only
     * trimmed. For "[a](b.png)", "](" is found at index 2, the url starts at 4 and ends before the
     * closing bracket at 9, so the result is "b.png". For "[a]()", 4 is not below 4, so the string
     * is kept as it is. Null or empty input is returned unchanged.
     */
    private String normalizeImageUrl(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return imageUrl;
        }
        String normalizedUrl = imageUrl.trim();
        int separatorIndex = normalizedUrl.indexOf("](");
        // The separator must come after the opening bracket, and at least one character must lie
        // between "](" and the closing parenthesis.
        if (normalizedUrl.startsWith("[") && normalizedUrl.endsWith(")") && separatorIndex > 0
                && separatorIndex + 2 < normalizedUrl.length() - 1) {
            normalizedUrl = normalizedUrl.substring(separatorIndex + 2, normalizedUrl.length() - 1).trim();
        }
        return normalizedUrl;
    }

    @Override
    protected boolean handleMessage(Message m) {
        return false;
    }

    @Override
    public void onCancel() {
        // Confirmation dialog: the negative button only closes it, and the positive button
        // finishes the host activity if the fragment is still attached.
        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        builder.setTitleRes(R.string.vst_string_moment_cancel_edit_tips);
        builder.setNegativeButton(R.string.common_cancel, (v, which) -> {

        });
        builder.setPositiveButton(R.string.vst_string_common_ok, (v, which) -> {
            Activity attach = getActivity();
            if (attach != null) {
                attach.finish();
            }
        });
        builder.create(false).show(getChildFragmentManager(), "alert_exit_moment_edit");
    }

    @Override
    public void onSend(String content, int publicType, List<ReferInfo> referInfos, int sourceType, List<Integer> groups, int privateAllId) {
        // With no edit listener, comment type and both forbid flags fall back to 0.
        int commentType = getMomentEditListener() != null ? getMomentEditListener().getCommentType() : 0;
        int forbidDownload = getMomentEditListener() != null ? getMomentEditListener().getIsForbidDownload() : 0;
        int forbidForward = getMomentEditListener() != null ? getMomentEditListener().getIsForbidForward() : 0;
        MomentManager.forwardMoment(content, mRelayMomentInfo, publicType,
                referInfos, sourceType, groups, privateAllId, commentType, forbidDownload, forbidForward);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing bundle and a missing entry both leave the moment null, which ends the activity
        // below.
        mRelayMomentInfo = bundle == null ? null : ((MomentInfo) bundle.getSerializable(MOMENT_INFO));
        if (mRelayMomentInfo == null) {
            // The flag is set together with a null moment, so onCreateView hides the preview card
            // if the view is still inflated before the activity closes.
            mHasUpRelay = true;
            getActivity().finish();
            return;
        }
        MomentRelay momentRelay = mRelayMomentInfo.getMomentRelay();
        // A forward is detected by a non-empty forwarded moment id together with a non-zero
        // forwarded user id; the preview then shows the original moment, not the intermediate
        // forward.
        if (!TextUtils.isEmpty(momentRelay.getForwardMomentId())
                && momentRelay.getForwardUserId() != 0) {
            mHasUpRelay = true;
            mRelayMomentInfo = momentRelay.getForwardMoment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_relay_moment_edit, container, false);
        TextView tvUserCity = (TextView) view.findViewById(R.id.up_user_name);
        TextView tvContent = (TextView) view.findViewById(R.id.up_content);
        WebImageProxyView cover = (WebImageProxyView) view.findViewById(R.id.picture);
        ImageView ivVideo = (ImageView) view.findViewById(R.id.video_icon);
        ImageView ivGif = (ImageView) view.findViewById(R.id.item_gif_img);
        mUpRecordView = view.findViewById(R.id.record_view);
        WebImageProxyView avatar = (WebImageProxyView) view.findViewById(R.id.avatar);
        View forwardingMoment = view.findViewById(R.id.relay_moment);
        View pictureLayout = view.findViewById(R.id.picture_layout);
        // The card is hidden only when a forward was detected or the argument was missing and no
        // moment remains; in every other case the branch below reads mRelayMomentInfo.
        if (mHasUpRelay && mRelayMomentInfo == null) {
            forwardingMoment.setVisibility(View.GONE);
        } else {
            forwardingMoment.setVisibility(View.VISIBLE);
            tvUserCity.setText(ParseIOSEmoji.getContainFaceString(getContext(), mRelayMomentInfo.getUserName(), ParseIOSEmoji.EmojiType.SMALL));
            tvContent.setText(mRelayMomentInfo.getContent());
            // first attachment of type 3 or 8 (8 shows the gif marker)
            AttachInfo attach = null;
            // Searches the attachment list in order and keeps the first match; if none matches,
            // attach stays null and is still passed to the loaders below.
            for (AttachInfo a : mRelayMomentInfo.getMomentAttach().getAttachList()) {
                if (a.getAttachType() == 3
                        || a.getAttachType() == 8) {
                    attach = a;
                    break;
                }
            }
            switch (mRelayMomentInfo.getType()) {
                // These types show the cover image with the video icon over it.
                case 6:
                case 10:
                    mUpRecordView.setVisibility(View.GONE);
                    avatar.setVisibility(View.GONE);
                    cover.setVisibility(View.VISIBLE);
                    ivVideo.setVisibility(View.VISIBLE);
                    cover.setRoundParams(ImageLoader2.getAttachLoader().getRoundParams());
                    ImageLoader2.getAttachLoader().displayAttach(attach, cover, ImageLoader2.getAttachLoader().getDisplayOptions());
                    break;
                // This type shows a fixed music icon on a grey background, inset by 13dp on each
                // side, and hides the picture area.
                case 12:
                    mUpRecordView.setVisibility(View.GONE);
                    avatar.setVisibility(View.VISIBLE);
                    pictureLayout.setVisibility(View.GONE);
                    avatar.setBackground(new ColorDrawable(Color.parseColor("#E5E5E5")));
                    DisplayOptions options = new DisplayOptions();
                    options.setScaleType(DisplayScaleType.CENTER_CROP);
                    int padding = DensityUtils.dpToPx(getContext(), 13);
                    avatar.setPadding(padding, padding, padding, padding);
                    ImageLoader2.getResourceLoader().displayResource(R.drawable.moment_music_comment_item_icon, avatar, options);
                    break;
                // These types show the record view with the attachment image. A tap stores the
                // moment in the view's tag and starts playback through CallStatusHelper.
                case 2:
                case 3:
                    mUpRecordView.setVisibility(View.VISIBLE);
                    avatar.setVisibility(View.GONE);
                    pictureLayout.setVisibility(View.GONE);
                    mUpRecordView.getImageView().setRoundParams(ImageLoader2.getAttachLoader().getRoundParams());
                    ImageLoader2.getAttachLoader().displayAttach(attach, mUpRecordView.getImageView(), ImageLoader2.getAttachLoader().getDisplayOptions());
                    mUpRecordView.setOnClickListener(v -> {
                        mUpRecordView.setTag(R.id.record_play, mRelayMomentInfo);
                        CallStatusHelper.getInstance().playMoment(mRelayMomentInfo);
                    });
                    break;
                // These types show the author's avatar with 4dp rounded corners and hide the
                // picture area.
                case 1:
                case 2147483646:
                    mUpRecordView.setVisibility(View.GONE);
                    avatar.setVisibility(View.VISIBLE);
                    pictureLayout.setVisibility(View.GONE);
                    avatar.setRoundParams(new RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(4)));
                    ImageLoader2.getAvatarLoader().displayAvatar(mRelayMomentInfo.getUserId(), mRelayMomentInfo.getUserAvatarUrl(), avatar, ImageLoader2.getAvatarLoader().getAvatarOptions());
                    break;
                // Every other type shows the cover without the video icon. The gif marker is shown
                // only when the chosen attachment has type 8.
                default:
                    mUpRecordView.setVisibility(View.GONE);
                    avatar.setVisibility(View.GONE);
                    ivVideo.setVisibility(View.GONE);
                    cover.setVisibility(View.VISIBLE);
                    if (attach != null && attach.getAttachType() == 8) {
                        ivGif.setVisibility(View.VISIBLE);
                    }
                    // For type 5 the cover comes from the "image" field of the extended JSON
                    // content. If the parsing fails or the field is absent, the url stays null and
                    // the large app icon is shown instead. The break skips the attachment display
                    // below.
                    if (mRelayMomentInfo.getType() == 5) {
                        String imageUrl = null;
                        try {
                            JSONObject jsonObject = new JSONObject(mRelayMomentInfo.getExContent());
                            imageUrl = jsonObject.optString("image", null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        imageUrl = normalizeImageUrl(imageUrl);
                        if (!TextUtils.isEmpty(imageUrl)) {
                            WebImageManager.instance.getPresenter().display(Uri.parse(imageUrl), cover, MomentManager.getDefaultDisplayOptions());
                        } else {
                            WebImageManager.instance.getPresenter().displayResource(R.raw.app_icon_large, cover);
                        }
                        break;
                    }
                    cover.setRoundParams(ImageLoader2.getAttachLoader().getRoundParams());
                    ImageLoader2.getAttachLoader().displayAttach(attach, cover, ImageLoader2.getAttachLoader().getDisplayOptions());
            }
        }
        return view;
    }

    /**
     * 拦截返回事件
     *
     * @param keyCode int
     * @param event   KeyEvent
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is taken over only on key-down and only while canSend() is true; it then
        // opens the cancel dialog instead of leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (canSend()) {
                onCancel();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
