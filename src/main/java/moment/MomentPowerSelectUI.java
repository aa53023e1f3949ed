/*
 * Lets the user choose who can see a moment (public, all friends, private, chosen friends, or
 * everyone except chosen friends), whether it may be downloaded or forwarded, and who may comment,
 * then hands those choices back to the calling activity. Callers launch it through one of the
 * static startActivityForResult helpers, which pack the current settings into intent extras.
 * onPreInitView reads those extras back before onInitView binds the views and paints the starting
 * state. Each click changes mPower, a forbid flag or mCommentType and refreshes the matching
 * indicator right away. Choosing the chosen-friends or hidden-from option opens the friend
 * selector, whose result replaces mSelectedFriends. Tapping complete packs the power, friends,
 * comment type and forbid flags into the result intent, while back cancels with no data.
 */
package moment;

import app.device.StatusBarPadding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

import friend.FriendSelectorUI;

import java.util.ArrayList;

import moment.dialog.MomentCommentSelectDialog;

import logging.Logger2;

/**
 * 动态可见范围选择界面
 */
public class MomentPowerSelectUI extends BaseActivity implements View.OnClickListener{

    /**
     * Request code for launching this screen and the friend selector; finishWithResult also passes
     * it as the result code in place of RESULT_OK, so a caller checking resultCode sees this
     * value.
     */
    public static final int REQUEST_CODE = 56565;
    /**
     * Intent extra keys used by the launch helpers and the result intent; commentType,
     * isForbidDownload and isForbidForward travel as ints where 1 means true, while
     * forceForbidForward travels as a boolean.
     */
    public static final String POWER = "power";
    public static final String FROM = "from";
    public static final String commentType = "commentType";
    public static final String imprintType = "imprintType";
    public static final String isForbidDownload = "isForbidDownload";
    public static final String isForbidForward = "isForbidForward";
    public static final String forceForbidForward = "forceForbidForward";

    /**
     * Friend ids for the chosen-friends or hidden-from power; taken from the launch intent,
     * replaced wholesale by a non-empty friend-selector result, and returned unchanged.
     */
    private ArrayList<Integer> mSelectedFriends = new ArrayList<>();

    /**
     * Visibility code set by onClick: 0 public, 1 all friends, 2 private, 3 chosen friends, 4
     * hidden from chosen friends, and 5 for private when mFrom is 1.
     */
    private int mPower = 0;
    /**
     * Power that the incoming mSelectedFriends was chosen for; the friend selector is pre-filled
     * only when the new power equals it, and the default -1 matches no power.
     */
    private int mLastPower = -1;
    /**
     * Launch source; the value 1 hides the friend-based rows, stores private as 5, and switches
     * the private tip and comment labels to the cp strings.
     */
    private int mFrom = 0;
    private boolean mIsForbidDownload = false;
    private boolean mIsForbidForward = false;
    /**
     * When true, forwarding is forced off and its row is hidden, so the user cannot turn it back
     * on.
     */
    private boolean mForceForbidForward = false;
    /**
     * Comment-permission choice from the launch intent or the comment dialog;
     * updateCommentTypeText gives labels to 0 through 3 and leaves the text unchanged for any
     * other value.
     */
    private int mCommentType = 0;

    private View mPublic; //公开
    private View mOnlyFriend; //只对所有好友公开
    private View mPrivate; //私密
    private TextView mPrivateTextTip; //私密文字提示
    private View mPart; //部分好友可见
    private View mMask; //不给谁看

    /**
     * Selection markers; updatePower shows at most one of them and sets the rest INVISIBLE, so the
     * rows keep their space in the layout.
     */
    private View mPublicSelect; //公开选择
    private View mOnlyFriendSelect; //只对所有好友公开选择
    private View mPrivateSelect; //私密选择
    private View mPartSelect; //部分选择
    private View mMaskSelect; //不给谁看选择

    private View mForbidDownload; //禁止下载
    private View mForbidForward; //禁止转发

