/*
 * Composes and publishes a moment post: free text with #topic colouring and @mention spans, plus
 * an optional vote, location, visibility settings and one media attachment shown in a fragment
 * picked by mType. onPreInitView copies intent extras into fields (mode, paths, question,
 * expandType), and onInitView relies on them when it binds views and calls initMomentEditFragment.
 * onInitData then fills location and topic and may restore a saved draft. Child screens report
 * back through onActivityResult by request code, and registered bus messages arrive in
 * handleMessage; both change mType or paths and rebuild the fragment. Chosen media live in the
 * shared list MomentHelper.getSelectedPaths(), which outlives fragment swaps and is cleared in
 * onDestroy.
 */
package moment;

import app.analytics.UserCardManager;

import app.call.CallManager;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.ReferTextHelper;

import app.context.AppContext;
import app.context.FileUtils;

import app.moment.CallStatusHelper;

import app.moment2.MomentHelper;
import app.moment2.MomentManager;
import app.moment2.MomentMediaHelper;

import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.permission.PermissionSettingsHelper;

import app.prefs.PrefsStore;
import app.prefs.UserSettings;

import analytics2.StatisticsReporter;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import beauty.manager.BeautyManager;

import chatroom.core.model.ReferEntity;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.lmkit.widget.DrawableCenterTextView;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;
import common.widget.emoji.EmojiViewFrame;
import common.widget.inputbox.SoftInputObservableRoot;

import friend.FriendSelectorUI;

import home.manager.TextWatcherBinder;

import home.widget.TextLimitFilter;

import kotlin.Unit;

import moment.model.MomentInfo;
import moment.model.MomentRecordChooseBean;
import moment.model.MomentVoteInfo;
import moment.model.ReferInfo;
import moment.model.TextSpan;
import moment.model.UnSpanText;

import location3.LocationCallback;
import location3.LocationInfo;
import location3.LocationPermissions;
import location3.LocationService;

import org.json.JSONArray;
import org.json.JSONObject;

import callback.BeautyCallback;

import singlematch.SingleMatchManager;

import toast.ToastUtils;

import share.WebShareBridge;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 朋友圈编辑页面
 */
public class MomentEditUI extends BaseActivity implements View.OnClickListener, BaseMomentEditFragment.MomentEditListener, EmojiViewFrame.FaceStateListener, View.OnTouchListener {
    /**
     * Mode and origin values. FROM_MOMENT_NEW (1) is the picture mode used as the default mType,
     * FROM_MOMENT_MINE (2) picks the record fragment with a background image, and FROM_MOMENT_CP
     * is compared with EXTRA_JUMP_FROM to set expandType to 1.
     */
    public static final int FROM_MOMENT_NEW = 1;
    public static final int FROM_MOMENT_MINE = 2;
    public static final int FROM_MOMENT_TOPIC = 3;
    public static final int FROM_MOMENT_CP = 4;
    /**
     * Intent extra keys. The private ones are written only by this class's static startActivity
     * overloads and read back in onPreInitView or initMomentEditFragment.
     */
    private static final String EXTRA_FILE_PATH = "extra_record_file_path";
    public static final String EXTRA_FROM = "extra_from";
    public static final String EXTRA_JUMP_FROM = "extra_jump_from";
    private static final String EXTRA_MOMENT_TYPE = "extra_moment_type";
    public static final String EXTRA_TOPIC = "extra_topic";
    public static final String EXTRA_MOMENT_QUESTION = "extra_moment_question";
    public static final String EXTRA_MOMENT_QUESTION_ID = "extra_moment_question_id";

    public static final String EXTRA_ROOM_ID = "extra_room_id";
    private static final String EXTRA_IMAGE_PATH_LIST = "extra_image_file_path_list";
    public static final String EXTRA_SHARE_IMG = "extra_share_img";
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_FROM_SHARE = "extra_from_share";
    private static final String EXTRA_FROM_SHARE_TYPE = "extra_from_share_type";
    public static final String EXTRA_ACTIVITY_TRACE = "extra_activity_trace";
    public static final String EXTRA_expandType = "extra_expandType";

    /**
     * ARGS_FRIENDS carries the friend id list that the visibility screen returns when the chosen
     * power is 3 or 4.
     */
    public static final String ARGS_FRIENDS = "args_friends";
    public static final String LAST_POWER = "last_power";
    public static final String MOMENT_INFO = "moment_info";

    public static final String SEND_MOMENT_JOIN = "isSendMomentJoin";

    private SoftInputObservableRoot mSoftInput;
    private LinearLayout mLocationLayout;
    private LinearLayout mVoteTip;
    private ImageView ivVoteTips;
    private TextView mLocationText;
    private TextView mVoteTips;
    private LinearLayout mTopciLl;
    private TextView mTopciText;
    private TextView mQuestionText;
    private ImageView mLocationClose;
    private View mVoteClose;
    private ImageView mLocationImg;
    private ImageView mTopDeleteImg;
    private TextView mPowerText;
    private DrawableCenterTextView mPowerTip;
    private EditText mContent;
    private int expandType = 0;//expandType=1，表示cp圈发布动态入口 其他情况都是其他入口
    /**
     * Upper bound that addTextSpan checks with a plain char count (content length plus inserted
     * text). It is separate from the LIMIT_MAX_LENGTH filter on the EditText.
     */
    private int mMaxLength = 500;

    private String TAG = "MomentEditUI";
    private static final int MAX_CHAR_LENGTH_RECORD = 500;
    private static final int MAX_CHAR_LENGTH = 500;
    /**
     * Replaced in onPreInitView by the EXTRA_MOMENT_TYPE extra (default FROM_MOMENT_NEW) before
     * any fragment is built. It selects the fragment in initMomentEditFragment, decides which
     * media buttons go straight on and which show the replace dialog, and is rewritten whenever a
     * new record, video or picture choice arrives.
     */
    private int mType = 2147483646;

    private ImageView mRecordButton;
    private ImageView mCameraButton;
    private LinearLayout mFunction;
    private ImageView mReferButton;
    private LinearLayout mFunctionLayout;
    private ImageView mSubjectButton;
    private View mMomentContainerView;

    private String mImagePath;
    private ArrayList<String> mImagePathList;
    private String mRecordPath;
    private String mVideoPath;
    private int mPower = 0;
    private String mRecordBgImagePath;


    private int mFromShare;
    /**
     * Guard against sending twice: onHeaderRightButtonClick sends only while this is true and sets
     * it false at once. Only message 40200001 in handleMessage sets it back to true.
     */
    private boolean mRequestFlag = true;
    /**
     * Mention list shared with ReferTextHelper's watcher and add calls, and filled again from a
     * restored draft. The fragment reads it through getReferInfos.
     */
    private final List<ReferInfo> mReferInfos = new ArrayList<>();
    private int commentType;
    private int imprintType;
    private int isForbidDownload;
    private int isForbidForward;
    private String mTopic;
    /**
     * Localized vote label plus a trailing space, built once when the class loads.
     * appendVoteTopicIfNeed adds it to the text while a valid vote exists, and
     * removeVoteTopicIfNeed strips it with or without the space.
     */
    private static final String VOTE_TOPIC_TAG = AppContext.getString2(R.string.vst_string_vote_topic_title) + " ";
    private String mMomentQuestion;
    private int mMomentQuestionId;
    private int mTopicTextColor;
    /**
     * Matches '#' at the very start or right after whitespace, followed by one or more characters
     * other than '#', '|', '^' or whitespace. Example: in "hi #cat #dog" both "#cat" and "#dog"
     * match, but "a#b" does not, because the '#' follows a letter.
     */
    public static final Pattern TOPIC_PATTERN = Pattern.compile("(^|(?<=\\s))#[^#|^\\s]+");

    private TextView mTvContentCount;
    private EmojiViewFrame mEmojiViewFrame;
    private ImageView mEmoji;
    private ImageView mKeyboard;

    /**
     * Stays null while no vote is attached. Question mode forces it to null in
     * applyQuestionModeConstraints, updateVoteData and the draft path, so a question post never
     * carries a vote.
     */
    private MomentVoteInfo mMomentVoteInfo;
    /**
     * The vote label's original end margin, read in onInitView before anything changes it. It is
     * put back whenever the vote becomes invalid or is cleared.
     */
    private int mVoteTipsMarginEnd;

    private LocationCallback mOnLocationListener;

    private TextWatcherBinder mLimitEditTextProxy;

