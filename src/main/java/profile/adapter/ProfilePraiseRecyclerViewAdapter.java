/*
 * Lists the users in a cached praise list for a given type, showing each one's avatar, time, name
 * and gender icon, and opens their friend home page on tap. Each bind starts with name and gender
 * hidden, installs a fresh UserCardHolder in the view holder and queries the user card. The
 * callback writes the result back into the ProfilePraiseInfo before updating the row. It touches
 * the views only while it is still the holder's current listener, so a stale reply cannot
 * overwrite a reused row.
 */
package profile.adapter;

import app.gift.ImageLoader2;
import app.moment2.MomentHelper;
import app.profile.PraiseListCache;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.UserDisplayUtils;

import friend.FriendHomeUI;

import image.view.WebImageProxyView;

import java.util.List;

import profile.model.ProfilePraiseInfo;

public class ProfilePraiseRecyclerViewAdapter extends RecyclerView.Adapter<ProfilePraiseRecyclerViewAdapter.ViewHolder> {

    private final Context context;

    /**
     * Fetched once in the constructor and may be null, which getItemCount treats as an empty list.
     */
    private final List praises;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout userInfoLayout;

        private final WebImageProxyView avatarView;

        private final TextView nameView;

        private final ImageView genderView;

        private final TextView dateView;

        /**
         * The card listener from this holder's latest bind; onGetUserCard compares itself against
         * it to skip view updates for a user the row no longer shows.
         */
        UserCardHolder userCardHolder;


        /**
         * Called at the start of each bind so that a reused row shows no name or gender from its
         * previous user until this bind or its card reply sets them.
         */
        public void hideNameAndGender() {
            nameView.setVisibility(View.GONE);
            genderView.setVisibility(View.GONE);
        }

        public ViewHolder(View rootView) {

            super(rootView);

            userInfoLayout = (RelativeLayout) rootView.findViewById(R.id.profile_praise_user_info_layout);

            avatarView = (WebImageProxyView) rootView.findViewById(R.id.profile_praise_avatar);

            nameView = (TextView) rootView.findViewById(R.id.profile_praise_user_name);

            genderView = (ImageView) rootView.findViewById(R.id.profile_praise_gender);

            dateView = (TextView) rootView.findViewById(R.id.profile_praise_date);

        }

    }

    public ProfilePraiseRecyclerViewAdapter(Context context, int type) {
        this.context = context;
        praises = PraiseListCache.getPraiseList(type);

    }

    /**
     * The view argument is not used. The context's simple class name is passed to startActivity
     * along with the user id and two fixed numbers.
     */
    private void openFriendHome(int userID, final View view) {
        FriendHomeUI.startActivity(context,userID,0,2,context.getClass().getSimpleName());
    }

    @Override
    public int getItemCount() {

        return null != praises ? praises.size() : 0;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Guards against a null list or a position past its end; a null entry leaves the row as it
        // was previously bound.
        if (null != praises && position < praises.size()) {

            final ProfilePraiseInfo info = (ProfilePraiseInfo) praises.get(position);

            // Below, the praise time is stored in seconds and is multiplied by 1000L for the
            // formatter, and the long literal keeps the product from overflowing int.
            if (null != info) {

                // Reset all.
                holder.hideNameAndGender();

                // Avatar.
                ImageLoader2.getAvatarLoader().loadAvatar(info.getPraiseID(), holder.avatarView);

                // Date.
                holder.dateView.setText(MomentHelper.formatMomentTimeSec(context, info.getPraiseTD() * 1000L, true));

                holder.nameView.setTag(info.getPraiseID());

                // Name
                if (TextUtils.isEmpty(info.getPraiseName()) || info.getPraiseGender() == 0) {
                    // A missing name or a gender of 0 leaves the name empty; the view stays hidden
                    // in any case until onGetUserCard shows it.
                    holder.nameView.setText("");
                }else{
                    holder.nameView.setText(info.getPraiseName());
                }


                // Gender.
                if (GenderManager.canShowGender(info.getPraiseGender())) {
                    holder.genderView.setVisibility(View.VISIBLE);
                    // Gender 1 gets the male icon, and any other value that can be shown gets the
                    // female icon.
                    if (info.getPraiseGender() == 1) {
                        holder.genderView.setImageResource(R.drawable.icon_profile_praise_male);
                    } else {
                        holder.genderView.setImageResource(R.drawable.icon_profile_praise_female);
                    }
                } else {
                    holder.genderView.setVisibility(View.GONE);
                }

                // Holder to accept user info change.
                final int praiseId = info.getPraiseID();
                // Storing the new listener in the holder replaces the one from any earlier bind of
                // this view, which is what the identity check in onGetUserCard relies on.
                final UserCardHolder userCardHolder = holder.userCardHolder = new UserCardHolder() {
                    @Override
                    public int getUserID() {
                        return praiseId;
                    }

                    @Override
                    public void onGetUserCard(UserCard userCard) {
                        // A non-zero query result clears the stored name and leaves the gender
                        // unchanged. Otherwise the name and gender are copied into info, so later
                        // binds of this position start from the fetched values.
                        if (userCard.getQueryResult() != 0) {
                            info.setPraiseName("");
                        } else {
                            info.setPraiseName(userCard.getUserName());
                            info.setPraiseGender(userCard.getGenderType());
                        }

                        // The data update above happens even for a stale reply; only the view
                        // update is skipped.
                        if (holder.userCardHolder != this) {
                            return;
                        }

                        if (GenderManager.canShowGender(info.getPraiseGender())) {
                            holder.genderView.setVisibility(View.VISIBLE);
                            if (info.getPraiseGender() == 1) {
                                holder.genderView.setImageResource(R.drawable.icon_profile_praise_male);
                            } else {
                                holder.genderView.setImageResource(R.drawable.icon_profile_praise_female);
                            }
                        } else {
                            holder.genderView.setVisibility(View.GONE);
                        }

                        // The name view is made visible even when the name is empty, as it is
                        // after a failed query.
                        holder.nameView.setText(info.getPraiseName());
                        holder.nameView.setVisibility(View.VISIBLE);

                    }
                };

                // Query user card.
                UserDisplayUtils.queryUserAndHonor(praiseId, new UserInfoHolderRef(userCardHolder));

                // Set user info click action.
                holder.userInfoLayout.setOnClickListener(view -> openFriendHome(praiseId, view));

            }

        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent without attaching it, so that RecyclerView can add the view
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_profile_praise, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

}
