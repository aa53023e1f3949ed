/*
 * Gives typed access to the views of the ui_modify_account_info layout: a text view, a button and
 * a header. Both inflate overloads build the view tree and pass it to bind, which finds the three
 * views by id, wraps the header view through CommonHeaderBinding.bind and returns an instance
 * holding them with the root. If any of the three is absent, bind throws a NullPointerException
 * naming the first absent id, and no instance is made.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiModifyAccountInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindMobileNumber;

  @NonNull
  public final Button modifyBindMobile;

  /**
   * Holds what CommonHeaderBinding.bind returned for the header view rather than the view itself,
   * so the header's own children are reached through this nested binding.
   */
  @NonNull
  public final CommonHeaderBinding v5CommonHeader;

  private UiModifyAccountInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bindMobileNumber, @NonNull Button modifyBindMobile,
      @NonNull CommonHeaderBinding v5CommonHeader) {
    this.rootView = rootView;
    this.bindMobileNumber = bindMobileNumber;
    this.modifyBindMobile = modifyBindMobile;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiModifyAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiModifyAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it even though attaching is left to
    // the next step; with attachToParent true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.ui_modify_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiModifyAccountInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bind_mobile_number;
      TextView bindMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (bindMobileNumber == null) {
        break missingId;
      }

      id = R.id.modify_bind_mobile;
      Button modifyBindMobile = ViewBindings.findChildViewById(rootView, id);
      if (modifyBindMobile == null) {
        break missingId;
      }

      id = R.id.v5_common_header;
      View v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }
      CommonHeaderBinding binding_v5CommonHeader = CommonHeaderBinding.bind(v5CommonHeader);

      return new UiModifyAccountInfoBinding((LinearLayout) rootView, bindMobileNumber,
          modifyBindMobile, binding_v5CommonHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
