/*
 * Button dialog with one text field whose length is capped through a TextWatcherBinder. A
 * forwarding watcher relays every text event to an optional external watcher set with
 * setTextWatcher. The base constructor calls initViewElements, which builds the field, binds the
 * limiter and adds OK and cancel buttons with this class as their click handler. OK checks that
 * the text is non-empty and has no emoji, then hands the dialog and the field to the submit
 * listener. Cancel and dismiss hide the soft keyboard first.
 */
package chatroom.core.widget;

import app.context.AppContext;

import toast.ToastUtils;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.velmeria.lmkit.text.TextHelper;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.lmkit.widget.TorvedorButtonDialogBase;
import cn.velmeria.pengpeng.R;

import home.manager.TextWatcherBinder;

public class CustomLabelAddDialog extends TorvedorButtonDialogBase
    implements View.OnClickListener {

  protected TextWatcherBinder textLimiter;
  protected LabelSubmitListener submitListener;
  protected TextWatcher textWatcher;
  protected ClearableEditText inputEdit;
  /**
   * Input limit. The base constructor runs initViewElements before this class's field
   * initializers, so the default of 8 is set there and the field has no initializer; setMaxLength
   * binds the limiter again with a new value.
   */
  protected int maxLength;
  protected TextWatcher forwardingWatcher;
  protected TextView positiveButton;
  protected TextView negativeButton;

  public interface LabelSubmitListener {
    void onLabelSubmitted(Dialog dialog, EditText input);
  }

  public CustomLabelAddDialog(@NonNull Context context) {
    super(context, R.style.WerewolfDialogStyle);
  }

  /**
   * The margin is applied only when the button row uses LinearLayout params; any other layout type
   * is left unchanged.
   */
  public void setButtonTopMargin(int margin) {
    if (mBtnLayout != null) {
      ViewGroup.LayoutParams params = mBtnLayout.getLayoutParams();
      if (params instanceof LinearLayout.LayoutParams) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
        layoutParams.topMargin = margin;
        mBtnLayout.setLayoutParams(layoutParams);
      }
    }
  }

  /**
   * As with the button row, margins change only for LinearLayout params.
   */
  public void setContentMargins(int top, int bottom, int start, int end) {
    if (mContentView != null) {
      ViewGroup.LayoutParams params = mContentView.getLayoutParams();
      if (params instanceof LinearLayout.LayoutParams) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
        layoutParams.topMargin = top;
        layoutParams.bottomMargin = bottom;
        layoutParams.setMarginStart(start);
        layoutParams.setMarginEnd(end);
        mContentView.setLayoutParams(layoutParams);
      }
    }
  }

  public void setHintResource(int res) {
    if (inputEdit != null) {
      inputEdit.setHint(getContext().getString(res));
    }
  }

  @Override
  public void dismiss() {
    ActivityHelper.hideSoftInput(AppContext.getTopActivity(), inputEdit);
    super.dismiss();
  }

  /**
   * The old binding is removed before the new one is added, so only one length limit is active on
   * the field.
   */
  public void setMaxLength(int maxLength) {
    this.maxLength = maxLength;
    if (textLimiter != null && inputEdit != null) {
      textLimiter.removeWatcher(inputEdit);
      textLimiter.bindWatcherWithAction(inputEdit, maxLength, null, forwardingWatcher);
    }
  }

  public void setSubmitListener(LabelSubmitListener submitListener) {
    this.submitListener = submitListener;
  }

  /**
   * The watcher can be swapped at any time, because forwardingWatcher reads this field on every
   * event. Null turns forwarding off.
   */
  public void setTextWatcher(TextWatcher textWatcher) {
    this.textWatcher = textWatcher;
  }

  @Override
  protected void initPreView() {
    super.initPreView();
  }

  @Override
  protected void initViewElements() {
    maxLength = 8;
    inputEdit = addMessgeEditText(InputType.TYPE_CLASS_TEXT, 0, 0, 0, 0);
    inputEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
    // The limiter gets the maxLength value as it is at bind time; setMaxLength binds it again.
    textLimiter = new TextWatcherBinder();
    // The limiter takes this one watcher, so an external watcher set before or after binding still
    // receives events without rebinding.
    forwardingWatcher =
        new TextWatcher() {

          @Override
          public void onTextChanged(CharSequence s, int start, int before,
                                    int count) {
            if (null != textWatcher) {
              textWatcher.onTextChanged(s, start, before, count);
            }
          }

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
            if (null != textWatcher) {
              textWatcher.beforeTextChanged(s, start, count, after);
            }
          }

          @Override
          public void afterTextChanged(Editable s) {
            if (null != textWatcher) {
              textWatcher.afterTextChanged(s);
            }
          }
        };
    textLimiter.bindWatcherWithAction(inputEdit, maxLength, null, forwardingWatcher);
    positiveButton = this.setPositionButton(
        mContext.getString(R.string.vst_string_common_ok), this);
    negativeButton = this.setNegativeButton(
        mContext.getString(R.string.common_cancel), this);
    inputEdit.setFocusable(true);
    inputEdit.setFocusableInTouchMode(true);
    // Focusing the field and toggling the soft keyboard makes the keyboard appear when the dialog
    // opens.
    inputEdit.requestFocus();
    InputMethodManager imm = (InputMethodManager) mContext
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    setBackground(R.drawable.button_dialog_bg_new);
  }

  @Override
  public void onClick(View v) {
    if (v.equals(positiveButton)) {
      String text = inputEdit.getText().toString();
      // Empty input is ignored with no message, and the dialog stays open.
      if (TextUtils.isEmpty(text)) {
        return;
      }
      if (TextHelper.isContainsEmoji(text)) {
        ToastUtils.showResourceDefault(R.string.profile_my_custom_label_emoji);
        return;
      }
      // The dialog is not dismissed here; the listener gets the dialog and the field and decides
      // whether to close it.
      if (null != submitListener) {
        submitListener.onLabelSubmitted(this, inputEdit);
      }
    } else if (v.equals(negativeButton)) {
      dismiss();
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Unbinding on detach stops the limiter's watcher from keeping the field bound after the
    // dialog leaves the window.
    if (textLimiter != null) {
      textLimiter.removeWatcher(inputEdit);
    }
  }

  @Override
  public void setTitle(int resourceId) {
    // Title resource ids are turned into strings and routed to setDialogTitle.
    this.setDialogTitle(mContext.getString(resourceId));
  }
}
