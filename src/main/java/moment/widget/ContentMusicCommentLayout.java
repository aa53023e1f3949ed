/*
 * Renders a moment that carries a music comment. setData parses the moment's exContent JSON with
 * Gson into a MusicCommentMomentInfo, fills the track and singer texts, and shows a reply strip
 * only when the comment answers another one. Two click listeners capture the parsed object and are
 * re-created on every bind, so the comment row opens the comment screen and the side icon goes to
 * MusicCommentHelper with the latest data. setImageText handles the moment's own text and hides
 * all text views when it is empty.
 */
package moment.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.apiurl.GsonUtils;
import app.emoji.text.EmojiTextLoader;
import app.zenlario.MusicCommentHelper;

import chatroom.music.MusicCommentUI;
import chatroom.music.model.MusicCommentMomentInfo;

import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import moment.model.MomentInfo;

import logging.Logger2;

public class ContentMusicCommentLayout extends ContentImageBaseLayout {

    private TextView musicNameView;
    private TextView singerNameView;

    private RelativeLayout musicCommentLayout;
    private LinearLayout replyLayout;
    private TextView replyUserNameView;
    private ImageView makeRoomView;

    public ContentMusicCommentLayout(Context context) {
        this(context, null);
    }

    public ContentMusicCommentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentMusicCommentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        musicNameView = findViewById(R.id.item_tv_music_comment_name);
        singerNameView = findViewById(R.id.item_tv_music_comment_user_name);
        replyLayout =  findViewById(R.id.mucic_comment_moment_content_layout);
        replyUserNameView = findViewById(R.id.tv_music_comment_moment_top_username);
        musicCommentLayout = findViewById(R.id.item_rl_music_comment);
        makeRoomView = findViewById(R.id.item_iv_music_comment_make_room);
    }

    @Override
    protected int getLayoutID() {
        // Layout resource whose ids are looked up in initView.
        return R.layout.layout_content_music_comment_layout;
    }

    @Override
    public void setData(MomentInfo momentInfo) {
        super.setData(momentInfo);
        Logger2.log("excontent__",momentInfo.getExContent());
        // Gson returns null for a null exContent, and the branch below treats that as no comment
        // data.
        MusicCommentMomentInfo commentInfo = GsonUtils.instance.getGson().fromJson(momentInfo.getExContent(),MusicCommentMomentInfo.class);
        if(commentInfo == null){
            // Blanking both texts means a later setData without data does not leave the previous
            // track and singer showing.
            musicNameView.setText("");
            singerNameView.setText("");
            replyLayout.setVisibility(GONE);
        }else {
            musicNameView.setText(commentInfo.getMusicName());
            singerNameView.setText(commentInfo.getSingerName());
            // Both ids at 0 marks a comment with no reply target, so the strip is hidden. A
            // non-zero value in either one shows it with the reply user's name, e.g. replyUserId
            // 42 with rootCommentId 0.
            if(commentInfo.getRootCommentId() == 0 && commentInfo.getReplyUserId() == 0){
                replyLayout.setVisibility(GONE);
            }else{
                replyLayout.setVisibility(VISIBLE);
                replyUserNameView.setText(commentInfo.getReplyUserName());
            }
        }
        // Listeners are replaced on each bind and close over this call's commentInfo, so a null
        // parse makes both taps do nothing.
        musicCommentLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (commentInfo != null) {
                    // The cast requires the view to sit in an Activity context; the 1, the empty
                    // string and the log type are passed to MusicCommentUI as they are.
                    MusicCommentUI.Companion.start((Activity) getContext(), commentInfo.getCommentId(), 1, "", MusicCommentUI.LogType.LOG_TYPE_MOMENT);
                }
            }
        });
        makeRoomView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (commentInfo != null) {
                    MusicCommentHelper.INSTANCE.onMusicClick(commentInfo,v.getContext());
                }
            }
        });

    }

    @Override
    protected void setImageText(MomentInfo momentInfo) {
        super.setImageText(momentInfo);
        // TextUtils.isEmpty is true for null as well as empty content, and either case hides the
        // container, the more indicator and the link text together.
        if(TextUtils.isEmpty(momentInfo.getContent())) {
            contentLayout.setVisibility(GONE);
            imageTextMore.setVisibility(View.GONE);
            linkText.setVisibility(GONE);
        } else {
            // This layout passes false as the last flag, while the relay variant passes true for
            // the same call.
            translateLayout.bindTranslate(momentInfo, allowTranslate, false);
            contentLayout.setVisibility(View.VISIBLE);
            linkText.setVisibility(View.VISIBLE);
            EmojiTextLoader.getInstance().setEmojiTextWithColor(getContext(), momentInfo.getContent(), momentInfo.getSearchKeyword(), linkText);
        }
    }

}
