/*
 * Backs a list of couple praise entries, one row per CouplePraiseBean, and reuses rows through a
 * PraiseViewHolder kept in the view tag. bindPraise shows the avatar and a formatted time at once.
 * It stores the user id in the holder and queries the user card, and the card callback later fills
 * in the name and gender icon. Tapping the info area opens that user's profile page.
 */
package couple.adapter;

import app.gift.ImageLoader2;

import app.moment2.MomentHelper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import couple.model.CouplePraiseBean;

import friend.FriendHomeUI;

import image.view.WebImageProxyView;

import java.util.Date;
import java.util.List;

public class CouplePraiseAdapter extends BaseListAdapter<CouplePraiseBean>{
    public CouplePraiseAdapter(Context context) {
        super(context);
    }

    public CouplePraiseAdapter(Context context, List<CouplePraiseBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(CouplePraiseBean item, int position, View convertView, ViewGroup parent) {
        PraiseViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the layout's root layout params are not applied. The
            // holder is stored as the tag so that later calls skip the view lookups.
            convertView = getLayoutInflater().inflate(R.layout.item_profile_praise, null);
            holder = new PraiseViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PraiseViewHolder) convertView.getTag();
        }
        bindPraise(holder, item);
        return convertView;
    }

    private void bindPraise(PraiseViewHolder holder, CouplePraiseBean item) {
        // A null item is skipped and the row is left as it is.
        if (item == null)
            return;
        ImageLoader2.getAvatarLoader().displayAvatar(item.getUserId(), holder.avatar, "xxs");
        // insertDT is parsed with the "yyyy-MM-dd HH:mm:ss" pattern, and the result is passed in
        // milliseconds to the moment time formatter.
        Date createDate = DateUtil.parseDate(item.getInsertDT(), "yyyy-MM-dd HH:mm:ss");
        holder.dateView.setText(MomentHelper.formatMomentTimeSec(getContext(), createDate.getTime(), false));

        // Stored before the query, so the holder reports the right id when the async card comes
        // back.
        holder.userId = item.getUserId();
        UserDisplayUtils.queryUserAndHonor(item.getUserId(), new UserInfoHolderRef(holder));

        // The lambda captures this item, so a tap opens the profile of the user the row is bound
        // to now.
        holder.infoLayout.setOnClickListener((v) -> openProfile(item, v));
    }


    private void openProfile(CouplePraiseBean user, View view) {
        FriendHomeUI.startActivity(getContext(), user.getUserId(), 0, 2);
    }


    /**
     * Holds the row's views and the user id that getUserID reports to the card query.
     */
    static class PraiseViewHolder implements UserCardHolder {
        private WebImageProxyView avatar;
        private TextView nameView;
        private ImageView genderView;
        private TextView dateView;
        private RelativeLayout infoLayout;

        private int userId;

        public PraiseViewHolder(View convertView) {
            infoLayout = (RelativeLayout) convertView.findViewById(R.id.profile_praise_user_info_layout);
            avatar = (WebImageProxyView) convertView.findViewById(R.id.profile_praise_avatar);
            nameView = (TextView) convertView.findViewById(R.id.profile_praise_user_name);
            genderView = (ImageView) convertView.findViewById(R.id.profile_praise_gender);
            dateView = (TextView) convertView.findViewById(R.id.profile_praise_date);
        }

        @Override
        public int getUserID() {
            return userId;
        }

        /**
         * Sets the name straight from the card. Gender type 1 shows the male icon and any other
         * showable type the female icon; the icon is hidden when GenderManager says gender cannot
         * be shown.
         */
        @Override
        public void onGetUserCard(UserCard userCard) {
            nameView.setText(userCard.getUserName());
            if (GenderManager.canShowGender(userCard.getGenderType())) {
                genderView.setVisibility(View.VISIBLE);
                if (userCard.getGenderType() == 1)
                    genderView.setImageResource(R.drawable.friend_gender_male);
                else
                    genderView.setImageResource(R.drawable.friend_gender_female);
            } else
                genderView.setVisibility(View.GONE);
        }

    }
}
