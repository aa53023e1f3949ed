/*
 * Builds platform AlertDialogs with a light theme, then restyles the stock title and content
 * panels when the dialog is shown. The Builder holds paddings, title height, color and size, and
 * divider color and height, and converts the dp defaults to pixels when it is constructed.
 * create() attaches a CustomOnShowListener that reads those Builder fields, unless a custom show
 * listener was set, in which case none of the styling runs. The listener finds framework views by
 * their "android:id/..." names, so each adjustment is skipped when its view is absent, and any
 * exception is printed and swallowed.
 */
package cn.velmeria.lmkit.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeria.lmkit.R;
import cn.velmeria.lmkit.ui.ViewCompat;
import cn.velmeria.lmkit.ui.ViewHelper;

/**
 * 提供的统一风格的AlertDIalog工具类
 */
@Deprecated
public class TorvedorAlertDialog extends AlertDialog {
    public static class Builder extends AlertDialog.Builder {
        /**
         * Defaults are in dp and are converted to pixels in init().
         */
        private static final float TITILE_DEFAULT_HEIGHT = 60.66f;
        private static final float TITILE_DIVIDER_DEFAULT_HEIGHT = 1.0f;
        private static final float DEFAULT_PADDING_LEFT = 30.0f;
        private static final float DEFAULT_PADDING_RIGHT = 30.0f;

        /**
         * Sentinel for "not chosen": the show listener skips any property equal to it.
         */
        private static final int INVALID_VALUE = -1;

        private int mPaddingLeft;
        private int mPaddingRigth;
        private int mTitleDividerHeight;
        private int mTitleHeight;
        private int mTitleColor;
        private float mTitleSize;
        /**
         * Opaque gray in ARGB; unlike title color and size, init() does not reset it, so a divider
         * color is applied by default.
         */
        private int mTitleDividerColor = 0xFFD4D4D4;
        /**
         * When set, it replaces the styling listener entirely in create().
         */
        private OnShowListener mOnShowListener;

        /**
         * Wraps the context in a light theme, while the themed constructor uses the given theme
         * unchanged.
         */
        public Builder(Context context) {
            super(ViewCompat.getLightContextThemeWrapper(context));
            init();
        }

        public Builder(Context context, int theme) {
            super(context, theme);
            init();
        }

        @Override
        public AlertDialog create() {
            AlertDialog dialog = super.create();
            // The back key cancels the dialog, but a touch outside it does not.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            // The custom selector is applied only when the dialog has a list view.
            if (dialog.getListView() != null) {
                dialog.getListView().setSelector(R.drawable.common_list_selector);
            }
            // The listener keeps this Builder rather than copying its values, so setter calls made
            // after create() but before the dialog shows still reach the styling.
            dialog.setOnShowListener(null != mOnShowListener ? mOnShowListener : new CustomOnShowListener(this));
            return dialog;
        }

        public void setOnShowListener(OnShowListener onShowListener) {
            this.mOnShowListener = onShowListener;
        }

        /**
         * Padding setters take pixels, unlike the dp defaults; the values go to the left and right
         * of both topPanel and contentPanel.
         */
        public void setPaddingLeft(int paddingLeft) {
            this.mPaddingLeft = paddingLeft;
        }

        public void setPaddingRight(int paddingRight) {
            this.mPaddingRigth = paddingRight;
        }

        public void setTitleColor(int color) {
            this.mTitleColor = color;
        }

        public void setTitleDividerColor(int titleDivider) {
            this.mTitleDividerColor = titleDivider;
        }

        public void setTitleDividerHeight(int height) {
            this.mTitleDividerHeight = height;
        }

        /**
         * Pixels for the height of title_template; the divider height setter works the same way.
         */
        public void setTitleHeight(int height) {
            this.mTitleHeight = height;
        }

        /**
         * Passed to TextView.setTextSize(float), which reads it as sp.
         */
        public void setTitleSize(float size) {
            this.mTitleSize = size;
        }

