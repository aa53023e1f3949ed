/*
 * Binds the views of layout ui_unregister_phone_verify to typed fields: an EditText, two Buttons
 * and a TextView under a RelativeLayout root. Both inflate overloads create the layout and pass
 * its root to bind. bind looks up each required child by ID and builds an instance only when all
 * four are present. An instance holds nothing but these final references, so callers read views
 * from its fields and place getRoot() themselves.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiUnregisterPhoneVerifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText unregisterInputVerifyCode;

  @NonNull
  public final Button unregisterPhoneVerifyOkBtn;

  @NonNull
  public final TextView unregisterPhoneVerifyTips;

  @NonNull
  public final Button unregisterSendVerifyCode;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private UiUnregisterPhoneVerifyBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText unregisterInputVerifyCode, @NonNull Button unregisterPhoneVerifyOkBtn,
      @NonNull TextView unregisterPhoneVerifyTips, @NonNull Button unregisterSendVerifyCode) {
    this.rootView = rootView;
    this.unregisterInputVerifyCode = unregisterInputVerifyCode;
    this.unregisterPhoneVerifyOkBtn = unregisterPhoneVerifyOkBtn;
    this.unregisterPhoneVerifyTips = unregisterPhoneVerifyTips;
    this.unregisterSendVerifyCode = unregisterSendVerifyCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiUnregisterPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the addView branch below is skipped and the root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiUnregisterPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent still supplies
    // layout params, and the call returns the layout root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.ui_unregister_phone_verify, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiUnregisterPhoneVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.unregister_input_verify_code;
      EditText unregisterInputVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (unregisterInputVerifyCode == null) {
        break missingId;
      }

      id = R.id.unregister_phone_verify_ok_btn;
      Button unregisterPhoneVerifyOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (unregisterPhoneVerifyOkBtn == null) {
        break missingId;
      }

      id = R.id.unregister_phone_verify_tips;
      TextView unregisterPhoneVerifyTips = ViewBindings.findChildViewById(rootView, id);
      if (unregisterPhoneVerifyTips == null) {
        break missingId;
      }

      id = R.id.unregister_send_verify_code;
      Button unregisterSendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (unregisterSendVerifyCode == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new UiUnregisterPhoneVerifyBinding((RelativeLayout) rootView,
          unregisterInputVerifyCode, unregisterPhoneVerifyOkBtn, unregisterPhoneVerifyTips,
          unregisterSendVerifyCode);
    }
    // Reached only through a break, when id holds the first ID that was not found. For example, if
    // the EditText and OK button resolve but unregister_phone_verify_tips does not, that name is
    // reported and unregister_send_verify_code is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
