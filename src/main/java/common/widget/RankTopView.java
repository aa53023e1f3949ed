/*
 * Shows one top-ranked user. It inflates a fixed layout into this RelativeLayout, styles the rank
 * label and avatar from XML attributes, and fills in the user's details as data arrives. The
 * constructor must read attributes before inflating, because initViews applies the values that
 * readAttributes stored in fields. User data comes through two callbacks: onGetUserCard fills the
 * name and gender/age text, and onGetUserHonor fills the online, wealth, charm and noble icons.
 * Callers reach the avatar, pendant, name and value views through getters to load images or set
 * the ranked value themselves.
 */
package common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserHonorHolder;
import common.ui.UserDisplayUtils;

import image.view.WebImageProxyView;

public class RankTopView extends RelativeLayout implements UserCardHolder, UserHonorHolder {

    private TextView rankOrderView;
    private WebImageProxyView avatarView;
    private ImageView avatarPendantView;
    private TextView userNameView;
    private TextView genderAndAgeView;
    private TextView valueTitleView;
    private TextView valueView;
    private int userId;
    private ImageView onlineView;
    private ImageView charmView;
    private ImageView wealthView;
    private WebImageProxyView nobleIconView;
    //    used for xml custom attrs
    private int rankOrderColor = -1266898;
    /**
     * readAttributes overwrites this, and TypedArray.getString gives null when the rankOrder
     * attribute is absent; setText then shows no text.
     */
    private String rankOrder = "";
    private int rankOrderMarginTop = 0;
    private int rankOrderMarginLeft = 0;
    /**
     * These three get their real defaults only in readAttributes, not here.
     */
    private int avatarSize;
    private int avatarMarginBottom;
    /**
     * May be null when rankAvatarPendant is not set; initViews then clears the pendant image.
     */
    private Drawable avatarPendant;

    public RankTopView(Context context) {
        this(context, null);
    }