    private BaseMomentEditFragment mMomentEditFragment;
    /**
     * Request code for the friend selector opened from the mention button. onActivityResult
     * matches this same value.
     */
    public static final short REQUEST_CODE = 5524;
    /**
     * Limit measured with TextLimitFilter.getTextLengthSurrogate4. It drives the input filter, the
     * live counter and the length check before publishing.
     */
    private static final int LIMIT_MAX_LENGTH = 1000;
    /**
     * Stays -1 until the visibility screen first returns. After that it holds the last chosen
     * power and is passed back to that screen as its previous value.
     */
    private int mLastPower = -1;
    /**
     * Friend ids that go with power 3 or 4. The field is replaced by the returned list, or cleared
     * for any other power, and the draft restore can refill it.
     */
    private ArrayList<Integer> mSelectedFriends = new ArrayList<>();

    /**
     * Permissions asked for the voice-record button. videoPermissions adds CAMERA for the camera
     * button.
     */
    @NonNull
    private final String[] audioPermissions = {
            Manifest.permission.RECORD_AUDIO,
    };

    @NonNull
    private final String[] videoPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * Read from the SEND_MOMENT_JOIN extra. checkRestoreDraft restores a stored draft only when
     * this is true, and the fragment can read it through getIsSendMomentJoin.
     */
    private boolean isSendMomentJoin = false;

    private int mActivityTrace;

    /**
     * Message ids passed to registerMessages in onCreate. handleMessage switches on the same
     * literal values.
     */
    private int[] mMsg = new int[]{
            40200001,
            40200028,
            40200005,
            40000016,
            40200035,
            40200038
    };

    /**
     * Swaps the emoji and keyboard toggle icons to match the panel. Showing the panel also forces
     * the function bar visible; hiding it leaves the bar as it is.
     */
    @Override
    public void faceStateChanged(boolean isShow) {
        if (isShow) {
            mFunction.setVisibility(View.VISIBLE);
            mEmoji.setVisibility(View.GONE);
            mKeyboard.setVisibility(View.VISIBLE);
        } else {
            mEmoji.setVisibility(View.VISIBLE);
            mKeyboard.setVisibility(View.GONE);

        }
    }

    /**
     * Publishing is allowed when either the fragment reports something it can send or the
     * normalized text has content; one is enough. For example, empty text with an attached picture
     * is enabled only if canSend returns true.
     */
    private boolean shouldEnablePublish(String pText) {
        return mMomentEditFragment.canSend() || MomentHelper.hasContent(pText);
    }

    /**
     * In question mode this drops any vote, forces forward-forbidding to 1 and empties mTopic, so
     * onInitData inserts no topic. onPreInitView calls it right after reading the question extras.
     */
    private void applyQuestionModeConstraints() {
        if (!isQuestionMode()) {
            return;
        }
        mMomentVoteInfo = null;
        isForbidForward = 1;
        mTopic = "";
    }

    private boolean isQuestionMode() {
        return !TextUtils.isEmpty(mMomentQuestion);
    }

    /**
     * The question is trimmed before display, so a null or blank question hides the card instead
     * of showing empty space.
     */
    private void updateQuestionCard() {
        if (mQuestionText == null) {
            return;
        }
        String questionText = mMomentQuestion == null ? "" : mMomentQuestion.trim();
        if (TextUtils.isEmpty(questionText)) {
            mQuestionText.setVisibility(View.GONE);
        } else {
            mQuestionText.setVisibility(View.VISIBLE);
            mQuestionText.setText(questionText);
        }
    }

    /**
     * In question mode the vote entry, the topic chip and the topic button are hidden, because
     * those features are switched off for question posts.
     */
    private void updateQuestionModeViews() {
        if (!isQuestionMode()) {
            return;
        }
        if (mVoteTip != null) {
            mVoteTip.setVisibility(View.GONE);
        }
        if (mTopciLl != null) {
            mTopciLl.setVisibility(View.GONE);
        }
        if (mSubjectButton != null) {
            mSubjectButton.setVisibility(View.GONE);
        }
    }

    /**
     * Counts TOPIC_PATTERN matches in the current text, for example 2 for "#a #b". Question mode
     * always counts 0. onHeaderRightButtonClick refuses to publish above 10.
     */
    private int findTopicCount() {
        if (isQuestionMode()) {
            return 0;
        }
        String content = mContent.getText().toString();
        Matcher matcher = TOPIC_PATTERN.matcher(content);
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    /**
     * 40200001 ends a publish: it re-arms the send guard, clears the draft for this expandType and
     * closes the screen. 40200005 switches back to picture mode once no selected paths remain, but
     * leaves the fragment as it is. 40200028 carries a chosen recording and rebuilds the fragment
     * only when its path is non-empty. 40200035 and 40200038 drop the video or the recording,
     * clear the selection and rebuild the picture fragment. The method always returns false.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40200001:
                mRequestFlag = true;
                UserSettings.clearMomentDraft(expandType);
                dismissWaitingDialog();
                finish();
                break;
            case 40200005:
                if (MomentHelper.getSelectedPaths().size() == 0) {
                    mType = MomentEditUI.FROM_MOMENT_NEW;
                    updatePublishButtonState();
                }
                break;
            case 40200028:
                MomentRecordChooseBean bean = (MomentRecordChooseBean) msg.obj;
                mRecordPath = bean.getRecordPath();
                mRecordBgImagePath = bean.getImagePath();
                if (!TextUtils.isEmpty(mRecordPath)) {
                    mType = FROM_MOMENT_MINE;
                    initMomentEditFragment();
                }
                break;
            case 40200035:
                mVideoPath = null;
                MomentHelper.getSelectedPaths().clear();
                mType = MomentEditUI.FROM_MOMENT_NEW;
                initMomentEditFragment();
                updatePublishButtonState();
                break;
            case 40200038:
                mRecordPath = null;
                MomentHelper.getSelectedPaths().clear();
                mType = MomentEditUI.FROM_MOMENT_NEW;
                initMomentEditFragment();
                updatePublishButtonState();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Stops any running playback or call audio through CallStatusHelper, hides the keyboard, then
     * opens the recorder with request code 1 and a fresh output path. onActivityResult turns that
     * result into mode 6.
     */
    public void jumpCameraUI() {
        Logger2.log("jumpCameraUI");
        CallStatusHelper.stopAll();
        ActivityHelper.hideSoftInput(this, mContent);
        MomentVideoRecordUI.startActivityForResult(this, MomentMediaHelper.newVideoPath(), 1);
    }

    /**
     * Every branch is keyed by request code. After the branch the result is always passed on to
     * mMomentEditFragment, which may be a fragment that initMomentEditFragment created a moment
     * earlier in this same call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Request code 1 (video recorder) checks only that data is non-null, not the result code,
        // and then switches to mode 6.
        if (requestCode == 1) {
            if (data != null) {
                mType = 6;
                mVideoPath = data.getStringExtra("extra_output_path");
                initMomentEditFragment();
            }
        } else if (requestCode == 20088) {
            if (resultCode == 2) {
                if (data != null) {
                    mVideoPath = data.getStringExtra("dstPath");
                    if (!TextUtils.isEmpty(mVideoPath)) {
                        mType = 10;
                        mVideoPath = data.getStringExtra("dstPath");
                        initMomentEditFragment();
                    }
                }
            }
        } else if (requestCode == 56565) {
            // The visibility screen returns every setting together. In question mode
            // forward-forbidding is forced back to 1 afterwards, so that screen cannot switch it
            // off.
            if (resultCode != RESULT_CANCELED) {
                mPower = data.getIntExtra("power", 0);
                commentType = data.getIntExtra("commentType", 0);
                imprintType = data.getIntExtra("imprintType", 0);
                isForbidDownload = data.getIntExtra("isForbidDownload", 0);
                isForbidForward = data.getIntExtra("isForbidForward", 0);
                if (isQuestionMode()) {
                    isForbidForward = 1;
                }
                updatePower();
                mLastPower = mPower;
                // Only powers 3 and 4 keep a friend list. Any other power empties the list, so a
                // stale selection is not sent with a public post.
                if (mPower == 3 || mPower == 4) {
                    mSelectedFriends = data.getIntegerArrayListExtra(ARGS_FRIENDS);
                } else {
                    mSelectedFriends.clear();
                }
                Logger2.debug("ceshi-" + "EDIT", mSelectedFriends.toString());
            }
        } else if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                // The returned ids are boxed into a list and passed to
                // ReferTextHelper.addReferIfAbsent, together with mReferInfos, the yellow-on-black
                // span colors and LIMIT_MAX_LENGTH.
                final int[] userIdList = data.getIntArrayExtra("friend_selector_userid_list");
                List<Integer> referIds = new ArrayList<>();
                if (userIdList != null) {
                    for (int referId : userIdList) {
                        referIds.add(referId);
                    }
                }
                ReferTextHelper.addReferIfAbsent(mContent, mReferInfos, referIds, ContextCompat.getColor(this, R.color.common_text_yellow), Color.BLACK, false, LIMIT_MAX_LENGTH);
            }
        } else if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // The topic is trimmed and padded with a space on each side before insertion. The
                // leading space satisfies TOPIC_PATTERN's whitespace lookbehind after existing
                // text, and the trailing space separates it from what follows. Example: cursor
                // after "hi" plus topic "#cat" gives "hi #cat ".
                String topic = data.getStringExtra(EXTRA_TOPIC);
                if (topic != null) {
                    topic = " " + topic.trim() + " ";
                    insertText(mContent, topic);
                    updateColorIfHaveTopic();
                }
            }
        } else if (requestCode == 56566) {
            if (resultCode == RESULT_OK && data != null) {
                // The returned vote replaces the current one. updateVoteData then appends or
                // strips the vote tag and restyles the entry, and the publish state is checked
                // again.
                mMomentVoteInfo = (MomentVoteInfo) data.getSerializableExtra("extra_vote_info");
                updateVoteData();
                updatePublishButtonState();
            }
        }
        mMomentEditFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns early when the margin already has this value, so no new layout pass is requested.
     */
    private void updateVoteTipsMarginEnd(int marginEnd) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mVoteTips.getLayoutParams();
        if (layoutParams.getMarginEnd() == marginEnd) return;
        layoutParams.setMarginEnd(marginEnd);
        mVoteTips.setLayoutParams(layoutParams);
    }

