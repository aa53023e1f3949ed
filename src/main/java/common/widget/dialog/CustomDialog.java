/*
 * Builds and shows a configurable dialog whose settings live partly in a shared
 * CustomDialogController and partly in its own fields. Builder collects the title, elements,
 * buttons, sizes and flags, and show copies them onto a new CustomDialog before showing it under a
 * tag. onCreateView sets the custom_dialog layout, attaches the controller and reads its values
 * for window size, cancel behaviour, padding, backgrounds and margins, then initButtons binds the
 * three buttons. onStart pushes the stored width and height to the window and picks focus or
 * soft-input mode. An optional MessageHandler routes messages for registered ids through
 * handleMessage to an OnHandleMessageListener.
 */
package common.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.context.AppContext;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

public class CustomDialog extends YWDialog implements View.OnClickListener, Handler.Callback {

    /**
     * Converted to pixels in onCreateView and used as the window width unless the controller's
     * getMessageGravity value is non-zero.
     */
    public static final int DEFAULT_WIDTH_DP = 260;

    private TextView mTitleView;
    /**
     * Builder passes -1 when no size was set, and onCreateView then leaves the layout's text size.
     */
    private int mTitleSizeSp;
    private String mTitle;
    /**
     * onCreateView always overwrites this with the default or controller width, so setWidth only
     * sticks when called after the view is created and before onStart.
     */
    private int mWidth = WindowManager.LayoutParams.WRAP_CONTENT;
    /**
     * Stays WRAP_CONTENT unless the controller's getSpacing value is non-zero or setHeight is
     * called.
     */
    private int mHeight = WindowManager.LayoutParams.WRAP_CONTENT;
    private ViewGroup mContentView;
    private CustomDialogController mController;
    private OnHandleMessageListener mOnHandleMessage;
    private OnCreateViewListener mDialogCreateViewListener;

    private LinearLayout mLlDialogRoot;
    private RelativeLayout mRlTitle;
    private LinearLayout mBtnLayout;

    private boolean mShowInputAble = false;
    /**
     * Passed to setExitBtnShow again at the end of onCreateView, so a value set before the views
     * exist is applied once they do.
     */
    private boolean mIsExitBtnShow = true;

    public void setDialogCreateViewListener(OnCreateViewListener dialogCreateViewListener) {
    }

    public interface OnCreateViewListener {
    }

    /**
     * Remembers the id array it registered with MessageProxy so unregister can pass the same
     * array; messages go to the Callback given to the constructor.
     */
    static class MessageHandler extends Handler {
        int[] messageIds;

        public MessageHandler(Callback callback) {
            super(callback);
        }

        public void register(int[] messageIds) {
            this.messageIds = messageIds;
            MessageProxy.register(messageIds, this);
        }

        /**
         * Uses the ids stored by register, then drops the array.
         */
        public void unregister() {
            MessageProxy.unregister(messageIds, this);
            this.messageIds = null;
        }
    }

    /**
     * Settings either go into the controller, which the dialog reads in onCreateView, or stay in
     * plain fields that show copies onto the dialog.
     */
    static public class Builder {
        private Context context;
        private String title;
        OnHandleMessageListener messageHandler;
        /**
         * -1 means no size was chosen.
         */
        private int titleSizeSp = -1;
        boolean exitBtnVisible = true;
        boolean showInputAble = false;

        public CustomDialogController controller;
        int[] messageIds;

        /**
         * Gates message handler registration in show.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            controller = new CustomDialogController(context);
            this.context = context;
        }

        /**
         * A null element is replaced by a new EditTextElement built with the builder's context;
         * hint is a string resource id.
         */
        public Builder addEditText(int hint, CustomDialogController.EditTextElement element) {
            if (element == null){
                element = new CustomDialogController.EditTextElement(context);
            }
            controller.addElement(element.setHint(hint));
            return this;
        }

        /**
         * A null element is replaced by a new TextViewElement; centering is set before the text
         * and the element is added.
         */
        public Builder addTextView(String text, boolean centered, CustomDialogController.TextViewElement element) {
            if (element == null){
                element = new CustomDialogController.TextViewElement(context);
            }
            element.setCentered(centered);
            controller.addElement(element.setText(text));
            return this;
        }

        public Builder addElement(CustomDialogController.RadioGroupElement element) {
            controller.addElement(element);
            return this;
        }

        /**
         * Sets two things: this flag, which show checks before registering the handler, and the
         * controller's showButtons flag, which onDetach checks before unregistering. For example
         * setCancelable6(false) means no handler is registered and clear is not called on detach.
         */
        public Builder setCancelable6(boolean cancelable) {
            this.cancelable = cancelable;
            controller.setShowButtons(cancelable);
            return this;
        }

