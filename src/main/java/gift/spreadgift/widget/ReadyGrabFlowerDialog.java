/*
 * Shows a dialog that lets the current user grab a gift another user has spread in a session, and
 * hands off to the red-envelope dialog when the gift id is a red envelope. startActivity packs the
 * user, session, postscript, state, type and gift id into the fragment arguments. onCreateView
 * registers a weak-referencing handler for two message ids, then reads the arguments, binds the
 * views and fills them, in that order. Pressing the grab button sends a grab request, and the
 * reply arrives as a message that switches the dialog to a grabbed-out, timed-out, result or
 * failure outcome. onDestroyView unregisters the handler.
 */
package gift.spreadgift.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.context.AppContext;
import app.gift.ImageLoader2;
import app.request.GiftRequests;
import chatroom.daodao2.DaoDaoManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseActivity;
import common.ui.UserDisplayUtils;
import common.widget.dialog.YWDialogFragment;

import envelop.RedEnvelopManager;

import gift.spreadgift.SpreadGiftResultUI;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;

import toast.ToastUtils;

/**
 * Implements UserCardHolder so that the UserInfoHolderRef built in onInitData can deliver the
 * queried card back to onGetUserCard.
 */
public class ReadyGrabFlowerDialog extends YWDialogFragment implements View.OnClickListener,UserCardHolder {


    /**
     * Argument keys shared by startActivity and onPreInitView; the user id uses the literal key
     * "userId" in both places instead of a constant.
     */
    private static final String GIFTID = "giftId";
    private static final String CURSTATE = "curState";
    private static final String POSTSCRIPT = "gifPostScript";
    private static final String GETSESSIONID = "giftSessionID";
    private static final String TYPE = "type";
    /**
     * Read from the arguments; isRedEnvelop tests this value, and it picks red-envelope or flower
     * text, colours and backgrounds throughout the dialog.
     */
    private int giftId;
    private int mUserId;
    private long mSessionId;
    private String mGifPostscript;
    /**
     * State 2 shows the timed-out message and state 3 the grabbed-out message; any other value
     * leaves the grab button visible.
     */
    private int mCurState;
    /**
     * Selects the introduction text in updateIntroduction: 2 and 3 have their own strings, and any
     * other value uses the room text.
     */
    private int mType;

    private TextView mGrabFlowerUserName;
    private WebImageProxyView mAvatar;
    private TextView mGrabFlowerMassage;
    private TextView mGrabFlowerBtn;
    private TextView mGrabIntrodution;
    private TextView mGrabFlowerOverMassage;
    private TextView mCheckGrabFlower;
    protected View mRoot;
    /**
     * Created in onCreateView and set to null in onDestroyView, so it is only non-null while the
     * view exists.
     */
    private Handler mHandler;
    private TextView mGrabFlowerTimeOutMassage;
    // grab result, current status
    private int[] mMessages = {40150012, 40120016};

    /**
     * Static, holding the dialog only weakly, so queued messages do not keep a closed dialog
     * alive; messages that arrive after it is collected are dropped.
     */
    static class DialogHandler extends Handler {

        WeakReference dialogRef;
        public DialogHandler(ReadyGrabFlowerDialog dialog) {
            super();
            this.dialogRef = new WeakReference(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 用弱引用找Dialog对象，避免Handler持有Dialog
            if(dialogRef.get()!=null){
                ((ReadyGrabFlowerDialog)dialogRef.get()).handleMessage(msg);
            }
        }

    }

