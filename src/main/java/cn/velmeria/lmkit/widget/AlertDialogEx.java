/*
 * Builds dialogs through CustomAlertDialog.Builder with two additions. The builder holds a
 * canceled-on-touch-outside flag and applies it to the dialog in create, and it sets a fixed title
 * color whenever a list of items is set.
 */
package cn.velmeria.lmkit.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.velmeria.lmkit.R;
import cn.velmeria.lmkit.widget.customdialog.CustomAlertDialog;

public class AlertDialogEx extends CustomAlertDialog {

	protected AlertDialogEx(Context context) {
		super(context);
	}

	protected AlertDialogEx(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder extends CustomAlertDialog.Builder {

		/**
		 * Defaults to false, so dialogs from this builder ignore outside touches unless the setter
		 * is called before create.
		 */
		private boolean mCanceledOnTouchOutside = false;

		public Builder(Context context) {
			super(context);
		}

		@Override
		public AlertDialog create() {
			final AlertDialog dialog = super.create();
			dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
			return dialog;
		}

		/**
		 * Returns the base builder type, so calls chained after it see only
		 * CustomAlertDialog.Builder methods.
		 */
		public CustomAlertDialog.Builder setCanceledOnTouchOutside(boolean canceled) {
			mCanceledOnTouchOutside = canceled;
			return this;
		}

		public Builder(Context context, int theme) {
			super(context, theme);
		}

		@Override
		public CustomAlertDialog.Builder setItems(int itemsId, android.content.DialogInterface.OnClickListener listener) {
			// The title color is set before delegating, and both item overloads do the same.
			super.setTitleColor(getContext().getResources().getColor(R.color.common_dialog_text));
			return super.setItems(itemsId, listener);
		}

		@Override
		public CustomAlertDialog.Builder setItems(CharSequence[] items, android.content.DialogInterface.OnClickListener listener) {
			super.setTitleColor(getContext().getResources().getColor(R.color.common_dialog_text));
			return super.setItems(items, listener);
		}
	}

}
