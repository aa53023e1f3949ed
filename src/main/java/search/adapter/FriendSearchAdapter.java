/*
 * Binds friend search results into list rows and opens the matching screen when a row is tapped.
 * getView inflates or reuses a row, resets its honor icons, then takes one of two paths. User id
 * 10002 gets a fixed nickname resource, a bundled avatar and a fixed gender-age label, with most
 * extras hidden. Every other friend is drawn from the cached UserCard and UserHonor for its id.
 * Both paths end in bindFriendUpdate. The search word kept in searchInfo is read by getView and
 * bindName to colour its matches, and onChanged redraws the rows after the word or the data
 * changes.
 */
package search.adapter;

import network.NetworkType;

import app.friend.manager.FriendManager;
import app.context.AppContext;
import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import chatroom.search.ui.ChangeListener;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import friend.FriendHomeUI;
import friend.model.FriendUpdInfo;

import image.view.WebImageProxyView;

import java.util.ArrayList;

import message.OfficialChatUI;

import app.analytics.UserHonorCache;
import app.analytics.UserCardManager;

import search.SearchUI;
import search.model.SearchInfo;

public class FriendSearchAdapter extends BaseListAdapter<Friend> implements AdapterView.OnItemClickListener, ChangeListener {

    /**
     * Holds the current search word; it stays null until setSearchWord is first called, and until
     * then getSearchWord yields an empty string.
     */
    private SearchInfo searchInfo;

    /**
     * Hands the base adapter a new empty list, so no rows exist until data is supplied.
     */
    public FriendSearchAdapter(Context context) {
        super(context, new ArrayList<Friend>());
    }

