/*
 * Binds one couple's ranking entry onto a header with two avatars, two name labels, two ring
 * backgrounds and a value label. loadData stores both user IDs, loads the avatars, starts cached
 * user-info lookups, draws the rings and sets the count. It also wires a click that opens the
 * couple's house screen. Names arrive through onGetUserInfo, which matches each returned card
 * against the stored IDs to choose the label.
 */
package couple.model;

import app.context.AppContext;

import app.gift.ImageLoader2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.common.util.NumberFormatter;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.model.AllUserInfoHolder;
import common.model.UserInfoHolderRef;
import common.ui.UserDisplayUtils;

import couple.cphouse.CpHouseUI;

import home.manager.CoupleRankHeaderBinder;

import image.view.WebImageProxyView;

/**
 * CoupleRankHeaderModel
 */
public class CoupleRankHeaderModel implements AllUserInfoHolder {

    private WebImageProxyView head1, head2;
    private TextView name1, name2,textNum;
    private View headBg1,headBg2;
    private RelativeLayout rlBg;
    private LinearLayout llBg;
    /**
     * Package-private IDs that route user-info callbacks to name1 or name2. Each loadData call
     * overwrites them.
     */
    int userID,peerID;

    public CoupleRankHeaderModel(WebImageProxyView head1, WebImageProxyView head2, TextView name1, TextView name2, View headBg1, View headBg2, TextView textNum, RelativeLayout rlBg,LinearLayout llBg){
        this.head1 = head1;
        this.head2 = head2;
        this.name1 = name1;
        this.name2 = name2;
        this.headBg1 = headBg1;
        this.headBg2 = headBg2;
        this.textNum = textNum;
        this.rlBg = rlBg;
        this.llBg = llBg;
    }

    @Override
    public int getUserID() {
        return 0;
    }

    public void loadData(final CoupleRankBean coupleRankBean){
        // Assigned before the info queries start, so onGetUserInfo can match the returned cards
        // against them.
        userID = coupleRankBean.getUserId();
        peerID = coupleRankBean.getPeerId();
        llBg.setVisibility(View.VISIBLE);
        ImageLoader2.getInstance().loadAvatar(coupleRankBean.getUserId(), head1, "xxs");
        ImageLoader2.getInstance().loadAvatar(coupleRankBean.getPeerId(), head2, "xxs");
        // Both queries report to this same holder; onGetUserInfo tells them apart only by user ID.
        UserDisplayUtils.queryCachedUserInfo(userID, new UserInfoHolderRef(this));
        UserDisplayUtils.queryCachedUserInfo(peerID, new UserInfoHolderRef(this));
        // Draws a 1 dp stroke, converted to pixels with the application context, in a per-rank
        // color resource.
        CoupleRankHeaderBinder.setGradientStroke(headBg1, ViewHelper.dp2px(AppContext.getApplication(),1.0F),R.color.cp_rank_first);
        CoupleRankHeaderBinder.setGradientStroke(headBg2, ViewHelper.dp2px(AppContext.getApplication(),1.0F),R.color.cp_rank_second);
        setValueNum(textNum,coupleRankBean.getCpValue());
        // The listener uses the bean captured by this call, so binding a new bean installs a new
        // listener for the new couple.
        llBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CpHouseUI.start(getLlBg(CoupleRankHeaderModel.this).getContext(), coupleRankBean.getUserId(),coupleRankBean.getPeerId());
            }
        });
    }


    @Override
    public void onGetUserInfo(@Nullable UserCard userCard, @Nullable UserHonor userHonor) {
        // A null card carries no name, so neither label changes.
        if (userCard == null) {
            return;
        }
        // If both stored IDs are equal, only name1 is updated, because the first branch wins.
        if (userCard.getUserId() == userID) {
            ViewHelper.setEllipsize(name1, userCard.getUserName(),70.0F);

        } else {
            if (userCard.getUserId() == peerID) {
                ViewHelper.setEllipsize(name2, userCard.getUserName(),70.0F);
            }
        }
    }

    /**
     * Protected, so a subclass can override how the count is shown. The default delegates to
     * NumberFormatter.formatCountLower.
     */
    protected void setValueNum(TextView textView,int num){
        textView.setText(NumberFormatter.formatCountLower(num));
    }

    /**
     * Static accessor for llBg, used by the anonymous click listener to reach a Context.
     */
    static LinearLayout getLlBg(CoupleRankHeaderModel headerModel){
        return headerModel.llBg;
    }
}
