/*
 * Builds the header row of a moment, with avatar, badges, posting time, area, visibility icon and
 * a more button. Click handling goes through one OnUserInfoClickListener. setUserId stores the id
 * and starts an honor query that passes this view as the holder. onGetUserHonor then fills the
 * online, wealth, charm, noble and official badges, which stay hidden until it runs. The userId
 * and powerType fields link the setters to updatePowerIcon and onClick. userId limits the
 * visibility icon to the master, and powerType decides whether a click on that icon is forwarded.
 */
package moment.widget;

import app.gift.ImageLoader2;

import app.gift.WebImageManager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import api.web.TopicWebApi;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import common.model.UserHonorHolder;
import common.model.UserInfoHolderRef;
import common.ui.UserDisplayUtils;

import home.manager.OfficialUserConfig;

import image.view.WebImageProxyView;

import moment.LocationFormatter;

import noble.widget.NobleIconNameView;

import topic.model.LevelConfigInfo;

public class MomentUserInfoView extends LinearLayout implements View.OnClickListener, UserHonorHolder {

    /**
     * Set only by setUserId. It is read by getUserID and by the master check in updatePowerIcon.
     */
    private int userId;
    /**
     * Written by updatePowerIcon for the master and by setPowerType. onClick forwards a power
     * click only when it is 3 or 4.
     */
    private int powerType;
    /**
     * Set by setInRoom, which decides whether refreshInRoom shows and plays the in-room animation
     * or hides it.
     */
    private boolean inRoom;

    private WebImageProxyView avatarView;
    private SVGAImageView inRoomSvgaView;
    private TextView officialAccountView;
    private WebImageProxyView topicLevelView;
    private NobleIconNameView nobleView;
    private TextView genderAgeView;
    private ImageView charmView;
    private ImageView onlineView;
    private ImageView wealthView;
    private TextView commitTimeView;
    private TextView areaView;
    private ImageView powerView;
    private ImageView moreView;

    public MomentUserInfoView(Context context) {
        this(context, null);
    }

