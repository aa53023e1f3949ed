/*
 * A dialog with a fixed layout holding a title, a content container and up to three text buttons.
 * Construction inflates common_button_dialod_base, caches the views, sets a background and then
 * calls the initViewElements() hook, so subclasses can fill the content at that point. Both
 * setContentView overloads append into the content container instead of replacing the layout. The
 * Builder records button text and listeners, and in create() it shows each requested button with
 * an OnBtnClick that either forwards to a DialogInterface listener or dismisses the dialog.
 */
package cn.velmeria.lmkit.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.velmeria.lmkit.R;
import cn.velmeria.lmkit.ui.ViewHelper;

import java.lang.ref.WeakReference;

@Deprecated
public class TorvedorButtonDialogBase extends TorvedorDialogBase {
    /**
     * Container that setContentView and the add* helpers append to.
     */
    protected ViewGroup mContentView;
    protected LinearLayout mBtnLayout;
    protected TextView mTitle;

    /**
     * Each button is made visible only by its set*Button call.
     */
    private TextView mPositiveButton;
    private TextView mNegativeButton;
    private TextView mNeutralButton;

    public static class Builder {
        private ButtonParams mPositiveParams;
        private ButtonParams mNegativeParams;
        private ButtonParams mNeutralParams;

        /**
         * Reused across create() calls, so calling create() again reconfigures the same dialog
         * instead of building a new one.
         */
        protected TorvedorButtonDialogBase mDialog;
        protected Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Buttons with no recorded params are left untouched; calling create() again after a
         * setter updates that button on the existing dialog.
         */
        public TorvedorDialogBase create() {
            if (null == mDialog) {
                mDialog = new TorvedorButtonDialogBase(mContext);
            }
            if (null != mPositiveParams) {
                // OnBtnClick holds the dialog weakly, so the click handler does not keep the
                // dialog reachable by itself.
                mDialog.setPositionButton(mPositiveParams.text, new
                        OnBtnClick(mPositiveParams.onClick, mDialog));
            }

            if (null != mNegativeParams) {
                mDialog.setNegativeButton(mNegativeParams.text, new
                        OnBtnClick(mNegativeParams.onClick, mDialog));
            }

            if (null != mNeutralParams) {
                mDialog.setNeutralButton(mNeutralParams.text, new
                        OnBtnClick(mNeutralParams.onClick, mDialog));
            }
            return mDialog;

        }

        /**
         * The CharSequence is flattened with toString(), so spans are dropped, and a null text
         * throws.
         */
        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            mNegativeParams = new ButtonParams();
            mNegativeParams.text = text.toString();
            mNegativeParams.onClick = listener;
            return this;
        }

        /**
         * This overload takes a String and stores it directly.
         */
        public Builder setNeutralButton(String text, OnClickListener listener) {
            mNeutralParams = new ButtonParams();
            mNeutralParams.text = text;
            mNeutralParams.onClick = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            mPositiveParams = new ButtonParams();
            mPositiveParams.text = text.toString();
            mPositiveParams.onClick = listener;
            return this;
        }

        /**
         * The resource overloads resolve the string at once against the Builder's context.
         */
        public Builder setNegativeButton(int resId, OnClickListener listener) {
            mNegativeParams = new ButtonParams();
            mNegativeParams.text = mContext.getString(resId);
            mNegativeParams.onClick = listener;
            return this;
        }

        public Builder setNeutralButton(int resId, OnClickListener listener) {
            mNeutralParams = new ButtonParams();
            mNeutralParams.text = mContext.getString(resId);
            mNeutralParams.onClick = listener;
            return this;

        }

