/*
 * Renders LikeInfo items as rows with an avatar, a relative time and a name and gender/age label
 * that is filled in later, and opens the liker's profile on tap. getView casts each item and hands
 * it to getItemView, which inflates a row only for a fresh view, keeps a LikeViewHolder in the
 * view's tag and then binds it. The name and gender views start hidden on every bind. The holder
 * is passed, wrapped in UserInfoHolderRef, to UserDisplayUtils.queryUserCardByType, and its
 * onGetUserCard makes those views visible and fills them from the UserCard it receives.
 */
package moment.comment;

import app.gift.ImageLoader2;

import app.moment2.MomentHelper;

import app.friend.manager.FriendManager;
import app.context.AppContext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import friend.FriendHomeUI;

import image.view.WebImageProxyView;

import java.util.List;

import moment.model.LikeInfo;

public class LikeListAdapter extends BaseListAdapter implements AdapterView.OnItemClickListener {

    public LikeListAdapter(Context context, List items) {
        super(context, items);
    }

    /**
     * Hiding the name and gender views on each bind keeps a recycled row from showing the previous
     * liker's label before a card arrives. userId is stored before the query starts, so getUserID
     * reports the liker now shown in this row.
     */
    private void bindView(LikeViewHolder holder, LikeInfo likeInfo) {

        ImageLoader2.getAvatarLoader().displayAvatarByUrl(likeInfo.getUserId(), likeInfo.getUserAvatarUrl(), LikeViewHolder.getAvatar(holder), "xxs");
        LikeViewHolder.getCommitDt(holder).setText(MomentHelper.formatMomentTime(getContext(), likeInfo.getCommitDT(), false, false));

        LikeViewHolder.getUserName(holder).setVisibility(View.GONE);
        LikeViewHolder.getGenderAge(holder).setVisibility(View.GONE);
        holder.userId = likeInfo.getUserId();
        UserDisplayUtils.queryUserCardByType(likeInfo.getUserId(), new UserInfoHolderRef(holder), 2);
    }

    /**
     * Inflating with a null parent is what the suppressed lint warning is about; the row then gets
     * default layout params.
     */
    @SuppressLint("InflateParams")
    public View getItemView(LikeInfo likeInfo, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_moment_commend, null);
            // The holder lives in the tag, so findViewById runs once per row view rather than on
            // every bind.
            convertView.setTag(new LikeViewHolder(convertView));
        }

        LikeViewHolder holder = (LikeViewHolder) convertView.getTag();
        bindView(holder, likeInfo);

        return convertView;
    }

    @Override
    public View getView(Object item, int position, View convertView, ViewGroup parent) {
        return getItemView((LikeInfo) item, position, convertView, parent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the AdapterView's own adapter rather than this adapter's list,
        // and any item that is not a LikeInfo is ignored.
        if (parent.getAdapter().getItem(position) instanceof LikeInfo) {
            LikeInfo likeInfo = (LikeInfo) parent.getAdapter().getItem(position);

            FriendHomeUI.startActivity(getContext(), likeInfo.getUserId(), 23, 12, getContext().getClass().getSimpleName());
        }
    }

    /**
     * Caches the row's views and also acts as the UserCardHolder for the asynchronous user-card
     * lookup, reporting the liker through userId.
     */
    private static class LikeViewHolder implements UserCardHolder {
        private WebImageProxyView avatar;
        private TextView userName;
        private TextView commitDt;
        private TextView genderAge;
        int userId;

        public LikeViewHolder(View view) {
            avatar = view.findViewById(R.id.avatar);
            userName = view.findViewById(R.id.user_name);
            commitDt = view.findViewById(R.id.commit_dt);
            genderAge = view.findViewById(R.id.gender_and_age);
        }

        static WebImageProxyView getAvatar(LikeViewHolder holder) {
            return holder.avatar;
        }

        static TextView getUserName(LikeViewHolder holder) {
            return holder.userName;
        }

        static TextView getGenderAge(LikeViewHolder holder) {
            return holder.genderAge;
        }

        static TextView getCommitDt(LikeViewHolder holder) {
            return holder.commitDt;
        }

        @Override
        public int getUserID() {
            return userId;
        }

        @Override
        public void onGetUserCard(UserCard userCard) {
            userName.setVisibility(View.VISIBLE);
            genderAge.setVisibility(View.VISIBLE);
            String name = FriendManager.getFriendName(userId);
            if (TextUtils.isEmpty(name)) {
                name = userCard.getUserName();
            }
            userName.setText(ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), name, ParseIOSEmoji.EmojiType.SMALL));
            UserDisplayUtils.setGenderLabel(genderAge, userCard.getGenderType(), userCard.getBirthday());
        }
    }
}
