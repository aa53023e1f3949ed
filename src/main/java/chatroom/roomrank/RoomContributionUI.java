/*
 * Hosts the room ranking screen: a ViewPager with a contribution tab and a like tab, plus back,
 * more, done and delete controls in the header. The more and done buttons are wired only when
 * MasterManager.getMasterId() equals mUserId, which holds the EXTRA_ROOM_ID extra. Edit state and
 * delete-enabled state are kept per tab in four flags. onClick flips the current tab's edit flag
 * and broadcasts it through MessageProxy as 40160020 or 40160022; after deleting, the fragments
 * reply with 40160023 or 40160024. refreshCurrentState then redraws the header from the flags of
 * whichever tab is current.
 */
package chatroom.roomrank;

import app.device.StatusBarPadding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import chatroom.core.model.Room;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import common.adapters.YWFragmentPagerAdapter;
import common.ui.BaseActivity;

import java.util.Arrays;

public class RoomContributionUI extends BaseActivity implements View.OnClickListener {

    /**
     * Key for the room id, used both in the launch intent and in the fragments' argument bundles.
     */
    public static final String EXTRA_ROOM_ID = "extra_room_id";

    /**
     * Tab indexes follow the order of titles in onInitView: contribution first, like rank second.
     */
    private static final int TAB_CONTRIBUTION_RANK = 0;
    private static final int TAB_LIKE_RANK = 1;

    private ViewPager mViewPager;
    private ImageView mMoreBtn;
    private TextView mDoneBtn;
    private SmartTabLayout mYwTabLayout;
    /**
     * Filled from EXTRA_ROOM_ID, or 0 if missing; every owner check compares it with
     * MasterManager.getMasterId(), and it is passed to setRankType.
     */
    private int mUserId;

    /**
     * One edit flag and one delete-enabled flag per tab, so switching tabs restores that tab's own
     * header state instead of sharing one.
     */
    private boolean mContributionModelIsEdit = false;
    private boolean mLikeModelIsEdit = false;
    private boolean mContributionDeleteEnable = false;
    private boolean mLikeDeleteEnable = false;

    private int mCurrentTabIndex = TAB_CONTRIBUTION_RANK;

    RoomRankPagerAdapter mFragmentFactory;

    /**
     * Does nothing for a null room; the long id is narrowed to int, so ids outside the int range
     * wrap around.
     */
    public static void startActivity(Context context, Room room) {
        if (room == null) {
            return;
        }
        Intent intent = new Intent(context, RoomContributionUI.class);
        intent.putExtra(EXTRA_ROOM_ID, (int) room.getId());
        context.startActivity(intent);
    }

    public static void startActivity(Context context, long roomId) {
        Intent intent = new Intent(context, RoomContributionUI.class);
        // Same narrowing to int as the Room overload, but without a null guard, since the id is a
        // primitive.
        intent.putExtra(EXTRA_ROOM_ID, (int) roomId);
        context.startActivity(intent);
    }

    private TextView mTvDelete = null;

    /**
     * Message ids that handleMessage reacts to; they are registered once in onCreate.
     */
    private int[] mMsg = new int[]{
            40120016,
            40160023,
            40160024,
            40160019,
            40160021
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserId = getIntent().getIntExtra(EXTRA_ROOM_ID, 0);
        setContentView(R.layout.ui_room_contribution);
        registerMessages(mMsg);
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onInitView() {
        mTvDelete = $(R.id.tv_delete);
        // The confirmation text is picked when the button is clicked, by the tab current at that
        // moment; on OK the current tab index is handed to the pager factory's deleteFragment.
        mTvDelete.setOnClickListener(v -> {
            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContext());
            builder.setTitle(R.string.common_prompt);
            builder.setMessage(getString(
                    mCurrentTabIndex == TAB_CONTRIBUTION_RANK
                            ?
                            R.string.vst_string_renlalia_rank_contribution_repeat_tips_an
                            :
                            R.string.vst_string_renlalia_rank_like_repeat_tips_an));
            builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss());
            builder.setPositiveButton(R.string.vst_string_common_ok, (dialog, which) -> {
                dialog.dismiss();
                delete(mCurrentTabIndex);
            });
            builder.create().show();
        });
        String[] titles = new String[]{
                getString(R.string.chat_room_contribution),
                getString(R.string.vst_string_chat_room_like_rank_tab)};
        mMoreBtn = $(R.id.more_btn);
        mDoneBtn = $(R.id.done_btn);
        $(R.id.back_btn).setOnClickListener(this);
        // The more button is shown and the more and done listeners are attached only for the
        // matching id; for anyone else those buttons keep their layout state and never respond.
        if (MasterManager.getMasterId() == mUserId) {
            mMoreBtn.setVisibility(View.VISIBLE);
            mMoreBtn.setOnClickListener(this);
            mDoneBtn.setOnClickListener(this);
        }
        StatusBarPadding.setStatusBarPadding($(R.id.header_layout));

