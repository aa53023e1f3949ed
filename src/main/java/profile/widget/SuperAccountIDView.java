/*
 * Shows a user ID either as a plain label row or, for nobles with the nameplate privilege, as a
 * badge with a level-specific background, colored ID text and an animated icon. Callers go through
 * showUserId, showUserIdStyled or updateUserId. updateUserId records the ID as a string at once,
 * then on the UI thread applies text, sizes and margins before choosing between the plain row
 * (idLayout) and the badge (idContainer). Noble data comes from the NobleLevelManager table in
 * ConfigTableManager and drawables are found by name, so a missing table or resource leaves or
 * puts the view on the plain row.
 */
package profile.widget;

import app.config.NobleLevelManager;
import app.configtable.ConfigTableManager;
import app.context.AppContext;
import app.gift.ImageLoader2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.R;

import common.configtable.model.NobleLevel;

import image.view.WebImageProxyView;

import logging.Logger2;

public class SuperAccountIDView extends LinearLayout {

    ConstraintLayout idContainer;
    ImageView bgImage;
    TextView userIdText;
    WebImageProxyView svgaIcon;
    ConstraintLayout idLayout;
    ConstraintLayout normalBgLayout;
    TextView userIdLabel, userIdPrefix;
    WebImageProxyView defaultIcon;
    /**
     * Built lazily by getIcDisplayOptions and then reused for every icon load.
     */
    DisplayOptions displayOptions;
    /**
     * String form of the last ID passed to updateUserId; null until the first call.
     */
    String userId;

