/*
 * Renders a ranked list of users, where each row shows the order number, an avatar with headwear,
 * and a count formatted through a string resource, and tapping the row opens that user's home
 * screen. getView reuses rows through the view tag, gives the first row's container a different
 * background from the rest, and then hands the row to bindItem. bindItem first hides every
 * optional profile widget, stores the user id in the holder, and passes the holder to
 * UserDisplayUtils.queryCachedUserInfo. The holder's onGetUserCard and onGetUserHonor callbacks
 * then show only the widgets for which data arrived. getUserID reports the id that bindItem
 * stored, so that id is set before the query is made.
 */
package profile.adapter;

import avatar.OrnamentAvatarHelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.context.AppContext;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserHonorHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;
import common.widget.OrnamentAvatarView;

import friend.FriendHomeUI;

import java.util.List;

import noble.widget.NobleIconNameView;

import ornament.model.HeadWearOptions;

import profile.model.EulogyBean;

public class EulogyRankAdapter extends BaseListAdapter {

    public EulogyRankAdapter(Context context, List items) {
        super(context, items);
    }

    /**
     * Starts the user's home screen from this adapter's context, passing the user id and the
     * simple class name of that context.
     */
    private void openUserHome(EulogyBean.UserInfo userInfo, View v) {
        FriendHomeUI.startActivity(getContext(), userInfo.getUserId(), 23, 2, getContext().getClass().getSimpleName(), 423);
    }

    /**
     * Hides the extras first, so a recycled row never keeps the previous user's location, noble
     * name or honor icons; the callbacks re-show them when data arrives for the current user.
     */
    protected void bindItem(EulogyViewHolder viewHolder, EulogyBean.UserInfo userInfo) {
        viewHolder.hideExtras();
        viewHolder.rankText.setText(String.valueOf(userInfo.getOrderNumber()));
        // The rank number uses the same colour that setEulogyText applies to the count.
        viewHolder.rankText.setTextColor(getContext().getResources().getColor(R.color.rank_color));
        /*使用头饰，加载头像*/
        DisplayOptions options = new DisplayOptions();
        options.setFailureImageResID(R.drawable.default_avatar_failed);
        options.setPlaceholderImageResID(R.drawable.default_avatar_failed);
        options.setScaleType(DisplayScaleType.CENTER_CROP);
        // The headwear is drawn at 1.28 times the size on both axes and carries a fixed tag, while
        // the avatar uses the failure image both as placeholder and on error, cropped to the
        // centre.
        OrnamentAvatarHelper.showHeadwear(
                userInfo.getUserId(), viewHolder.avatarView, options,
                HeadWearOptions.getBuilder().setTag("mOwnerAvatar").setScaleX(1.28f).setScaleY(1.28f).build());

        // Stores the id before the query, because the query reaches this holder through getUserID.
        EulogyViewHolder.setUserId(viewHolder, userInfo.getUserId());
        UserDisplayUtils.queryCachedUserInfo(userInfo.getUserId(), new UserInfoHolderRef(viewHolder));
        setEulogyText(viewHolder.valueText, userInfo.getEulogyValue());
        // Replaced on every bind, so a recycled row opens the user it now shows and not the one it
        // showed before.
        viewHolder.itemView.setOnClickListener(v -> openUserHome(userInfo, v));
    }

    /**
     * The count is first turned into a string and then inserted into the zan_number pattern; for
     * example, a value of 42 is passed as the text "42".
     */
    protected void setEulogyText(TextView valueText, int eulogyValue) {
        String value = String.format(getContext().getString(R.string.zan_number), String.valueOf(eulogyValue));
        valueText.setTextColor(getContext().getResources().getColor(R.color.rank_color));
        valueText.setText(value);
    }

