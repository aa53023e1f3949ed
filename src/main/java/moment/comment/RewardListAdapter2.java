/*
 * List adapter for the users who rewarded a moment, one row per RewardInfo; it is also the item
 * click listener. Each row keeps a RewardHolder in its view tag. Binding hides the name and
 * gender-age, sets the user id, avatar and commit time, then requests the user's card through
 * UserDisplayUtils. The card callback either shows the name and gender-age or, for card type 2,
 * keeps them hidden. Clicking a row opens that user's FriendHomeUI page.
 */
package moment.comment;

import app.context.AppContext;
import app.friend.manager.FriendManager;
import app.gift.ImageLoader2;
import app.moment2.MomentHelper;

import android.app.Activity;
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

import moment.model.RewardInfo;

public class RewardListAdapter2 extends BaseListAdapter implements AdapterView.OnItemClickListener {
    public RewardListAdapter2(Context context, List list){
        super(context, list);
    }

    @Override
    public View getView(Object item, int position, View view, ViewGroup viewGroup){
        return this.createRewardView((RewardInfo)item, position, view, viewGroup);
    }

    /**
     * hideInfo runs on every bind, so a recycled row does not show the previous user's name before
     * the new card arrives. userId is set before the card query so that getUserID matches the
     * current row.
     */
    public View createRewardView(RewardInfo rewardInfo, int position, View view, ViewGroup viewGroup){
        if(view == null){
            view = this.getLayoutInflater().inflate(R.layout.item_moment_commend, (ViewGroup)null);
            RewardListAdapter2.RewardHolder rewardHolder = new RewardListAdapter2.RewardHolder(view);
            view.setTag(rewardHolder);
        }

        RewardListAdapter2.RewardHolder holder = (RewardListAdapter2.RewardHolder) view.getTag();
        holder.hideInfo();
        holder.userId = rewardInfo.getUserId();
        ImageLoader2.getAvatarLoader().displayUserAvatar(rewardInfo.getUserId(), RewardHolder.getAvatarView(holder));
        String formatMomentTime = MomentHelper.formatMomentTime(this.getContext(), rewardInfo.getCommitDT(), false, false);
        RewardHolder.getCommitTimeView(holder).setText(formatMomentTime);
        UserDisplayUtils.queryUserCardByType(rewardInfo.getUserId(), new UserInfoHolderRef(holder), 2);
        return view;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id){
        // Only RewardInfo items respond to a click; items of any other type are ignored.
        if(adapterView.getAdapter().getItem(position) instanceof RewardInfo){
            RewardInfo rewardInfo = (RewardInfo)adapterView.getAdapter().getItem(position);
            // The adapter's context is cast to Activity, so the adapter must be built with an
            // Activity context. The simple class name of that context is passed as the last
            // argument, and 23 and 12 are passed through unchanged.
            FriendHomeUI.startActivity((Activity)getContext(), rewardInfo.getUserId(), 23, 12,
                    this.getContext().getClass().getSimpleName());
        }
    }


    private static class RewardHolder implements UserCardHolder{

        /**
         * Package-visible so that createRewardView can set it directly; getUserID reads it back.
         */
        int userId;

        private WebImageProxyView avatarView;
        private TextView nameText;
        private TextView commitTimeText;
        private TextView genderAgeText;

        public RewardHolder(View view){
            this.avatarView = (WebImageProxyView)view.findViewById(R.id.avatar);
            this.nameText = (TextView)view.findViewById(R.id.user_name);
            this.commitTimeText = (TextView)view.findViewById(R.id.commit_dt);
            this.genderAgeText = (TextView)view.findViewById(R.id.gender_and_age);
        }

        static WebImageProxyView getAvatarView(RewardListAdapter2.RewardHolder holder){
            return holder.avatarView;
        }

        static TextView getCommitTimeView(RewardListAdapter2.RewardHolder holder){
            return holder.commitTimeText;
        }

        /**
         * Hides the texts that depend on the card; avatar and commit time are not affected.
         */
        public void hideInfo(){
            this.nameText.setVisibility(View.GONE);
            this.genderAgeText.setVisibility(View.GONE);
        }

        @Override
        public int getUserID(){
            return this.userId;
        }

        @Override
        public void onGetUserCard(UserCard card){
            if(card.getCardType() != 2){
                this.nameText.setVisibility(View.VISIBLE);
                this.genderAgeText.setVisibility(View.VISIBLE);
                String friendName = FriendManager.getFriendName(userId);
                String name;
                if(TextUtils.isEmpty(friendName)){
                    name = card.getUserName();
                }else{
                    name = friendName;
                }

                this.nameText.setText(ParseIOSEmoji.getContainFaceString(AppContext.getApplication(), name, ParseIOSEmoji.EmojiType.SMALL));
                UserDisplayUtils.setGenderLabel(this.genderAgeText, card.getGenderType(), card.getBirthday());
            }else{
                this.nameText.setVisibility(View.GONE);
                this.genderAgeText.setVisibility(View.GONE);
            }

        }
    }

}
