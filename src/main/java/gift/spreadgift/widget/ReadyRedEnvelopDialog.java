/*
 * Shows a dialog that lets the viewer grab a spread gift or red envelope sent by another user.
 * startActivity packs every setting into the fragment arguments. onCreateView then registers a
 * handler for two message IDs, reads the arguments (onPreInitView), binds the views (onInitView)
 * and fills them (onInitData): the avatar, the sender name (delivered later to onGetUserCard), the
 * cover, the postscript and the visibility for the current state. The grab button sends a grab
 * request, and the reply comes back as message 40150012, whose arg1 code picks the outcome.
 * onDestroyView unregisters the handler and drops its pending messages.
 */
package gift.spreadgift.widget;

import envelop.RedEnvelopManager;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.context.AppContext;

import chatroom.daodao2.DaoDaoManager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

import common.model.UserCardHolder;
import common.model.UserInfoHolderRef;
import common.svga.SvgaManager;
import common.ui.BaseActivity;
import common.ui.UserDisplayUtils;
import common.widget.dialog.YWDialogFragment;

import gift.spreadgift.SpreadGiftResultUI;

import app.gift.ImageLoader2;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;

import logging.Logger2;

import app.request.GiftRequests;

import image.svga.SvgaCallbackInfo;

import toast.ToastUtils;

/**
 * Implements UserCardHolder so that UserInfoHolderRef(this) in onInitData can hand the sender's
 * card back to onGetUserCard. getUserID reports which user is being queried.
 */
public class ReadyRedEnvelopDialog extends YWDialogFragment implements View.OnClickListener, UserCardHolder {
    /**
     * These keys for the arguments bundle are written in startActivity and read back in
     * onPreInitView. The user id uses the literal "userId" in both places, so both sides must
     * change together.
     */
    private static final String TYPE = "type";
    private static final String GETSESSIONID = "giftSessionID";
    private static final String POSTSCRIPT = "gifPostScript";
    private static final String CURSTATE = "curState";
    private static final String GIFTID = "giftId";
    private static final String RED_ENVELOP_COVER_ID = "red_envelop_cover_id";
    protected View mRoot;
    private int mUserId;
    private WebImageProxyView mAvatar;
    private String mGifPostscript;
    private TextView mGrabFlowerMassage;
    private TextView mGrabFlowerOverMassage;
    private TextView mGrabFlowerTimeOutMassage;
    private TextView mGrabFlowerUserName;
    private TextView mGrabFlowerBtn;
    private TextView mCheckGrabFlower;
    private long mSessionId;
    private int mCurState;
    private int mType;
    private int giftId;

    /**
     * Created lazily by createCallback and kept for the dialog's lifetime, so repeated cover loads
     * reuse one listener.
     */
    private SvgaManager.LoadListener mCallback;
    /**
     * A value of 0 means no custom cover. onInitData then shows the manager's default cover
     * instead of an animation.
     */
    private int redEnvelopCoverId = 0;
    private SVGAImageView redCoverSvgaImage;
    private WebImageProxyView redCoverWImage;

    // grab result and grab notification messages
    private int[] mMessages = new int[]{
            40150012,
            40120016
    };

    /**
     * Set in onCreateView and cleared in onDestroyView. Outside that window it is null.
     */
    private Handler mHandler;


