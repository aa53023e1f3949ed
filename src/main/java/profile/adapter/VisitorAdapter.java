/*
 * Renders a list of visitors. Each row first shows the visitor's id as its name, the formatted
 * visit time (or the obj text when showObjText is set), a duration only when visitType is 1, a
 * gender icon from the list data, and the avatar. bindItem then calls
 * UserDisplayUtils.queryUserAndHonor with the holder. The holder's onGetUserCard and
 * onGetUserHonor callbacks replace the name and fill in location, the gender label and the honor
 * icons. The adapter's settings are copied into the holder on each bind, because the callbacks
 * read them from the holder and not from the adapter.
 */
package profile.adapter;

import app.time.format.TimeTextFormatter;

import app.gift.ImageLoader2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.chatroom.room.RoomHelper;

import app.context.AppContext;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserHonorHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseListAdapter;
import common.ui.UserDisplayUtils;

import image.view.WebImageProxyView;

import java.util.List;

import profile.model.VisitorInfo;

public class VisitorAdapter extends BaseListAdapter {

    /**
     * Given at construction; a value of 1 shows each visit's duration, and any other value hides
     * it.
     */
    private int visitType;
    /**
     * When true, the date field shows the item's obj text, and onGetUserCard leaves location and
     * gender alone.
     */
    private boolean showObjText = false;

    public VisitorAdapter(Context context, int visitType, List items) {
        super(context, items);
        this.visitType = visitType;
    }

    private void bindItem(VisitorViewHolder viewHolder, VisitorInfo info) {
        viewHolder.userId = info.getPeerId();
        viewHolder.visitType = visitType;
        viewHolder.showObjText = showObjText;
        if (!showObjText) {
            // The numeric peer id serves as the name until onGetUserCard sets the display name.
            viewHolder.nameText.setText(String.valueOf(info.getPeerId()));
            viewHolder.visitDateText.setText(TimeTextFormatter.forFull().formatTimestamp(info.getVisitDT()));
        } else {
            viewHolder.visitDateText.setText(info.getObj());
        }
        if (visitType == 1) {
            viewHolder.durationText.setVisibility(View.VISIBLE);
            viewHolder.durationText.setText(RoomHelper.getDurationText(info.getDuration()));
        } else {
            viewHolder.durationText.setVisibility(View.GONE);
        }
        // All honor icons and the location start hidden on every bind, so a recycled row shows
        // none of the previous visitor's data; the callbacks reveal them.
        viewHolder.nobleIcon.setVisibility(View.GONE);
        viewHolder.superAccountIcon.setVisibility(View.GONE);
        viewHolder.lastOnlineIcon.setVisibility(View.GONE);
        viewHolder.wealthIcon.setVisibility(View.GONE);
        viewHolder.charmIcon.setVisibility(View.GONE);
        viewHolder.locationText.setVisibility(View.GONE);
        // setGender runs next and may hide this view again.
        viewHolder.genderAgeText.setVisibility(View.VISIBLE);
        setGender(viewHolder, info.getGender());
        ImageLoader2.userAvatar().display(info.getPeerId(), viewHolder.avatar);
        UserDisplayUtils.queryUserAndHonor(viewHolder.userId, new UserInfoHolderRef(viewHolder));
    }

    /**
     * Shows a bare gender icon: gender 1 gets the male icon, any other value that canShowGender
     * accepts gets the female icon, and the view is hidden otherwise.
     */
    private void setGender(VisitorViewHolder viewHolder, int gender) {
        if (GenderManager.canShowGender(gender)) {
            viewHolder.genderAgeText.setVisibility(View.VISIBLE);
            // The text is cleared so that only the start-side icon shows, drawn at its intrinsic
            // size.
            viewHolder.genderAgeText.setText("");
            int genderIconResId = gender == 1 ? R.drawable.icon_gender_male : R.drawable.icon_gender_female;
            viewHolder.genderAgeText.setCompoundDrawablesRelativeWithIntrinsicBounds(genderIconResId, 0, 0, 0);
        } else {
            viewHolder.genderAgeText.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the holder stored in the tag of a recycled view, so the child views are found only
     * once per inflated row.
     */
    public View bindView(VisitorInfo item, int position, View convertView, ViewGroup parent) {
        VisitorViewHolder viewHolder;

        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_visitor, null);
            viewHolder = new VisitorViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VisitorViewHolder) convertView.getTag();
        }

