/*
 * Backs a pinned-section friend picker in which section headers (itemType 0) and friend rows
 * (itemType 1) share one list. Selection is tracked by user id in checkStates, with the chosen
 * Friend objects kept in selectedFriends and the ids to pre-check kept in preselectedIds.
 * setFriends or refreshFriends fill the rows and seed check states from preselectedIds, so the
 * setters for ids, mode and limits should be called before them. getView binds each row and
 * requests the user's card, and the holder's onGetUserCard callback fills in name, gender, age,
 * area and network icon. onItemClick toggles selection under single- or multi-choice rules and
 * reports the selected list to the listener.
 */
package friend.adapter;

import app.friend.manager.FriendManager;
import app.context.AppContext;
import app.chat.util.CoupleState;
import app.gift.ImageLoader2;
import common.ui.UserDisplayUtils;
import config.ConfigManager2;
import toast.ToastUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.lmkit.widget.PinnedSectionListView;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseListAdapter;

import friend.model.OnCheckFriendListener;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class FriendSelectorAdapter extends BaseListAdapter<FriendSelectorAdapter.ListItem>
        implements AdapterView.OnItemClickListener, PinnedSectionListView.PinnedSectionListAdapter {
    private boolean singleChoice; // 单选
    private String searchKeyword;
    private boolean firstItemFixed; // 第一项固定
    private OnCheckFriendListener listener;

    /**
     * A value of 0 or below turns this limit off in onItemClick, but the config maximum still
     * applies.
     */
    private int selectLimit = 1; //限选数量
    private List<Friend> selectedFriends = new ArrayList<>();
    private boolean showCheckbox = true;
    private List<Integer> disabledIds = new ArrayList<>(); //不可选中id
    private List<Integer> preselectedIds = new ArrayList<>(); //默认选中的id
    private boolean showNetworkType = true;
    private boolean showBondMarks;
    private int selectMode = 0; // 0表示默认选择, 1表示分页选择，支持不同分页下的数据累加选择
    /**
     * Recomputed in the multi-choice branches of onItemClick when the selection changes.
     */
    private int selectedCount = 0; // 以选中的个数（分页），用来判断是否达到上限
    /**
     * A missing key counts as unchecked in both bindItem and onItemClick.
     */
    private Map<Integer, Boolean> checkStates = new HashMap<>(); //选中状态map
    private boolean exchangeLimited; //是否限制交换次数

    /**
     * The shorter constructors default to showing checkboxes with the exchange limit off.
     */
    public FriendSelectorAdapter(Context context) {
        this(context, true);
    }

    public FriendSelectorAdapter(Context context, boolean showCheckbox) {
        this(context, showCheckbox, false);
    }

    public FriendSelectorAdapter(Context context, boolean showCheckbox, boolean exchangeLimited) {
        super(context, new ArrayList<>());
        this.showCheckbox = showCheckbox;
        this.exchangeLimited = exchangeLimited;
    }

    @Override
    public View getView(ListItem item, int position, View convertView, ViewGroup parent) {
        FriendItemHolder viewHolder;

        // Header and friend rows share one layout and bindItem decides which parts are visible, so
        // a recycled view of either kind can be reused.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_friend_invite, null);
            viewHolder = new FriendItemHolder();
            viewHolder.avatar = convertView.findViewById(R.id.icon_avatar);
            viewHolder.nicknameView = convertView.findViewById(R.id.text_nickname);
            viewHolder.alphaView = convertView.findViewById(R.id.alpha);
            viewHolder.itemLayout = convertView.findViewById(R.id.layout_item);
            viewHolder.genderAgeView = convertView.findViewById(R.id.my_gender_and_age);
            viewHolder.locationView = convertView.findViewById(R.id.my_torvedor_location);
            viewHolder.checkBox = convertView.findViewById(R.id.friend_invite_checkbox);
            viewHolder.networkIcon = convertView.findViewById(R.id.icon_network_type);
            viewHolder.markView = convertView.findViewById(R.id.mark);
            viewHolder.bondSelfMarkView = convertView.findViewById(R.id.bond_card_self_mark);
            viewHolder.bondCpMarkView = convertView.findViewById(R.id.bond_card_cp_mark);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FriendItemHolder) convertView.getTag();
        }
        bindItem(viewHolder, item, position);
        return convertView;
    }

    public void setFriends(List<Friend> items, String name) {
        // Check states are set for every friend before any rows are added. An id found in
        // preselectedIds checks that friend and adds it to selectedFriends once, but the id stays
        // in preselectedIds.
        for (int i = 0; i < items.size(); i++) {
            Integer userId = items.get(i).getUserId();
            if (preselectedIds.contains(userId)) {
                checkStates.put(userId, true);
                if (!selectedFriends.contains(items.get(i))) {
                    selectedFriends.add(items.get(i));
                }
            } else {
                checkStates.put(userId, false);
            }
        }

        // Rows are appended rather than replaced, so successive calls build one list of groups. An
        // empty name adds the rows without a header.
        if (!items.isEmpty()) {
            addSectionHeader(name);
            for (Friend item : items) {
                addFriendItem(item);
            }
        }
    }

    public void refreshFriends(List<Friend> items, boolean isFind) {
        // Outside mode 1 each refresh starts a new selection. In mode 1 earlier picks stay
        // checked, so choices add up across pages.
        if (selectMode != 1) {
            selectedFriends.clear();
        } else {
            for (Friend friend : selectedFriends) {
                checkStates.put(friend.getUserId(), true);
            }
        }
        //添加数据项
        for (int i = 0; i < items.size(); i++) {
            Friend friend = items.get(i);
            addFriendItem(friend);
            Integer userId = friend.getUserId();
            if (preselectedIds.contains(userId)) {
                // userId is an Integer, so this calls remove(Object) and drops the id value rather
                // than an index. A preselected id is therefore applied only on its first matching
                // refresh.
                preselectedIds.remove(userId);
                // In mode 1 the contains check keeps a friend already carried over from an earlier
                // page from being added twice.
                if (selectMode == 1) {
                    if (!selectedFriends.contains(items.get(i))) {
                        checkStates.put(items.get(i).getUserId(), true);
                        selectedFriends.add(items.get(i));
                    }
                } else {
                    checkStates.put(items.get(i).getUserId(), true);
                    selectedFriends.add(items.get(i));
                }

            } else {
                if (selectMode == 1) {
                    if (selectedFriends.contains(friend)) {
                        checkStates.put(items.get(i).getUserId(), true);
                    } else {
                        checkStates.put(items.get(i).getUserId(), false);
                    }
                } else {
                    checkStates.put(items.get(i).getUserId(), false);
                }
            }

        }
        // 清除之前相应数据项
        if (isFind) {
            getItems().clear();
            Friend frontFriend = null;
            //添加section
            for (Friend friend : items) {
                if (frontFriend == null || FriendManager.getSortLetter(frontFriend.getSortKey()) != FriendManager.getSortLetter(friend.getSortKey())) {
                    addSectionHeader(String.valueOf(FriendManager.getSortLetter(friend.getSortKey())));
                    addFriendItem(friend);
                } else {
                    addFriendItem(friend);
                }

                frontFriend = friend;
            }

        }

    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        return position == 0;
    }

    @Override
    public int getViewTypeCount() {
        // The two types match itemType 0 for headers and 1 for friends, and a null item is treated
        // as a friend row.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position) == null) {
            return 1;
        }
        return getItem(position).itemType;
    }

    public void setDisabledIds(List<Integer> disabledIds) {
        this.disabledIds = disabledIds;
    }

    private void addFriendItem(Friend friend) {
        ListItem item = new ListItem();
        item.itemType = 1;
        item.friend = friend;
        getItems().add(item);
    }

    private void addSectionHeader(String header) {
        // An empty header adds no row. One header string resource is swapped for another display
        // string before the row is added.
        if (TextUtils.isEmpty(header)) {
            return;
        }
        if (header.equals(getString(R.string.vst_string_circle_xing_icon))) {
            header = getString(R.string.vst_string_circle_xing_string);
        }
        ListItem item = new ListItem();
        item.itemType = 0;
        item.sectionTitle = header;
        getItems().add(item);
    }

    private void bindItem(FriendItemHolder viewHolder, ListItem item, int position) {
        // Header rows hide the friend layout and show only the section title.
        if (item.itemType == 0) {
            viewHolder.itemLayout.setVisibility(View.GONE);
            viewHolder.alphaView.setText(item.sectionTitle);
            viewHolder.alphaView.setVisibility(View.VISIBLE);
            return;
        } else {
            // Friend fields stay hidden until the card callback fills them, so a recycled row does
            // not show the previous user.
            viewHolder.resetViews();
            viewHolder.alphaView.setVisibility(View.GONE);
        }

        ImageLoader2.getInstance().loadAvatar(item.friend.getUserId(), viewHolder.avatar);
        // The holder's id and flags are set before the card query, so the callback binds with this
        // row's user and settings.
        viewHolder.userId = item.friend.getUserId();
        FriendItemHolder.setShowNetworkTypeFlag(viewHolder, showNetworkType);
        FriendItemHolder.setKeyword(viewHolder, getSearchKeyword());
        // 请求最新的信息card
        UserDisplayUtils.queryUserCardByType(item.friend.getUserId(), new UserInfoHolderRef(viewHolder), 2);

        // 如果此item是禁用状态
        viewHolder.checkBox.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
        // Disabled ids keep their row, but the checkbox cannot be toggled, and onItemClick ignores
        // them as well.
        viewHolder.checkBox.setEnabled(!disabledIds.contains(item.friend.getUserId()));

        Integer userId = item.friend.getUserId();

        // The box is checked only when checkStates holds true for this id.
        if (item.friend == null || !checkStates.containsKey(userId) || !checkStates.get(userId)) {
            viewHolder.checkBox.setChecked(false);
        } else {
            viewHolder.checkBox.setChecked(true);
        }
        bindMarks(item.friend, position, viewHolder);
    }

    public void setShowBondMarks(boolean showBondMarks) {
        this.showBondMarks = showBondMarks;
    }

    public void bindMarks(Friend friend, int position, FriendItemHolder holder) {
        // All marks are reset first because holders are recycled.
        holder.markView.setVisibility(View.GONE);
        holder.bondSelfMarkView.setVisibility(View.GONE);
        holder.bondCpMarkView.setVisibility(View.GONE);
        if (!showBondMarks || friend == null) {
            return;
        }
        // 是否显示自己的CP标识
        if (friend.getUserId() == MasterManager.getMasterId()) {
            holder.bondSelfMarkView.setVisibility(View.VISIBLE);
        } else if (CoupleState.comparePeerId(friend.getUserId())) {
            // 是否显示好友CP标识
            holder.bondCpMarkView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs from the holder's card callback. genderType 1 picks the male icon and blue text, and
     * any other shown type picks the female icon and pink text. In RTL layouts the icon goes on
     * the right.
     */
    private static void bindCard(FriendItemHolder viewHolder, UserCard card, boolean showNetworkType, String searchKeyword) {
        setEllipsizedName(viewHolder.nicknameView, FriendManager.getDisplayName(card.getUserId()), searchKeyword);

        Drawable drawable = null;
        if (GenderManager.canShowGender(card.getGenderType())) {
            viewHolder.genderAgeView.setVisibility(View.VISIBLE);
            drawable = AppContext.getApplication().getResources().getDrawable(card.getGenderType() == 1 ? R.drawable.friend_gender_male : R.drawable.friend_gender_female);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            int colorId = card.getGenderType() == 1 ? 0xff83c5ff : 0xffff9bd1;
            viewHolder.genderAgeView.setTextColor(colorId);
            if (RtlUtils.isRTL()) {
                viewHolder.genderAgeView.setCompoundDrawables(null, null, drawable, null);
            } else {
                viewHolder.genderAgeView.setCompoundDrawables(drawable, null, null, null);
            }
            int age = DateUtil.birthdayToAge(card.getBirthday());
            // Ages of 1 or less show as "1": a birthday giving 0 shows "1", and one giving 25
            // shows "25".
            viewHolder.genderAgeView.setText(age <= 1 ? "1" : "" + age);
        } else {
            viewHolder.genderAgeView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(card.getArea())) {
            viewHolder.locationView.setVisibility(View.GONE);
        } else {
            viewHolder.locationView.setVisibility(View.VISIBLE);
            viewHolder.locationView.setText(card.getArea());
        }
        // Type 0 hides the icon, 1 shows the 4G icon, and any other value shows the Wi-Fi icon.
        // With the flag off the icon is always hidden.
        if (showNetworkType) {
            if (card.getNetworkType() == 0) {
                viewHolder.networkIcon.setVisibility(View.GONE);
            } else {
                viewHolder.networkIcon.setVisibility(View.VISIBLE);
                if (card.getNetworkType() == 1) { //网络标识(1:4g，其他:WiFi)
                    viewHolder.networkIcon.setImageResource(R.drawable.profile_4g_state_icon);
                } else {
                    viewHolder.networkIcon.setImageResource(R.drawable.profile_wifi_state_icon);
                }
            }
        } else {
            viewHolder.networkIcon.setVisibility(View.GONE);
        }
    }

    private static void setEllipsizedName(TextView nicknameView, String nickname, String searchKeyword) {
        // The keyword is passed in so matching text is styled and emoji are drawn small, and the
        // result is ellipsized with a width argument of 180.
        SpannableStringBuilder name = ParseIOSEmoji.getContainFaceColorString(AppContext.getApplication(), nickname, searchKeyword, ParseIOSEmoji.EmojiType.SMALL);
        ViewHelper.setEllipsize(nicknameView, name, 180.0f);
    }

    public String getSearchKeyword() {
        // Never returns null, so callers can pass the keyword on without checking it.
        return searchKeyword == null ? "" : searchKeyword;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // With a fixed first item, taps on position 0 are ignored.
        if (firstItemFixed && position == 0) {
            return;
        }

        FriendItemHolder viewHolder = (FriendItemHolder) view.getTag();
        // Header rows carry no friend, so taps on them return here, as do taps on disabled ids.
        Friend friend = ((ListItem) parent.getItemAtPosition(position)).friend;
        if (friend == null || disabledIds.contains(friend.getUserId())) {
            return;
        }
        Integer userId = friend.getUserId();
        if (singleChoice) { // 单项选择
            // Single choice: tapping the checked friend clears it. Tapping another friend clears
            // every friend's check state, selects only this one and makes it the sole preselected
            // id. notifyDataSetChanged then redraws the other rows, which the direct checkbox
            // update alone would not.
            if (checkStates.get(userId) != null && checkStates.get(userId)) {
                selectedFriends.remove(friend);
                preselectedIds.remove(userId);
                checkStates.put(userId, false);
                viewHolder.checkBox.setChecked(false);
            } else {
                selectedFriends.clear();
                for (int i = 0; i < getItems().size(); i++) {
                    if (getItems().get(i).friend == null) {
                        continue;
                    }
                    checkStates.put(getItems().get(i).friend.getUserId(), false);
                }
                checkStates.put(userId, true);
                selectedFriends.add(friend);
                viewHolder.checkBox.setChecked(true);
                preselectedIds.clear();
                preselectedIds.add(userId);
                notifyDataSetChanged();
            }
        } else { // 多项选择
            // At the limit in multi-choice, only unchecking is allowed. For example, with
            // selectLimit 3 and selectedCount 3, a tap on an unchecked friend shows a toast when
            // exchange is limited or in mode 1, and otherwise does nothing. The listener is still
            // called with the unchanged list.
            if (selectLimit > 0 && selectedCount >= selectLimit) {
                if (checkStates.get(userId) != null && checkStates.get(userId)) {
                    checkStates.put(userId, false);
                    preselectedIds.remove(userId);
                    selectedFriends.remove(friend);
                    viewHolder.checkBox.setChecked(false);
                    selectedCount = selectedFriends.size();
                } else {
                    // 已选择选中的个数，不可再继续选择
                    if (exchangeLimited) {
                        ToastUtils.showTextDefault(String.format(getContext()
                                .getString(R.string.vst_string_exchange_times_not_enough)));
                    } else if (selectMode == 1) {
                        ToastUtils.showTextDefault(getContext().getString(R.string.vst_string_only_flicker_give_two));
                    }
                }

            } else {
                if (checkStates.get(userId) != null && checkStates.get(userId)) {
                    selectedFriends.remove(friend);
                    preselectedIds.remove(userId);
                    checkStates.put(userId, false);
                    viewHolder.checkBox.setChecked(false);
                } else {
                    checkStates.put(userId, true);
                    if (!selectedFriends.contains(friend)) {
                        // Besides selectLimit, a config maximum (default 100) caps
                        // selectedFriends. At that cap the check state is reverted and the method
                        // returns before the listener runs.
                        int maxCount = ConfigManager2.getInt(ConfigManager2.FRIEND_SELECT_MAX_COUNT, 100);
                        if (selectedFriends.size() >= maxCount) {
                            ToastUtils.showTextDefault(String.format(Locale.ENGLISH, getContext().getString(R.string.vst_friends_search_max),
                                    maxCount));
                            checkStates.put(userId, false);
                            return;
                        }
                        selectedFriends.add(friend);
                    }
                    if (!preselectedIds.contains(userId)) {
                        preselectedIds.add(userId);
                    }
                    viewHolder.checkBox.setChecked(true);
                }
                // selectedCount follows selectedFriends, so the next tap compares against the real
                // count.
                selectedCount = selectedFriends.size();
            }
        }
        // Receives the adapter's own selectedFriends list after every change, and after every
        // refused tap that reaches this point.
        if (listener != null) {
            listener.OnCheckFriendListListener(selectedFriends);
        }
    }

    public void setFirstItemFixed(boolean firstItemFixed) {
        this.firstItemFixed = firstItemFixed;
    }

    public void setOnCheckFriendListener(OnCheckFriendListener listener) {
        this.listener = listener;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /**
     * Copies the given ids into the adapter's own list, and null just clears it.
     */
    public void setPreselectedIds(ArrayList<Integer> preselectedIds) {
        this.preselectedIds.clear();
        if (preselectedIds != null) {
            this.preselectedIds.addAll(preselectedIds);
        }
    }

    public void setShowNetworkType(boolean showNetworkType) {
        this.showNetworkType = showNetworkType;
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * itemType 0 marks a header that uses sectionTitle, and 1 marks a friend row that uses friend.
     */
    public static class ListItem {
        public int itemType;
        public Friend friend;
        public String sectionTitle;
        public int extra;
        public SpannableStringBuilder nameSpan;
    }

    /**
     * Row holder that also receives the user card requested in bindItem for the id it was last
     * bound to.
     */
    public static class FriendItemHolder implements UserCardHolder {
        public WebImageProxyView avatar;
        public TextView nicknameView;
        public TextView alphaView;
        public View itemLayout; // 条目布局
        public TextView genderAgeView; // 性别和年龄
        public TextView locationView; // 婭玩地址
        public CheckBox checkBox;
        public TextView markView;
        public TextView bondSelfMarkView;
        public ImageView bondCpMarkView;
        public ImageView networkIcon;
        int userId;
        /**
         * Copied from the adapter at bind time through the static setters below, so the card
         * callback uses the values from that bind.
         */
        private boolean showNetworkType = false;
        private String keyword;

        /**
         * Hides the views that bindCard and onGetUserCard show again once the card arrives.
         */
        public void resetViews() {
            nicknameView.setVisibility(View.GONE);
            locationView.setVisibility(View.GONE);
            genderAgeView.setVisibility(View.GONE);
            networkIcon.setVisibility(View.GONE);
        }

        @Override
        public int getUserID() {
            return userId;
        }

        @Override
        public void onGetUserCard(UserCard userCard) {
            // Without a user name only the numeric id is shown. The nickname view is made visible
            // either way, since resetViews hid it.
            if (!TextUtils.isEmpty(userCard.getUserName())) {
                FriendSelectorAdapter.bindCard(this, userCard, showNetworkType, keyword);
            } else {
                nicknameView.setText(String.valueOf(userId));
            }
            nicknameView.setVisibility(View.VISIBLE);
        }

        static void setKeyword(FriendItemHolder h, String keyword) {
            h.keyword = keyword;
        }

        static void setShowNetworkTypeFlag(FriendItemHolder h, boolean showNetworkType) {
            h.showNetworkType = showNetworkType;
        }
    }
}
