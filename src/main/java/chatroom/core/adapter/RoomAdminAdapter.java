/*
 * Binds a RecyclerView of room admin user ids. Each row loads the avatar right away and asks for
 * the user's card and honor data, which arrives later through the holder's onGetUserInfo. Tapping
 * a row's more button opens an admin dialog for that user. setAdmins replaces the list contents in
 * place and refreshes every row.
 */
package chatroom.core.adapter;

import app.gift.ImageLoader2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chatroom.core.RoomAdminDialog;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.pengpeng.R;

import common.configtable.model.NobleLevel;
import common.model.AllUserInfoHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseActivity;
import common.ui.UserDisplayUtils;

import image.view.CircleWebImageProxyView;

import java.util.List;

import noble.widget.NobleIconNameView;

public class RoomAdminAdapter extends RecyclerView.Adapter<RoomAdminAdapter.AdminViewHolder> {
    private Context context;
    /**
     * Raw list whose elements are unboxed with an int cast, so it must hold Integer user ids.
     */
    private List admins;

    public RoomAdminAdapter(Context context, List admins) {
        this.context = context;
        this.admins = admins;
    }

    @Override
    public int getItemCount() {
        return admins.size();
    }

    @Override
    public void onBindViewHolder(AdminViewHolder holder, final int position) {
        // Stored first because the async user-info query identifies its target row through
        // getUserID.
        holder.userId = (int) admins.get(position);
        ImageLoader2.getAvatarLoader().loadAvatar((int) admins.get(position), holder.avatar, "xxs");
        // The holder is wrapped as the callback target. The result lands in onGetUserInfo on
        // whichever holder is wrapped, so the userId set above tells which user the holder is
        // showing now.
        UserDisplayUtils.queryUserAndHonor((int) admins.get(position), new UserInfoHolderRef(holder));
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the list again at click time with the bound position. The
                // context is cast to BaseActivity, so the adapter must be built with one.
                new RoomAdminDialog((BaseActivity) context, (int) admins.get(position)).show();
            }
        });
    }

    @Override
    public AdminViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdminViewHolder(LayoutInflater.from(context).inflate(R.layout.item_admin, parent, false));
    }

    /**
     * Empties the list held since construction and copies the new ids into it, then rebinds all
     * rows.
     */
    public void setAdmins(List adminList) {
        admins.clear();
        admins.addAll(adminList);
        notifyDataSetChanged();
    }

    static class AdminViewHolder extends RecyclerView.ViewHolder implements AllUserInfoHolder {
        CircleWebImageProxyView avatar;
        TextView genderAndAge;
        NobleIconNameView nobleIconName;
        ImageView moreButton;

        int userId;

        public AdminViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleWebImageProxyView) itemView.findViewById(R.id.avatar);
            genderAndAge = (TextView) itemView.findViewById(R.id.gender_and_age);
            nobleIconName = (NobleIconNameView) itemView.findViewById(R.id.nobleIconNameRank);
            moreButton = (ImageView) itemView.findViewById(R.id.more);
        }

        @Override
        public int getUserID() {
            return userId;
        }

        @Override
        public void onGetUserInfo(UserCard userCard, UserHonor userHonor) {
            if (userCard != null) {
                genderAndAge.setVisibility(View.VISIBLE);
                nobleIconName.setVisibility(View.VISIBLE);
                nobleIconName.setCardUserName(userCard.getUserId(), 128.0F);
                UserDisplayUtils.setGenderLabel(genderAndAge, userCard.getGenderType(), userCard.getBirthday());
            }

            if (userHonor != null) {
                // The level is hidden only when the user has the nameplate noble privilege and a
                // super account value above 0. For example, privilege present and value 0 gives
                // visible, and privilege present and value 1 gives hidden.
                boolean isLevelVisible = !UserDisplayUtils.hasNoblePrivilege(userHonor.getNoble(), NobleLevel.NoblePrivilegeIndex.NAMEPLATE) || userHonor.getSuperAccount() <= 0;

                nobleIconName.updateHonor(userHonor, isLevelVisible, false);
            }
        }
    }
}
