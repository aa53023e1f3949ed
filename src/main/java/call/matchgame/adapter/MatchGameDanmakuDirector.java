/*
 * Builds the view for one bullet comment in a match game. It reuses or inflates a row layout and
 * finds the sender through MatchGameManager.findActiveMemberById. It styles the bubble by the
 * item's type and loads the sender's role avatar asynchronously through ImageFileManager. Each
 * bind stores a fresh token in the avatar ImageView's tag, and the load callback checks that
 * token. This stops a late result from an earlier bind of a recycled view from overwriting the
 * current avatar.
 */
package call.matchgame.adapter;

import app.log.MatchGameManager;
import app.log.MatchGameResources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import call.matchgame.model.MatchGameMember;
import call.model.DanmakuInfo;

import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.lmkit.graphics.imagefile.ImageFileManager;
import cn.velmeria.pengpeng.R;

import common.widget.danmaku.DanmakuDirector;

public class MatchGameDanmakuDirector extends DanmakuDirector<DanmakuInfo> {

    public MatchGameDanmakuDirector(Context context) {
        super(context);
    }

    @Override
    public View obtainView(DanmakuInfo item, View view) {
        DanmakuInfo danmaku = item;
        // A recycled view is used as-is; a null view is inflated with no parent, so the layout
        // root's parent layout params are not applied.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_match_game_danmaku, null);
        }
        MatchGameMember matchGameMember = MatchGameManager.findActiveMemberById(danmaku.getUserID());
        // This return comes after inflation, so a newly inflated view is dropped and obtainView
        // yields null; callers must handle a null view for senders that are not found.
        if (matchGameMember == null) {
            return null;
        }
        final ImageView avatar = (ImageView) view.findViewById(R.id.danmaku_avatar);
        TextView mText = (TextView) view.findViewById(R.id.text);
        // Type 0 gets the received-bubble background and the themed font color; any other type
        // value gets the sent-bubble background and a fixed gray text color.
        if (danmaku.getType() == 0) {
            view.setBackgroundResource(R.drawable.item_chat_room_danmaku_bg_recv);
            mText.setTextColor(getContext().getResources().getColor(R.color.v5_font_level_1_color));
        } else {
            view.setBackgroundResource(R.drawable.item_chat_room_danmaku_bg_send);
            mText.setTextColor(Color.parseColor("#4d4d4d"));
        }
        // A new Object per bind is unique by identity, so a later reference comparison tells
        // whether this bind is still the latest one for this ImageView.
        final Object avatarToken = new Object();
        avatar.setTag(R.id.danmaku_avatar, avatarToken);
        // The placeholder is set before the async load so a recycled view does not keep showing
        // the previous sender's avatar while loading.
        avatar.setImageResource(R.drawable.match_game_avatar_loading);
        // The avatar URI depends on both the current game phase and the member's role ID, so the
        // same member can show a different avatar in another phase.
        ImageFileManager.getImageBitmap(
                MatchGameResources.getRoleAvatarResUri(MatchGameManager.getPhase(), matchGameMember.getRoleId()),
                new Callback<Bitmap>() {
                    @Override
                    public void onCallback(int fromType, int errCode, Bitmap result) {
                        showAvatar(fromType, errCode, result);
                    }

                    // A timeout does nothing, so the loading placeholder set above stays visible.
                    @Override
                    public void onTimeout(int fromType) {
                    }

                    public void showAvatar(int fromType, int errCode, Bitmap bitmap) {
                        // If the view was bound again after this request began, the tag holds a
                        // newer token and this result is dropped: bind A stores token1, bind B
                        // stores token2, and A's callback then sees token2 and returns.
                        if (avatar.getTag(R.id.danmaku_avatar) != avatarToken) {
                            return;
                        }
                        if (bitmap != null) {
                            avatar.setImageBitmap(bitmap);
                        } else {
                            avatar.setImageResource(R.drawable.match_game_avatar_loading);
                        }
                    }
                });

        mText.setText(danmaku.getContent());

        return view;
    }
}
