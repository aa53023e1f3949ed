/*
 * Shows who grabbed a spread gift or red envelope: a header fragment, a paged list of grab details
 * and a footer tip. Extras are read in onPreInitView, views are built in onInitView, and
 * onInitData sends the first request. The reply arrives as a registered message in handleMessage,
 * which fills the adapter. The load-more callback pages on by sending the last listed user ID as a
 * cursor. When a red-envelope cover skin is set, a scroll listener switches the title bar between
 * transparent and the title color, depending on how far the list header has scrolled.
 */
package gift.spreadgift;

import app.context.AppContext;

import app.device.StatusBarPadding;

import app.request.GiftRequests;

import envelop.RedEnvelopManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import gift.spreadgift.adapter.GiftListAdapter;
import gift.spreadgift.model.GrabDetailEntity;
import gift.spreadgift.model.GrabGiftEntity;

import common.ui.BaseActivity;

import logging.Logger2;

/**
 * 分发礼物、红包--领取结果
 */
public class SpreadRedEnvelopResultUI extends BaseActivity implements View.OnClickListener, OnRefreshListener {
    /**
     * These are the message codes registered in onCreate; each one must match a case in
     * handleMessage, or its messages will not be handled.
     */
    private int[] mMessages = {40150011, 40120016};
    public static final String GIFT_ID = "gift_id";
    public static final String SESSION_ID = "gift_session_id";
    public static final String POSTSCRIPT = "gift_postscript";
    private static final String RED_ENVELOP_COVER_ID = "red_envelop_cover_id";
    public static final String GRAB_GIFT_ENTITY = "grab_gift_entity";
    private PtrWithListView mListView;
    private GiftListAdapter mAdapter;

    private GrabGiftEntity mGrabGiftEntity;
    private SpreadRedEnvelopResultHeader mResultHeader;

    private ImageButton mHeaderBack;
    private TextView mHeaderTitle;
    private ConstraintLayout mHeaderLayout;
    private FrameLayout header;
    private View mDistributeReturnTip;
    private long mSessionId;
    private int mUserId;
    private String mPostscript;
    private int mGiftId;
    /**
     * 红包封面皮肤ID 0表示未使用红包皮肤
     */
    private int mRedEnvelopCoverID;
    /**
     * Scroll threshold in pixels, taken from getDimension; 0 means it has not been read yet, and
     * onScroll tries again.
     */
    private float mHeight = 0;

    private void getDimenHeight() {
        mHeight = getResources().getDimension(com.torvedor.smallest_width.R.dimen.dimenResUpperM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_chat_room_distribute_gift_result);
        registerMessages(mMessages);
        // The dialog is dismissed when the grab-info message arrives, whether it succeeded or
        // failed.
        showWaitingDialog(R.string.common_loading_data);
    }

    @Override
    protected void onPreInitView() {
        // Missing extras default to 0, so a cover ID of 0 means no skin and the title bar keeps a
        // solid color.
        mSessionId = getIntent().getLongExtra(SESSION_ID, 0);
        mUserId = getIntent().getIntExtra("userId", 0);
        mPostscript = getIntent().getStringExtra(POSTSCRIPT);
        mGiftId = getIntent().getIntExtra(GIFT_ID, 0);
        mRedEnvelopCoverID = getIntent().getIntExtra(RED_ENVELOP_COVER_ID, 0);
    }