    /**
     * Returns without showing anything when the activity is null, finishing or destroyed; msgId is
     * only forwarded to the red-envelope dialog and is otherwise unused.
     */
    public static void startActivity(FragmentActivity activity, int userId, long sessionId, String gifPostScript,
                                     int curstate, int type,int giftId,int msgId) {

        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // 兼容红包，如果是红包的礼物id，则走红包的弹窗
        if(RedEnvelopManager.isRedEnvelopGift(giftId)){
            // Red-envelope gifts never create this dialog; the same arguments go to the other
            // dialog instead.
            ReadyRedEnvelopDialog.startActivity(activity,userId,sessionId,gifPostScript,
                    curstate,type,giftId,msgId);
            return;
        }

        ReadyGrabFlowerDialog dialog = new ReadyGrabFlowerDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putLong(GETSESSIONID, sessionId);
        bundle.putString(POSTSCRIPT, gifPostScript);
        bundle.putInt(CURSTATE, curstate);
        bundle.putInt(TYPE, type);
        bundle.putInt(GIFTID, giftId);

        dialog.setArguments(bundle);
        // Cancelable, so a back press or outside tap closes the dialog without a grab request
        // being sent.
        dialog.setCancelable(true);
        dialog.show(activity, "ReadyGrabFlowerDialog");
    }

    /**
     * States 2 and 3 are the finished outcomes, so the introduction is hidden for them; for
     * example, state 0 returns true and shows it.
     */
    private boolean isShowGrabIntroduction() {
        if (mCurState == 2 || mCurState == 3) {
            return false;
        }
        return true;
    }

    private void updateIntroduction(boolean isShow) {
        if (isShow) {
            mGrabIntrodution.setVisibility(View.VISIBLE);
            // Example: type 2 with an ordinary gift id shows the group grab tip, while the same
            // type with a red-envelope id shows the spread-coin title.
            switch (mType) {
                case 2:
                    mGrabIntrodution.setText(
                            isRedEnvelop()?R.string.vst_string_group_spread_coin_title: R.string.vst_string_group_grab_gift_introdution_tip);
                    break;
                case 3:
                    mGrabIntrodution.setText(R.string.chat_hall_grab_gift_introdution_tip);
                    break;
                default:
                    if(isRedEnvelop()){
                        mGrabIntrodution.setText(R.string.vst_string_red_envelop_in_room);
                    }else{
                        mGrabIntrodution.setText(R.string.vst_string_chat_room_ready_grab_flower_Introduction);
                    }
            }
        } else {
            mGrabIntrodution.setVisibility(View.GONE);
        }
    }

    @Override
    public int getUserID() {
        return mUserId;
    }