    /**
     * The weak references are captured when the listener is first built. This must therefore run
     * after onInitView has assigned both cover views; otherwise the references hold null and
     * onComplete does nothing.
     */
    private void createCallback() {
        if (mCallback == null) {
            WeakReference<SVGAImageView> svgaImageViewWR = new WeakReference<>(redCoverSvgaImage);
            WeakReference<WebImageProxyView> webImageProxyViewWR = new WeakReference<>(redCoverWImage);
            mCallback = new SvgaManager.LoadListener() {
                @Override
                public void onComplete(SvgaCallbackInfo info) {
                    Logger2.log("ReadyGrabFlowerDialog", "onComplete SvgaCallbackInfo");
                    SVGAImageView imageView = svgaImageViewWR.get();
                    WebImageProxyView webView = webImageProxyViewWR.get();
                    // The animation is applied only if the SVGA view still exists and is visible.
                    // The static web image stays shown until then.
                    if (imageView == null || imageView.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    if (webView != null) {
                        webView.setVisibility(View.GONE);
                    }
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageDrawable(info.getSvgaDrawable());
                    imageView.setLoops(-1);
                    imageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            };
        }

    }

    /**
     * Shows this dialog fragment rather than an activity. If the activity is null, finishing or
     * destroyed, it returns without showing anything. The tag "ReadyGrabFlowerDialog" is the
     * fragment tag, also used as the log tag.
     */
    public static void startActivity(FragmentActivity activity, int useId, long sessionId, String giftAndPostscript, int curState, int type, int giftId, int redEnvelopCoverId) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ReadyRedEnvelopDialog dialog = new ReadyRedEnvelopDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", useId);
        bundle.putLong(GETSESSIONID, sessionId);
        bundle.putString(POSTSCRIPT, giftAndPostscript);
        bundle.putInt(CURSTATE, curState);
        bundle.putInt(TYPE, type);
        bundle.putInt(GIFTID, giftId);
        bundle.putInt(RED_ENVELOP_COVER_ID, redEnvelopCoverId);
        dialog.setArguments(bundle);
        dialog.setCancelable(true);
        dialog.show(activity, "ReadyGrabFlowerDialog");

    }

    @Override
    public int getUserID() {
        return mUserId;
    }

    /**
     * Runs on the handler's thread for the two registered message IDs. For grab replies it first
     * clears any waiting dialog of the host activity, then branches on msg.arg1.
     */
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40150012:
                BaseActivity activity = (BaseActivity) getActivity();
                if (activity != null) {
                    activity.dismissWaitingDialog();
                }
                int code = msg.arg1;
                if (code == 1020057) {
                    // everything has been grabbed
                    mGrabFlowerBtn.setVisibility(View.GONE);
                    mGrabFlowerMassage.setVisibility(View.GONE);
                    mGrabFlowerOverMassage.setVisibility(View.VISIBLE);
                } else if (code == 1020056) {
                    // grab time is over
                    mGrabFlowerBtn.setVisibility(View.GONE);
                    mGrabFlowerMassage.setVisibility(View.GONE);
                    mGrabFlowerTimeOutMassage.setVisibility(View.VISIBLE);
                } else if (code == 1020055) {
                    // Opens the result screen but leaves this dialog open, unlike code 0, which
                    // opens it and also dismisses.
                    SpreadGiftResultUI.startActivity(getActivity(), mUserId, mSessionId, mGifPostscript, giftId, redEnvelopCoverId);
                } else if (code == 1010003) {
                    // Shows the same toast as the fallback branch below. The string depends on
                    // whether the gift is a red envelope.
                    ToastUtils.showResourceDefault(isRedEnvelop() ? R.string.red_envelop_grab_fail : R.string.chat_room_grab_flower_fail);
                } else if (code == 0) {
                    SpreadGiftResultUI.startActivity(getActivity(), mUserId, mSessionId, mGifPostscript, giftId, redEnvelopCoverId);
                    dismissAllowingStateLoss();
                } else {
                    ToastUtils.showResourceDefault(isRedEnvelop() ? R.string.red_envelop_grab_fail : R.string.chat_room_grab_flower_fail);
                }
                break;
            case 40120016:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
        // Always returns false. DialogMessageHandler ignores the return value.
        return false;
    }

