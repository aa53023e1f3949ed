/*
 * Password entry dialog. OK stays disabled until the trimmed input is non-empty. Confirming passes
 * the trimmed text to the registered listener and closes the dialog; cancel hides the keyboard and
 * closes it.
 */
package chatroom.core.widget;

import app.context.AppContext;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.pengpeng.R;

import common.widget.YWBaseDialog;

public class CreatePwdDialog
    extends YWBaseDialog {

  public interface PwdCreatedListener {
    void onPasswordConfirmed(String password);
  }

  private EditText passwordEdit;
  private Button okButton;
  private Button cancelButton;

  private PwdCreatedListener passwordListener;

  public CreatePwdDialog(Context context) {
    super(context, R.style.DimDialogStyle);
    setContentView(R.layout.v5_dialog_chat_room_create_pwd);
    passwordEdit = findViewById(R.id.chat_room_lock_edit);
    okButton = findViewById(R.id.chat_room_lock_ok);
    cancelButton = findViewById(R.id.chat_room_lock_cancel);
    passwordEdit.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        // Whitespace-only input such as "   " trims to length 0 and keeps OK disabled.
        okButton.setEnabled(
            passwordEdit.getText().toString().trim().length() > 0);
      }
    });

    okButton.setOnClickListener(this::onOkClicked);
    cancelButton.setOnClickListener(this::onCancelClicked);
    // The watcher fires only on changes, so OK has to be disabled explicitly while the field
    // starts empty.
    okButton.setEnabled(false);
  }

  private void onOkClicked(View origin) {
    // With no listener set, tapping OK does nothing and the dialog stays open.
    if (passwordListener != null) {
      passwordListener.onPasswordConfirmed(
          passwordEdit.getText().toString().trim());
      dismiss();
    }
  }

  private void onCancelClicked(View origin) {
    ActivityHelper.defaultHideSoftInput(AppContext.getTopActivity());
    dismiss();
  }

  /**
   * Returns the field after focusing it, so the caller can act on it, for example to show the
   * keyboard.
   */
  public EditText focusPasswordEdit() {
    passwordEdit.requestFocus();
    return passwordEdit;
  }

  public void setPasswordListener(PwdCreatedListener passwordListener) {
    this.passwordListener = passwordListener;
  }
}