        /**
         * Runs after super(), so getContext() returns the themed context used for the conversion;
         * for example, 60.66 dp at density 2.0 is about 121 px.
         */
        private void init() {
            mTitleHeight = ViewHelper.dp2px(getContext(), TITILE_DEFAULT_HEIGHT);
            mTitleDividerHeight = ViewHelper.dp2px(getContext(), TITILE_DIVIDER_DEFAULT_HEIGHT);
            mPaddingLeft = ViewHelper.dp2px(getContext(), DEFAULT_PADDING_LEFT);
            mPaddingRigth = ViewHelper.dp2px(getContext(), DEFAULT_PADDING_RIGHT);
            // Title color and size start unset, so the theme's own title styling stays until a
            // setter is called.
            mTitleColor = INVALID_VALUE;
            mTitleSize = INVALID_VALUE;
        }
    }

    public static class CustomOnShowListener implements OnShowListener {
        private Builder mBuilder;

        CustomOnShowListener(Builder builder) {
            this.mBuilder = builder;
        }

        /**
         * Resolves a qualified name such as "android:id/topPanel" through getIdentifier with null
         * type and package; on any exception it prints and returns null, which callers treat as
         * the view being absent.
         */
        private View findViewById(Dialog dialog, String idName) {
            try {
                return dialog.findViewById(dialog.getContext().getResources().getIdentifier(idName, null, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onShow(DialogInterface dialogInterface) {
            try {
                // Runs on each show, so showing the dialog again reapplies the Builder's current
                // values.
                Dialog dialog = (Dialog) dialogInterface;
                // 标题栏区域
                View topPanel = findViewById(dialog, "android:id/topPanel");
                if (null != topPanel) {
                    // Only left and right padding change; top and bottom keep the theme's values.
                    topPanel.setPadding(this.mBuilder.mPaddingLeft, topPanel.getPaddingTop(),
                            this.mBuilder.mPaddingRigth, topPanel.getPaddingBottom());
                }
                // 内容区域
                View contentPanel = findViewById(dialog, "android:id/contentPanel");
                if (null != contentPanel) {
                    contentPanel.setPadding(this.mBuilder.mPaddingLeft, contentPanel.getPaddingTop(),
                            this.mBuilder.mPaddingRigth, contentPanel.getPaddingBottom());
                }
                // 设置标题总区域高度
                View titleTemplate = findViewById(dialog, "android:id/title_template");
                // init() always fills mTitleHeight, so this check fails only if a caller sets -1;
                // the cast assumes a LinearLayout parent, and if it fails the exception is caught
                // below and the later steps are skipped.
                if (null != titleTemplate && this.mBuilder.mTitleHeight != Builder.INVALID_VALUE) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleTemplate.getLayoutParams();
                    layoutParams.height = this.mBuilder.mTitleHeight;
                }
                // 标题
                TextView alertTitle = (TextView) findViewById(dialog, "android:id/alertTitle");
                if (null != alertTitle) {
                    if (this.mBuilder.mTitleColor != Builder.INVALID_VALUE) {
                        alertTitle.setTextColor(this.mBuilder.mTitleColor);
                    }
                    if (this.mBuilder.mTitleSize != Builder.INVALID_VALUE) {
                        alertTitle.setTextSize(this.mBuilder.mTitleSize);
                    }
                }
                // 标题分割线
                View titleDivider = findViewById(dialog, "android:id/titleDivider");
                if (null != titleDivider) {
                    if (this.mBuilder.mTitleDividerColor != Builder.INVALID_VALUE) {
                        titleDivider.setBackgroundColor(this.mBuilder.mTitleDividerColor);
                    }
                    if (this.mBuilder.mTitleDividerHeight != Builder.INVALID_VALUE) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleDivider.getLayoutParams();
                        layoutParams.height = this.mBuilder.mTitleDividerHeight;
                    }
                }
            } catch (Exception e) {
                // An exception stops the remaining steps, but the dialog is still shown.
                e.printStackTrace();
            }
        }
    }

    /**
     * Constructors are protected; the Builder's create() builds a plain AlertDialog, not this
     * type.
     */
    protected TorvedorAlertDialog(Context context) {
        super(ViewCompat.getLightContextThemeWrapper(context));
    }

    protected TorvedorAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(ViewCompat.getLightContextThemeWrapper(context), cancelable, cancelListener);
    }

    protected TorvedorAlertDialog(Context context, int theme) {
        super(context, theme);
    }
}