        /**
         * Calling it with no ids stores an empty, non-null array, so show still registers the
         * handler.
         */
        public Builder setMessageHandler(OnHandleMessageListener handler, int... messageIds) {
            this.messageHandler = handler;
            this.messageIds = messageIds;
            return this;
        }

        /**
         * Stored as the controller's dialog height; onCreateView uses any value other than -1 as
         * the background resource of the root layout.
         */
        public Builder setHeight2(int height) {
            controller.setDialogHeight(height);
            return this;
        }

        /**
         * Order is left, top, right, bottom; onCreateView applies it as the margins of the button
         * layout.
         */
        public Builder setPadding(int left, int top, int right, int bottom) {
            int[] p = {left, top, right, bottom};
            controller.setContentPadding(p);
            return this;
        }

        /**
         * onCreateView passes the controller's isCancelable value to setCanceledOnTouchOutside.
         */
        public Builder setCanceledOnTouchOutside6(boolean cancelable) {
            controller.setCancelable(cancelable);
            return this;
        }

        public Builder setOnShowListener(CustomDialogController.ValueChangeListener listener){
            controller.setValueListener(listener);
            return this;
        }

        public Builder setExitBtnVisible2(boolean visible) {
            this.exitBtnVisible = visible;
            return this;
        }

        /**
         * Stored as the controller's canceled-on-touch-outside flag; when true, onDismiss hides
         * the soft keyboard and onStart makes the root focusable instead of forcing the keyboard
         * visible.
         */
        public Builder setHideSoftInputOnDismiss(boolean hideSoftInputOnDismiss) {
            controller.setCanceledOnTouchOutside(hideSoftInputOnDismiss);
            return this;
        }

        /**
         * Stored as the controller's third button, which initButtons binds to the
         * dialog_negative_button view.
         */
        public Builder setNeutralButton(int textId, final CustomDialog.OnButtonClickListener listener) {
            controller.setThirdButton(
                    new CustomDialogController.ButtonElement(context).setTextRes(textId).setListener(listener));
            return this;
        }

        /**
         * Stored as button margins; onCreateView applies them as padding on the root layout.
         */
        public Builder setMargin(int left, int top, int right, int bottom) {
            int[] c = {left, top, right, bottom};
            controller.setButtonMargins(c);
            return this;
        }

        /**
         * Stored as the controller's first button, which initButtons binds to the
         * dialog_positive_button view.
         */
        public Builder setPositiveButton(int textId, final CustomDialog.OnButtonClickListener listener) {
            controller.setFirstButton(
                    new CustomDialogController.ButtonElement(context).setTextRes(textId).setListener(listener));
            return this;
        }

        /**
         * Also calls setFirstButton, so this button targets the positive button view too;
         * canCancel sets its enabled state.
         */
        public Builder setNegativeButton(String negativeButtonText,boolean canCancel, final CustomDialog.OnButtonClickListener listener) {
            controller.setFirstButton(
                    new CustomDialogController.ButtonElement(context).setEnabled(canCancel).setText(negativeButtonText).setListener(listener));
            return this;
        }

        /**
         * Stored as the controller's dialog width; onCreateView uses any value other than -1 as
         * the positive button's background resource.
         */
        public Builder setBackgroundResource2(int resource) {
            controller.setDialogWidth(resource);
            return this;
        }

        public Builder setShowInputAble2(boolean showInputAble) {
            this.showInputAble = showInputAble;
            return this;
        }

        /**
         * The string is resolved right away through the application context, not the builder's
         * context.
         */
        public Builder setTitleRes(int res) {
            title = AppContext.getApplication().getString(res);
            return this;
        }

        public Builder setTitleSizeSp2(int titleSizeSp) {
            this.titleSizeSp = titleSizeSp;
            return this;
        }

        /**
         * Stored through setMessageGravity; onCreateView uses a non-zero value as the window width
         * in pixels in place of the 260dp default.
         */
        public Builder setWidth2(int width) {
            controller.setMessageGravity(width);
            return this;
        }

        /**
         * The controller and fields must be set before dialog.show, because onCreateView reads
         * them when the view is built.
         */
        public CustomDialog show(FragmentActivity activity, String tag) {
            CustomDialog dialog = new CustomDialog();
            dialog.setController(controller);
            dialog.setTitle(title);
            dialog.setTitleSizeSp(titleSizeSp);
            dialog.setExitBtnVisible(exitBtnVisible);
            dialog.setDialogCreateViewListener(null);
            // The handler is registered only with a listener, ids, and cancelable still true.
            if (messageHandler != null && messageIds != null && cancelable) {
                dialog.registerHandle(messageHandler, messageIds);
            }
            dialog.setShowInputAble(showInputAble);
            dialog.show(activity, tag);
            return dialog;
        }
    }