    @Override
    public View getView(Friend item, int position, View convertView, ViewGroup parent) {

        FriendSearchViewHolder viewHolder = null;

        // A recycled row keeps its holder in the view tag, so findViewById runs only once per
        // inflated row.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_search_friend_list, null);
            viewHolder = new FriendSearchViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FriendSearchViewHolder) convertView.getTag();
        }

        // A recycled row still carries the previous friend's honor icons. Clearing and hiding them
        // here means the 10002 branch, which never calls bindHonor, shows none. It also means
        // bindHonor reveals only the icons it sets a drawable on.
        viewHolder.onlineStateView.setImageDrawable(null);
        viewHolder.wealthView.setImageDrawable(null);
        viewHolder.charmView.setImageDrawable(null);

        viewHolder.onlineStateView.setVisibility(View.GONE);
        viewHolder.wealthView.setVisibility(View.GONE);
        viewHolder.charmView.setVisibility(View.GONE);

        // Id 10002 is drawn from app resources instead of a UserCard, and its location, network,
        // official, new-moment and last-login views are hidden.
        if (item.getUserId() == 10002) {
            String userNickName = getResources().getString(R.string.vst_string_friends_torvedor_official);
            // The nickname resource goes through the same highlight-then-emoji steps as bindName,
            // so a search word matching it is coloured too.
            SpannableStringBuilder spanStr = ParseIOSEmoji.getInstance().replaceFacename(getContext(), ParseIOSEmoji.getColorString(userNickName, getSearchWord(), AppContext.getApplication().getResources().getColor(R.color.common_text_yellow)), ParseIOSEmoji.EmojiType.SMALL);
            ViewHelper.setEllipsize(viewHolder.nicknameView, spanStr, 200);
            WebImageManager.Companion.getPresenter().displayResource(R.drawable.torvedor_official_avatar, viewHolder.avatarView);
            bindGenderAge(viewHolder);
            viewHolder.locationView.setVisibility(View.GONE);
            viewHolder.networkTypeView.setVisibility(View.GONE);
            viewHolder.officialIconView.setVisibility(View.GONE);
            viewHolder.newMomentMarkView.setVisibility(View.GONE);
            // INVISIBLE keeps the icon's space in the layout, unlike the GONE views above.
            viewHolder.superAccountIconView.setVisibility(View.INVISIBLE);
            viewHolder.lastLoginTimeView.setVisibility(View.GONE);
        } else {
            viewHolder.officialIconView.setVisibility(View.GONE);
            ImageLoader2.getInstance().displayAvatar(item.getUserId(), viewHolder.avatarView);
            // The card and honor come from caches keyed by user id. The calls below use them
            // without null checks, so both caches must return an object for every listed friend.
            UserCard userCard = UserCardManager.getCard(item.getUserId());
            UserDisplayUtils.setGenderLabel(viewHolder.sexAgeView, userCard.getGenderType(), userCard.getBirthday());
            bindName(item, viewHolder, userCard);
            bindNetworkState(viewHolder, userCard);
            bindArea(viewHolder, userCard);
            bindHonor(viewHolder, userCard, UserHonorCache.getHonor(item.getUserId()));
        }
        // Runs for both branches, so the signature line is rebound on every row.
        bindFriendUpdate(item, viewHolder);
        return convertView;
    }

    /**
     * Shows the friend's latest update in the signature line. Type 1 shows the stored value as
     * text, type 2 maps the values "1" and "2" to two fixed strings, and with no update the line
     * turns INVISIBLE while keeping its space in the layout.
     */
    private void bindFriendUpdate(Friend item, FriendSearchViewHolder viewHolder) {
        FriendUpdInfo friendUpdInfo = FriendManager.getFriendUpdInfo(item.getUserId());
        if (friendUpdInfo != null) {
            viewHolder.signatureView.setVisibility(View.VISIBLE);
            switch (friendUpdInfo.getType()) {
                case 1:
                    viewHolder.signatureView.setText(friendUpdInfo.getValue());
                    break;
                case 2:
                    if (friendUpdInfo.getValue().equals("1")) {
                        viewHolder.signatureView.setText(R.string.circle_moment_update_picture);
                    }
                    if (friendUpdInfo.getValue().equals("2")) {
                        viewHolder.signatureView.setText(R.string.circle_moment_update_record);
                    }
                    break;
                default:
                    break;
            }
        } else {
            viewHolder.signatureView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * TextUtils.isEmpty treats null and "" alike, and either hides the location as INVISIBLE so
     * the view keeps its space.
     */
    private void bindArea(FriendSearchViewHolder viewHolder, UserCard userCard) {
        if (TextUtils.isEmpty(userCard.getArea())) {
            viewHolder.locationView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.locationView.setVisibility(View.VISIBLE);
            viewHolder.locationView.setText(userCard.getArea());
        }
    }

    /**
     * Each UserDisplayUtils bind call decides from the given value whether to set a drawable.
     * Visibility is then derived from that drawable, so a value that yields no icon leaves the
     * view GONE after the reset in getView.
     */
    private void bindHonor(FriendSearchViewHolder viewHolder, UserCard userCard, UserHonor userHonor) {
        UserDisplayUtils.bindNobleIcon(viewHolder.onlineStateView, userHonor.getOnlineMinutes());
        UserDisplayUtils.bindLevelIcon(viewHolder.wealthView, userHonor.getWealth());
        UserDisplayUtils.bindAvatar(viewHolder.charmView, userHonor.getCharm(), userCard.getGenderType());
        viewHolder.onlineStateView.setVisibility(viewHolder.onlineStateView.getDrawable() != null ? View.VISIBLE : View.GONE);
        viewHolder.wealthView.setVisibility(viewHolder.wealthView.getDrawable() != null ? View.VISIBLE : View.GONE);
        viewHolder.charmView.setVisibility(viewHolder.charmView.getDrawable() != null ? View.VISIBLE : View.GONE);
        // findViewById returns null when the inflated layout lacks that id, hence the guard before
        // loading the honor image.
        if (viewHolder.nobleIconView != null) {
            UserDisplayUtils.loadHonorImage(viewHolder.nobleIconView, userHonor, true);
        }
        if (viewHolder.nobleIconView != null && viewHolder.nobleIconView.getVisibility() == View.VISIBLE) {
            viewHolder.superAccountIconView.setVisibility(View.INVISIBLE);
        } else if (userHonor.getSuperAccount() != 0) {
            viewHolder.superAccountIconView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.superAccountIconView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * For the signed-in user (id equal to MasterManager.getMasterId()) the device's own network
     * status is refreshed and shown. The early return keeps the card-based branch below from
     * running for that user.
     */
    private void bindNetworkState(FriendSearchViewHolder viewHolder, UserCard userCard) {
        if (userCard.getUserId() == MasterManager.getMasterId()) {
            NetworkType.refreshNetworkStatus();
            // Device type 0 hides the icon, 2 shows the 4g drawable and any other value shows the
            // wifi drawable.
            if (NetworkType.getNetworkType() == 0) {
                viewHolder.networkTypeView.setVisibility(View.GONE);
            } else if (NetworkType.getNetworkType() == 2) {
                viewHolder.networkTypeView.setVisibility(View.VISIBLE);
                viewHolder.networkTypeView.setImageResource(R.drawable.profile_4g_state_icon);
            } else {
                viewHolder.networkTypeView.setVisibility(View.VISIBLE);
                viewHolder.networkTypeView.setImageResource(R.drawable.profile_wifi_state_icon);
            }
            return;
        }

        if (userCard.getNetworkType() == 0) {
            viewHolder.networkTypeView.setVisibility(View.GONE);
            UserCardManager.showRemainTime(viewHolder.lastLoginTimeView, userCard.getLastLoginDT(), true);
            viewHolder.lastLoginTimeView.setVisibility(View.GONE);
        } else {
            viewHolder.networkTypeView.setVisibility(View.GONE);
            viewHolder.lastLoginTimeView.setVisibility(View.GONE);
            if (userCard.getNetworkType() == 1) {//1是4g
                viewHolder.networkTypeView.setImageResource(R.drawable.profile_4g_state_icon);
            } else {
                viewHolder.networkTypeView.setImageResource(R.drawable.profile_wifi_state_icon);//显示wifi的信号图标
            }
        }
    }

    /**
     * Builds the display name from the friend entry's name and the card's name. Both present gives
     * "Tom（Tommy）" with full-width brackets, and only one present uses that one. Neither falls
     * back to the numeric id, so 12345 becomes "12345".
     */
    private void bindName(Friend item, FriendSearchViewHolder viewHolder, UserCard userCard) {
        String nickName = "";

        if (!TextUtils.isEmpty(item.getUserName()) && !TextUtils.isEmpty(userCard.getUserName())) {
            nickName = item.getUserName() + "（" + userCard.getUserName() + "）";
        } else if (!TextUtils.isEmpty(item.getUserName())) {
            nickName = item.getUserName();
        } else if (!TextUtils.isEmpty(userCard.getUserName())) {
            nickName = userCard.getUserName();
        } else {
            nickName = String.valueOf(item.getUserId());
        }

        // getColorString colours the parts matching the search word, then replaceFacename swaps
        // emoji codes for small images. Ellipsizing runs last on the styled text, with 200 as its
        // limit.
        SpannableStringBuilder nickNameStr = ParseIOSEmoji.getInstance().replaceFacename(getContext(), ParseIOSEmoji.getColorString(nickName, getSearchWord(), AppContext.getColorOfTop(R.color.common_text_yellow)), ParseIOSEmoji.EmojiType.SMALL);
        ViewHelper.setEllipsize(viewHolder.nicknameView, nickNameStr, 200);
        viewHolder.newMomentMarkView.setVisibility(View.GONE);
    }

    /**
     * Fixed gender-age label for the 10002 row. The number read from a string resource is handed
     * to DateUtil.birthdayToAge, and the female gender drawable and a fixed text colour are
     * applied.
     */
    private void bindGenderAge(FriendSearchViewHolder viewHolder) {
        Drawable drawable = null;
        // Integer.parseInt throws NumberFormatException if this resource holds a non-numeric
        // string.
        int defaultAge = Integer.parseInt(getString(R.string.friends_torvedor_official_birth));
        drawable = getContext().getResources().getDrawable(R.drawable.friend_gender_female);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        viewHolder.sexAgeView.setTextColor(0xffff9bd1);

        viewHolder.sexAgeView.setCompoundDrawables(drawable, null, null, null);

        int age = DateUtil.birthdayToAge(defaultAge);
        viewHolder.sexAgeView.setVisibility(View.VISIBLE);
        // Ages below 1 are shown as "1", so a computed 0 or -3 displays 1.
        viewHolder.sexAgeView.setText((age < 1 ? "1" : String.valueOf(age)));
    }

    /**
     * Never returns null: a missing searchInfo or a null word both give "", so the highlight code
     * always receives a string.
     */
    public String getSearchWord() {
        return searchInfo != null ? searchInfo.getSearchWord() == null ? "" : searchInfo.getSearchWord() : "";
    }

    /**
     * Creates the SearchInfo on first use and updates it afterwards. Rows are not redrawn here, so
     * the caller must trigger onChanged or notifyDataSetChanged for the new highlight to appear.
     */
    public void setSearchWord(String searchWord) {
        if (searchInfo == null) {
            searchInfo = new SearchInfo(searchWord);
        } else {
            searchInfo.setSearchWord(searchWord);
        }
    }

    /**
     * Ignores the passed object and redraws all visible rows.
     */
    @Override
    public void onChanged(Object obj) {
        notifyDataSetChanged();
    }

    /**
     * Reading the item through the parent's adapter keeps the position valid when the ListView
     * wraps this adapter, as with header views. Header items may be null, and the null check skips
     * them.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Friend friend = (Friend) parent.getAdapter().getItem(position);
        if (friend != null) {
            // Id 10002 opens the dedicated chat screen. Any other friend opens FriendHomeUI with
            // the simple name of SearchUI passed along.
            if (friend.getUserId() == 10002) {
                OfficialChatUI.startActivity(getContext());
            } else {
                FriendHomeUI.startActivity(getContext(), friend.getUserId(), 16, 2, SearchUI.class.getSimpleName());
            }
        }
    }

    /**
     * Caches a row's child views once per inflated row; getView and the bind methods read its
     * public fields directly.
     */
    public static class FriendSearchViewHolder {

        public TextView nicknameView;
        public WebImageProxyView avatarView;
        public ImageView wealthView;
        public ImageView charmView;
        public TextView sexAgeView;
        public ImageView onlineStateView;
        public ImageView networkTypeView;
        public TextView signatureView;
        public TextView locationView;
        public ImageView newMomentMarkView;
        public ImageView superAccountIconView;
        public WebImageProxyView nobleIconView;
        public TextView lastLoginTimeView;
        public TextView officialIconView;

        public FriendSearchViewHolder(View view) {
            this.avatarView = (WebImageProxyView) view.findViewById(R.id.avatar);
            this.nicknameView = (TextView) view.findViewById(R.id.nickname);
            this.sexAgeView = (TextView) view.findViewById(R.id.sex_and_age);
            this.networkTypeView = (ImageView) view.findViewById(R.id.network_type);
            this.onlineStateView = (ImageView) view.findViewById(R.id.online_state);
            this.charmView = (ImageView) view.findViewById(R.id.friend_last_charm);
            this.signatureView = (TextView) view.findViewById(R.id.signature);
            this.locationView = (TextView) view.findViewById(R.id.location);
            this.wealthView = (ImageView) view.findViewById(R.id.friend_last_wealth);
            this.superAccountIconView = (ImageView) view.findViewById(R.id.friend_user_super_account_icon);
            // May be null if the layout has no nobleIcon view, which bindHonor checks for.
            this.nobleIconView = (WebImageProxyView) view.findViewById(R.id.nobleIcon);
            this.lastLoginTimeView = (TextView) view.findViewById(R.id.friend_last_login_time);
            newMomentMarkView = (ImageView) view.findViewById(R.id.new_moment_mark);
            officialIconView = (TextView) view.findViewById(R.id.torvedor_official_icon);
        }
    }
}
