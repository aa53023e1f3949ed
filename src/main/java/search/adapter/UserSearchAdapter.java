/*
 * getView inflates or reuses a row and binds it in three steps: user data, the search label, then
 * the in-room entry. The SearchInfo set through setSearchInfo is read by both bindLabel and
 * getSearchWord, so it controls the label and the highlight of the search word. Tapping a row
 * opens FriendHomeUI for that user. Tapping the in-room text asks RoomEntryManager to join the
 * room that user is in.
 */
package search.adapter;

import chatroom.search.ui.ChangeListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import app.gift.ImageLoader2;

import chatroom.core.model.JoinRoom;

import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import friend.FriendHomeUI;

import app.chatroom.room.RoomEntryManager;

import image.view.WebImageProxyView;

import java.util.ArrayList;

import search.SearchUI;
import search.model.SearchInfo;

import renlalia.model.Renlalia;

/**
 * List adapter for user search results made of Renlalia items. It highlights the search word in
 * names and, during a label search, shows the label on every row.
 */
public class UserSearchAdapter extends BaseListAdapter<Renlalia> implements AdapterView.OnItemClickListener, ChangeListener {

    /**
     * Set only through setSearchInfo; while it is null, no label is shown and nothing is
     * highlighted.
     */
    private SearchInfo searchInfo;

    public UserSearchAdapter(Context context) {
        super(context, new ArrayList<Renlalia>());
    }

    @Override
    public View getView(Renlalia item, int position, View convertView, ViewGroup parent) {
        UserSearchViewHolder viewHolder = null;

        // A recycled row keeps its holder in the view tag, so the view lookups happen once per
        // inflated row.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_search_user_list, null);
            viewHolder = new UserSearchViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (UserSearchViewHolder) convertView.getTag();
        }