    private ImageView mForbidDownloadCheck;
    private ImageView mForbidForwardCheck;

    private View mWhoCanComment;
    private TextView mCommentTypeText;

    @Override
    protected void onPreInitView() {
        mPower = getIntent().getIntExtra(POWER, 0);
        mSelectedFriends = getIntent().getIntegerArrayListExtra("args_friends");
        mLastPower = getIntent().getIntExtra("last_power", -1);
        mFrom = getIntent().getIntExtra(FROM, 0);
        mCommentType = getIntent().getIntExtra(commentType, 0);
        // Only an extra value of exactly 1 counts as true; a missing extra defaults to 0 and so to
        // false.
        mIsForbidDownload = getIntent().getIntExtra(isForbidDownload, 0) == 1;
        mIsForbidForward = getIntent().getIntExtra(isForbidForward, 0) == 1;

        // A forced forward ban overrides whatever forward flag the caller passed, so the returned
        // isForbidForward is always 1 in that case.
        mForceForbidForward = getIntent().getBooleanExtra(forceForbidForward, false);
        if (mForceForbidForward) {
            mIsForbidForward = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_moment_power_select);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onInitView() {
        StatusBarPadding.setStatusBarPadding(findViewById(R.id.flTitle));
        findViewById(R.id.tvComplete).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finishWithResult();
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Back returns RESULT_CANCELED with no data, which discards every change made on
                // this screen.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

        mPublic = findViewById(R.id.moment_public);
        mOnlyFriend = findViewById(R.id.moment_only_friend);
        mPrivate = findViewById(R.id.moment_private);
        mPrivateTextTip = (TextView) findViewById(R.id.moment_private_tip);
        mPart = findViewById(R.id.moment_part);
        mMask = findViewById(R.id.moment_mask);

        mPublicSelect = findViewById(R.id.moment_public_select);
        mOnlyFriendSelect = findViewById(R.id.moment_only_friend_select);
        mPrivateSelect = findViewById(R.id.moment_private_select);
        mPartSelect = findViewById(R.id.moment_part_select);
        mMaskSelect = findViewById(R.id.moment_mask_select);

        mPublic.setOnClickListener(this);
        mOnlyFriend.setOnClickListener(this);
        mPrivate.setOnClickListener(this);
        mPart.setOnClickListener(this);
        mMask.setOnClickListener(this);

        // updatePrivateTextTip hides the friend-based rows when mFrom is 1; updatePower(true) only
        // paints the starting marker, so opening with power 3 or 4 does not jump straight into the
        // friend selector.
        updatePrivateTextTip();
        updatePower(true);

        mForbidDownload = findViewById(R.id.moment_forbid_download);
        mForbidDownloadCheck = (ImageView) findViewById(R.id.moment_forbid_download_check);
        mForbidForward = findViewById(R.id.moment_forbid_forward);
        mForbidForwardCheck = (ImageView) findViewById(R.id.moment_forbid_forward_check);
        mWhoCanComment = findViewById(R.id.moment_who_can_comment);
        mCommentTypeText = (TextView) findViewById(R.id.moment_comment_type_text);

        mForbidDownload.setOnClickListener(this);
        mForbidForward.setOnClickListener(this);
        mWhoCanComment.setOnClickListener(this);

        // The forward row is hidden rather than disabled, because mIsForbidForward was already
        // forced to true in onPreInitView.
        if (mForceForbidForward) {
            mForbidForward.setVisibility(View.GONE);
        }

        updateForbidDownloadState();
        updateForbidForwardState();
        updateCommentTypeText();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result changes mSelectedFriends; a missing or empty id list keeps the
        // previous selection, while mPower keeps the 3 or 4 that was set before the selector
        // opened.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE: {
                    int userIds[] = data.getIntArrayExtra("friend_selector_userid_list");
                    if (userIds != null && userIds.length > 0) {
                        mSelectedFriends.clear();
                        for (int i = 0; i < userIds.length; i++) {
                            mSelectedFriends.add(userIds[i]);
                        }
                        Logger2.debug("ceshi-UI", mSelectedFriends.toString());
                    }
                    break;
                }
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void finishWithResult() {
        Intent data = new Intent();
        data.putIntegerArrayListExtra("args_friends", mSelectedFriends);
        data.putExtra(POWER, mPower);
        data.putExtra(commentType, mCommentType);
        // Booleans go back as 1 or 0, matching the int format of the launch extras; mFrom,
        // imprintType and the force flag are not put in the result.
        data.putExtra(isForbidDownload, mIsForbidDownload ? 1 : 0);
        data.putExtra(isForbidForward, mIsForbidForward ? 1 : 0);
        setResult(REQUEST_CODE, data);
        finish();
    }

    /**
     * Short launcher with no from, comment-type or forbid extras, so the screen opens with mFrom
     * 0, comment type 0 and both flags off.
     */
    public static void startActivityForResult(Activity activity, int power, ArrayList<Integer> selectedFriends, int lastPower) {
        Intent intent = new Intent(activity, MomentPowerSelectUI.class);
        intent.putExtra(POWER, power);
        intent.putIntegerArrayListExtra("args_friends", selectedFriends);
        intent.putExtra("last_power", lastPower);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.moment_public) {
            mPower = 0;
            updatePower(false);
        } else if (id == R.id.moment_only_friend) {
            mPower = 1;
            updatePower(false);
        } else if (id == R.id.moment_private) {
            // Private is stored as 5 when mFrom is 1 and as 2 otherwise; updatePower marks the
            // private row for either value.
            if (mFrom == 1) {
                mPower = 5;
            } else {
                mPower = 2;
            }
            updatePower(false);
        } else if (id == R.id.moment_part) {
            // Because isInit is false here, updatePower also opens the friend selector for 3 and
            // 4.
            mPower = 3;
            updatePower(false);
        } else if (id == R.id.moment_mask) {
            mPower = 4;
            updatePower(false);
        } else if (id == R.id.moment_forbid_download) {
            mIsForbidDownload = !mIsForbidDownload;
            updateForbidDownloadState();
        } else if (id == R.id.moment_forbid_forward) {
            mIsForbidForward = !mIsForbidForward;
            updateForbidForwardState();
        } else if (id == R.id.moment_who_can_comment) {
            showCommentSelectDialog();
        }
    }

