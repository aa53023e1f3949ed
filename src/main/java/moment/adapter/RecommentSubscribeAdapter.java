/*
 * Shows recommended users as a checkable list and reports the checked users to a SelectionListener
 * after every toggle. setSubscribeUsers replaces the list, marks every user as selected and
 * refreshes the rows. Binding a row loads the avatar and sets the user id on the ViewHolder. It
 * then hands the holder to UserDisplayUtils as the UserCardHolder, so the name, gender icon and
 * avatar click are filled in only when onGetUserCard delivers the card.
 */
package moment.adapter;

import app.context.AppContext;

import app.gift.ImageLoader2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.UserDisplayUtils;

import friend.FriendHomeUI;

import home.FrameworkUI;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

import moment.model.SubscribeUserInfo;
import moment.ui.MomentNewFragment;

public class RecommentSubscribeAdapter extends RecyclerView.Adapter<RecommentSubscribeAdapter.ViewHolder> {

    /**
     * Raw list whose items onBindViewHolder casts to SubscribeUserInfo, so callers of
     * setSubscribeUsers must pass only that type.
     */
    private final List subscribeUsers=new ArrayList<>();
    /**
     * Kept free of duplicates, and updateSelection adds only users still present in
     * subscribeUsers; membership is tested with contains, so it follows the element type's equals.
     */
    private final List selectedUsers=new ArrayList<>();
    private Context context;
    private SelectionListener selectionListener;

    public RecommentSubscribeAdapter(Context context){
        this.context=context;
    }

    /**
     * Checking adds the user only if it is absent from the selection and still in the list, and
     * unchecking removes it, which does nothing if it is absent. The listener receives the
     * adapter's own selectedUsers object, not a copy, so later toggles change the list it holds.
     */
    private void updateSelection(SubscribeUserInfo user, CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            if(!selectedUsers.contains(user) && subscribeUsers.contains(user)) {
                selectedUsers.add(user);
            }
        } else {
            selectedUsers.remove(user);
        }
        if(this.selectionListener != null) {
            this.selectionListener.onSelectionChanged(this.selectedUsers);
        }
    }

    @Override
    public int getItemCount() {
        return this.subscribeUsers.size();
    }
    
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The cast fails with ClassCastException if setSubscribeUsers was given other element
        // types; a null element leaves the recycled row showing its previous content.
        final SubscribeUserInfo user = (SubscribeUserInfo) this.subscribeUsers.get(position);

        if(user != null) {

            ImageLoader2.getInstance().loadAvatar(user.getUserId(), ViewHolder.getAvatarView(viewHolder));
            ViewHolder.setUserId(viewHolder, user.getUserId());
            // The id set just above is what this holder reports through getUserID while it waits
            // for the card.
            UserDisplayUtils.queryUserAndHonor(user.getUserId(), new UserInfoHolderRef(viewHolder));
            // Detach the listener of a recycled holder so setChecked doesn't update the previous user
            ViewHolder.getCheckBox(viewHolder).setOnCheckedChangeListener(null);
            // The checkbox state comes from selectedUsers rather than the view, so a recycled row
            // shows this user's selection and not the previous one's.
            if (selectedUsers.contains(user)) {
                ViewHolder.getCheckBox(viewHolder).setChecked(true);
            } else {
                ViewHolder.getCheckBox(viewHolder).setChecked(false);
            }
            // The lambda captures this bind's user, so a toggle always updates the user the row
            // currently shows.
            ViewHolder.getCheckBox(viewHolder).setOnCheckedChangeListener((buttonView, isChecked)
                    -> RecommentSubscribeAdapter.this.updateSelection(user, buttonView, isChecked));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext())
                                  .inflate( R.layout.item_recomment_subscribe, viewGroup, false);
        // Passes the adapter's context rather than the parent's, because openUserHome needs it
        // both to test for FrameworkUI and to start the activity.
        return new ViewHolder(view,context);
    }

    /**
     * Every user starts selected, and the old selection is discarded even for users present in
     * both lists. The listener is not told about this reset; a null list throws from addAll.
     */
    public void setSubscribeUsers(List users) {
        this.subscribeUsers.clear();
        this.subscribeUsers.addAll(users);

        this.selectedUsers.clear();
        this.selectedUsers.addAll(users);
        RecommentSubscribeAdapter.this.notifyDataSetChanged();
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener=listener;
    }

    public interface SelectionListener {
        void onSelectionChanged(List selectedUsers);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements UserCardHolder {

        private final CheckBox checkBox;
        private final WebImageProxyView avatarView;
        private final TextView nameView;
        private final View avatarRootView;
        private int userId;
        private Context context;

        public ViewHolder(View itemView,Context context) {
            super(itemView);
            this.context=context;
            this.avatarView = (WebImageProxyView) itemView.findViewById(R.id.avatar);
            this.checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
            this.nameView = (TextView) itemView.findViewById(R.id.user_name);
            this.avatarRootView = itemView.findViewById(R.id.avatar_root);
        }
        static WebImageProxyView getAvatarView(ViewHolder viewHolder) {
            return viewHolder.avatarView;
        }
        static CheckBox getCheckBox(ViewHolder viewHolder) {
            return viewHolder.checkBox;
        }
        static void setUserId(ViewHolder viewHolder, int userId) {
            viewHolder.userId = userId;
        }
        /**
         * The source name passed on is MomentNewFragment when the context is a FrameworkUI, and
         * otherwise the context's own class name. The second argument is 3 when
         * GenderManager.isMail accepts the card's gender type, else 4.
         */
        private void openUserHome(UserCard userCard, View view) {
            Context context = this.context;
            Class sourceClass;
            if(context instanceof FrameworkUI) {
                sourceClass = MomentNewFragment.class;
            }else{
                sourceClass = context.getClass();
            }
            FriendHomeUI.startActivity(this.context, userCard.getUserId(),
                    GenderManager.isMail(userCard.getGenderType()) ? 3 : 4, 2, sourceClass.getSimpleName());
        }

        @Override
        public int getUserID() {
            return this.userId;
        }
        @Override
        public void onGetUserCard(UserCard userCard) {
            // The name stays in whatever visibility the layout gives it until a card arrives for
            // this holder.
            nameView.setVisibility(View.VISIBLE);
            UserDisplayUtils.setEllipsizedName(nameView, userCard.getUserId(), userCard, AppContext.getApplication(), 180.0f);
            UserDisplayUtils.setGenderIcon(this.nameView, userCard.getGenderType());
            // Replaced on each card delivery, so on a recycled holder a click opens the user from
            // the latest card.
            this.avatarRootView.setOnClickListener((View.OnClickListener) view ->
                    openUserHome(userCard,view));
        }
    }
}
