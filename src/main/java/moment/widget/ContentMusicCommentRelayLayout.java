/*
 * Renders the music-comment card of a forwarded moment. setData receives the outer relay moment,
 * takes the forwarded moment from its relay data, parses that moment's exContent JSON into a
 * MusicCommentMomentInfo and fills the track and singer texts; unlike ContentMusicCommentLayout it
 * has no reply strip. setImageText shows the forwarded moment's text with its author's display
 * name, while translation is bound against the outer moment.
 */
package moment.widget;

import app.moment2.MomentHelper;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.apiurl.GsonUtils;
import app.zenlario.MusicCommentHelper;

import chatroom.music.MusicCommentUI;
import chatroom.music.model.MusicCommentMomentInfo;

import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import moment.model.MomentInfo;

import app.emoji.text.EmojiTextLoader;

public class ContentMusicCommentRelayLayout extends ContentImageBaseLayout  {

    private TextView musicNameView;
    private TextView singerNameView;

    private RelativeLayout musicCommentLayout;
    private ImageView makeRoomView;

    public ContentMusicCommentRelayLayout(Context context) {
        this(context, null);
    }

    public ContentMusicCommentRelayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentMusicCommentRelayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        musicNameView = findViewById(R.id.item_tv_music_comment_name);
        singerNameView = findViewById(R.id.item_tv_music_comment_user_name);
        musicCommentLayout = findViewById(R.id.item_rl_music_comment);
        makeRoomView = findViewById(R.id.item_iv_music_comment_make_room);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_content_music_comment_relay_layout;
    }

    @Override
    public void setData(MomentInfo momentInfo) {
        super.setData(momentInfo);
        // getForwardMoment must be non-null here; ContentRelayLayout calls setData only when the
        // forwarded moment exists, and it passes the outer info.
        MomentInfo relayInfo = momentInfo.getMomentRelay().getForwardMoment();
        MusicCommentMomentInfo commentInfo = GsonUtils.instance.getGson().fromJson(relayInfo.getExContent(),MusicCommentMomentInfo.class);
        // A null parse result, which Gson gives for a null exContent, clears both texts so earlier
        // values do not linger, and the click listeners below then do nothing.
        if(commentInfo == null){
            musicNameView.setText("");
            singerNameView.setText("");
        }else {
            musicNameView.setText(commentInfo.getMusicName());
            singerNameView.setText(commentInfo.getSingerName());
        }

        // Both listeners are replaced on every bind and capture this call's commentInfo, so taps
        // act on the card bound most recently.
        musicCommentLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (commentInfo != null) {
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
        // Nothing is hidden here. The container stays visible, and linkText gets the forwarded
        // author's name and the forwarded text, with the search keyword taken from the outer
        // moment.
        contentLayout.setVisibility(VISIBLE);
        linkText.setUserName(MomentHelper.getUserDisplayName(momentInfo.getMomentRelay().getForwardMoment()));
        EmojiTextLoader.getInstance().setEmojiTextWithColor(getContext(), momentInfo.getMomentRelay().getForwardMoment().getContent(), momentInfo.getSearchKeyword(), linkText);
        // Translation is bound to the outer moment with the flag true, the same value
        // ContentRelayLayout passes for a relay description.
        translateLayout.bindTranslate(momentInfo, allowTranslate, true);
    }
}