    /**
     * Every button id is routed to onClick. The count of controller buttons that bind decides the
     * spacers: 1 shows outer spacers 1 and 4, 2 shows all four, 3 shows only inner spacers 2 and
     * 3, and 0 leaves the layout's defaults.
     */
    private void initButtons() {
        mBtnLayout.findViewById(R.id.dialog_negative_button).setOnClickListener(this);
        mBtnLayout.findViewById(R.id.dialog_neutral_button).setOnClickListener(this);
        mBtnLayout.findViewById(R.id.dialog_positive_button).setOnClickListener(this);
        // Third binds to the negative view, second to the neutral view and first to the positive
        // view; a null controller gives a count of 0.
        int count = mController == null ? 0 :
                (mController.bindThirdButton((TextView) findViewById(R.id.dialog_negative_button)) ? 1 : 0)
                        + (mController.bindSecondButton((TextView) findViewById(R.id.dialog_neutral_button)) ? 1 : 0)
                        + (mController.bindFirstButton((TextView) findViewById(R.id.dialog_positive_button)) ? 1 : 0);
        if (count == 1){
            mBtnLayout.findViewById(R.id.empty_view_1).setVisibility(View.VISIBLE);
            mBtnLayout.findViewById(R.id.empty_view_2).setVisibility(View.GONE);
            mBtnLayout.findViewById(R.id.empty_view_3).setVisibility(View.GONE);
            mBtnLayout.findViewById(R.id.empty_view_4).setVisibility(View.VISIBLE);
        }else if (count == 2){
            mBtnLayout.findViewById(R.id.empty_view_1).setVisibility(View.VISIBLE);
            mBtnLayout.findViewById(R.id.empty_view_2).setVisibility(View.VISIBLE);
            mBtnLayout.findViewById(R.id.empty_view_3).setVisibility(View.VISIBLE);
            mBtnLayout.findViewById(R.id.empty_view_4).setVisibility(View.VISIBLE);
        }else if (count == 3){
            mBtnLayout.findViewById(R.id.empty_view_1).setVisibility(View.GONE);
            mBtnLayout.findViewById(R.id.empty_view_2).setVisibility(View.VISIBLE);
            mBtnLayout.findViewById(R.id.empty_view_3).setVisibility(View.VISIBLE);
            mBtnLayout.findViewById(R.id.empty_view_4).setVisibility(View.GONE);
        }
    }

    /**
     * Unregisters only if registerHandle has created a handler; the handler object itself is kept.
     */
    public void clear() {
        if (mHandler != null) {
            mHandler.unregister();
        }
    }

    @Override
    public void dismiss() {
        // onClick also dismisses through this path, so every dismissal uses
        // dismissAllowingStateLoss.
        super.dismissAllowingStateLoss();
    }

    public ViewGroup getContentView() {
        return mContentView;
    }

    public CustomDialogController getController() {
        return mController;
    }

    private MessageHandler mHandler;

