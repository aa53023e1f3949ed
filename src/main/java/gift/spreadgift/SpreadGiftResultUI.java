/*
 * Shows the outcome of a distributed gift: who grabbed it, as a paged list under a header fragment
 * and above a footer tip. Intent extras give the session id, sender id, postscript and gift id;
 * the gift id decides between red-envelope styling and a cropped flower background, which is
 * loaded off the main thread. Data arrives as message 40150011 in handleMessage, after a
 * GiftRequests call from loadData. That handler passes the entity to the header fragment, replaces
 * or appends list items, and shows or hides the footer. Message 40120016 closes the screen.
 */
package gift.spreadgift;

import app.context.AppContext;

import app.device.StatusBarPadding;

import app.request.GiftRequests;

import io.reactivex.disposables.Disposable;

import envelop.RedEnvelopManager;

import io.reactivex.Maybe;

import app.scheduler.SchedulerProvider;

import rx.threads.Schedulers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.math.MathUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ImageUtil;
import cn.velmeria.lmkit.widget.loadmore.LoadMoreDelegate;
import cn.velmeria.lmkit.widget.ultraptr.OnRefreshListener;
import cn.velmeria.lmkit.widget.ultraptr.PtrFrameLayout;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import gift.spreadgift.adapter.GiftListAdapter;
import gift.spreadgift.model.GrabDetailEntity;
import gift.spreadgift.model.GrabGiftEntity;

/**
 * 派礼界面
 */

public class SpreadGiftResultUI extends BaseActivity implements View.OnClickListener, OnRefreshListener {
    /**
     * Intent extra keys; the sender id uses the literal key "userId", which startActivity and
     * onPreInitView must keep identical.
     */
    public static final String SESSION_ID = "gift_session_id";
    public static final String POSTSCRIPT = "gift_postscript";
    public static final String GIFT_ID = "gift_id";
    public static final String GRAB_GIFT_ENTITY = "grab_gift_entity";

    /**
     * Receives the grabId argument of startActivity and is the session key for every
     * GiftRequests.getGrabGiftInfo call.
     */
    private long mSessionId;
    private int mUserId;
    private ConstraintLayout mHeaderLayout;
    private ImageButton mHeaderBack;
    private TextView mHeaderTitle;
    private SpreadGiftResultHeader mResultHeader;
    private String mPostscript;
    private int mGiftId;

    private PtrWithListView mListView;
    private View mDistributeReturnTip;
    private GiftListAdapter mAdapter;

    /**
     * Set by loadData when a request goes out and read by updateGiftList when the reply arrives,
     * so it decides whether that reply replaces or extends the list.
     */
    private boolean isLoadMore;
    private GrabGiftEntity mGrabGiftEntity;

    /**
     * Kept so onDestroy can cancel a header-bitmap job still running when the activity goes away.
     */
    private Disposable loadingHeaderBitmap;

    /**
     * Registered in onCreate; handleMessage switches on exactly these two values.
     */
    private int[] mMessages = new int[]{
            40150011, 40120016
    };

    @Override
    protected void onPreInitView() {
        // Missing extras fall back to 0, and a gift id of 0 is then checked by RedEnvelopManager
        // like any other id.
        mSessionId = getIntent().getLongExtra(SESSION_ID, 0);
        mUserId = getIntent().getIntExtra("userId", 0);
        mPostscript = getIntent().getStringExtra(POSTSCRIPT);
        mGiftId = getIntent().getIntExtra(GIFT_ID, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_chat_room_distribute_gift_result);
        registerMessages(mMessages);
        // Stays up until a 40150011 reply arrives, whatever its arg1.
        showWaitingDialog(R.string.common_loading_data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending crop so its main-thread subscriber never sets a background on a
        // destroyed activity.
        if (loadingHeaderBitmap != null && !loadingHeaderBitmap.isDisposed()) {
            loadingHeaderBitmap.dispose();
        }
    }

    @Override
    protected void onInitView() {
        FrameLayout bgLayout = findViewById(R.id.v5_common_header);
        StatusBarPadding.setStatusBarPadding(bgLayout);
        // Posted so the code runs after layout, when getMeasuredWidth and getMeasuredHeight hold
        // the header's real size used for cropping.
        bgLayout.post(() -> {
            if(isRedEnvelop()){
                bgLayout.setBackgroundResource(RedEnvelopManager.getTitleColor());
            }else {
                // 按头部大小裁剪背景图
                loadingHeaderBitmap = Maybe.fromCallable(() -> {
                    Bitmap bitmap = ImageUtil.drawableToBitmap(getDrawable(R.drawable.chat_room_ready_grab_flower_data_bg));
                    // In RxJava 2 a null from Maybe.fromCallable completes the Maybe empty, so the
                    // subscriber is skipped and the background stays unchanged.
                    if (bitmap == null) {
                        return null;
                    }
                    // Crops from the top-left corner, capped at the bitmap's size: a 1080x300
                    // header over a 720x1280 image gives a 720x300 slice.
                    Bitmap tailBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                            MathUtils.clamp(bgLayout.getMeasuredWidth(), 0, bitmap.getWidth()),
                            MathUtils.clamp(bgLayout.getMeasuredHeight(), 0, bitmap.getHeight()));
                    return new BitmapDrawable(getResources(), tailBitmap);
                }).subscribeOn(Schedulers.ioScheduler()).observeOn(SchedulerProvider.mainThread())
                        .subscribe(drawable -> bgLayout.setBackground((Drawable) drawable));
            }
        });

        mHeaderLayout = findViewById(R.id.profile_common_header);
        mHeaderBack = findViewById(R.id.profile_header_left_icon_btn);
        mHeaderTitle = findViewById(R.id.profile_header_text_title);
        mListView = findViewById(R.id.distribute_flower_stat_list);
        // Built once here; handleMessage later switches it between VISIBLE and GONE.
        mDistributeReturnTip = getFooter();
        // The inflated header holds the container that showHeader puts the fragment into, so it
        // must be added before showHeader runs; both views are added before setAdapter.
        mListView.getListView().addHeaderView(getLayoutInflater().inflate(R.layout.ui_chat_room_distribute_gift_result_fragment, null));
        mListView.getListView().addFooterView(mDistributeReturnTip);
        showHeader();
        mAdapter = new GiftListAdapter(getContext());
        mListView.getListView().setAdapter(mAdapter);
        mListView.setOnRefreshListener(this);
        // Pull-to-refresh is off, so onPullToRefresh is never used and new pages come only through
        // onLoadMore.
        mListView.setPullToRefreshEnabled(false);
        mListView.setEmptyViewEnabled(false);
        mHeaderLayout.setBackgroundResource(R.color.full_transparent);
        mHeaderTitle.setText(isRedEnvelop() ? R.string.red_envelop : R.string.gift_distribute_gift);
        mHeaderTitle.setTextColor(AppContext.getColorOfTop(R.color.white));
        mHeaderBack.setImageResource(R.drawable.common_exit_icon_selector);
        mHeaderBack.setOnClickListener(this);
        mHeaderBack.setVisibility(View.VISIBLE);
        mHeaderTitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onInitData() {
        loadData();
    }

    /**
     * Builds the footer in code; its text depends on whether the gift is a red envelope.
     */
    private View getFooter() {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, ViewHelper.dp2px(this, 20), 0, ViewHelper.dp2px(this, 10));
        textView.setTextColor(Color.parseColor("#a9a9a9"));
        textView.setText(isRedEnvelop() ? R.string.vst_string_red_envelop_have_not_receive :R.string.vst_string_chat_room_distribute_gift_refund_tip);
        textView.setTextSize(14);
        return textView;
    }