    public MomentUserInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomentUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_moment_user_info, this, true);
        setOrientation(HORIZONTAL);
    }

    /**
     * Any running animation is stopped first, then the asset is decoded again on every call. On
     * success it plays with setLoops(0), which in the SVGA player repeats without end. Because
     * clears-after-stop is false, the last frame stays visible when it stops. A decode error just
     * stops the view.
     */
    private void playInRoomAnimation(final SVGAImageView svgaView, Context context) {
        if (svgaView.isAnimating()) {
            svgaView.stopAnimation(true);
        }
        SVGAParser svgaParser = new SVGAParser(context);
        svgaParser.decodeFromAssets("svga/in_room.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                svgaView.setVideoItem(videoItem);
                svgaView.setLoops(0);
                svgaView.setClearsAfterStop(false);
                svgaView.startAnimation();
            }

            @Override
            public void onError() {
                svgaView.stopAnimation(true);
            }
        }, null);
    }

    /**
     * The drawable comes from UserDisplayUtils.bindAvatar. If that leaves no drawable, the badge
     * is hidden instead of taking empty space.
     */
    private void setCharm(int charm, int gender) {
        if (charmView != null) {
            UserDisplayUtils.bindAvatar(charmView, charm, gender);
            charmView.setVisibility(charmView.getDrawable() == null ? View.GONE : View.VISIBLE);
        }
    }

    private void setNobleHonor(UserHonor userHonor) {
        if (nobleView != null) {
            nobleView.setHonorWithIcon(userHonor, true);
        }
    }

    /**
     * The online-time badge is filled by bindNobleIcon. Like the other badges, it is hidden when
     * nothing is bound.
     */
    private void setOnline(int onlineMinutes) {
        if (onlineView != null) {
            UserDisplayUtils.bindNobleIcon(onlineView, onlineMinutes);
            onlineView.setVisibility(onlineView.getDrawable() == null ? View.GONE : View.VISIBLE);
        }
    }

    private void setWealth(long wealth) {
        if (wealthView != null) {
            UserDisplayUtils.bindLevelIcon(wealthView, wealth);
            wealthView.setVisibility(wealthView.getDrawable() == null ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Calling this again while in room restarts the animation from a fresh decode.
     */
    public void refreshInRoom() {
        if (inRoom) {
            inRoomSvgaView.setVisibility(VISIBLE);
            playInRoomAnimation(inRoomSvgaView, inRoomSvgaView.getContext());
        } else {
            inRoomSvgaView.setVisibility(GONE);
        }
    }

    public void setArea(String area) {
        if (areaView != null) {
            // Hidden first, so a null or empty area leaves the view hidden, not showing an older
            // value.
            areaView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(area)) {
                areaView.setText(area);
                areaView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setAreaStyled(String area, int style) {
        if (areaView != null) {
            areaView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(area)) {
                // Style 0 shows the text as given. Any other style lets LocationFormatter write
                // the text into the view.
                if (0 == style) {
                    areaView.setText(area);
                    areaView.setVisibility(View.VISIBLE);
                } else {
                    LocationFormatter.INSTANCE.setDistanceText(area, areaView, style);
                    areaView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void loadAvatar(int userId, String avatar) {
        // Loads the avatar at size key "xxs" for the given id, independently of the userId field.
        ImageLoader2.getAvatarLoader().displayAvatar(userId, avatar, avatarView, "xxs");
    }

    public void setSelectedState(boolean isSelect) {
    }

    @Override
    public int getUserID() {
        return userId;
    }

    public void setCommitTime(String dt, String fixDt) {
        if (commitTimeView != null) {
            // fixDt wins over dt when both are present. If both are empty, the text is cleared so
            // an earlier time does not remain.
            if (!TextUtils.isEmpty(fixDt)) {
                commitTimeView.setText(fixDt);
            } else if (!TextUtils.isEmpty(dt)) {
                commitTimeView.setText(dt);
            } else {
                commitTimeView.setText("");
            }
        }
    }

    public void setGenderAndAge(int age, int gender) {
        // The gender and age label is shown only when GenderManager allows showing this gender.
        if (GenderManager.canShowGender(gender)) {
            genderAgeView.setVisibility(View.VISIBLE);
            UserDisplayUtils.setGenderLabel(genderAgeView, gender, age);
        } else {
            genderAgeView.setVisibility(View.GONE);
        }
    }

    public void setOfficialAccountVisible(int userId) {
        // Visible only when the id is in the configured official user ids. It is called from
        // onGetUserHonor with the honor's user id.
        officialAccountView.setVisibility(OfficialUserConfig.INSTANCE.getOfficialUserIds().contains(userId) ? View.VISIBLE : View.GONE);
    }

    public void updatePowerIcon(int power) {
        if (powerView == null) {
            return;
        }
        // For anyone MasterManager does not report as master, the icon is hidden and powerType is
        // left unchanged. So a later power click is decided by the previous value.
        if (!MasterManager.isMaster(userId)) {
            powerView.setVisibility(GONE);
            return;
        }

        powerType = power;
        // 1 shows the friends-only icon, 2 and 5 share the private icon, 3 shows the partial icon
        // and 4 the mask icon. 0 and any other value hide the icon and clear its bitmap.
        switch (power) {
            case 0:
                powerView.setVisibility(GONE);
                powerView.setImageBitmap(null);
                break;
            case 1:
                powerView.setVisibility(VISIBLE);
                powerView.setImageResource(R.drawable.moment_power_only_friend_icon);
                break;
            case 2:
                powerView.setVisibility(VISIBLE);
                powerView.setImageResource(R.drawable.moment_power_private_icon);
                break;
            case 3:
                powerView.setVisibility(VISIBLE);
                powerView.setImageResource(R.drawable.moment_power_part_icon);
                break;
            case 4:
                powerView.setVisibility(VISIBLE);
                powerView.setImageResource(R.drawable.moment_power_mask_icon);
                break;
            case 5:
                powerView.setVisibility(VISIBLE);
                powerView.setImageResource(R.drawable.moment_power_private_icon);
                break;
            default:
                powerView.setVisibility(GONE);
                powerView.setImageBitmap(null);
                break;
        }
    }

    public void setTopicLevelIcon(LevelConfigInfo levelConfigInfo) {
        if (levelConfigInfo != null) {
            topicLevelView.setVisibility(View.VISIBLE);
            // The URL is built from the level's icon_1 field with "1" as the second argument. It
            // is stretched to the view's bounds with FIT_XY.
            String url = TopicWebApi.INSTANCE.getTopicLevelIconUrl(levelConfigInfo.getIcon_1(), "1");
            DisplayOptions displayOptions = new DisplayOptions();
            displayOptions.setScaleType(DisplayScaleType.FIT_XY);
            WebImageManager.instance.getPresenter().display(Uri.parse(url), topicLevelView, displayOptions);
        } else {
            topicLevelView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch does nothing when no listener is set. The more button and its surrounding
        // layout both report onMoreClick with the button itself as the anchor view.
        if (id == R.id.moment_avatar) {
            if (listener != null) {
                listener.onAvatarClick();
            }
        } else if (id == R.id.ll_user_info) {
            if (listener != null) {
                listener.onInfoClick();
            }
        } else if (id == R.id.moment_more || id == R.id.moment_more_layout) {
            if (listener != null) {
                listener.onMoreClick(moreView);
            }
        } else if (id == R.id.moment_power) {
            // Only types 3 and 4 (partial and mask) respond to a click on the power icon. Other
            // types swallow it.
            if (powerType == 3 || powerType == 4) {
                if (listener != null) {
                    listener.onPowerClick();
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView = findViewById(R.id.moment_avatar);
        inRoomSvgaView = findViewById(R.id.inRoomView);
        officialAccountView = findViewById(R.id.official_account);
        topicLevelView = findViewById(R.id.moment_topic_level);
        nobleView = findViewById(R.id.moment_noble_icon_name);
        genderAgeView = findViewById(R.id.moment_gender_and_age);
        charmView = findViewById(R.id.moment_charm);
        onlineView = findViewById(R.id.moment_online);
        wealthView = findViewById(R.id.moment_wealth);
        commitTimeView = findViewById(R.id.moment_commit_dt);
        areaView = findViewById(R.id.moment_area);
        powerView = findViewById(R.id.moment_power);
        moreView = findViewById(R.id.moment_more);

        // The three honor badges start hidden and appear only once onGetUserHonor binds a drawable
        // to them.
        charmView.setVisibility(View.GONE);
        onlineView.setVisibility(View.GONE);
        wealthView.setVisibility(View.GONE);

        avatarView.setOnClickListener(this);
        moreView.setOnClickListener(this);
        powerView.setOnClickListener(this);
        findViewById(R.id.moment_more_layout).setOnClickListener(this);
        findViewById(R.id.ll_user_info).setOnClickListener(this);
    }

    /**
     * Receives the honor data for the holder. It updates all five honor-driven parts in one pass.
     */
    @Override
    public void onGetUserHonor(UserHonor userHonor) {
        setOnline(userHonor.getOnlineMinutes());
        setWealth(userHonor.getWealth());
        setCharm(userHonor.getCharm(), userHonor.getGender());
        setNobleHonor(userHonor);
        setOfficialAccountVisible(userHonor.getUserId());
    }

    public void setUserId(int userId) {
        this.userId = userId;
        // The field must be set before the query, because this view is the holder and getUserID
        // returns that field.
        UserDisplayUtils.queryHonorOnly(userId, new UserInfoHolderRef(this), false);
    }

    public void setNobleName(CharSequence name) {
        if (nobleView != null && name != null) {
            // A null name is ignored and keeps the earlier one. Otherwise the name is ellipsized
            // with the given width value of 112.
            nobleView.setEllipsizedUserName(name.toString(), 112.f);
        }
    }

    public void setInRoom(boolean inRoom) {
        // Stores the flag, then refreshInRoom shows and restarts or hides the animation right
        // away.
        this.inRoom = inRoom;
        refreshInRoom();
    }

    public void setMoreBtnVisible(boolean visible) {
        findViewById(R.id.moment_more_layout).setVisibility(visible ? VISIBLE : GONE);
    }

    public void setPowerType(int powerType) {
        // Changes only the click rule in onClick. The icon stays as updatePowerIcon last set it.
        this.powerType = powerType;
    }

    /**
     * The single receiver for every click this view handles. It is null until set.
     */
    private OnUserInfoClickListener listener;

    /**
     * An overload taking OnUserInfoClickListener. It does not replace the View.OnClickListener
     * that onFinishInflate registers on the child views.
     */
    public void setOnClickListener(OnUserInfoClickListener l) {
        listener = l;
    }

    public interface OnUserInfoClickListener {

        void onAvatarClick();

        void onInfoClick();

        void onMoreClick(View v);

        void onPowerClick();
    }
}