    @Override
    public View getView(Object item, int position, View convertView, ViewGroup parent) {
        EulogyViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, so a new row is made only when the list has no view to
            // recycle.
            convertView = getLayoutInflater().inflate(R.layout.item_eulogy_rank_with_headwear, null);
            viewHolder = new EulogyViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (EulogyViewHolder) convertView.getTag();
        }
        // The cast holds only while llItem sits inside a LinearLayout in the row layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) EulogyViewHolder.getContainer(viewHolder).getLayoutParams();
        // Both branches set a background, so a recycled row that was once at position 0 loses the
        // first-row drawable when it is reused further down.
        if (position == 0) {
            EulogyViewHolder.getContainer(viewHolder).setBackground(AppContext.getDrawable(R.drawable.shape_top_left_top_right_corners16dp_solid_background_2));
        } else {
            EulogyViewHolder.getContainer(viewHolder).setBackground(AppContext.getDrawable(R.drawable.shape_solid_background_2));
        }
        // The top margin is reset to zero on every bind, whatever the layout declares.
        layoutParams.topMargin = 0;
        EulogyViewHolder.getContainer(viewHolder).setLayoutParams(layoutParams);
        bindItem(viewHolder, (EulogyBean.UserInfo) item);
        return convertView;
    }

    /**
     * Holds one row's views and receives the user card and honor results for the user whose id is
     * stored in userId.
     */
    protected static class EulogyViewHolder implements UserCardHolder, UserHonorHolder {
        public View itemView;
        public TextView rankText;
        public OrnamentAvatarView avatarView;
        private LinearLayout llItem;
        public NobleIconNameView nobleNameView;
        public ImageView gradeImage;
        public ImageView wealthImage;
        public ImageView charmImage;
        public TextView genderAgeText;
        public TextView locationText;
        public TextView valueText;
        private LinearLayout genderAgeLayout;
        private ImageView genderIcon;
        private TextView ageText;

        private int userId;

        EulogyViewHolder(View itemView) {
            this.itemView = itemView;
            llItem = itemView.findViewById(R.id.llItem);
            rankText = itemView.findViewById(R.id.rank);
            avatarView = itemView.findViewById(R.id.ornament_avatar);
            nobleNameView = itemView.findViewById(R.id.nobleIconNameRank);
            gradeImage = itemView.findViewById(R.id.grade_image);
            wealthImage = itemView.findViewById(R.id.wealth_image);
            charmImage = itemView.findViewById(R.id.charm_image);
            genderAgeText = itemView.findViewById(R.id.gender_and_age);
            locationText = itemView.findViewById(R.id.location);
            valueText = itemView.findViewById(R.id.value_num);
            genderAgeLayout = itemView.findViewById(R.id.ll_gender_and_age_v38);
            genderIcon = itemView.findViewById(R.id.iv_gender_v38);
            ageText = itemView.findViewById(R.id.tv_age_v38);
        }

        /**
         * Static accessors give the adapter access to the holder's private container and id
         * fields.
         */
        static LinearLayout getContainer(EulogyViewHolder viewHolder) {
            return viewHolder.llItem;
        }

        static void setUserId(EulogyViewHolder viewHolder, int userId) {
            viewHolder.userId = userId;
        }

        public void hideExtras() {
            genderAgeText.setVisibility(View.GONE);
            nobleNameView.setVisibility(View.GONE);
            locationText.setVisibility(View.GONE);
            genderAgeLayout.setVisibility(View.GONE);
            gradeImage.setVisibility(View.GONE);
            wealthImage.setVisibility(View.GONE);
            charmImage.setVisibility(View.GONE);
            locationText.setVisibility(View.GONE);
        }

        @Override
        public int getUserID() {
            return userId;
        }

        @Override
        public void onGetUserCard(UserCard userCard) {
            nobleNameView.setVisibility(View.VISIBLE);
            nobleNameView.setCardUserName(userCard.getUserId(), 128);
            if (TextUtils.isEmpty(userCard.getArea())) {
                locationText.setVisibility(View.GONE);
            } else {
                locationText.setTextColor(AppContext.getApplication().getResources().getColor(R.color.rank_location));
                locationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                Drawable top = AppContext.getApplication().getResources().getDrawable(R.drawable.rank_location);
                // setCompoundDrawables uses the drawable's bounds exactly as set, so they are set
                // to the minimum size here, or the icon would not be drawn at a usable size.
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                locationText.setCompoundDrawables(top, null, null, null);
                locationText.setText(userCard.getArea());
                locationText.setVisibility(View.VISIBLE);
            }
            // After the gender and age are bound, the age text is forced to 11sp and the whole
            // layout is made visible, whatever bindGenderAge did with it.
            UserDisplayUtils.bindGenderAge(userCard.getGenderType(), userCard.getBirthday(), genderAgeLayout, genderIcon, ageText);
            ageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            genderAgeLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onGetUserHonor(UserHonor userHonor) {
            UserDisplayUtils.bindNobleIcon(gradeImage, userHonor.getOnlineMinutes());
            UserDisplayUtils.bindLevelIcon(wealthImage, userHonor.getWealth());
            UserDisplayUtils.bindAvatar(charmImage, userHonor.getCharm(), userHonor.getGender());
            gradeImage.setVisibility(gradeImage.getDrawable() != null ? View.VISIBLE : View.GONE);
            wealthImage.setVisibility(wealthImage.getDrawable() != null ? View.VISIBLE : View.GONE);
            charmImage.setVisibility(charmImage.getDrawable() != null ? View.VISIBLE : View.GONE);
        }
    }
}