    /**
     * Returns early while the vote views are not bound yet, because restoreDraft and
     * onActivityResult can reach it. Question mode clears the vote instead of showing it.
     * Otherwise the text tag is synced first and then the entry is styled: a valid vote shows the
     * close icon and a zero end margin, an invalid or null vote puts the saved margin back.
     */
    private void updateVoteData() {
        if (mVoteTips == null || mVoteClose == null || ivVoteTips == null) {
            return;
        }
        if (isQuestionMode()) {
            mMomentVoteInfo = null;
            return;
        }
        syncVoteTopicIfNeed();
        if (mMomentVoteInfo != null && mMomentVoteInfo.isValid()) {
            mVoteTips.setTextColor(getResources().getColor(R.color.moment_vote_text));
            ivVoteTips.setImageResource(R.drawable.icon_moment_voite_edit_done_send);
            mVoteClose.setVisibility(View.VISIBLE);
            updateVoteTipsMarginEnd(0);
            updateVoteView(true);
        } else {
            ivVoteTips.setImageResource(R.drawable.icon_moment_vote_edit);
            mVoteTips.setTextColor(getResources().getColor(R.color.moment_edit_tip));
            mVoteClose.setVisibility(View.GONE);
            updateVoteTipsMarginEnd(mVoteTipsMarginEnd);
            updateVoteView(false);
        }
    }

    private void updateVoteView(boolean isSelect) {
        mVoteTip.setSelected(isSelect);
        mVoteClose.setSelected(isSelect);
    }

    /**
     * A valid vote needs the tag in the text. A null or invalid vote has it removed.
     */
    private void syncVoteTopicIfNeed() {
        if (mMomentVoteInfo != null && mMomentVoteInfo.isValid()) {
            appendVoteTopicIfNeed();
        } else {
            removeVoteTopicIfNeed();
        }
    }

