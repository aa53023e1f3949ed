/*
 * Shows a four-button toolbar for one match-game member and switches between two modes. In mode 0
 * the buttons are gift, like, dislike and report. Gift switches to mode 1, where three of the
 * buttons pick a gift product. A gift product is sent straight away if it is cached, or else after
 * an async load. The view then returns to mode 0 and hides itself. setMember supplies the member,
 * which every action reads, and refreshes whether the like button is shown.
 */
package call.matchgame.widget;

import toast.ToastUtils;

import app.log.MatchGameManager;

import gift2.GiftCache;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import call.matchgame.model.MatchGameMember;

import cn.velmeria.pengpeng.R;

import common.model.ReportInfo;
import common.ui.ReportUI;

import gift.model.GiftConstants;
import gift.model.GiftProduct;

import numberformat.CoinShop;

import java.lang.ref.WeakReference;

import app.request.GiftRequests;

import app.analytics.UserCardManager;

public class MatchGameToolsView extends LinearLayout implements View.OnClickListener {
    private ImageView[]           toolButtons;
    private MatchGameMember       member;
    /**
     * 0 is action mode and 1 is gift-choice mode. For any other value onClick does nothing and
     * setMode leaves the buttons unchanged.
     */
    private int                   mode = 0;
    private final int[]           toolIds = new int[]{R.id.tool_1, R.id.tool_2, R.id.tool_3, R.id.tool_4};

    public MatchGameToolsView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.match_game_tools, this, true);
        toolButtons = new ImageView[4];
        for (int i = 0; i < toolIds.length; i ++) {
            toolButtons[i] = findViewById(toolIds[i]);
            toolButtons[i].setOnClickListener(this);
        }
    }

    /**
     * Does nothing if the product or the member is null. The request is sent only when the coin
     * check returns false. It names the sender from the master card and the receiver from the
     * member's id.
     */
    private void sendGift(GiftProduct product, MatchGameMember member) {
        if (product != null && member != null) {
            if (!CoinShop.checkTotalCoinsOrShowDialog(getContext(), product.getProductPrice())) {
                GiftRequests.giveSingleGift(UserCardManager.getMasterCard().getUserName(), member.getUserId(), UserCardManager.getUserName4(member.getUserId()),
                            product.getProductId(), GiftConstants.GiveModule.FROM_RANDOM_MATCH_MORE);
            }
        }
    }

    // 是否显示喜欢按钮
    public void updateLikeVisibility() {
        // Changes only button index 1, the like button, according to whether matching is enabled.
        if (MatchGameManager.isMatchEnabled()) {
            toolButtons[1].setVisibility(VISIBLE);
        } else {
            toolButtons[1].setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            int id = v.getId();
            if (id == R.id.tool_1) {//送礼物
                setMode(1);
            } else if (id == R.id.tool_2) {//喜欢
                MatchGameManager.selectLikeUser(member.getUserId());
                setVisibility(GONE);
            } else if (id == R.id.tool_3) {//不喜欢
                long uptime = MatchGameManager.getVoiceStartTime();
                long time = System.currentTimeMillis();
                long diff = (time - uptime) / 1000;
                if (diff > 10) {
                    MatchGameManager.markDisliked(member.getUserId());
                } else {
                    ToastUtils.showResourceDefault(R.string.vst_string_random_match_cannot_dislike_tips);
                }
                setVisibility(GONE);
            } else if (id == R.id.tool_4) {//举报
                ReportInfo reportInfo = new ReportInfo(1).roomId(MatchGameManager.getMatchRound()).userId(member.getUserId());
                ReportUI.startActivity(getContext(), reportInfo);
                setVisibility(GONE);
            }
        } else if (mode == 1) {
            int id = v.getId();
            // 1019 is the default for an unmatched id. tool_3 is hidden in mode 1 but would also
            // map to 1019.
            int productId = 1019;
            if (id == R.id.tool_1) {//礼物一
                productId = 1019;
            } else if (id == R.id.tool_2) {//礼物二
                productId = 1025;
            } else if (id == R.id.tool_3) {
                productId = 1019;
            } else if (id == R.id.tool_4) {//礼物三
                productId = 1031;
            }
            GiftProduct product = GiftCache.getProduct(productId);
            if (product == null) {
                // The pending load keeps the member only weakly, and it captures the member as it
                // was at tap time. If the member is collected before the callback runs, ref.get()
                // returns null and sendGift skips the send.
                WeakReference<MatchGameMember> memberRef = new WeakReference<>(member);
                GiftCache.loadProduct(productId, (success, product1) -> onGiftLoaded(memberRef, success, product1));
            } else {
                sendGift(product, member);
            }
            // The view resets and hides right away, without waiting for a pending product load to
            // finish.
            setMode(0);
            setVisibility(GONE);
        }
    }

    public void setMember(MatchGameMember member) {
        this.member = member;
        updateLikeVisibility();
    }

    /**
     * In mode 0 all four buttons are made visible first, and then updateLikeVisibility may hide
     * the like button again. That order keeps the like setting from being overwritten. Mode 1
     * hides the third button and puts gift images on the other three.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 0) {
            toolButtons[0].setVisibility(VISIBLE);
            toolButtons[1].setVisibility(VISIBLE);
            toolButtons[2].setVisibility(VISIBLE);
            toolButtons[3].setVisibility(VISIBLE);
            updateLikeVisibility();
            toolButtons[0].setImageResource(R.drawable.match_game_send_gift_btn_bg);
            toolButtons[1].setImageResource(R.drawable.match_game_like_btn_bg);
            toolButtons[2].setImageResource(R.drawable.match_game_dislike_btn_bg);
            toolButtons[3].setImageResource(R.drawable.match_game_report_btn_bg);
        } else if (mode == 1) {
            toolButtons[0].setVisibility(VISIBLE);
            toolButtons[1].setVisibility(VISIBLE);
            toolButtons[2].setVisibility(GONE);
            toolButtons[3].setVisibility(VISIBLE);
            toolButtons[0].setImageResource(R.drawable.match_game_send_gift1);
            toolButtons[1].setImageResource(R.drawable.match_game_send_gift2);
            toolButtons[3].setImageResource(R.drawable.match_game_send_gift3);
        }
    }

    /**
     * The result flag is not read. A failed load is caught only by sendGift's null check on the
     * product.
     */
    private void onGiftLoaded(WeakReference<MatchGameMember> ref, boolean result, GiftProduct product) {
        sendGift(product, ref.get());
    }

    public MatchGameToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
}