        mViewPager = $(R.id.room_contribution_viewpager);
        FrameLayout mTabContainer = findViewById(R.id.tab_container);
        mFragmentFactory = new RoomRankPagerAdapter(Arrays.asList(titles));
        // Receives mUserId, the value read from EXTRA_ROOM_ID.
        mFragmentFactory.setRankType(mUserId);
        new YWFragmentPagerAdapter(
                getSupportFragmentManager(), mFragmentFactory
        ).buildTabLayout(getContext(), mViewPager, mTabContainer, R.layout.common_header_tab_layout, new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Reselecting the current page does nothing; on a real change the header is
                // redrawn from the new tab's flags, and only for the owner.
                if (mCurrentTabIndex != position) {
                    mCurrentTabIndex = position;
                    if (MasterManager.getMasterId() == mUserId) {
                        refreshCurrentState();
                    }
                }
            }
        });
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Closes the screen; the braced block is followed by break, so it does not fall
            // through into the next case.
            case 40120016: {
                finish();
            }
            break;

            case 40160023:
                // Applied straight to the delete button whichever tab is current;
                // refreshCurrentState reapplies the current tab's own flag the next time it runs.
                mContributionDeleteEnable = (boolean) msg.obj;
                mTvDelete.setEnabled(mContributionDeleteEnable);
                break;

            case 40160024:
                mLikeDeleteEnable = (boolean) msg.obj;
                mTvDelete.setEnabled(mLikeDeleteEnable);
                break;


            case 40160019:
                // msg.obj must be a Boolean; the contribution edit flag is set from outside and
                // the header is redrawn at once.
                mContributionModelIsEdit = (boolean) msg.obj;
                refreshCurrentState();
                break;

            case 40160021:
                mLikeModelIsEdit = (boolean) msg.obj;
                refreshCurrentState();
                break;

        }
        // Returns false for every message, whether handled or not.
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.more_btn
                || id == R.id.done_btn) {
            // The new state is sent before the field is flipped. For example, with the
            // contribution tab in edit mode, 40160020 carries false and the flag then becomes
            // false, so the fragment and the header agree.
            if (mCurrentTabIndex == TAB_CONTRIBUTION_RANK) {
                MessageProxy.sendMessage(40160020, !mContributionModelIsEdit);
                mContributionModelIsEdit = !mContributionModelIsEdit;
            } else {
                MessageProxy.sendMessage(40160022, !mLikeModelIsEdit);
                mLikeModelIsEdit = !mLikeModelIsEdit;
            }
            refreshCurrentState();

        }
    }

    private void delete(int currentIndex) {
        mFragmentFactory.deleteFragment(currentIndex);
    }

    private void refreshCurrentState() {
        // Non-owners keep the default header; nothing here changes for them.
        if (MasterManager.getMasterId() != mUserId) {
            return;
        }
        boolean isCurrentModelEdit = mCurrentTabIndex == TAB_CONTRIBUTION_RANK ? mContributionModelIsEdit : mLikeModelIsEdit;
        boolean isCurrentDeleteBtnEnable = mCurrentTabIndex == TAB_CONTRIBUTION_RANK ? mContributionDeleteEnable : mLikeDeleteEnable;
        // In edit mode delete and done are shown and more is hidden. For example, with the
        // contribution tab in edit mode and mContributionDeleteEnable false, a disabled delete
        // button is shown.
        if (isCurrentModelEdit) {
            mTvDelete.setVisibility(View.VISIBLE);
            mTvDelete.setEnabled(isCurrentDeleteBtnEnable);
            mDoneBtn.setVisibility(View.VISIBLE);
            mMoreBtn.setVisibility(View.GONE);
        } else {
            mTvDelete.setVisibility(View.GONE);
            mDoneBtn.setVisibility(View.GONE);
            mMoreBtn.setVisibility(View.VISIBLE);
        }
    }

}