    public RankTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The order matters: initViews copies the attribute fields onto the inflated children, so
        // they must already be read.
        readAttributes(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflating with this as root makes the layout's top-level views direct children of this
        // RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.view_rank_top, this);

        rankOrderView = (TextView) findViewById(R.id.rank_top_order);
        avatarView = (WebImageProxyView) findViewById(R.id.rank_top_avatar);
        avatarPendantView = (ImageView) findViewById(R.id.rank_top_avatar_pendant);
        userNameView = (TextView) findViewById(R.id.rank_top_user_name);
        genderAndAgeView = (TextView) findViewById(R.id.gender_and_age);
        valueTitleView = (TextView) findViewById(R.id.rank_top_value_title);
        valueView = (TextView) findViewById(R.id.rank_top_value);
        charmView = (ImageView) findViewById(R.id.rank_top_charm);
        onlineView = (ImageView) findViewById(R.id.rank_top_online);
        wealthView = (ImageView) findViewById(R.id.rank_top_wealth);
        nobleIconView = (WebImageProxyView) findViewById(R.id.nobleIcon);


        rankOrderView.setText(rankOrder);
        rankOrderView.setTextColor(rankOrderColor);
        // The cast needs the order view to sit directly in a RelativeLayout; setLayoutParams
        // afterwards is what makes the changed margins take effect.
        RelativeLayout.LayoutParams rankParams = (RelativeLayout.LayoutParams) rankOrderView.getLayoutParams();
        rankParams.leftMargin = rankOrderMarginLeft;
        rankParams.topMargin = rankOrderMarginTop;
        rankOrderView.setLayoutParams(rankParams);

        RelativeLayout.LayoutParams avatarParams = (RelativeLayout.LayoutParams) avatarView.getLayoutParams();
        avatarParams.bottomMargin = avatarMarginBottom;

        // Width and height both take avatarSize, so the avatar is always square.
        avatarParams.height = avatarParams.width = avatarSize;

        avatarView.setLayoutParams(avatarParams);

        avatarPendantView.setImageDrawable(avatarPendant);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passing defStyleAttr lets a theme style supply values that the XML tag leaves out.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RankTopView, defStyleAttr, 0);
        rankOrder = array.getString(R.styleable.RankTopView_rankOrder);
        // When the attribute is missing, the colour keeps the field's initial value.
        rankOrderColor = array.getColor(R.styleable.RankTopView_rankOrderColor, rankOrderColor);
        // getDimensionPixelSize returns these defaults unconverted, so they are pixel counts, not
        // dp. For example, without rankAvatarSize the avatar is 46 px wide.
        rankOrderMarginTop = array.getDimensionPixelSize(R.styleable.RankTopView_rankOrderMarginTop, 8);
        rankOrderMarginLeft = array.getDimensionPixelSize(R.styleable.RankTopView_rankOrderMarginLeft, 12);
        avatarSize = array.getDimensionPixelSize(R.styleable.RankTopView_rankAvatarSize, 46);
        avatarMarginBottom = array.getDimensionPixelSize(R.styleable.RankTopView_rankAvatarMarginBottom, 6);
        avatarPendant = array.getDrawable(R.styleable.RankTopView_rankAvatarPendant);
        // Every read must happen before recycle; the array is returned to a pool afterwards.
        array.recycle();
    }

    private void updateCharm(int charm, int gender) {
        // Each update method checks its view for null, so a layout without that view skips it
        // quietly.
        if (charmView != null) {
            UserDisplayUtils.bindAvatar(charmView, charm, gender);
            // Visibility follows whether the helper produced a drawable: with none, the icon is
            // GONE and leaves no empty gap.
            charmView.setVisibility(charmView.getDrawable() == null ? GONE : VISIBLE);
        }
    }

    private void updateGenderAndAge(int genderType, int birthday) {
        if (genderAndAgeView != null) {
            UserDisplayUtils.setGenderLabel(genderAndAgeView, genderType, birthday);
            // The label is made visible every time it is set, whatever gender and birthday give.
            genderAndAgeView.setVisibility(VISIBLE);
        }
    }

    private void updateNoble(UserHonor userHonor) {
        if (nobleIconView == null) {
            return;
        }

        UserDisplayUtils.loadHonorImage(nobleIconView, userHonor, true);
    }

    private void updateOnline(int onlineMinutes) {
        if (onlineView != null) {
            UserDisplayUtils.bindNobleIcon(onlineView, onlineMinutes);
            onlineView.setVisibility(onlineView.getDrawable() == null ? GONE : VISIBLE);
        }
    }

    private void updateUserName(UserCard userCard) {
        if (userNameView == null) {
            return;
        }

        userNameView.setVisibility(View.VISIBLE);
        // The user id is taken from the card itself, not from this view's userId field.
        UserDisplayUtils.setDisplayName(userNameView, userCard.getUserId(), userCard, getContext());
    }

    private void updateWealth(long wealth) {
        if (wealthView != null) {
            UserDisplayUtils.bindLevelIcon(wealthView, wealth);
            wealthView.setVisibility(wealthView.getDrawable() == null ? GONE : VISIBLE);
        }
    }

    public WebImageProxyView getAvatarImageView() {
        return avatarView;
    }

    public ImageView getAvatarPendantView() {
        return avatarPendantView;
    }

    public TextView getGenderAndAge() {
        return genderAndAgeView;
    }

    @Override
    public int getUserID() {
        return userId;
    }

    public TextView getUserNameTextView() {
        return userNameView;
    }

    public TextView getValueTitleView() {
        return valueTitleView;
    }

    public TextView getValueView() {
        return valueView;
    }

    @Override
    public void onGetUserCard(UserCard userCard) {
        // The name is filled first, then the gender/age label, each guarded separately.
        updateUserName(userCard);
        updateGenderAndAge(userCard.getGenderType(), userCard.getBirthday());
    }

    @Override
    public void onGetUserHonor(UserHonor userHonor) {
        // The four icon updates are independent. Online, wealth and charm hide themselves when
        // their helper sets no drawable, while the noble icon's display is left to loadHonorImage.
        updateOnline(userHonor.getOnlineMinutes());
        updateWealth(userHonor.getWealth());
        updateCharm(userHonor.getCharm(), userHonor.getGender());
        updateNoble(userHonor);
    }
}