    public SuperAccountIDView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperAccountIDView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.layout_super_account_id, this);
        idContainer = (ConstraintLayout) findViewById(R.id.clSuperAccountId);
        bgImage = (ImageView) findViewById(R.id.ivSuperAccountBg);
        userIdText = (TextView) findViewById(R.id.tvSuperAccountUserId);
        svgaIcon = (WebImageProxyView) findViewById(R.id.ivSuperAccountIcon);
        idLayout = (ConstraintLayout) findViewById(R.id.clId);
        normalBgLayout = (ConstraintLayout) findViewById(R.id.clNormalBg);
        userIdLabel = (TextView) findViewById(R.id.tvUserId);
        userIdPrefix = (TextView) findViewById(R.id.tvUserIdPrefix);
        defaultIcon = (WebImageProxyView) findViewById(R.id.ivDefaultIcon);
    }

    private boolean hasNameplatePrivilege(NobleLevel nobleLevel) {
        return nobleLevel.hasPrivilege(NobleLevel.NoblePrivilegeIndex.NAMEPLATE);
    }

    /**
     * Returns false when the noble table is not loaded; otherwise defers to hasPrivilege2 for the
     * nameplate privilege of this nobleId.
     */
    public boolean canShowNameplate(int nobleId) {
        ConfigTableManager configTableManager = ConfigTableManager.INSTANCE;
        NobleLevelManager nobleLevelManager
                = configTableManager.getTable(NobleLevelManager.class);
        if (nobleLevelManager != null) {
            return nobleLevelManager.hasPrivilege2(NobleLevel.NoblePrivilegeIndex.NAMEPLATE, nobleId);
        }
        return false;
    }

    /**
     * Changes the current layout params of bgImage and sets them back so the new size is laid out;
     * sizes are in pixels.
     */
    public void setBgImageSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = bgImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        bgImage.setLayoutParams(layoutParams);
    }

    /**
     * An id of 0 means the drawable was not found and leaves the icon untouched. The tag holds the
     * last loaded id, so a repeat call with the same id returns after making the icon visible,
     * without starting the load or its animation again.
     */
    private void loadIcon(int icId, WebImageProxyView icon){
        if (icId != 0) {
            if(icon.getVisibility() != View.VISIBLE) {
                icon.setVisibility(View.VISIBLE);
            }
            Object tag = icon.getTag();
            boolean isTageChanged = (tag instanceof Integer && icId == (int) tag);
            if (isTageChanged) {
                return;
            }

            icon.setTag(icId);

            ImageLoader2.resourceLoader().displayResource(icId, icon, getIcDisplayOptions());
        }
    }

    private DisplayOptions getIcDisplayOptions(){
        if(displayOptions == null){
            displayOptions = new DisplayOptions();
            displayOptions.setScaleType(DisplayScaleType.CENTER_CROP);
            displayOptions.setAutoPlayAnimation(true);
        }
        return displayOptions;
    }

    /**
     * Looks up the level for the given id and builds drawable names from it, e.g. level 3 gives
     * bg_super_account_noble_level_3 and icon_noble_super_level_3. Without the nameplate privilege
     * or either drawable, it logs the ids and shows the plain row, with the default small icon
     * only when isShowNoBlageLevelIcon is set; otherwise it shows the badge.
     */
    private void updateNobleBadge(int nobleId, boolean isShowNoBlageLevelIcon) {
        ConfigTableManager configTableManager = ConfigTableManager.INSTANCE;
        NobleLevelManager nobleLevelManager = configTableManager.getTable(NobleLevelManager.class);

        if (nobleLevelManager == null) {
            return;
        }

        NobleLevel nobleLevel = nobleLevelManager.getNobleLevel(nobleId);
        boolean hasPrivilege = hasNameplatePrivilege(nobleLevel);
        String bgResName = "bg_super_account_noble_level_" + nobleLevel.getLevel();
        String iconResName = "icon_noble_super_level_" + nobleLevel.getLevel();
        int bgResId = ViewHelper.getDrawableIdWithName(AppContext.getApplication(), bgResName);
        int icId = ViewHelper.getDrawableIdWithName(AppContext.getApplication(), iconResName);
        int defaultIcId = ViewHelper.getDrawableIdWithName(AppContext.getApplication(), "icon_user_super_account_small");
        if(!hasPrivilege|| bgResId == 0 || icId == 0){
            Logger2.log("SuperAccountIDView", "hasPrivilege: "+ hasPrivilege + ", bgResId: "+bgResId +
                    ", icId: " + icId +", defaultIcId: " + defaultIcId);

            idLayout.setVisibility(View.VISIBLE);
            idContainer.setVisibility(View.GONE);
            if(isShowNoBlageLevelIcon){
                loadIcon(defaultIcId, defaultIcon);
            }else{
                defaultIcon.setVisibility(View.GONE);
            }
            return;
        }

        idContainer.setVisibility(View.VISIBLE);
        idLayout.setVisibility(View.GONE);

        bgImage.setImageResource(bgResId);
        // The text color follows the same level, so the badge background and the ID color stay
        // matched.
        setIDColor(nobleLevel.getLevel());
        loadIcon(icId, svgaIcon);
    }

    private void updateBackground(boolean hasBackground){
        if(hasBackground){
            normalBgLayout.setBackgroundResource(R.drawable.shape_super_account_id_bg);
        }else {
            normalBgLayout.setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * Levels 1 to 7 each get a fixed color; any other level falls back to the vst_title color
     * resource.
     */
    private void setIDColor(int level) {
        switch (level){
            case 1:
                userIdText.setTextColor(Color.parseColor("#C3CCD7"));
                break;
            case 2:
                userIdText.setTextColor(Color.parseColor("#19F2FF"));
                break;
            case 3:
                userIdText.setTextColor(Color.parseColor("#E0F9FC"));
                break;
            case 4:
                userIdText.setTextColor(Color.parseColor("#FFDD42"));
                break;
            case 5:
                userIdText.setTextColor(Color.parseColor("#FFEA59"));
                break;
            case 6:
                userIdText.setTextColor(Color.parseColor("#FCD851"));
                break;
            case 7:
                userIdText.setTextColor(Color.parseColor("#EEC168"));
                break;
            default:
                userIdText.setTextColor(getResources().getColor(R.color.vst_title));
                break;
        }
    }

    /**
     * Defaults: no background, 12 sp title, 10 sp ID text, 38 dp icon, full-size badge and the
     * default icon shown.
     */
    public void showUserId(int userId, int nobleId, int nobleLevel) {
        updateUserId(userId, nobleId, nobleLevel, false, 12, getResources().getColor(R.color.vst_title), 10, 38, false, true);
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Same defaults as showUserId except for the caller's title size and color.
     */
    public void showUserIdStyled(int userId, int nobleId, int nobleLevel,
                                 int titleFontSize, int titleFontColor) {
        updateUserId(userId, nobleId, nobleLevel, false,
                titleFontSize, titleFontColor, 10, 38, false, true);
    }

    public void updateUserId(int userId, int nobleId, int nobleLevel,
                             boolean hasBackground, int titleFontSize, int titleFontColor,
                             int idTextFontSize, int svgaSize, boolean isSmallSize, boolean isShowNoBlageLevelIcon) {

        // Stored before posting, so getUserId returns the new value even before the UI update
        // runs.
        this.userId = String.valueOf(userId);


        // Sizes and margins are applied before the row or badge is chosen. A nobleId of 0 shows
        // the plain row directly; any other value looks up the badge using the nobleLevel
        // argument.
        Dispatcher.runOnUiThread(() -> {
            userIdLabel.setText(this.userId);
            userIdText.setText(this.userId);
            updateBackground(hasBackground);
            setUserIdTextSize(titleFontSize, titleFontColor, idTextFontSize);
            setSvgaWidthAndHeight(svgaSize);
            setSuperAccountBgSize(isSmallSize);
            // Small badges get a 10 dp end margin on the ID text, full-size ones 16 dp.
            setSuperAccountIdMargin(isSmallSize ? 10 : 16);
            if(nobleId == 0){
                idLayout.setVisibility(View.VISIBLE);
                idContainer.setVisibility(View.GONE);
            }else{
                updateNobleBadge(nobleLevel, isShowNoBlageLevelIcon);
            }
        });
    }

    public void setUserIdTextSize(int titleFontSize, int titleFontColor, int idTextFontSize){
        userIdLabel.setTextSize(titleFontSize);
        userIdLabel.setTextColor(titleFontColor);
        userIdPrefix.setTextSize(titleFontSize);
        userIdPrefix.setTextColor(titleFontColor);
        // Only the label and prefix take the given color; the badge ID text keeps the one set by
        // setIDColor.
        userIdText.setTextSize(idTextFontSize);
    }

    public void setSuperAccountBgSize(boolean isSmallSize){
        // A small badge is 75 x 24 dp and a full-size one 100 x 32 dp, converted to pixels.
        setBgImageSize(ViewHelper.dp2px(isSmallSize ? 75.0F : 100.0F),
                ViewHelper.dp2px(isSmallSize ? 24.0F : 32.0F));
    }

    public void setSuperAccountIdMargin(int marginDp){
        // The cast requires the parent of userIdText to supply margin layout params.
        ViewGroup.MarginLayoutParams userIdParams = (ViewGroup.MarginLayoutParams) userIdText.getLayoutParams();
        userIdParams.setMarginEnd(ViewHelper.dp2px(marginDp));
        userIdText.setLayoutParams(userIdParams);
    }

    /**
     * The icon is square: the dp value becomes both width and height in pixels, e.g. the default
     * 38 dp on both sides.
     */
    public void setSvgaWidthAndHeight(int svgaWidth){
        svgaWidth = ViewHelper.dp2px(svgaWidth);
        ViewGroup.LayoutParams layoutParams = svgaIcon.getLayoutParams();
        layoutParams.width = svgaWidth;
        layoutParams.height = svgaWidth;
        svgaIcon.setLayoutParams(layoutParams);
    }
}