    private boolean isRedEnvelop(){
        return RedEnvelopManager.isRedEnvelopGift(mGiftId);
    }

    /**
     * Cursor paging: an empty list asks with cursor 0, otherwise with the last row's user id. With
     * 20 rows ending at user 1234 it calls getGrabGiftInfo(session, 1234) and sets isLoadMore, so
     * the reply is appended. This reads mAdapter, so onInitView must have created it first.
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
     * Reuses any existing fragment instance; commitAllowingStateLoss lets the replace go through
     * even after state has been saved.
     */
    private void showHeader() {
        if (mResultHeader == null) {
            mResultHeader = SpreadGiftResultHeader.newInstance(mUserId, mPostscript, mGiftId);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.distribute_gift_list_header_container, mResultHeader);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.profile_header_left_icon_btn) {
            finish();
        }
    }

    @Override
    public void onPullToRefresh(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onLoadMore(LoadMoreDelegate delegate) {
        loadData();
    }

    @Override
    protected boolean handleMessage(Message message) {
        switch (message.what) {
            case 40150011:
                dismissWaitingDialog();
                // An arg1 of 0 means success. On any other value the dialog is dismissed and the
                // list's loading state is ended, with its items left as is.
                if (message.arg1 == 0) {
                    mGrabGiftEntity = (GrabGiftEntity) message.obj;
                    if (mResultHeader != null) {
                        mResultHeader.setGrabGiftEntity(mGrabGiftEntity);
                    }
                    updateGiftList();
                    // The refund tip shows only when the signed-in user is the one who spread the
                    // gift.
                    if (mGrabGiftEntity.getSpreadUserID() == MasterManager.getMasterId()) {
                        mDistributeReturnTip.setVisibility(View.VISIBLE);
                    } else {
                        mDistributeReturnTip.setVisibility(View.GONE);
                    }
                } else {
                    // Passes false where the success path passes getIsEnd() == 1, so a failed page
                    // does not mark the list as finished.
                    mListView.onRefreshComplete(mAdapter.isEmpty(), false);
                }
                break;
            case 40120016:
                // Closes the result screen on this message with no check of its arguments.
                finish();
                break;
        }
        // Returns false in every case, including unhandled message ids.
        return false;
    }

    private void updateGiftList() {
        // A first-page reply replaces the rows; a load-more reply keeps them and appends the new
        // details after them.
        if (!isLoadMore) {
            mAdapter.getItems().clear();
        }
        mAdapter.getItems().addAll(mGrabGiftEntity.getGrabDetailList());
        mAdapter.setGrabGift(mGrabGiftEntity);
        mAdapter.notifyDataSetChanged();
        // The second argument is true only when the server's isEnd field equals 1, which tells the
        // list that no further pages exist.
        mListView.onRefreshComplete(mAdapter.isEmpty(), mGrabGiftEntity.getIsEnd() == 1);
    }

    /**
     * Red-envelope gifts go to SpreadRedEnvelopResultUI with all arguments. Other gifts open this
     * screen, and sourceType is not put into their intent.
     */
    public static void startActivity(Context context, int senderId, long grabId, String postscript, int giftId, int sourceType) {
        if(RedEnvelopManager.isRedEnvelopGift(giftId)){
            SpreadRedEnvelopResultUI.startActivity(context, senderId, grabId, postscript, giftId, sourceType);
        }else {
            Intent intent = new Intent(context, SpreadGiftResultUI.class);
            intent.putExtra("userId", senderId);
            intent.putExtra(SESSION_ID, grabId);
            intent.putExtra(POSTSCRIPT, postscript);
            intent.putExtra(GIFT_ID, giftId);
            context.startActivity(intent);
        }
    }
}