    /**
     * Depends on giftId, which onPreInitView fills from the arguments. Before that it is checked
     * against 0.
     */
    public boolean isRedEnvelop() {
        return RedEnvelopManager.isRedEnvelopGift(giftId);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.grab_flower_exit: {
                dismissAllowingStateLoss();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onGetUserCard(UserCard card) {
        // The card can arrive asynchronously after the fragment is detached or before the name
        // view is bound. In those cases the update is skipped.
        if (!(isAdded() && !isDetached() && mGrabFlowerUserName != null && getActivity() != null && card != null)) {
            return;
        }
        String displayName = UserDisplayUtils.getDisplayName(card.getUserId(), card);
        // Emoji codes in the display name are converted to spans. The toString below drops those
        // spans, so only plain text goes into the formatted resource string.
        SpannableStringBuilder sequence = ParseIOSEmoji.getContainFaceString(mGrabFlowerUserName.getContext(), displayName, ParseIOSEmoji.EmojiType.SMALL);
        mGrabFlowerUserName.setText(AppContext.getFormattedString(R.string.vst_string_rain_coins_send_text,sequence.toString()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoBorder);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title bar must be removed before the content is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mHandler = new DialogMessageHandler(this);
        MessageProxy.register(mMessages, mHandler);
        mRoot = inflater.inflate(R.layout.custom_chat_room_ready_grab_red_envelop_dialog, container, false);
        // The order matters. onPreInitView loads giftId and the other arguments, which onInitView
        // needs for isRedEnvelop. onInitData then needs both the arguments and the bound views.
        onPreInitView();
        onInitView(mRoot);
        onInitData();
        return mRoot;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters with the same array and handler that were registered. Removing all callbacks
        // and messages (null token) stops queued grab replies from touching views after
        // destruction.
        MessageProxy.unregister(mMessages, mHandler);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    protected void onInitData() {
        ImageLoader2.getInstance().loadAvatar(mUserId, mAvatar);
        UserDisplayUtils.queryUserCardByType(mUserId, new UserInfoHolderRef(this), 2);

        // With a custom cover, the text gets a shadow and fixed colors and the cover animation is
        // requested. Without one, the default drawable is set on the SVGA view and the manager's
        // colors are used.
        if(redEnvelopCoverId!=0) {
            showShadow(true);
            createCallback();
            RedEnvelopManager.playCoverAnimation(redEnvelopCoverId,"red_envelop_dialog",mCallback,redCoverWImage);
        }
        else  {
            showShadow(false);
            redCoverSvgaImage.setImageDrawable(AppContext.getDrawable(RedEnvelopManager.getDefaultCoverRes()));
        }
        // An empty postscript is replaced by a default tip chosen by gift kind. Any other text is
        // shown as given.
        if(mGifPostscript.equals("")){
            if(isRedEnvelop()){
                mGrabFlowerMassage.setText(getString(R.string.vst_string_red_envelop_postscript));
            }
            else{
                mGrabFlowerMassage.setText(getString(R.string.vst_string_chat_room_distribute_gift_default_tip_an));
            }
        }
        else
            mGrabFlowerMassage.setText(mGifPostscript);
        mGrabFlowerTimeOutMassage.setText(getString(isRedEnvelop()?R.string.vst_string_red_envelop_out_of_time:R.string.vst_string_chat_room_grab_flower_out_time));

        // state 2: timed out, state 3: everything grabbed
        if (mCurState == 2) {
            mGrabFlowerBtn.setVisibility(View.GONE);
            mGrabFlowerMassage.setVisibility(View.GONE);
            mGrabFlowerTimeOutMassage.setVisibility(View.VISIBLE);
            if (isRedEnvelop())
                DaoDaoManager.notifyGiftGrabResult(mSessionId, 2);
        }else if (mCurState == 3) {
                mGrabFlowerBtn.setVisibility(View.GONE);
                mGrabFlowerMassage.setVisibility(View.GONE);
                mGrabFlowerOverMassage.setVisibility(View.VISIBLE);
            if (isRedEnvelop())
                DaoDaoManager.notifyGiftGrabResult(mSessionId, 3);
            }
    }

    protected void onInitView(View rootView) {
        mGrabFlowerUserName = rootView.findViewById(R.id.room_ready_grab_flower_name);
        mAvatar = rootView.findViewById(R.id.room_ready_grab_flower_avatar);
        mGrabFlowerMassage = rootView.findViewById(R.id.room_ready_grab_flower_message);
        mGrabFlowerBtn = rootView.findViewById(R.id.layout_room_ready_grab_flower_button);
        mGrabFlowerOverMassage = rootView.findViewById(R.id.room_ready_grab_flower_over_message);
        mGrabFlowerTimeOutMassage = rootView.findViewById(R.id.room_ready_grab_flower_time_out_message);
        mCheckGrabFlower = rootView.findViewById(R.id.room_ready_grab_flower_check);
        redCoverSvgaImage=rootView.findViewById(R.id.redCoverSvgaImage);
        redCoverWImage=rootView.findViewById(R.id.redCoverWImage);
        // A grab is sent only when a sender id was supplied (nonzero). The outcome is handled in
        // handleMessage under 40150012.
        mGrabFlowerBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (mUserId != 0) {
                    GiftRequests.grabGift(mSessionId, MasterManager.getMasterName());
                }
            }
        });

        rootView.findViewById(R.id.grab_flower_exit).setOnClickListener(this);

        // Opens the result screen for this session and closes the dialog, without sending a grab
        // request.
        mCheckGrabFlower.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (mUserId != 0) {
                    SpreadGiftResultUI.startActivity(ReadyRedEnvelopDialog.this.getActivity(), mUserId, mSessionId, mGifPostscript, giftId, redEnvelopCoverId);
                    dismissAllowingStateLoss();
                }
            }
        });
        // The "over" text is set here, during view binding. The time-out text is set later, in
        // onInitData.
        mGrabFlowerOverMassage.setText(getString(isRedEnvelop()?R.string.vst_string_red_envelop_spread_over:R.string.vst_string_chat_room_grab_flower_over));
    }

    protected void onPreInitView() {
        // Missing integer and long arguments default to 0. The postscript has no default.
        mUserId = getArguments().getInt("userId", 0);
        mSessionId = getArguments().getLong(GETSESSIONID, 0);
        mGifPostscript = getArguments().getString(POSTSCRIPT);
        mCurState = getArguments().getInt(CURSTATE, 0);
        mType = getArguments().getInt(TYPE, 0);
        giftId = getArguments().getInt(GIFTID, 0);
        redEnvelopCoverId = getArguments().getInt(RED_ENVELOP_COVER_ID,0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume: a transparent window background, a 50% dim behind the dialog
        // and centered placement.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.5f;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Static, holding only a weak reference, so queued messages do not keep the dialog alive. Once
     * the dialog is collected, messages are dropped.
     */
    static class DialogMessageHandler extends Handler {
        WeakReference dialogRef;

        public DialogMessageHandler(ReadyRedEnvelopDialog dialog) {
            // The no-argument Handler constructor binds to the looper of the creating thread,
            // which here is the thread running onCreateView.
            this.dialogRef = new WeakReference<ReadyRedEnvelopDialog>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dialogRef.get() != null)
                ((ReadyRedEnvelopDialog) dialogRef.get()).handleMessage(msg);
        }
    }

    /**
     * True for any state except 2 and 3. For example, state 0 or 1 gives true.
     */
    private boolean isShowGrabIntroduction() {
        return mCurState != 2
                && mCurState != 3;

    }
    /**
     * Keeps all four text views consistent: shadowed with fixed colors over a custom cover, or
     * plain with the manager's title and tip colors over the default cover.
     */
    private void showShadow(boolean shadow){
        showViewShadow(shadow,mGrabFlowerMassage);
        showViewShadow(shadow,mGrabFlowerOverMassage);
        showViewShadow(shadow,mGrabFlowerUserName);
        showViewShadow(shadow,mGrabFlowerTimeOutMassage);
        if(shadow){
            mGrabFlowerUserName.setTextColor(AppContext.getColorOfTop(R.color.white));
            mGrabFlowerMassage.setTextColor(AppContext.getColorOfTop(R.color.red_envelop_dialog_message_cover_color));
            mGrabFlowerOverMassage.setTextColor(AppContext.getColorOfTop(R.color.red_envelop_dialog_message_cover_color));
            mGrabFlowerTimeOutMassage.setTextColor(AppContext.getColorOfTop(R.color.red_envelop_dialog_message_cover_color));
        }
        else{
            mGrabFlowerUserName.setTextColor(AppContext.getColorOfTop(RedEnvelopManager.getDialogTitleColor()));
            mGrabFlowerMassage.setTextColor(AppContext.getColorOfTop(RedEnvelopManager.getTipsColor()));
            mGrabFlowerOverMassage.setTextColor(AppContext.getColorOfTop(RedEnvelopManager.getTipsColor()));
            mGrabFlowerTimeOutMassage.setTextColor(AppContext.getColorOfTop(RedEnvelopManager.getTipsColor()));
        }
    }
    /**
     * Shadow on draws black with radius 3 and offset (0, 1). Shadow off draws radius 0 with a
     * transparent color, which removes the shadow.
     */
    private void showViewShadow(boolean shadow,TextView textView){
        if(shadow)
            textView.setShadowLayer(3, 0, 1, Color.parseColor("#000000"));
        else
            textView.setShadowLayer(0, 0, 0, Color.parseColor("#00000000"));
    }
}