    /**
     * The dialog reports its pick through the listener, which stores it in mCommentType and
     * refreshes the label; the cp variant is used when mFrom is 1.
     */
    private void showCommentSelectDialog() {
        MomentCommentSelectDialog dialog = new MomentCommentSelectDialog();
        dialog.setIsFromCP(mFrom == 1);
        dialog.setSelectedType(mCommentType);
        dialog.setOnCommentTypeSelectedListener(new MomentCommentSelectDialog.OnCommentTypeSelectedListener() {
            @Override
            public void onCommentTypeSelected(int commentType) {
                mCommentType = commentType;
                updateCommentTypeText();
            }
        });
        dialog.show(this, "MomentCommentSelectDialog");
    }

    /**
     * When mFrom is 1, only the public and private rows stay visible, and the private tip uses the
     * cp wording.
     */
    private void updatePrivateTextTip() {
        if (mFrom == 1) {
            mPrivateTextTip.setText(R.string.vst_string_moment_private_cp_tip);
            mOnlyFriend.setVisibility(View.GONE);
            mPart.setVisibility(View.GONE);
            mMask.setVisibility(View.GONE);
        } else {
            mPrivateTextTip.setText(R.string.vst_string_moment_private_tip);
        }
    }

    /**
     * isInit separates the first paint from user clicks: only a click that leads to power 3 or 4
     * launches the friend selector.
     */
    private void updatePower(boolean isInit) {
        mPublicSelect.setVisibility(mPower == 0 ? View.VISIBLE : View.INVISIBLE);
        mOnlyFriendSelect.setVisibility(mPower == 1 ? View.VISIBLE : View.INVISIBLE);
        mPrivateSelect.setVisibility(mPower == 2 || mPower == 5 ? View.VISIBLE : View.INVISIBLE);
        mPartSelect.setVisibility(mPower == 3 ? View.VISIBLE : View.INVISIBLE);
        mMaskSelect.setVisibility(mPower == 4 ? View.VISIBLE : View.INVISIBLE);

        if (!isInit && (mPower == 3 || mPower == 4)) {
            gotoFriendSelectUI();
        }
    }