    /**
     * Does nothing when the tag is already in the text, so repeated syncs never add it twice. A
     * space is added first if the text ends in a non-whitespace character; for example "hello"
     * becomes "hello " followed by the tag. The tag gets a topic-colored span and the cursor moves
     * to the end.
     */
    private void appendVoteTopicIfNeed() {
        if (mContent == null) {
            return;
        }
        Editable editable = mContent.getText();
        if (editable == null) {
            return;
        }
        String content = editable.toString();
        if (content.contains(VOTE_TOPIC_TAG)) {
            return;
        }
        if (editable.length() > 0 && !Character.isWhitespace(editable.charAt(editable.length() - 1))) {
            editable.append(" ");
        }
        int startPos = editable.length();
        editable.append(VOTE_TOPIC_TAG);
        ForegroundColorSpan span = new ForegroundColorSpan(mTopicTextColor);
        editable.setSpan(span, startPos, editable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContent.setSelection(editable.length());
    }

    /**
     * Removes every copy of the tag, with and without its trailing space, and does nothing if the
     * text is unchanged. The whole Editable is replaced and the old cursor start is clamped to the
     * new length. Topic colors are then rebuilt, because the replaced text lost its spans.
     */
    private void removeVoteTopicIfNeed() {
        if (mContent == null) {
            return;
        }
        Editable editable = mContent.getText();
        if (editable == null) {
            return;
        }
        String content = editable.toString();
        String tagWithoutTrailingSpace = VOTE_TOPIC_TAG.trim();
        String newContent = content.replace(VOTE_TOPIC_TAG, "").replace(tagWithoutTrailingSpace, "");
        if (TextUtils.equals(content, newContent)) {
            return;
        }
        int oldSelectionStart = Math.max(mContent.getSelectionStart(), 0);
        editable.replace(0, editable.length(), newContent);
        mContent.setSelection(Math.min(oldSelectionStart, editable.length()));
        updateColorIfHaveTopic();
    }

    @Override
    public int getMomentQuestionId() {
        return mMomentQuestionId;
    }

    @Override
    public MomentVoteInfo getMomentVoteInfo() {
        return mMomentVoteInfo;
    }

    /**
     * Ignores pCanSend and works the state out again through shouldEnablePublish, so the
     * fragment's flag and the current text are combined in one place.
     */
    @Override
    public void updateCanSend(final boolean pCanSend) {
        final String pText = MomentHelper.normalizeWhitespace(mContent.getText().toString());
        getHeader().getRightTextButton().setEnabled(shouldEnablePublish(pText));
    }

    /**
     * Every clickable view in onInitView uses this one dispatcher, split by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.power_tip) {
            MomentPowerSelectUI.startActivityForResult(this, mPower, mSelectedFriends, mLastPower, expandType, commentType, isForbidDownload, isForbidForward, imprintType, isQuestionMode());
        }
        else if (id == R.id.location_tip) {
            // When a region is known, each tap flips between showing it (stealth flag set true)
            // and the placeholder (flag set false). When no region is known, the tap shows a
            // loading label if location is ready, or opens the location settings dialog if it is
            // not.
            if (!TextUtils.isEmpty(LocationService.getInstance().getRegionLocation())) {
                if (MomentManager.getStealthStatus()) {
                    mLocationText.setText(getString(R.string.vst_string_moment_title_location_to));
                    mLocationClose.setVisibility(View.GONE);
                    MomentManager.setStealthStatus(false);
                    updateLocationView(false);
                } else {
                    mLocationText.setText(LocationService.getInstance().getRegionLocation());
                    mLocationClose.setVisibility(View.VISIBLE);
                    MomentManager.setStealthStatus(true);
                    updateLocationView(true);
                }
            } else {
                updateLocationView(false);
                if (LocationPermissions.isLocationReady()) {
                    mLocationText.setText(getString(R.string.vst_string_moment_title_location_loading));
                    mLocationClose.setVisibility(View.GONE);
                    MomentManager.setStealthStatus(true);
                } else {
                    LocationPermissions.showLocationSettingDialog(this);
                }
            }
        } else if (id == R.id.vote_tip) {
            MomentVoteActivity.startActivityForResult(this, mMomentVoteInfo);
        } else if (id == R.id.ivVoteClose) {
            mMomentVoteInfo = null;
            updateVoteData();
            updatePublishButtonState();
        }else if (id == R.id.emoji){
            mEmojiViewFrame.togglePanel();
        }else if (id == R.id.keyboard){
            mEmojiViewFrame.showPanelFromInput();
        }  else if (id == R.id.function_subject || id == R.id.moment_topic_ll) {//跳转到话题选择页面
            MomentTopicListUI.startActivityForResult(this);
        } else if (id == R.id.moment_topic_close_img) {
            topicStatuChange(false);
        } else if (id == R.id.function_refer) {
            // Ids already mentioned in the text are passed to the selector as filterIds. count -1
            // and online false go to the selector options as they are.
            ArrayList<Integer> filterIdList = new ArrayList<>();
            List<ReferEntity> referEntities = ReferTextHelper.getReferEntities(mContent.getText());
            for (ReferEntity entity : referEntities) {
                filterIdList.add(entity.getId());
            }

            FriendSelectorUI.SelectorOptions options = new FriendSelectorUI.SelectorOptions();
            options.topTitle = getString(R.string.vst_string_friends_contacts);
            options.buttonTitle = getString(R.string.vst_string_common_ok);
            options.online = false;
            options.count = -1;
            options.filterIds = filterIdList;

            FriendSelectorUI.startActivityForResult(MomentEditUI.this, options, REQUEST_CODE);
        } else if (id == R.id.function_camera) {
            // Mode 3 never allows the camera, and neither does an active chat room. In modes 1, 7,
            // 8 and 9 with nothing selected the camera opens directly; every other case asks first
            // through showReplaceDialog.
            if (mType == 3) {
                showToastInCenter(R.string.vst_string_moment_video_not_click_for_room);
            } else if (ChatRoomManager.isInRoomActive()) {
                showToastInCenter(getString(R.string.vst_string_common_toast_in_chat_room_not_operate));
            } else if ((mType == MomentEditUI.FROM_MOMENT_NEW || mType == 7 || mType == 8 || mType == 9) && (MomentHelper.getSelectedPaths().size() == 0)) {
                jumpEditUI(R.id.function_camera);
            } else {
                showReplaceDialog(R.id.function_camera);
            }
        } else if (id == R.id.function_record) {
            // Same gating as the camera, except that in modes 1, 7, 8 and 9 up to one selected
            // path still goes straight on. For example, one picture passes to updateRecord as its
            // path, while two pictures bring up the replace dialog.
            if (mType == 3) {
                showToastInCenter(R.string.vst_string_moment_record_not_click_for_room);
            } else if (ChatRoomManager.isInRoomActive()) {
                showToastInCenter(getString(R.string.vst_string_common_toast_in_chat_room_not_operate));
            } else if ((mType == MomentEditUI.FROM_MOMENT_NEW || mType == 7 || mType == 8 || mType == 9)) {
                if (MomentHelper.getSelectedPaths().size() < 2) {
                    jumpEditUI(R.id.function_record);
                } else {
                    showReplaceDialog(R.id.function_record);
                }
            } else {
                showReplaceDialog(R.id.function_record);
            }
        } else if (id == R.id.moment_container) {
            ActivityHelper.showSoftInput(this, mContent);
        }
    }

    /**
     * Passing false resets the chip to its default text and color, hides its delete icon and
     * unselects it.
     */
    private void topicStatuChange(boolean isShow) {
        if (isShow) {
            mTopciText.setTextColor(getResources().getColor(R.color.moment_link_topic_text));
            mTopciText.setTextColor(getResources().getColor(R.color.white));
            mTopDeleteImg.setVisibility(View.VISIBLE);
            mTopciLl.setSelected(true);
        } else {
            mTopciText.setTextColor(getResources().getColor(R.color.moment_topic_edit_text));
            mTopciText.setText(getString(R.string.moment_edit_topic_default));
            mTopDeleteImg.setVisibility(View.GONE);
            mTopciLl.setSelected(false);
        }
    }

    /**
     * Sets the selected state on the layout, the close icon and the pin, and picks the highlight
     * or hint text color.
     */
    private void updateLocationView(boolean isSelect) {
        if (isSelect) {
            mLocationLayout.setSelected(true);
            mLocationClose.setSelected(true);
            mLocationImg.setSelected(true);
            mLocationText.setTextColor(getResources().getColor(R.color.common_dialog_text));
        } else {
            mLocationLayout.setSelected(false);
            mLocationClose.setSelected(false);
            mLocationImg.setSelected(false);
            mLocationText.setTextColor(getResources().getColor(R.color.moment_edit_tip));

        }
    }

    /**
     * Question mode puts an icon in the title instead of text. Otherwise expandType 1 picks the cp
     * send title and any other value the common title.
     */
    private void initHeader() {
        HeaderViewMode headerLeft = HeaderViewMode.TEXT;
        HeaderViewMode headerRight = isQuestionMode() ? HeaderViewMode.ICON : HeaderViewMode.TEXT;
        initHeader(headerLeft, headerRight, HeaderViewMode.TEXT);
        getHeader().getLeftTextButton().setText(R.string.common_cancel);
        getHeader().getRightTextButton().setText(R.string.vst_string_common_publish);
        if (isQuestionMode()) {
            getHeader().getTitleIcon().setImageResource(R.drawable.echo_icon);
        } else {
            if (expandType == 1) {
                getHeader().getTitleText().setText(R.string.vst_string_cp_moment_send);
            } else {
                getHeader().getTitleText().setText(R.string.vst_string_common_title);
            }
        }
    }

    /**
     * An enabled publish button means something has been entered, so the fragment's onCancel
     * handles leaving. With nothing to lose the screen just finishes.
     */
    @Override
    public void onHeaderLeftButtonClick(View v){

        StatisticsReporter.report(241);//  留痕点
        if(getHeader().getRightTextButton().isEnabled()){
            mMomentEditFragment.onCancel();
        }else{
            finish();
        }
    }

    /**
     * The length check comes first, then the topic count. Each of them shows a toast and keeps the
     * send guard armed so the user can edit and try again.
     */
    @Override
    public void onHeaderRightButtonClick(View v) {

        StatisticsReporter.report(240);//  留痕点

        if (TextLimitFilter.getTextLengthSurrogate4(mContent.getText().toString()) > LIMIT_MAX_LENGTH) {
            showToast(AppContext.getFormattedString(R.string.vst_string_localized_moment_content_word_limit, String.valueOf(LIMIT_MAX_LENGTH)));
            return;
        }

        if (findTopicCount() > 10) {
            showToast(R.string.vst_string_moment_topic_count_limit);
            return;
        }
        if (mRequestFlag) {
            mRequestFlag = false;
            // The result is passed to WebShareBridge under the launching activity trace before the
            // moment is handed over for sending.
            WebShareBridge.dispatchResult(mActivityTrace, 11, "0");
            sendMoment();
        }
    }

    /**
     * The button is disabled first so it cannot be tapped again. Mentions are read from the spans
     * now in the text rather than from mReferInfos, so a mention the user deleted is not sent.
     * Trimming is told whether any mention exists.
     */
    private void sendMoment() {
        getHeader().getRightTextButton().setEnabled(false);
        List<ReferEntity> referEntities = ReferTextHelper.getReferEntities(mContent.getText());
        final List<ReferInfo> referInfos = new ArrayList<>();
        for (ReferEntity entity : referEntities) {
            referInfos.add(new ReferInfo(entity.getId(), entity.getReferName()));
        }
        String text = MomentHelper.trimWithSpace(mContent.getText().toString(),referEntities.size()>0);
        mMomentEditFragment.onSend(text, mPower, referInfos, mFromShare, mSelectedFriends,expandType);
    }
    /**
     * Inserts at the selection start, so the new text goes in at the cursor.
     */
    private void insertText(EditText editText, String topic) {
        editText.getText().insert(editText.getSelectionStart(), topic);
    }

    /**
     * Rejects the insert with a toast when the plain char count would exceed mMaxLength. After
     * inserting, the cursor sits just past the new text, which gives the span range. Example:
     * cursor 5 and "#a " (length 3) make the selection 8 and the span 5..8. The text is then set
     * again as a SpannableString and the cursor goes back to 8.
     */
    private boolean addTextSpan(String topic, int type) {
        if ((mContent.getText().length() + topic.length()) > mMaxLength) {
            showToast(getString(R.string.moment_input_limit, mMaxLength));
            return false;
        }
        insertText(mContent, topic);
        SpannableString spanned = new SpannableString(mContent.getText());
        int start = mContent.getSelectionEnd() - topic.length();
        int end = mContent.getSelectionEnd();

        UnSpanText itemToSpan = new UnSpanText(start, end, topic);
        makeSpan(spanned, itemToSpan, type);
        mContent.setText(spanned);
        mContent.setSelection(end);
        return true;
    }

    /**
     * Wraps the inserted text in a TextSpan of the given type, using the topic color and exclusive
     * bounds so text typed next to it stays uncolored.
     */
    private void makeSpan(Spannable spannable, UnSpanText item, final int type) {
        TextSpan span = new TextSpan(type, item.getText(), mTopicTextColor);
        spannable.setSpan(span, item.getStart(), item.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Removes every ForegroundColorSpan, whoever added it, and then colors each TOPIC_PATTERN
     * match again. Colors therefore always match the current text; the watcher calls this after
     * every edit. Question mode stops after the removal, so no topic is colored.
     */
    private void updateColorIfHaveTopic() {
        Editable editable = mContent.getText();

        String content = editable.toString();
        int length = content.length();

        ForegroundColorSpan[] foregroundColorSpans = editable.getSpans(0, length, ForegroundColorSpan.class);

        if (foregroundColorSpans != null && foregroundColorSpans.length > 0) {
            for (ForegroundColorSpan foregroundColorSpan : foregroundColorSpans) {
                editable.removeSpan(foregroundColorSpan);
            }
        }
        if (isQuestionMode()) {
            return;
        }
        Matcher matcher = TOPIC_PATTERN.matcher(content);
        while (matcher.find()) {
            ForegroundColorSpan span = new ForegroundColorSpan(mTopicTextColor);
            editable.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * On confirm, modes 3 and 2 first drop the selection and rebuild the picture fragment; other
     * modes keep their fragment. The tapped action then runs. The dialog cannot be dismissed by
     * back or an outside tap.
     */
    private void showReplaceDialog(@IdRes final int from) {
        AlertDialogEx.Builder dialog = new AlertDialogEx.Builder(getContext());
        dialog.setMessage(R.string.vst_string_moment_replace_edit);
        dialog.setPositiveButton(R.string.vst_string_common_ok, (d, which) -> {
            if (mType == 3 || mType == 2) {
                MomentHelper.getSelectedPaths().clear();
                mType = MomentEditUI.FROM_MOMENT_NEW;
                initMomentEditFragment();
            }
            jumpEditUI(from);
        });
        dialog.setNegativeButton(R.string.common_cancel, null);
        Dialog dia = dialog.create();
        dia.setCancelable(false);
        dia.setCanceledOnTouchOutside(false);
        dia.show();
    }

    /**
     * Both buttons check the same order of blockers: matching, chat room, then an active call,
     * where call type 3 picks a different toast. Only when none of them applies are permissions
     * requested: camera plus audio for video, audio alone for voice. The flow carries on in
     * onNeutral, and onReject shows the settings rationale.
     */
    private void jumpEditUI(@IdRes int from) {
        if (from == R.id.function_camera) {
            if (SingleMatchManager.isMatching()) {
                ToastUtils.showResourceIfNotEmpty(R.string.vst_common_toast_calling_not_operate);
            } else if (ChatRoomManager.isInRoomActive()) {
                ToastUtils.showResourceIfNotEmpty(R.string.vst_string_common_toast_in_chat_room_not_operate);
            } else if (CallManager.isCallActive2()) {
                if (CallManager.getCallType() == 3) {
                    ToastUtils.showResourceIfNotEmpty(R.string.vst_common_toast_calling_not_operate);
                } else {
                    ToastUtils.showResourceIfNotEmpty(R.string.vst_string_profile_call_talking_no_operation);
                }
            } else {
                PermissionRequester.INSTANCE.requestPermissionsFromActivity(this, videoPermissions, new PermissionCallback() {
                    @Override
                    public void onAccept(String permission) {
                    }

                    @Override
                    public void onReject(String permission) {

                        PermissionSettingsHelper.getInstance().showPermissionRationale(
                                MomentEditUI.this,
                                R.string.permission_denied_dialog_record_and_camera,
                                (dialog, which) -> {
                                });
                    }

                    @Override
                    public void onNeutral(String permission) {
                        showLiveVideoDialog();
                    }
                });
            }
        } else if (from == R.id.function_record) {
            if (SingleMatchManager.isMatching()) {
                ToastUtils.showResourceIfNotEmpty(R.string.vst_common_toast_calling_not_operate);
            } else if (ChatRoomManager.isInRoomActive()) {
                ToastUtils.showResourceIfNotEmpty(R.string.vst_string_common_toast_in_chat_room_not_operate);
            } else if (CallManager.isCallActive2()) {
                if (CallManager.getCallType() == 3) {
                    ToastUtils.showResourceIfNotEmpty(R.string.vst_common_toast_calling_not_operate);
                } else {
                    ToastUtils.showResourceIfNotEmpty(R.string.vst_string_profile_call_talking_no_operation);
                }
            } else {
                PermissionRequester.INSTANCE.requestPermissionsFromActivity(this, audioPermissions, new PermissionCallback() {
                    @Override
                    public void onAccept(String permission) {
                    }

                    @Override
                    public void onReject(String permission) {
                        PermissionSettingsHelper.getInstance().showPermissionRationale(
                                MomentEditUI.this,
                                R.string.vst_string_permission_denied_dialog_record,
                                (dialog, which) -> {
                                });
                    }

                    @Override
                    public void onNeutral(String permission) {
                        updateRecord();
                    }
                });
            }
        }
    }

    /**
     * Loads the beauty list first. When isOpenBeautyDisabled returns false the camera opens right
     * away; otherwise initBeauty runs first. Success, failure (after a toast) and background
     * download each open the camera, so the recorder is reached in every branch.
     */
    private void showLiveVideoDialog(){
        Runnable action = new Runnable() {
            @Override
            public void run() {
                jumpCameraUI();
            }
        };
        BeautyManager.getBeautyList(false, "recordBeautyFrom", beautyItemBeans -> {
            if(!PrefsStore.isOpenBeautyDisabled()){
                action.run();
            }else{
                BeautyManager.initBeauty(new BeautyCallback() {
                    @Override
                    public void onInitSuccess() {
                        action.run();
                    }

                    @Override
                    public void onInitFailed() {
                        ToastUtils.showResourceDefault(R.string.vst_string_beauty_invalid);
                        action.run();
                    }

                    @Override
                    public void onDownloadInBackground() {
                        action.run();
                    }
                });
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * The window background is made transparent and the mMsg ids are registered here, so
     * handleMessage receives them from creation onward.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_moment_edit);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        registerMessages(mMsg);
    }

    /**
     * The shared selection is cleared so the next editor starts empty. The fragment listener, the
     * length watcher and the location listener are detached so none of them calls back into this
     * finished screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MomentHelper.getSelectedPaths().clear();
        ActivityHelper.hideSoftInput(this);

        if (mMomentEditFragment != null) {
            mMomentEditFragment.setMomentEditListener(null);
        }

        if (mLimitEditTextProxy != null) {
            mLimitEditTextProxy.removeWatcher(mContent);
        }

        if (mOnLocationListener != null) {
            LocationService.getInstance().removeListener(mOnLocationListener);
        }
    }

    /**
     * A launch topic is inserted trimmed with one trailing space and then colored. restoreDraft
     * runs last, so a draft with non-empty text replaces that inserted topic.
     */
    @Override
    protected void onInitData() {
        updateUserAvatar();
        updateUserLocation();
        if (!TextUtils.isEmpty(mTopic)) {
            insertText(mContent, mTopic.trim() + " ");
            updateColorIfHaveTopic();
        }
        checkRestoreDraft();
    }

    /**
     * A draft is restored only for launches with isSendMomentJoin set and when a draft type other
     * than -1 is stored for the current expandType.
     */
    private void checkRestoreDraft() {
        if (!isSendMomentJoin) {
            return;
        }
        int draftType = UserSettings.getMomentDraftType(expandType);
        if (draftType == -1) {
            return;
        }
        restoreDraft();
    }

    /**
     * Settings, power, vote, friends and mentions are read back first, then media by draft type: 1
     * adds image paths to the selection without duplicates, 2 and 3 restore a recording, 6 and 10
     * a video. Any other type restores no media. Each JSON section is wrapped on its own, so a
     * corrupt section is logged and skipped without losing the others. The draft is cleared at the
     * end, so it is restored only once.
     */
    private void restoreDraft() {
        int draftType = UserSettings.getMomentDraftType(expandType);
        if (draftType == -1) return;

        String content = UserSettings.getMomentDraftContent(expandType);
        if (!TextUtils.isEmpty(content)) {
            mContent.setText(content);
            mContent.setSelection(content.length());
        }

        commentType = UserSettings.getMomentDraftCommentType(expandType);
        isForbidDownload = UserSettings.getMomentDraftForbidDownload(expandType);
        isForbidForward = UserSettings.getMomentDraftForbidForward(expandType);

        mPower = UserSettings.getMomentDraftPower(expandType);
        updatePower();

        String voteData = UserSettings.getMomentDraftVoteInfo(expandType);
        if (!TextUtils.isEmpty(voteData)) {
            try {
                JSONObject json = new JSONObject(voteData);
                mMomentVoteInfo = MomentVoteInfo.fromJson(json);
                updateVoteData();
            } catch (Exception e) {
                Logger2.exception(e, TAG, true);
            }
        }

        String friendsData = UserSettings.getMomentDraftSelectedFriends(expandType);
        if (!TextUtils.isEmpty(friendsData)) {
            try {
                JSONArray array = new JSONArray(friendsData);
                mSelectedFriends.clear();
                for (int i = 0; i < array.length(); i++) {
                    mSelectedFriends.add(array.getInt(i));
                }
            } catch (Exception e) {
                Logger2.exception(e, TAG, true);
            }
        }

        String referInfosData = UserSettings.getMomentDraftReferInfos(expandType);
        if (!TextUtils.isEmpty(referInfosData) && !TextUtils.isEmpty(content)) {
            try {
                JSONArray array = new JSONArray(referInfosData);
                List<String> userNames = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject referInfoJson = array.getJSONObject(i);
                    int userId = referInfoJson.getInt("userId");
                    String userName = referInfoJson.getString("userName");
                    userNames.add(userName);
                    mReferInfos.add(new ReferInfo(userId, userName));
                }

                // Mention entities are found by the stored names, and each one takes the id of the
                // first ReferInfo with an equal name. Example: stored [{userId 7, userName "Ann"}]
                // with text "hi @Ann" gives an entity with id 7. The text is then replaced with
                // spans built by buildReferSpannable.
                List<ReferEntity> referEntities = ReferTextHelper.parseReferEntities(content, userNames);
                if (referEntities.size() > 0) {
                    for (ReferEntity entity : referEntities) {
                        for (ReferInfo info : mReferInfos) {
                            if (info.getUserName().equals(entity.getReferName())) {
                                entity.setId(info.getUserId());
                                break;
                            }
                        }
                    }

                    SpannableString spannable = ReferTextHelper.buildReferSpannable(
                            content,
                            referEntities,
                            ContextCompat.getColor(this, R.color.common_text_yellow),
                            Color.BLACK);
                    if (spannable != null) {
                        mContent.setText(spannable);
                        mContent.setSelection(spannable.length());
                    }
                }
            } catch (Exception e) {
                Logger2.exception(e, TAG, true);
            }
        }

        if (draftType == FROM_MOMENT_NEW) {
            String imagePathsData = UserSettings.getMomentDraftImagePaths(expandType);
            if (!TextUtils.isEmpty(imagePathsData)) {
                try {
                    JSONArray array = new JSONArray(imagePathsData);
                    for (int i = 0; i < array.length(); i++) {
                        String path = array.getString(i);
                        if (!MomentHelper.getSelectedPaths().contains(path)) {
                            MomentHelper.getSelectedPaths().add(path);
                        }
                    }
                    // The picture fragment is rebuilt only when the array held at least one path,
                    // even if every path was already selected.
                    if (array.length() > 0) {
                        mType = FROM_MOMENT_NEW;
                        initMomentEditFragment();
                    }
                } catch (Exception e) {
                    Logger2.exception(e, TAG, true);
                }
            }
        } else if (draftType == 2 || draftType == 3) {
            String recordData = UserSettings.getMomentDraftRecordPath(expandType);
            if (!TextUtils.isEmpty(recordData)) {
                mRecordPath = recordData;
                mRecordBgImagePath = UserSettings.getMomentDraftRecordImagePath(expandType);
                mType = draftType;
                initMomentEditFragment();
            }
        } else if (draftType == 6 || draftType == 10) {
            String videoPathData = UserSettings.getMomentDraftVideoPath(expandType);
            if (!TextUtils.isEmpty(videoPathData)) {
                mVideoPath = videoPathData;
                mType = draftType;
                initMomentEditFragment();
            }
        }

        updatePublishButtonState();

        UserSettings.clearMomentDraft(expandType);
    }

    /**
     * Only calls UserCardManager.getMasterCard and does nothing with its return value.
     */
    private void updateUserAvatar() {
        UserCardManager.getMasterCard();
    }

    /**
     * Posted to the UI thread because the location callback also calls it. With LBS on, a known
     * region is shown with its close icon, otherwise a placeholder, and the stealth flag is true
     * either way. With LBS off the placeholder is shown and the flag is false.
     */
    private void updateUserLocation() {
        Dispatcher.runOnUiThread(() -> {
            if (UserSettings.isEnableLbs()) {
                if (!TextUtils.isEmpty(LocationService.getInstance().getRegionLocation())) {
                    mLocationText.setText(LocationService.getInstance().getRegionLocation());
                    mLocationClose.setVisibility(View.VISIBLE);
                    MomentManager.setStealthStatus(true);
                    updateLocationView(true);
                } else {
                    mLocationText.setText(getString(R.string.vst_string_moment_title_location_to));
                    mLocationClose.setVisibility(View.GONE);
                    MomentManager.setStealthStatus(true);
                    updateLocationView(false);
                }
            } else {
                mLocationText.setText(getString(R.string.vst_string_moment_title_location_to));
                mLocationText.setTextColor(getResources().getColor(R.color.moment_edit_tip));
                mLocationClose.setVisibility(View.GONE);
                MomentManager.setStealthStatus(false);
                updateLocationView(false);
            }
        });
    }

    @Override
    protected void onInitView() {
        initHeader();
        mSoftInput = (SoftInputObservableRoot) findViewById(R.id.content_container_layout);
        mLocationLayout = (LinearLayout) findViewById(R.id.location_tip);
        mVoteTip = (LinearLayout) findViewById(R.id.vote_tip);
        mLocationText = (TextView) findViewById(R.id.location_text);
        mVoteTips = (TextView) findViewById(R.id.tvVoteTips);
        ivVoteTips = findViewById(R.id.ivVoteTips);
        mTopciLl = (LinearLayout) findViewById(R.id.moment_topic_ll);
        mTopciText = (TextView) findViewById(R.id.moment_topic_text);
        mQuestionText = (TextView) findViewById(R.id.moment_question_text);
        mTopDeleteImg = (ImageView) findViewById(R.id.moment_topic_close_img);
        mLocationImg = (ImageView) findViewById(R.id.location_image);
        mLocationClose = (ImageView) findViewById(R.id.location_image_close);
        mVoteClose = findViewById(R.id.ivVoteClose);
        // Read before updateVoteData can change the margin, so it holds the layout's own value.
        mVoteTipsMarginEnd = ((ViewGroup.MarginLayoutParams) mVoteTips.getLayoutParams()).getMarginEnd();
        mPowerTip = (DrawableCenterTextView) findViewById(R.id.power_tip);
        mContent = (EditText) findViewById(R.id.content);
        mFunction = (LinearLayout) findViewById(R.id.function);
        mFunctionLayout = (LinearLayout) findViewById(R.id.function_layout);
        mMomentContainerView = findViewById(R.id.moment_container);
        mSubjectButton = (ImageView) findViewById(R.id.function_subject);
        mReferButton = (ImageView) findViewById(R.id.function_refer);
        mCameraButton = (ImageView) findViewById(R.id.function_camera);
        mRecordButton = (ImageView) findViewById(R.id.function_record);
        mTvContentCount = (TextView) findViewById(R.id.tv_content_count);
        // The counter starts from the current text, for example "0/1000" when the field is empty,
        // and the length watcher below keeps it up to date.
        mTvContentCount.setText(String.format(Locale.ENGLISH, "%s/%s", TextLimitFilter.getTextLengthSurrogate4(mContent.getText().toString()), LIMIT_MAX_LENGTH));

        mLocationLayout.setOnClickListener(this);
        mVoteTip.setOnClickListener(this);
        mVoteClose.setOnClickListener(this);
        mPowerTip.setOnClickListener(this);
        mSubjectButton.setOnClickListener(this);
        mReferButton.setOnClickListener(this);
        mTopciLl.setOnClickListener(this);
        mTopDeleteImg.setOnClickListener(this);
        // Only the camera button goes through OnSingleClickListener.wrap with 2000; the other
        // buttons use this directly.
        mCameraButton.setOnClickListener(OnSingleClickListener.wrap(2000, this));
        mRecordButton.setOnClickListener(this);

        mEmoji = $(R.id.emoji);
        mEmoji.setOnClickListener(this);
        mKeyboard = $(R.id.keyboard);
        mKeyboard.setOnClickListener(this);

        mEmojiViewFrame = $(R.id.emoji_container);
        mEmojiViewFrame.setOnStateListerner(this);
        mEmojiViewFrame.setEditText(mContent);

        mMomentContainerView.setOnClickListener(this);
        // The first fragment is built here from the mode set in onPreInitView. The question card
        // and question-mode hiding follow.
        initMomentEditFragment();
        updateQuestionCard();
        updateQuestionModeViews();

        // Read after the first fragment is built. Topic coloring and the vote tag span use it, and
        // every caller of those runs later.
        mTopicTextColor = getResources().getColor(R.color.moment_link_topic_text);

        InputFilter maxLengthFilter = new TextLimitFilter(LIMIT_MAX_LENGTH, () -> {
            showToast(getString(R.string.moment_input_limit, String.valueOf(LIMIT_MAX_LENGTH)));
        });
        // setFilters replaces every existing filter, so the TextLimitFilter is the only one; it
        // shows a toast when input would pass LIMIT_MAX_LENGTH.
        mContent.setFilters(new InputFilter[]{maxLengthFilter});

        // This watcher keeps the mention spans in step with mReferInfos, recolors topics and
        // updates the publish button on every edit.
        ReferTextHelper.addReferTextWatcher(mContent, mReferInfos, null, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateColorIfHaveTopic();
                //每次输入,刷新发送按钮可用性
                String text = MomentHelper.normalizeWhitespace(s.toString());
                getHeader().getRightTextButton().setEnabled(shouldEnablePublish(text));
            }
        });
        mLimitEditTextProxy = new TextWatcherBinder();
        // Second watcher that updates the counter with the surrogate-aware length and switches its
        // color once the length is above LIMIT_MAX_LENGTH. It is kept in mLimitEditTextProxy so
        // onDestroy can remove it.
        mLimitEditTextProxy.addWatcher(mContent, LIMIT_MAX_LENGTH, null, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                int length = TextLimitFilter.getTextLengthSurrogate4(s.toString());
                mTvContentCount.setText(String.format(Locale.ENGLISH, "%s/%s", length, LIMIT_MAX_LENGTH));
                // 超过最大字数变色逻辑
                if (length > LIMIT_MAX_LENGTH) {
                    mTvContentCount.setTextColor(AppContext.getColorOfTop(R.color.common_dialog_text));
                } else {
                    mTvContentCount.setTextColor(AppContext.getColorOfTop(R.color.dynamic_edit_count));
                }
            }
        });
        mOnLocationListener = new LocationCallback() {
            @Override
            public void onLocationChanged(LocationInfo info) {
                updateUserLocation();
            }
        };
        // Any size change reported with a positive old height shows the function bar again, for
        // example after the emoji panel or the mode 3 fragment hid it.
        mSoftInput.setOnSizeChangedListener(oldHeight -> {
            if (oldHeight > 0) {
                mFunction.setVisibility(View.VISIBLE);
            }
        });
        // Registered here and removed in finish() or onDestroy().
        LocationService.getInstance().registerListener(mOnLocationListener);
        View root = findViewById(R.id.root_view);
        root.setBackgroundColor(getResources().getColor(R.color.vst_background_2));
    }

    /**
     * Maps mType to a fragment: 1 pictures, 6 and 10 video (the flag differs), 2 and 3 recordings,
     * 5 a shared link, 2147483645 a relayed moment, and any other value pictures. In mode 1 a
     * single mImagePath replaces the selection, while an image list is appended to it. Mode 2
     * hands over the background image and then clears it, so a later rebuild gets an empty one.
     */
    private void initMomentEditFragment() {
        switch (mType) {
            case FROM_MOMENT_NEW:
                if (!TextUtils.isEmpty(mImagePath)) {
                    MomentHelper.getSelectedPaths().clear();
                    MomentHelper.getSelectedPaths().add(mImagePath);
                } else if (mImagePathList != null && mImagePathList.size() > 0) {
                    MomentHelper.getSelectedPaths().addAll(mImagePathList);
                }
                mMomentEditFragment = PictureMomentEditFragment.newInstance(getIntent().getIntExtra(EXTRA_FROM_SHARE, 0));
                mFunction.setVisibility(View.VISIBLE);
                break;
            case 6:
                mMomentEditFragment = VideoMomentEditFragment.newInstance(mVideoPath, false);
                break;

            case FROM_MOMENT_MINE:
                mMaxLength = MAX_CHAR_LENGTH;
                mMomentEditFragment = RecordMomentEditFragment.newInstance(mRecordPath, mRecordBgImagePath, getIntent().getIntExtra(EXTRA_FROM, 2));
                mRecordBgImagePath = "";
                mFunction.setVisibility(View.VISIBLE);
                break;

            case 3:
                mMaxLength = MAX_CHAR_LENGTH;
                mMomentEditFragment = RecordMomentEditFragment.newInstance(mRecordPath, getIntent().getIntExtra(EXTRA_FROM, 1), getIntent().getIntExtra(EXTRA_ROOM_ID, 0));
                mFunction.setVisibility(View.GONE);
                break;
            case 2147483645:
                mMomentEditFragment = RelayMomentEditFragment.newInstance((MomentInfo) getIntent().getSerializableExtra(MOMENT_INFO));
                mPowerTip.setVisibility(View.GONE);
                mFunctionLayout.setVisibility(View.GONE);
                break;
            case 5:
                mMomentEditFragment = UrlMomentEditFragment.newInstance(getIntent().getStringExtra(EXTRA_URL), getIntent().getStringExtra(EXTRA_TITLE), getIntent().getStringExtra(EXTRA_SHARE_IMG));
                mPowerTip.setVisibility(View.GONE);
                mFunctionLayout.setVisibility(View.GONE);
                break;

            case 10:
                mMomentEditFragment = VideoMomentEditFragment.newInstance(mVideoPath, true);
                break;
            default:
                mMomentEditFragment = PictureMomentEditFragment.newInstance(getIntent().getIntExtra(EXTRA_FROM_SHARE, 0));
                break;
        }

        // The listener is set before the fragment is attached so it can read the getters below.
        // commitAllowingStateLoss lets this run from onActivityResult or handleMessage even after
        // state has been saved.
        mMomentEditFragment.setMomentEditListener(this);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.moment_container, mMomentEditFragment);
        transaction.commitAllowingStateLoss();
        updatePublishButtonState();
    }

    /**
     * The null checks let the mode-change paths call this before the text field or fragment
     * exists.
     */
    private void updatePublishButtonState() {
        if (mContent == null || mMomentEditFragment == null) {
            return;
        }
        String text = MomentHelper.normalizeWhitespace(mContent.getText().toString());
        getHeader().getRightTextButton().setEnabled(shouldEnablePublish(text));
    }

    /**
     * Back first closes an open emoji panel and stops there. Every other key, or back with no
     * panel, goes to the fragment and then to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mEmojiViewFrame.dismissPanelIfShown()) {
                return true;
            }
        }
        return mMomentEditFragment.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /**
     * All mode inputs are read here, before onInitView builds the fragment. expandType ends up 1
     * only when EXTRA_JUMP_FROM equals FROM_MOMENT_CP, and 0 otherwise. The question constraints
     * are applied before the mode is read, and the path extras are read according to the mode.
     */
    @Override
    protected void onPreInitView() {
        super.onPreInitView();
        mActivityTrace = getIntent().getIntExtra(EXTRA_ACTIVITY_TRACE, 0);
        expandType = getIntent().getIntExtra(EXTRA_expandType, 0);
        isSendMomentJoin = getIntent().getBooleanExtra("isSendMomentJoin", false);

        expandType = 0;
        int jumpFrom = getIntent().getIntExtra(EXTRA_JUMP_FROM, 0);
        if (jumpFrom == FROM_MOMENT_CP) {
            expandType = 1;
        }

        mTopic = getIntent().getStringExtra(EXTRA_TOPIC);
        mMomentQuestion = getIntent().getStringExtra(EXTRA_MOMENT_QUESTION);
        mMomentQuestionId = getIntent().getIntExtra(EXTRA_MOMENT_QUESTION_ID, 0);
        applyQuestionModeConstraints();
        mType = getIntent().getIntExtra(EXTRA_MOMENT_TYPE, FROM_MOMENT_NEW);
        mFromShare = getIntent().getIntExtra(EXTRA_FROM_SHARE_TYPE, 0);
        if (mType == 3) {
            mRecordPath = getIntent().getStringExtra(EXTRA_FILE_PATH);
        }else if (mType == FROM_MOMENT_NEW || mType == 7 || mType == 8|| mType == 9){
            mImagePathList = getIntent().getStringArrayListExtra(EXTRA_IMAGE_PATH_LIST);
            mImagePath = getIntent().getStringExtra(EXTRA_FILE_PATH);
        }else if (mType == 6 || mType == 10) {
            mVideoPath = getIntent().getStringExtra(EXTRA_FILE_PATH);
        }
    }

    /**
     * Maps mPower to a label and icon: 0, 1, 3 and 4 each have their own pair, and 2 and 5 share
     * one. Any other value leaves the view unchanged.
     */
    public void updatePower() {
        switch (mPower) {
            case 0:
                mPowerTip.setText(R.string.vst_string_moment_public);
                mPowerTip.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.moment_power_setting_public_icon), null, null, null);
                break;
            case 1:
                mPowerTip.setText(R.string.vst_string_only_moment_friend);
                mPowerTip.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.moment_power_setting_friend_icon), null, null, null);
                break;

            case 3:
                mPowerTip.setText(R.string.vst_string_moment_part);
                mPowerTip.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.moment_power_setting_part_icon), null, null, null);
                break;

            case 2:
            case 5:
                mPowerTip.setText(R.string.vst_string_moment_private);
                mPowerTip.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.moment_power_setting_hide_icon), null, null, null);
                break;

            case 4:
                mPowerTip.setText(R.string.vst_string_moment_mask);
                mPowerTip.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.moment_power_setting_mask_icon), null, null, null);
                break;
        }
    }

    /**
     * These overloads all pass through to the five-argument version in picture mode; the string
     * they take goes into EXTRA_TOPIC.
     */
    public static void startActivity(Context context) {
        startActivity(context, "");
    }

    public static void startActivity(Context context, String questionTitle) {
        startActivity(context, questionTitle, 0, 0, false);
    }

    public static void startActivity(Context context, String questionTitle, int from) {
        startActivity(context, questionTitle, from, 0, false);
    }

    public static void startActivity(Context context, String topic, int from, boolean isSendMomentJoin) {
        startActivity(context, topic, from, 0, isSendMomentJoin);
    }

    /**
     * A null context launches nothing. The topic, mode 1, expandType, the draft flag and the
     * origin are all placed in the intent.
     */
    public static void startActivity(Context context, String topic, int from, int expandType, boolean isSendMomentJoin) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MomentEditUI.class);
        intent.putExtra(EXTRA_TOPIC, topic);
        intent.putExtra(EXTRA_MOMENT_TYPE, FROM_MOMENT_NEW);
        intent.putExtra(EXTRA_expandType, expandType);
        intent.putExtra(SEND_MOMENT_JOIN, isSendMomentJoin);
        intent.putExtra(EXTRA_JUMP_FROM, from);
        context.startActivity(intent);
    }

    /**
     * Launches question mode: the title and id go into the question extras, with expandType 0 and
     * draft restore off.
     */
    public static void startActivity(Context context, String questionTitle, int questionId, int from) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MomentEditUI.class);
        intent.putExtra(EXTRA_MOMENT_QUESTION, questionTitle);
        intent.putExtra(EXTRA_MOMENT_QUESTION_ID, questionId);
        intent.putExtra(EXTRA_MOMENT_TYPE, FROM_MOMENT_NEW);
        intent.putExtra(EXTRA_expandType, 0);
        intent.putExtra(SEND_MOMENT_JOIN, false);
        intent.putExtra(EXTRA_JUMP_FROM, from);
        context.startActivity(intent);
    }

    /**
     * Launches with a list of images, always writing FROM_MOMENT_MINE as EXTRA_FROM. The caller's
     * type becomes the mode, and for modes 1, 7, 8 and 9 onPreInitView reads the list.
     */
    public static void startActivity(Context context, ArrayList<String> imagePathList, int from, int fromShare, int type, String topic, int fromShareType) {
        Intent intent = new Intent(context, MomentEditUI.class);
        intent.putStringArrayListExtra(EXTRA_IMAGE_PATH_LIST, imagePathList);
        intent.putExtra(EXTRA_FROM, MomentEditUI.FROM_MOMENT_MINE);
        intent.putExtra(EXTRA_FROM_SHARE, fromShare);
        intent.putExtra(EXTRA_FROM_SHARE_TYPE, fromShareType);
        intent.putExtra(EXTRA_TOPIC, topic);
        intent.putExtra(EXTRA_MOMENT_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Launches with one file path. onPreInitView reads it as the recording for mode 3, the image
     * for modes 1, 7, 8 and 9, or the video for 6 and 10.
     */
    public static void startActivity(Context context, String path, int from, int type, String topic) {
        Intent intent = new Intent(context, MomentEditUI.class);
        intent.putExtra(EXTRA_FILE_PATH, path);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_TOPIC, topic);
        intent.putExtra(EXTRA_MOMENT_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * The room id is read only by the mode 3 record fragment.
     */
    public static void startActivity(Context context, String path, int from, int type, String topic, int roomId) {
        Intent intent = new Intent(context, MomentEditUI.class);
        intent.putExtra(EXTRA_FILE_PATH, path);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_TOPIC, topic);
        intent.putExtra(EXTRA_MOMENT_TYPE, type);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        context.startActivity(intent);
    }


    /**
     * A shared link opens in mode 5 only while the network is connected; otherwise a toast is
     * shown. The activity trace is stored so publishing can report through WebShareBridge.
     */
    public static void startActivity(Context context, String url, String title, String shareImgUrl, int activityTrace) {
        if (NetworkHelper.isConnected(context)) {
            Intent intent = new Intent(context, MomentEditUI.class);
            intent.putExtra(EXTRA_MOMENT_TYPE, 5);
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_TITLE, title);
            intent.putExtra(EXTRA_SHARE_IMG, shareImgUrl);
            intent.putExtra(EXTRA_ACTIVITY_TRACE, activityTrace);
            context.startActivity(intent);
        } else {
            ToastUtils.showTextDefault(context.getText(R.string.vst_string_common_network_unavailable));
        }
    }

    /**
     * Relay mode needs a connection, and it opens only when info.getState() is 0. Any other state
     * opens nothing and shows no message.
     */
    public static void startActivity(Context context, MomentInfo info) {
        if (NetworkHelper.isConnected(context)) {
            if (info.getState() == 0) {
                Intent intent = new Intent(context, MomentEditUI.class);
                intent.putExtra(EXTRA_MOMENT_TYPE, 2147483645);
                intent.putExtra(MOMENT_INFO, info);
                context.startActivity(intent);
            }
        } else {
            ToastUtils.showTextDefault(context.getText(R.string.vst_string_common_network_unavailable));
        }
    }

    /**
     * Clears the single image, stops playback and deletes any existing recording file before
     * opening the recorder. A selection of exactly one path is passed in as the source; any other
     * count passes an empty string.
     */
    public void updateRecord() {
        mImagePath = null;
        CallStatusHelper.stopAll();
        if (FileUtils.exists(mRecordPath)) {
            FileUtils.delete(mRecordPath);
            mRecordPath = null;
        }
        List<String> selectedPaths = MomentHelper.getSelectedPaths();
        String recordPath = "";
        if (selectedPaths.size() == 1) {
            recordPath = selectedPaths.get(0);
        }
        MomentRecordUI.startActivityByPath(this, recordPath);
    }

    public void ok() {
    }

    public void cancel() {
    }

    /**
     * These getters answer the fragment through MomentEditListener. List getters return the fields
     * themselves, so changes made by the caller alter this screen's state.
     */
    @Override
    public int getPower() {
        return mPower;
    }

    @Override
    public int getExpandType() {
        return expandType;
    }

    @Override
    public List<Integer> getSelectedFriends() {
        return mSelectedFriends;
    }

    @Override
    public List<ReferInfo> getReferInfos() {
        return mReferInfos;
    }

    @Override
    public int getCommentType() {
        return commentType;
    }

    @Override
    public int getIsForbidForward() {
        return isForbidForward;
    }

    @Override
    public int getIsForbidDownload() {
        return isForbidDownload;
    }

    @Override
    public boolean getIsSendMomentJoin() {
        return isSendMomentJoin;
    }

    /**
     * Returns the same normalized text used for the publish check, not the raw Editable.
     */
    @Override
    public String getContent() {
        return MomentHelper.normalizeWhitespace(mContent.getText().toString());
    }

    @Override
    public void finish() {
        super.finish();
        LocationService.getInstance().removeListener(mOnLocationListener);
    }

    /**
     * On ACTION_DOWN, a point outside outRect hides the keyboard and the emoji panel. Returning
     * false lets the touch carry on to the view.
     */
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        Rect outRect = new Rect();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!outRect.contains((int) event.getX(), (int) event.getY())) {
                    ActivityHelper.hideSoftInput(this);
                    mEmojiViewFrame.dismissPanelIfShown();
                }
                break;
        }
        return false;
    }

    /**
     * A down event on the activity's own touch handling hides the keyboard when a focused view
     * attached to a window exists, then the superclass handles the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                ActivityHelper.hideSoftInput(this);
            }
        }
        return super.onTouchEvent(event);
    }
}
