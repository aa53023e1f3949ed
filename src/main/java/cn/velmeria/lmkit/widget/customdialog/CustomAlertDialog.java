/*
 * Builds platform alert dialogs in the CustomAlertDialog theme unless a theme is passed. The
 * builder records the title, and when a title color was set it swaps in a colored copy of the
 * title just before create(). So setTitleColor and setTitle can be called in either order.
 */
package cn.velmeria.lmkit.widget.customdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import cn.velmeria.lmkit.R;

/**
 * The app's alert dialog: the platform AlertDialog in the CustomAlertDialog style, whose builder
 * can also colour the title.
 */
public class CustomAlertDialog extends AlertDialog {

    protected CustomAlertDialog(Context context) {
        super(context, R.style.CustomAlertDialog);
    }

    protected CustomAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder extends AlertDialog.Builder {

        /**
         * Kept so create() can color it; both setTitle overloads fill it, since the resource one
         * goes through the text one.
         */
        private CharSequence mTitle;
        /**
         * Null until setTitleColor is called; boxed so that an unset color differs from color 0.
         */
        private Integer mTitleColor;

        public Builder(Context context) {
            super(context, R.style.CustomAlertDialog);
        }

        public Builder(Context context, int theme) {
            super(context, theme);
        }

        /** The title is shown in this color. */
        public Builder setTitleColor(int color) {
            mTitleColor = color;
            return this;
        }

        @Override
        public Builder setTitle(CharSequence title) {
            mTitle = title;
            super.setTitle(title);
            return this;
        }

        @Override
        public Builder setTitle(int titleId) {
            return setTitle(getContext().getText(titleId));
        }

        /**
         * Overridden only so chained calls keep this builder's type.
         */
        @Override
        public Builder setItems(int itemsId, DialogInterface.OnClickListener listener) {
            super.setItems(itemsId, listener);
            return this;
        }

        @Override
        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            super.setItems(items, listener);
            return this;
        }

        @Override
        public AlertDialog create() {
            // Both must be set, otherwise the title stays as given. The span covers the whole
            // title, for example 0..5 for "Hello".
            if (mTitleColor != null && mTitle != null) {
                SpannableString title = new SpannableString(mTitle);
                title.setSpan(new ForegroundColorSpan(mTitleColor), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                super.setTitle(title);
            }
            return super.create();
        }
    }
}