        bindUser(item, viewHolder);
        bindLabel(viewHolder);
        bindRoomEntry(viewHolder, item);
        return convertView;
    }

    /**
     * The in-room text shows only for a positive room id, so 0 or -1 hides it. The click listener
     * is replaced on every bind, so a recycled row joins the room of its current user rather than
     * the previous one.
     */
    private void bindRoomEntry(UserSearchViewHolder viewHolder, Renlalia renlalia) {
        if (renlalia.getInRoomId() > 0) {
            UserSearchViewHolder.getInRoomTextView(viewHolder).setVisibility(View.VISIBLE);
        } else {
            UserSearchViewHolder.getInRoomTextView(viewHolder).setVisibility(View.GONE);
        }
        UserSearchViewHolder.getInRoomTextView(viewHolder).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Builds the join request from the room id, the constant 41, and the user's id and
                // name.
                final JoinRoom joinRoom = new JoinRoom(renlalia.getInRoomId(), 41,
                        renlalia.getUserId(),renlalia.getUserName());
                // The cast requires the adapter to have been built with an Activity context; any
                // other context type fails with ClassCastException on tap.
                RoomEntryManager.checkAndJoinRoom((Activity) getContext(), joinRoom);
            }
        });

    }

    /**
     * During a label search every row shows the label name, with text and border in the label's
     * colour.
     */
    private void bindLabel(UserSearchViewHolder viewHolder) {
        if (searchInfo != null && searchInfo.isLabelSearch()) {
            UserSearchViewHolder.getLabelView(viewHolder).setVisibility(View.VISIBLE);
            UserSearchViewHolder.getLabelView(viewHolder).setText(searchInfo.getLabelName());
            // The label's background must be a GradientDrawable for the stroke cast below; the
            // border width is 0.5dp converted to pixels.
            UserSearchViewHolder.getLabelView(viewHolder).setTextColor(searchInfo.getLabelBgColor());
            ((GradientDrawable) UserSearchViewHolder.getLabelView(viewHolder).getBackground()).setStroke
                    (ViewHelper.dp2px(getContext(), 0.5f), searchInfo.getLabelBgColor());
        } else {
            UserSearchViewHolder.getLabelView(viewHolder).setVisibility(View.GONE);
        }
    }

    /**
     * A null item returns before any view is touched.
     */
    private void bindUser(Renlalia renlalia, UserSearchViewHolder viewHolder) {
        if (renlalia == null) {
            return;
        }

        ImageLoader2.getInstance().displayAvatar(renlalia.getUserId(), UserSearchViewHolder.getAvatarView(viewHolder));
        // Prefers the name from UserDisplayUtils and falls back to the result's own name only when
        // that is exactly the empty string.
        String nickName = UserDisplayUtils.getDisplayName(renlalia.getUserId(), null);
        nickName = "".equals(nickName) ? renlalia.getUserName() : nickName;

        // Colours matches of the search word and replaces emoji codes in a single call.
        SpannableStringBuilder nickNameStr = ParseIOSEmoji.getContainFaceColorString(getContext(), nickName, getSearchWord(), ParseIOSEmoji.EmojiType.SMALL);
        UserSearchViewHolder.getNameView(viewHolder).setText(nickNameStr);

        UserDisplayUtils.setGenderLabel(UserSearchViewHolder.getSexAgeView(viewHolder), renlalia.getGender(), Integer.valueOf(renlalia.getBirthday()));

        // An empty location is hidden as GONE and frees its space, unlike the signature below.
        if (TextUtils.isEmpty(renlalia.getLocation())) {
            UserSearchViewHolder.getLocationView(viewHolder).setVisibility(View.GONE);
        } else {
            UserSearchViewHolder.getLocationView(viewHolder).setVisibility(View.VISIBLE);
            UserSearchViewHolder.getLocationView(viewHolder).setText(renlalia.getLocation());
        }

        // The signature is emoji-parsed first and the emptiness check runs on the result. An empty
        // signature turns INVISIBLE, so its space is kept.
        SpannableStringBuilder signatureStr = ParseIOSEmoji.getContainFaceString(getContext(), renlalia.getSignature(), ParseIOSEmoji.EmojiType.SMALL);

        if (TextUtils.isEmpty(signatureStr)) {
            UserSearchViewHolder.getSignatureView(viewHolder).setVisibility(View.INVISIBLE);
        } else {
            UserSearchViewHolder.getSignatureView(viewHolder).setVisibility(View.VISIBLE);
            ViewHelper.setEllipsize(UserSearchViewHolder.getSignatureView(viewHolder), signatureStr, 226.7f);
        }
    }

    /**
     * Never returns null: a missing searchInfo or a null word yields "".
     */
    public String getSearchWord() {
        return searchInfo != null ? searchInfo.getSearchWord() == null ? "" : searchInfo.getSearchWord() : "";
    }

    /**
     * Stores the reference without redrawing; call onChanged or notifyDataSetChanged afterwards to
     * apply the new label and highlight.
     */
    public void setSearchInfo(SearchInfo searchInfo) {
        this.searchInfo = searchInfo;
    }

    @Override
    public void onChanged(Object obj) {
        notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading the item through the parent's adapter keeps header-wrapped positions aligned,
        // and null items are ignored.
        Renlalia renlalia = (Renlalia) parent.getAdapter().getItem(position);
        if (renlalia != null) {
            FriendHomeUI.startActivity(getContext(), renlalia.getUserId(), 16, 2, SearchUI
                    .class.getSimpleName());
        }
    }

    /**
     * Holds each row's child views; the adapter reaches its private fields only through the static
     * getters below, each of which takes the holder as its argument.
     */
    private static class UserSearchViewHolder {

        private WebImageProxyView avatarView;
        private TextView nameView;
        private TextView sexAgeView;
        private TextView signatureView;
        private TextView locationView;
        private TextView labelView;
        private TextView inRoomTextView;

        public UserSearchViewHolder(View view) {
            this.avatarView = (WebImageProxyView) view.findViewById(R.id.user_avatar);
            this.nameView = (TextView) view.findViewById(R.id.user_name);
            this.labelView = (TextView) view.findViewById(R.id.user_label);
            this.locationView = (TextView) view.findViewById(R.id.user_location);
            this.sexAgeView = (TextView) view.findViewById(R.id.user_sex_and_age);
            this.signatureView = (TextView) view.findViewById(R.id.user_signature);
            inRoomTextView = (TextView) view.findViewById(R.id.user_in_room_text);
        }

        static TextView getInRoomTextView(UserSearchViewHolder userSearchViewHolder) {
            return userSearchViewHolder.inRoomTextView;
        }

        static WebImageProxyView getAvatarView(UserSearchViewHolder userSearchViewHolder) {
            return userSearchViewHolder.avatarView;
        }

        static TextView getLabelView(UserSearchViewHolder userSearchViewHolder) {
            return userSearchViewHolder.labelView;
        }

        static TextView getLocationView(UserSearchViewHolder userSearchViewHolder) {
            return userSearchViewHolder.locationView;
        }

        static TextView getSexAgeView(UserSearchViewHolder userSearchViewHolder) {
            return userSearchViewHolder.sexAgeView;
        }

        static TextView getSignatureView(UserSearchViewHolder userSearchViewHolder) {
            return userSearchViewHolder.signatureView;
        }

        static TextView getNameView(UserSearchViewHolder userSearchViewHolder) {
            return userSearchViewHolder.nameView;
        }
    }
}
