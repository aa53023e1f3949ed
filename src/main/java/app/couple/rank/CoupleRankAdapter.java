/*
 * Shows couple ranking rows in a list and reuses each row view through a ViewHolder stored as the
 * view's tag. A row shows both avatars, a formatted value and two names that arrive later from
 * cached user-info lookups, plus a ring image fetched through the couple cache. The holder keeps
 * the pair's ids, set before any async request, so callbacks can tell whether the row still shows
 * that pair after it was recycled. Tapping a row opens the couple house screen for the pair.
 */
package app.couple.rank;

import app.chat.util.CoupleBeanCache;
import app.chat.util.CpRingConfigManager;
import app.common.util.NumberFormatter;
import app.context.AppContext;
import app.gift.ImageLoader2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.ItemCoupleRankBinding;

import common.model.AllUserInfoHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import couple.cphouse.CpHouseUI;
import couple.model.CoupleRankBean;
import couple.model.QueryCoupleBean;

import java.util.List;

public class CoupleRankAdapter extends BaseListAdapter<CoupleRankBean> {

    public CoupleRankAdapter(Context context, List<CoupleRankBean> objects) {
        super(context, objects);
    }


    @Override
    public View getView(CoupleRankBean data, int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_couple_rank, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The shown rank is offset from the list position, so position 0 reads "4" and position 5
        // reads "9".
        holder.binding.tvCount.setText(String.valueOf(position + 4));

        // Only the first row gets rounded top corners; every other row sets the plain background
        // explicitly, because a recycled view would otherwise keep the rounded one.
        if (position == 0) {
            holder.binding.llItem.setBackground(AppContext.getDrawable(R.drawable.shape_top_left_top_right_corners16dp_solid_background_2));
        } else {
            holder.binding.llItem.setBackground(AppContext.getDrawable(R.drawable.shape_solid_background_2));
        }

        bindHolder(holder, data);

        return convertView;
    }

    private void bindHolder(ViewHolder holder, CoupleRankBean bean) {
        // The ids are stored before the async lookups below, because their callbacks compare
        // against these fields to reject results meant for an earlier pair.
        holder.userId = bean.getUserId();
        holder.peerId = bean.getPeerId();
        ImageLoader2.getAvatarLoader().loadAvatar(bean.getUserId(), holder.binding.head1, "xxs");
        ImageLoader2.getAvatarLoader().loadAvatar(bean.getPeerId(), holder.binding.head2, "xxs");

        // Both lookups report to the same holder; onGetUserInfo decides by user id whether the
        // result fills the first or the second name.
        UserDisplayUtils.queryCachedUserInfo(bean.getUserId(), new UserInfoHolderRef(holder));
        UserDisplayUtils.queryCachedUserInfo(bean.getPeerId(), new UserInfoHolderRef(holder));

        setCpValue(holder.binding.tvAccompanyValue, bean.getCpValue());
        holder.binding.llItem.setOnClickListener(v -> onItemClick(bean, v));
        loadRingIcon(holder, bean);
    }

    private void loadRingIcon(ViewHolder holder, CoupleRankBean bean) {
        // The ring is hidden first so a recycled row does not keep the previous pair's ring while
        // the request runs, and it stays hidden when no URL is found.
        holder.binding.imageRingView.setVisibility(View.GONE);
        CoupleBeanCache.requestCoupleBean(bean.getCpId(), bean.getUserId(), (QueryCoupleBean queryCoupleBean) -> {
            // The result is used only if the holder still shows this pair and the returned couple
            // includes this row's user.
            if (holder.userId == bean.getUserId() && holder.peerId == bean.getPeerId()
                    && (queryCoupleBean.getBeQueryID() == bean.getUserId() || queryCoupleBean.getPeerID() == bean.getUserId())) {
                String rings = CpRingConfigManager.getResourceUrl(queryCoupleBean.getCpPrivilegeID(), 11);
                if (rings != null) {
                    holder.binding.imageRingView.setVisibility(View.VISIBLE);
                    ImageLoader2.getUrlImageLoader().loadImage(rings, holder.binding.imageRingView);
                }
            }
            return null;
        });
    }

    private void onItemClick(CoupleRankBean bean, View view) {
        CpHouseUI.start(getContext(),bean.getUserId(),bean.getPeerId());
    }

    protected void setCpValue(TextView view, int value) {
        view.setText(NumberFormatter.formatCountLower(value));
    }

    /**
     * Receives user info for both members of the pair and routes each result by comparing its id
     * with userId and peerId.
     */
    static class ViewHolder implements AllUserInfoHolder {
        ItemCoupleRankBinding binding;
        int userId;
        int peerId;

        ViewHolder(View itemView) {
            binding = DataBindingUtil.bind(itemView);
        }

        @Override
        public int getUserID() {
            return 0;
        }

        @Override
        public void onGetUserInfo(UserCard userCard, UserHonor userHonor) {
            // A result is dropped if either part is missing, and an id matching neither stored id
            // updates nothing, so stale replies leave the row alone.
            if (userCard == null || userHonor == null) {
                return;
            }
            if (userCard.getUserId() == userId) {
                binding.tvName1.setEllipsizedUserName(userCard.getUserName(), 67f);
                binding.tvName1.setHonor(userHonor);
            } else if (userCard.getUserId() == peerId) {
                binding.tvName2.setEllipsizedUserName(userCard.getUserName(), 67f);
                binding.tvName2.setHonor(userHonor);
            }
        }
    }
}