        bindItem(viewHolder, item);
        return convertView;
    }

    @Override
    public View getView(Object item, int position, View convertView, ViewGroup parent) {
        return bindView((VisitorInfo) item, position, convertView, parent);
    }

    /**
     * Keeps per-row copies of the user id, visitType and showObjText, and receives the user card
     * and honor results for that id.
     */
    private static class VisitorViewHolder implements UserCardHolder, UserHonorHolder {
        WebImageProxyView avatar;
        TextView nameText;
        ImageView lastOnlineIcon;
        ImageView wealthIcon;
        ImageView charmIcon;
        TextView genderAgeText;
        ImageView superAccountIcon;
        WebImageProxyView nobleIcon;
        TextView locationText;
        TextView visitDateText;
        TextView durationText;
        boolean showObjText = false;
        int visitType;

        int userId;

        VisitorViewHolder(View itemView) {
            avatar = itemView.findViewById(R.id.avatar);
            nameText = itemView.findViewById(R.id.friend_name);
            lastOnlineIcon = itemView.findViewById(R.id.friend_last_online);
            wealthIcon = itemView.findViewById(R.id.friend_last_wealth);
            charmIcon = itemView.findViewById(R.id.friend_last_charm);
            genderAgeText = itemView.findViewById(R.id.friend_gender_and_age);
            superAccountIcon = itemView.findViewById(R.id.friend_user_super_account_icon);
            nobleIcon = itemView.findViewById(R.id.nobleIcon);
            locationText = itemView.findViewById(R.id.friend_location);
            visitDateText = itemView.findViewById(R.id.visit_date);
            durationText = itemView.findViewById(R.id.duration);
        }

        @Override
        public int getUserID() {
            return userId;
        }

        @Override
        public void onGetUserCard(UserCard userCard) {
            // When obj text is shown, the date line already carries it, so location and gender are
            // not updated; the name is updated in both cases.
            if (!showObjText) {
                if (TextUtils.isEmpty(userCard.getArea())) {
                    locationText.setVisibility(View.GONE);
                } else {
                    locationText.setVisibility(View.VISIBLE);
                    locationText.setText(userCard.getArea());
                }
                genderAgeText.setVisibility(View.VISIBLE);
                UserDisplayUtils.setGenderLabel(genderAgeText, userCard.getGenderType(), userCard.getBirthday());
            }
            UserDisplayUtils.setDisplayName(nameText, userCard.getUserId(), userCard, AppContext.getApplication());
        }

        @Override
        public void onGetUserHonor(UserHonor userHonor) {
            UserDisplayUtils.bindNobleIcon(lastOnlineIcon, userHonor.getOnlineMinutes());
            UserDisplayUtils.bindLevelIcon(wealthIcon, userHonor.getWealth());
            UserDisplayUtils.bindAvatar(charmIcon, userHonor.getCharm(), userHonor.getGender());
            lastOnlineIcon.setVisibility(lastOnlineIcon.getDrawable() != null ? View.VISIBLE : View.GONE);
            wealthIcon.setVisibility(wealthIcon.getDrawable() != null ? View.VISIBLE : View.GONE);
            charmIcon.setVisibility(charmIcon.getDrawable() != null ? View.VISIBLE : View.GONE);
            // This runs before the super-account check, which reads the noble icon's visibility as
            // this call leaves it.
            UserDisplayUtils.loadHonorImage(nobleIcon, userHonor, true);
            // The super-account icon shows only for a super account whose noble icon is hidden
            if (nobleIcon.getVisibility() != View.VISIBLE && userHonor.getSuperAccount() != 0) {
                // The other branch uses INVISIBLE, not GONE, so the icon's space stays reserved in
                // the row.
                superAccountIcon.setVisibility(View.VISIBLE);
            } else
                superAccountIcon.setVisibility(View.INVISIBLE);
        }
    }
}