        public Builder setPositiveButton(int resId, OnClickListener listener) {
            mPositiveParams = new ButtonParams();
            mPositiveParams.text = mContext.getString(resId);
            mPositiveParams.onClick = listener;
            return this;

        }

    }

    public TorvedorButtonDialogBase(@NonNull Context context) {
        super(context);
        initView();

    }

    public TorvedorButtonDialogBase(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        // Calls super directly, because this class overrides setContentView(int) to append into
        // mContentView, which has not been assigned yet at this point.
        super.setContentView(R.layout.common_button_dialod_base);
        mContentView = findViewById(R.id.button_dialog_content);
        mBtnLayout = findViewById(R.id.button_layout);
        mPositiveButton = findViewById(R.id.dialog_positive_button);
        mNegativeButton = findViewById(R.id.dialog_negative_button);
        mNeutralButton = findViewById(R.id.dialog_neutral_button);
        mTitle = findViewById(R.id.button_dialog_title);
        mContentView.setFocusable(true);
        mContentView.setFocusableInTouchMode(true);
        setBackground(R.drawable.button_dialog_bg);
        // The hook runs last, after every view field is set and the background is applied; because
        // it is called from the constructor, a subclass's field initializers have not run yet when
        // it executes.
        initViewElements();

    }

    protected void initViewElements() {
    }

    @Override
    public void setContentView(int layoutResID) {
        // getContentView() serves only as the parent for resolving layout params (attachToRoot is
        // false); the view is then appended to mContentView.
        View view = getLayoutInflater().inflate(layoutResID, getContentView(), false);
        mContentView.addView(view);
    }

    /**
     * 向对话框内容区添加一个EditText
     */
    public EditText addMessgeEditText(int inputType) {
        // The local is a ClearableEditText but the method returns it as a plain EditText; the
        // five-argument overload returns the concrete type.
        ClearableEditText editText = new ClearableEditText(mContext);
        editText.setInputType(inputType);
        // Fixed height of 32.6 dp, which is about 98 px at density 3.0.
        LinearLayout.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ViewHelper.dp2px(mContext, 32.6f));

        int paddingHor = mContext.getResources().getDimensionPixelSize(R.dimen.common_dialog_element_hor_margin);
        int paddingVer = mContext.getResources().getDimensionPixelSize(R.dimen.common_dialog_element_ver_margin);
        // The margins come from dimension resources, which are already in pixels.
        layoutParams.setMargins(paddingHor, paddingVer, paddingHor, paddingVer);
        int padding = mContentView.getResources().getDimensionPixelSize(R.dimen.common_dialog_element_padding);
        // Left padding is a fixed 16 dp, while right padding uses the shared element padding
        // dimension.
        editText.setPadding(ViewHelper.dp2px(mContext, 16), 0, padding, 0);
        editText.setBackgroundResource(R.drawable.login_input);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // Opaque light gray in ARGB.
        editText.setHintTextColor(0xFFCCCCCC);
        mContentView.addView(editText, layoutParams);
        return editText;
    }

    /**
     * Each padding argument is in dp and is converted separately; unlike the one-argument version,
     * this one sets no margins.
     */
    public ClearableEditText addMessgeEditText(int inputType, int leftP, int topP, int rightP, int bottomP) {
        ClearableEditText editText = new ClearableEditText(mContext);
        editText.setInputType(inputType);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ViewHelper.dp2px(mContext, 32.6f));
        editText.setPadding(ViewHelper.dp2px(mContext, leftP), ViewHelper.dp2px(mContext, topP), ViewHelper.dp2px(mContext, rightP), ViewHelper.dp2px(mContext, bottomP));
        editText.setBackgroundResource(R.drawable.login_input);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        editText.setHintTextColor(0xFFCCCCCC);
        mContentView.addView(editText, layoutParams);
        return editText;
    }

    /**
     * Returns a configured TextView without adding it; the caller must add it, for example through
     * setContentView(View).
     */
    public TextView addMessageTextView() {
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The params are set on the view itself so they apply when the view is added later.
        layoutparams.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.common_dialog_element_margin);
        layoutparams.bottomMargin = mContext.getResources().getDimensionPixelSize(R.dimen.common_dialog_element_margin);
        int padding = mContentView.getResources().getDimensionPixelSize(R.dimen.common_dialog_element_padding);
        textView.setPadding(padding, 0, padding, 0);
        textView.setLayoutParams(layoutparams);
        return textView;
    }

    @Override
    public void setContentView(View view) {
        // Appends, so repeated calls stack views in call order.
        mContentView.addView(view);
    }

    public void setDialogTitle(String val) {
        mTitle.setText(val);
    }

    public TextView setNegativeButton(String title, View.OnClickListener listener) {
        mNegativeButton.setVisibility(View.VISIBLE);
        mNegativeButton.setText(title);
        mNegativeButton.setOnClickListener(listener);
        return mNegativeButton;
    }

    public TextView setNeutralButton(String title, View.OnClickListener listener) {
        mNeutralButton.setVisibility(View.VISIBLE);
        mNeutralButton.setText(title);
        mNeutralButton.setOnClickListener(listener);
        return mNeutralButton;
    }

    /**
     * Returns the button so callers can restyle it; the new listener replaces any earlier one.
     */
    public TextView setPositionButton(String title, View.OnClickListener listener) {
        mPositiveButton.setVisibility(View.VISIBLE);
        mPositiveButton.setText(title);
        mPositiveButton.setOnClickListener(listener);
        return mPositiveButton;
    }

    public static class ButtonParams {
        public int visible;
        public String text;
        public DialogInterface.OnClickListener onClick;
    }

    /**
     * Adapts a view click to a DialogInterface listener, passing the clicked view's id as the
     * "which" argument instead of a BUTTON_* constant.
     */
    public static class OnBtnClick implements View.OnClickListener {
        private DialogInterface.OnClickListener mOnClickListener;
        private WeakReference<Dialog> mDialog;

        public OnBtnClick(DialogInterface.OnClickListener onClickListener, Dialog dialog) {
            mOnClickListener = onClickListener;
            mDialog = new WeakReference<>(dialog);
        }

        @Override
        public void onClick(View view) {
            // With a listener, dismissing is left to that listener; without one, the click only
            // dismisses the dialog.
            if (mOnClickListener != null) {
                // The listener receives null if the weakly held dialog has been collected.
                mOnClickListener.onClick(mDialog.get(), view.getId());
            } else if (mDialog != null) {
                mDialog.get().dismiss();

            }

        }
    }

}