    @Override
    protected void onInitView() {
        header = findViewById(R.id.v5_common_header);
        StatusBarPadding.setStatusBarPadding(header);
        mHeaderLayout = findViewById(R.id.profile_common_header);
        mHeaderBack = findViewById(R.id.profile_header_left_icon_btn);
        mHeaderTitle = findViewById(R.id.profile_header_text_title);

        mListView = findViewById(R.id.distribute_flower_stat_list);
        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        mDistributeReturnTip = getFooter();
        mListView.getListView().addHeaderView(getLayoutInflater().inflate(R.layout.ui_chat_room_distribute_gift_result_fragment, null));
        mListView.getListView().addFooterView(mDistributeReturnTip);
        showHeader();
        mAdapter = new GiftListAdapter(getContext());
        mListView.getListView().setAdapter(mAdapter);
        mListView.setOnRefreshListener(this);
        // Pull-to-refresh is off and onPullToRefresh is empty, so only load-more calls loadData
        // again.
        mListView.setPullToRefreshEnabled(false);
        mListView.setEmptyViewEnabled(false);

        // If reading the dimension fails, mHeight stays 0 and onScroll tries to read it again.
        try {
            getDimenHeight();
        } catch (Exception e) {
            Logger2.log("SpreadGiftResultUI", e.getMessage());
        }
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mRedEnvelopCoverID == 0) {
                    return;
                }
                // Only the inflated list header is checked while it is the first visible row; its
                // top goes negative as it scrolls up. With mHeight at 200px, a top of -250 gives
                // the solid title color, and a top of -100 gives a transparent bar and restarts
                // the animation. Once the header scrolls off, the last state is kept.
                if (firstVisibleItem == 0) {
                    try {
                        View item = view.getChildAt(0);
                        int y = 0;
                        if (item != null) {
                            y = item.getTop();
                        }
                        if (mHeight == 0) {
                            getDimenHeight();
                        }
                        //滑动距离大于dimenResUpperM
                        if (y < -mHeight) {
                            header.setBackgroundResource(RedEnvelopManager.getTitleColor());
                            mResultHeader.setRedEnvelopCoverHeaderIvBg(RedEnvelopManager.getTitleColor());
                        } else {
                            header.setBackgroundResource(R.color.transparent);
                            mResultHeader.setRedEnvelopCoverHeaderIvBg(R.color.transparent);
                            mResultHeader.startSvgaAnim();
                        }
                    } catch (Exception e) {
                        Logger2.log("SpreadGiftResultUI", e.getMessage());
                    }
                }
            }
        });

        // Sets the starting state: a solid bar without a skin, or transparent so the skin shows
        // through.
        if (mRedEnvelopCoverID == 0) {
            header.setBackgroundResource(RedEnvelopManager.getTitleColor());
        } else {
            header.setBackgroundResource(R.color.transparent);
        }
        mHeaderLayout.setBackgroundResource(R.color.full_transparent);
        mHeaderTitle.setText(isRedEnvelop()
                ? R.string.red_envelop
                : R.string.gift_distribute_gift);

        mHeaderTitle.setTextColor(AppContext.getColorOfTop(R.color.white));
        mHeaderBack.setImageResource(R.drawable.common_exit_icon_selector);
        mHeaderBack.setOnClickListener(this);
        mHeaderBack.setVisibility(View.VISIBLE);
        mHeaderTitle.setVisibility(View.GONE);
    }

    /**
     * Builds the footer in code; handleMessage shows it only when the current user is the
     * spreader.
     */
    private View getFooter() {
        TextView view = new TextView(SpreadRedEnvelopResultUI.this);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, ViewHelper.dp2px(SpreadRedEnvelopResultUI.this, 20), 0, ViewHelper.dp2px(SpreadRedEnvelopResultUI.this, 10));
        view.setTextColor(Color.parseColor("#a9a9a9"));
        view.setText(isRedEnvelop()
                ? R.string.vst_string_red_envelop_have_not_receive
                : R.string.vst_string_chat_room_distribute_gift_refund_tip);
        view.setTextSize(14);
        return view;
    }

    private boolean isRedEnvelop() {
        return RedEnvelopManager.isRedEnvelopGift(mGiftId);
    }

    @Override
    protected void onInitData() {
        loadData();
    }

    /**
     * Uses cursor paging: the first page sends 0, and later pages send the user ID of the last
     * item. For example, with 20 items whose last user ID is 123, the request is (sessionId, 123)
     * and the reply is appended. isLoadMore tells updateGiftList whether to append or to replace.
     */
    private void loadData() {
        if (mAdapter.getItems().size() > 0) {
            isLoadMore = true;
            GiftRequests.getGrabGiftInfo(mSessionId, mAdapter.getItem(mAdapter.getCount() - 1).getUserID());
        } else {
            isLoadMore = false;
            GiftRequests.getGrabGiftInfo(mSessionId, 0);
        }
    }

    /**
     * Written by loadData and read when the reply arrives, so it reflects the most recent request.
     */
    private boolean isLoadMore = false;

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40150011:
                dismissWaitingDialog();
                // An arg1 of 0 means success and obj holds a GrabGiftEntity. Otherwise only the
                // refresh state is ended, so the load-more indicator stops.
                if (msg.arg1 == 0) {
                    mGrabGiftEntity = (GrabGiftEntity) msg.obj;
                    if (mResultHeader != null) {
                        mResultHeader.setGrabGiftEntity(mGrabGiftEntity);
                    }
                    updateGiftList();
                    // The refund or not-received tip is shown only when the spreader is the
                    // logged-in user.
                    if (mGrabGiftEntity.getSpreadUserID() == MasterManager.getMasterId()) {
                        mDistributeReturnTip.setVisibility(View.VISIBLE);
                    } else {
                        mDistributeReturnTip.setVisibility(View.GONE);
                    }
                } else if (mListView != null && mAdapter != null) {
                    mListView.onRefreshComplete(mAdapter.isEmpty(), true);
                }
                break;
            // The second registered message closes the screen.
            case 40120016:
                finish();
                break;
        }
        return false;
    }

    private void showHeader() {
        // The header fragment is created once and reused. It is placed into a container inside the
        // inflated list header. commitAllowingStateLoss avoids an exception if the activity state
        // has already been saved.
        if (mResultHeader == null) {
            mResultHeader = SpreadRedEnvelopResultHeader.newInstance(mUserId, mPostscript, mGiftId, mRedEnvelopCoverID);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.distribute_gift_list_header_container, mResultHeader);
        ft.commitAllowingStateLoss();
    }

    /**
     * Replaces the list on a first load and appends on load-more. The adapter also receives the
     * whole entity, and then the list is told whether it is now empty.
     */
    private void updateGiftList() {
        if (!isLoadMore) {
            mAdapter.getItems().clear();
        }
        mAdapter.getItems().addAll(mGrabGiftEntity.getGrabDetailList());
        mAdapter.setGrabGift(mGrabGiftEntity);
        mAdapter.notifyDataSetChanged();
        mListView.onRefreshComplete(mAdapter.isEmpty(), true);
    }

    @Override
    protected void onDestroy() {
        if (mListView != null) {
            mListView.setOnRefreshListener(null);
            mListView = null;
        }
        if (mAdapter != null) {
            mAdapter.getItems().clear();
            mAdapter = null;
        }
        mResultHeader = null;
        if (mHeaderBack != null) {
            mHeaderBack.setOnClickListener(null);
            mHeaderBack = null;
        }
        mDistributeReturnTip = null;
        mGrabGiftEntity = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.profile_header_left_icon_btn) {
            finish();
        }
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout frame) {

    }

    @Override
    public void onLoadMore(LoadMoreDelegate delegate) {
        loadData();
    }

    /**
     * The extra keys here must match those read in onPreInitView; the user ID uses the literal key
     * "userId", not a constant.
     */
    public static void startActivity(Context context, int userId, long sessionId, String postscript, int giftId, int redEnvelopCoverID) {
        Intent intent = new Intent(context, SpreadRedEnvelopResultUI.class);
        intent.putExtra("userId", userId);
        intent.putExtra(SESSION_ID, sessionId);
        intent.putExtra(POSTSCRIPT, postscript);
        intent.putExtra(GIFT_ID, giftId);
        intent.putExtra(RED_ENVELOP_COVER_ID, redEnvelopCoverID);
        context.startActivity(intent);
    }
}