    /**
     * The reply code is read from arg1. The method always returns false, and DialogHandler ignores
     * the return value.
     */
    protected boolean handleMessage(Message message) {
        switch (message.what) {
            // grab result
            case 40150012:
                // Clears the host's waiting dialog before acting on the result; the cast assumes
                // the host activity is a BaseActivity.
                BaseActivity baseActivity = (BaseActivity) getActivity();
                if (baseActivity != null) {
                    baseActivity.dismissWaitingDialog();
                }
                switch (message.arg1) {
                    //被抢完
                    case 1020057:
                        // Gives the same view state as state 3 in onInitData: the button and
                        // postscript are hidden and the grabbed-out text is shown.
                        mGrabFlowerBtn.setVisibility(View.GONE);
                        mGrabFlowerMassage.setVisibility(View.GONE);
                        mGrabFlowerOverMassage.setVisibility(View.VISIBLE);
                        updateIntroduction(false);
                        break;
                    //超时
                    case 1020056:
                        // Mirrors state 2 in onInitData, showing the timed-out text in place of
                        // the button.
                        mGrabFlowerBtn.setVisibility(View.GONE);
                        mGrabFlowerMassage.setVisibility(View.GONE);
                        mGrabFlowerTimeOutMassage.setVisibility(View.VISIBLE);
                        updateIntroduction(false);
                        break;
                    //礼物已发放(跳转到领奖界面)
                    case 1020055:
                        // Opens the result screen but leaves this dialog open, unlike the success
                        // case 0 below, which also dismisses it.
                        SpreadGiftResultUI.startActivity(getActivity(), mUserId, mSessionId, mGifPostscript,giftId,0);
                        break;
                    case 1010003:
                        ToastUtils.showResourceDefault(
                                isRedEnvelop()?R.string.red_envelop_grab_fail:R.string.chat_room_grab_flower_fail);
                        break;
                    // Success: the result screen opens and the dialog closes; the
                    // state-loss-tolerant dismiss avoids an exception if the state is already
                    // saved.
                    case 0:
                        SpreadGiftResultUI.startActivity(getActivity(), mUserId, mSessionId, mGifPostscript,giftId,0);
                        dismissAllowingStateLoss();
                        break;
                    default:
                        ToastUtils.showResourceDefault(
                                isRedEnvelop()?R.string.red_envelop_grab_fail:R.string.chat_room_grab_flower_fail);
                }
                break;
            // current status
            case 40120016:
                // Any current-status message closes the dialog, whatever its contents.
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
        return false;
    }

    public boolean isRedEnvelop() {
        return RedEnvelopManager.isRedEnvelopGift(giftId);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the exit view uses this listener; the grab and check views have their own
        // single-click listeners.
        if (id == R.id.grab_flower_exit) {
            dismissAllowingStateLoss();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frameless style is set in onCreate so it applies before the dialog window is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoBorder);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title feature is requested here, while the view is built and before the dialog is
        // shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mHandler = new DialogHandler(this);
        // Registered once per view creation and unregistered in onDestroyView, so each register
        // has a matching unregister across recreated views.
        MessageProxy.register(mMessages, mHandler);
        mRoot = inflater.inflate(R.layout.custom_chat_room_ready_grab_flower_dialog, container, false);
        // Order matters: onInitView calls isRedEnvelop, which needs giftId from onPreInitView, and
        // onInitData writes to views that onInitView looks up.
        onPreInitView();
        onInitView(mRoot);
        onInitData();
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessageProxy.unregister(mMessages, mHandler);
        // Dropping the handler after unregistering lets the dialog be collected, because the
        // static handler is no longer reachable from here.
        mHandler = null;
    }

    @Override
    public void onGetUserCard(UserCard userCard) {
        // The card can arrive after the dialog is removed or detached, so the name view is only
        // touched while the fragment is attached.
        if (!isAdded() || isDetached()) {
            return;
        }
        // Sets the user name on the view, ellipsized to the 180.0f width argument.
        UserDisplayUtils.setEllipsizedName(mGrabFlowerUserName, mUserId, userCard, AppContext.getApplication(),
                180.0f);
    }

    protected void onInitData() {
        ImageLoader2.getInstance().loadAvatar(mUserId, mAvatar);
        // Query type 2; the card comes back through onGetUserCard.
        UserDisplayUtils.queryUserCardByType(mUserId, new UserInfoHolderRef(this), 2);
        // An empty postscript is replaced by a default tip, chosen by whether the gift is a red
        // envelope.
        if (mGifPostscript.equals("")) {

            if(isRedEnvelop()){
                mGrabFlowerMassage.setText(getString(R.string.vst_string_red_envelop_postscript));
            }else{
                mGrabFlowerMassage.setText(getString(R.string.vst_string_chat_room_distribute_gift_default_tip_an));
            }
        } else {
            mGrabFlowerMassage.setText(mGifPostscript);
        }

        mGrabFlowerTimeOutMassage.setText(getString(isRedEnvelop()?
                R.string.vst_string_red_envelop_out_of_time: R.string.vst_string_chat_room_grab_flower_out_time));
        mGrabFlowerMassage.setTextColor(AppContext.getColorOfTop(R.color.white));
        mGrabFlowerTimeOutMassage.setTextColor(AppContext.getColorOfTop(isRedEnvelop()?
                R.color.red_envelop_dialog_result: R.color.white));
        mGrabFlowerOverMassage.setTextColor(AppContext.getColorOfTop(isRedEnvelop()?
                R.color.red_envelop_dialog_result: R.color.white));
        // Red-envelope gifts also report the finished state to DaoDaoManager, passing the same
        // value (2 here, 3 below) for this session.
        if (mCurState == 2) {
            mGrabFlowerBtn.setVisibility(View.GONE);
            mGrabFlowerMassage.setVisibility(View.GONE);
            mGrabFlowerTimeOutMassage.setVisibility(View.VISIBLE);

            if(isRedEnvelop()){
                DaoDaoManager.notifyGiftGrabResult(mSessionId, 2);
            }

        } else if (mCurState == 3) {
            mGrabFlowerBtn.setVisibility(View.GONE);
            mGrabFlowerMassage.setVisibility(View.GONE);
            mGrabFlowerOverMassage.setVisibility(View.VISIBLE);

            if(isRedEnvelop()){
                DaoDaoManager.notifyGiftGrabResult(mSessionId, 3);
            }
        }
        // Called last, so the introduction follows the state after the branches above.
        updateIntroduction(isShowGrabIntroduction());

    }

    protected void onInitView(View root) {
        root.findViewById(R.id.root_layout).setBackgroundResource(
                isRedEnvelop()?R.drawable.red_envelop_reveive: R.drawable.chat_room_ready_grab_flower_bg);

        mGrabFlowerUserName = root.findViewById(R.id.room_ready_grab_flower_name);
        mAvatar = root.findViewById(R.id.room_ready_grab_flower_avatar);

        mGrabFlowerMassage = root.findViewById(R.id.room_ready_grab_flower_message);


        mGrabFlowerBtn = root.findViewById(R.id.layout_room_ready_grab_flower_button);
        mGrabIntrodution = root.findViewById(R.id.room_ready_grab_flower_introduction);
        mGrabFlowerOverMassage = root.findViewById(R.id.room_ready_grab_flower_over_message);
        mGrabFlowerTimeOutMassage = root.findViewById(R.id.room_ready_grab_flower_time_out_message);
        mCheckGrabFlower = root.findViewById(R.id.room_ready_grab_flower_check);

        mGrabFlowerBtn.setBackgroundResource(
                isRedEnvelop()? R.drawable.chat_room_ready_grad_coin_btn_bg : R.drawable.chat_room_ready_grad_flower_btn);

        // A user id of 0 is the argument default when none was passed, so no grab request is sent
        // then; the server reply comes back as the grab result message.
        mGrabFlowerBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (mUserId != 0) {
                    GiftRequests.grabGift(mSessionId, MasterManager.getMasterName());
                }
            }
        });

