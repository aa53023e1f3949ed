/*
 * Builds the rows of a user search result list from Renlalia items, and opens a user's home page
 * when a row is clicked. getView passes each item to getSearchView, which reuses the row's
 * SearchViewHolder from the view tag. It then shows the avatar, the name with the search keyword
 * highlighted, gender and age, location and signature. The keyword comes from setKeyword and is
 * read on each bind.
 */
package hallOfFame.adapter;

import app.gift.ImageLoader2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import friend.FriendHomeUI;

import image.view.CircleWebImageProxyView;

import java.util.List;

import renlalia.RenlaliaSearchUI;
import renlalia.model.Renlalia;

/**
 * 用户搜索的数据适配器
 */
public class RenlaliaSearchAdapter extends BaseListAdapter implements AdapterView.OnItemClickListener {
    /**
     * Text highlighted in names. Rows already shown keep the old highlight until they are bound
     * again.
     */
    private String keyword;

    public RenlaliaSearchAdapter(Context context, List xData) {
        super(context, xData);
    }

    public View getSearchView(Renlalia info, int position, View view, ViewGroup parent) {
        SearchViewHolder holder;
        if (view == null) {
            view = getLayoutInflater().inflate(R.layout.item_renlalia_search, null);
            holder = new SearchViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (SearchViewHolder) view.getTag();
        }

        ImageLoader2.getInstance().displayAvatar(info.getUserId(), holder.avatar);

        String remarkName = UserDisplayUtils.getDisplayName(info.getUserId(),null);
        // Only an empty display name falls back to the search result's user name; a null one is
        // passed on unchanged.
        if("".equals(remarkName)){
            remarkName = info.getUserName();
        }
        // The keyword is colored inside the name, emoji are drawn small, and the result is
        // ellipsized to a width of 200f.
        SpannableStringBuilder spannableStr = ParseIOSEmoji.getContainFaceColorString(getContext(), remarkName, keyword, ParseIOSEmoji.EmojiType.SMALL);
        ViewHelper.setEllipsize(holder.nickname, spannableStr, 200f);

        UserDisplayUtils.setGenderLabel(holder.sexAndAge, info.getGender(), Integer.valueOf(info.getBirthday()));
        // An empty location collapses with GONE, while an empty signature below uses INVISIBLE and
        // keeps its space.
        if (TextUtils.isEmpty(info.getLocation())) {
            holder.location.setVisibility(View.GONE);
        } else {
            holder.location.setVisibility(View.VISIBLE);
            holder.location.setText(info.getLocation());
        }

        spannableStr = ParseIOSEmoji.getContainFaceString(getContext(), info.getSignature(), ParseIOSEmoji.EmojiType.SMALL);
        if (TextUtils.isEmpty(spannableStr)) {
            holder.signature.setVisibility(View.INVISIBLE);
        } else {
            holder.signature.setVisibility(View.VISIBLE);
            ViewHelper.setEllipsize(holder.signature, spannableStr, 226.7f);
        }

        // Search rows always hide the online state and the network type.
        holder.onlineState.setVisibility(View.GONE);
        holder.networkType.setVisibility(View.GONE);
        return view;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View getView(Object item, int position, View convertView, ViewGroup parent) {
        return getSearchView((Renlalia) item, position, convertView, parent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the list's own adapter, so the position matches whichever adapter
        // the list uses, which may wrap this one.
        Adapter adapter = parent.getAdapter();
        Renlalia info = (Renlalia) adapter.getItem(position);
        // A null item at the clicked position opens nothing.
        if (info != null) {
            FriendHomeUI.startActivity(getContext(), info.getUserId(), 16, 2, RenlaliaSearchUI.class.getSimpleName());
        }
    }

    /**
     * Holds each row's views so that a reused row skips findViewById.
     */
    public static class SearchViewHolder {
        public CircleWebImageProxyView avatar;
        public TextView nickname;
        public TextView sexAndAge;
        public ImageView chatRoomIcon;
        public ImageView networkType;
        public View onlineState;
        public TextView signature;
        public TextView location;

        public SearchViewHolder(View view) {
            avatar = (CircleWebImageProxyView) view.findViewById(R.id.query_avatar);
            nickname = (TextView) view.findViewById(R.id.query_nickname);
            sexAndAge = (TextView) view.findViewById(R.id.query_sex_and_age);
            networkType = (ImageView) view.findViewById(R.id.query_network_type);
            onlineState = view.findViewById(R.id.query_online_state);
            signature = (TextView) view.findViewById(R.id.query_signature);
            location = (TextView) view.findViewById(R.id.query_location);
            chatRoomIcon = (ImageView) view.findViewById(R.id.query_icon_chat_room_type);
        }
    }

}
