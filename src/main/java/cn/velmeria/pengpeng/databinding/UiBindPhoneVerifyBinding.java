/*
 * Binds the ui_bind_phone_verify layout: a LinearLayout root holding a clearable input for the
 * verification number, a tip text, a send text, and cancel and OK containers, with the OK
 * container paired with its own label. inflate creates the layout unattached, adds it to parent
 * only when attachToParent is true, and returns bind's result for the inflated root. bind resolves
 * the six children in declaration order and returns a binding only when every one is present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

public final class UiBindPhoneVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearableEditText inputVerifyNum;

  @NonNull
  public final RelativeLayout verifyBindPhoneCancel;

  @NonNull
  public final TextView verifyBindPhoneNumTip;

  /**
   * verifyBindPhoneOk and verifyBindPhoneOkText are looked up under separate ids, so a layout that
   * lacks either one makes bind throw even if the other is present.
   */
  @NonNull
  public final RelativeLayout verifyBindPhoneOk;

  @NonNull
  public final TextView verifyBindPhoneOkText;

  @NonNull
  public final TextView verifyBindPhoneSend;

  private UiBindPhoneVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEditText inputVerifyNum,
      @NonNull RelativeLayout verifyBindPhoneCancel, @NonNull TextView verifyBindPhoneNumTip,
      @NonNull RelativeLayout verifyBindPhoneOk, @NonNull TextView verifyBindPhoneOkText,
      @NonNull TextView verifyBindPhoneSend) {
    this.rootView = rootView;
    this.inputVerifyNum = inputVerifyNum;
    this.verifyBindPhoneCancel = verifyBindPhoneCancel;
    this.verifyBindPhoneNumTip = verifyBindPhoneNumTip;
    this.verifyBindPhoneOk = verifyBindPhoneOk;
    this.verifyBindPhoneOkText = verifyBindPhoneOkText;
    this.verifyBindPhoneSend = verifyBindPhoneSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiBindPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. With no parent to generate params from, the
    // root's layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiBindPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_bind_phone_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiBindPhoneVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step overwrites id before its lookup, so when the block is left by break, id holds
    // exactly the id whose lookup returned null.
    missingId: {
      id = R.id.input_verify_num;
      ClearableEditText inputVerifyNum = ViewBindings.findChildViewById(rootView, id);
      if (inputVerifyNum == null) {
        break missingId;
      }

      id = R.id.verify_bind_phone_cancel;
      RelativeLayout verifyBindPhoneCancel = ViewBindings.findChildViewById(rootView, id);
      if (verifyBindPhoneCancel == null) {
        break missingId;
      }

      id = R.id.verify_bind_phone_num_tip;
      TextView verifyBindPhoneNumTip = ViewBindings.findChildViewById(rootView, id);
      if (verifyBindPhoneNumTip == null) {
        break missingId;
      }

      id = R.id.verify_bind_phone_ok;
      RelativeLayout verifyBindPhoneOk = ViewBindings.findChildViewById(rootView, id);
      if (verifyBindPhoneOk == null) {
        break missingId;
      }

      id = R.id.verify_bind_phone_ok_text;
      TextView verifyBindPhoneOkText = ViewBindings.findChildViewById(rootView, id);
      if (verifyBindPhoneOkText == null) {
        break missingId;
      }

      id = R.id.verify_bind_phone_send;
      TextView verifyBindPhoneSend = ViewBindings.findChildViewById(rootView, id);
      if (verifyBindPhoneSend == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after all six
      // children were found.
      return new UiBindPhoneVerifyBinding((LinearLayout) rootView, inputVerifyNum,
          verifyBindPhoneCancel, verifyBindPhoneNumTip, verifyBindPhoneOk, verifyBindPhoneOkText,
          verifyBindPhoneSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