        root.findViewById(R.id.grab_flower_exit).setOnClickListener(this);
        mCheckGrabFlower.setTextColor(AppContext.getColorOfTop(
                isRedEnvelop()?R.color.white:R.color.ready_grab_flower_check));
        // Opens the result screen for this session and closes the dialog, but only when a user id
        // was passed.
        mCheckGrabFlower.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (mUserId != 0) {
                    SpreadGiftResultUI.startActivity(getActivity(), mUserId, mSessionId, mGifPostscript, giftId,0);
                    dismissAllowingStateLoss();
                }
            }
        });
        mGrabFlowerOverMassage.setText(getString(isRedEnvelop()?
                R.string.vst_string_red_envelop_spread_over: R.string.vst_string_chat_room_grab_flower_over));
    }

    protected void onPreInitView() {
        // Missing numeric arguments default to 0, which the click handlers treat as no user.
        mUserId = getArguments().getInt("userId", 0);
        mSessionId = getArguments().getLong(GETSESSIONID, 0);
        mGifPostscript = getArguments().getString(POSTSCRIPT);
        mCurState = getArguments().getInt(CURSTATE, 0);
        mType = getArguments().getInt(TYPE, 0);
        giftId = getArguments().getInt(GIFTID, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume: a transparent window background lets the root layout's
        // drawable show, with the dialog placed at the top, 66.6dp down (converted to pixels), and
        // the content behind dimmed by half.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.5f;
            params.gravity = Gravity.TOP;
            params.y = ViewHelper.dp2px(getActivity(), 66.6f);
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