    private void gotoFriendSelectUI() {
        FriendSelectorUI.SelectorOptions options = new FriendSelectorUI.SelectorOptions();
        options.topTitle = getString(R.string.vst_string_moment_power_select_friend);
        options.buttonTitle = getString(R.string.vst_string_common_done);
        options.online = false;
        options.classify = false;
        options.count = -1;
        options.filterIds = new ArrayList<>();
        // Earlier picks are pre-selected only when returning to the power they were made for; for
        // example, last power 3 with new power 4 starts from an empty list.
        options.selectedFriends = mPower == mLastPower ? mSelectedFriends : new ArrayList<Integer>();
        options.netState = false;

        // Reuses REQUEST_CODE, so the friend list comes back through onActivityResult.
        FriendSelectorUI.startActivityForResult(this, options, REQUEST_CODE);
    }

    private void updateForbidDownloadState() {
        mForbidDownloadCheck.setImageResource(mIsForbidDownload ? R.drawable.icon_moment_check : R.drawable.icon_moment_check_un);
    }

    private void updateForbidForwardState() {
        mForbidForwardCheck.setImageResource(mIsForbidForward ? R.drawable.icon_moment_check : R.drawable.icon_moment_check_un);
    }

    private void updateCommentTypeText() {
        switch (mCommentType) {
            case 0:
                mCommentTypeText.setText(R.string.vst_string_group_alt_all);
                break;
            case 1:
                // When mFrom is 1, option 1 shows the same cp label as option 3.
                if (mFrom == 1) {
                    mCommentTypeText.setText(R.string.vst_string_moment_comment_only_me_and_cp_can_coment);
                } else {
                    mCommentTypeText.setText(R.string.vst_string_moment_only_me_and_friends);
                }
                break;
            case 2:
                mCommentTypeText.setText(R.string.vst_string_common_only_me);
                break;
            case 3:
                mCommentTypeText.setText(R.string.vst_string_moment_comment_only_me_and_cp_can_coment);
                break;
        }
    }

    /**
     * Overload that passes forceForbidForward as false.
     */
    public static void startActivityForResult(Activity activity, int power, ArrayList<Integer> selectedFriends, int lastPower, int from,
                                              int commentType, int isForbidDownload, int isForbidForward, int imprintType) {
        startActivityForResult(activity, power, selectedFriends, lastPower, from, commentType, isForbidDownload, isForbidForward, imprintType, false);
    }

    /**
     * Full launcher; the forbid flags travel as ints, and imprintType is also stored in the
     * intent.
     */
    public static void startActivityForResult(Activity activity, int power, ArrayList<Integer> selectedFriends, int lastPower, int from,
                                              int commentType, int isForbidDownload, int isForbidForward, int imprintType, boolean forceForbidForward) {
        Intent intent = new Intent(activity, MomentPowerSelectUI.class);
        intent.putExtra(POWER, power);
        intent.putIntegerArrayListExtra("args_friends", selectedFriends);
        intent.putExtra("last_power", lastPower);
        intent.putExtra(FROM, from);
        intent.putExtra(MomentPowerSelectUI.commentType, commentType);
        intent.putExtra(MomentPowerSelectUI.imprintType, imprintType);
        intent.putExtra(MomentPowerSelectUI.isForbidDownload, isForbidDownload);
        intent.putExtra(MomentPowerSelectUI.isForbidForward, isForbidForward);
        intent.putExtra(MomentPowerSelectUI.forceForbidForward, forceForbidForward);
        Logger2.info("startActivityForResult", "power:" + power + ",from:" + from);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