    /**
     * Every message is forwarded to the listener; returning false lets the Handler continue to its
     * own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        mOnHandleMessage.onHandleMessage(this, msg);
        return false;
    }

    @Override
    public void onClick(View v) {
        // Any of the three button ids ends in dismiss; other ids return without dismissing.
        switch (v.getId()) {
            case R.id.dialog_negative_button: {
            }
            break;
            case R.id.dialog_neutral_button: {
            }
            break;
            case R.id.dialog_positive_button: {

            }
            break;
            default:
                return;
        }
        dismiss();
    }

    /**
     * Order matters: the content view is set before any lookup, the controller is attached before
     * its values are read, and mBtnLayout is assigned before initButtons uses it.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.custom_dialog);
        mContentView = (ViewGroup) findViewById(R.id.custom_content);
        mRlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        // Reset on every view creation before the controller override, which replaces any earlier
        // setWidth value.
        mWidth = ViewHelper.dp2px(getActivity(), DEFAULT_WIDTH_DP);
        if (mController != null) {
            mController.attachToDialog(this);
            if (mController.getSpacing() != 0) {
                mHeight = mController.getSpacing();
            }
            if (mController.getMessageGravity() != 0) {
                mWidth = mController.getMessageGravity();
            }
            // Back-button cancel follows the controller's isShowTitle flag, and outside-touch
            // cancel follows isCancelable, set by setCanceledOnTouchOutside6.
            getDialog().setCancelable(mController.isShowTitle());
            getDialog().setCanceledOnTouchOutside(mController.isCancelable());
        }

        mLlDialogRoot = (LinearLayout) findViewById(R.id.ll_dialog_root);
        if (mController != null && mController.getButtonMargins() != null) {
            int[] c = mController.getButtonMargins();
            // Array order left, top, right, bottom as built by Builder.setMargin.
            mLlDialogRoot.setPadding(c[0], c[1], c[2], c[3]);
        }

        // -1 marks an unset resource, so the root keeps the layout's background.
        if (mController != null && mController.getDialogHeight() != -1) {
            mLlDialogRoot.setBackgroundResource(mController.getDialogHeight());
        }

        if (mController != null && mController.getDialogWidth() != -1) {
            TextView positiveView = (TextView) findViewById(R.id.dialog_positive_button);
            positiveView.setBackgroundResource(mController.getDialogWidth());
        }

        // 设置按钮默认点击事件
        mBtnLayout = (LinearLayout) findViewById(R.id.button_layout);
        // Built by Builder.setPadding; the cast requires the button layout's parent to be a
        // LinearLayout, otherwise a ClassCastException is thrown.
        if (mController != null && mController.getContentPadding() != null) {
            int[] c = mController.getContentPadding();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBtnLayout.getLayoutParams();
            layoutParams.setMargins(c[0], c[1], c[2], c[3]);
            mBtnLayout.setLayoutParams(layoutParams);
        }
        initButtons();
        mTitleView = (TextView) findViewById(R.id.button_dialog_title);
        // A null or empty title hides both the title text and its container.
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(mTitle);
            mRlTitle.setVisibility(View.VISIBLE);
        } else {
            mTitleView.setVisibility(View.GONE);
            mRlTitle.setVisibility(View.GONE);
        }

        if (mTitleSizeSp != -1) {
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleSizeSp);
        }
        setExitBtnShow(mIsExitBtnShow);
        return view;
    }

    /**
     * The handler is unregistered only when the controller's isShowButtons flag is true, which
     * Builder.setCancelable6 sets.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (mController != null && mController.isShowButtons()) {
            clear();
        }
    }

    /**
     * The keyboard is hidden before super.onDismiss, and only when the flag is set and the
     * controller's context is an Activity.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mController != null && mController.isCanceledOnTouchOutside()) {
            Context context = mController.getContext();
            if (context instanceof Activity) {
                ActivityHelper.hideSoftInput((Activity) context);
            }
        }
        super.onDismiss(dialog);
    }

    /**
     * The window exists by now, so size and soft-input mode can be applied; a transparent window
     * background lets the root layout's own background show. With the flag set the root becomes
     * focusable; otherwise the keyboard is forced visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = mWidth;
            layoutParams.height = mHeight;
            window.setAttributes(layoutParams);
            if (mController != null && mController.isCanceledOnTouchOutside()) {
                mLlDialogRoot.setFocusable(true);
                mLlDialogRoot.setFocusableInTouchMode(true);
            } else {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
        if (mController != null) {
            // The controller is switched to auto-dismiss on every start.
            mController.setAutoDismiss(true);
        }
    }

    /**
     * Any earlier handler is unregistered first, so the dialog keeps one registration at a time.
     * The new Handler uses the calling thread's Looper and this dialog as its Callback.
     */
    public void registerHandle(OnHandleMessageListener handle, int[] messageIds) {
        if (mHandler != null) {
            mHandler.unregister();
        }
        mOnHandleMessage = handle;
        mHandler = new MessageHandler(this);
        mHandler.register(messageIds);
    }

    /**
     * Must be called before the view is created, since onCreateView reads the controller then.
     */
    public void setController(CustomDialogController controller) {
        this.mController = controller;
    }

    /**
     * Applied at once and again in onCreateView, so calling it before the views exist is still
     * honoured.
     */
    public void setExitBtnVisible(boolean visible) {
        mIsExitBtnShow = visible;
        setExitBtnShow(mIsExitBtnShow);
    }

    /**
     * Kept unless the controller's getSpacing is non-zero when the view is created.
     */
    public void setHeight(int height) {
        this.mHeight = height;
    }

    public void setShowInputAble(boolean showInputAble) {
        this.mShowInputAble = showInputAble;
    }

    /**
     * Only read in onCreateView, so a later call does not change a title already shown.
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setTitleSizeSp(int titleSizeSp) {
        this.mTitleSizeSp = titleSizeSp;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    /**
     * Stored in a ButtonElement by the Builder's button setters.
     */
    public static interface OnButtonClickListener {
        void onClick(CustomDialog dialog);
    }

    /**
     * Called by handleMessage for each message on the registered ids.
     */
    public interface OnHandleMessageListener {
        void onHandleMessage(CustomDialog dialog, Message message);
    }

}
