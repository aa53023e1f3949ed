/*
 * Binds the single_match_custom_text_dialog layout, whose RelativeLayout root holds the cancel,
 * sure and content TextViews. Creation goes through inflate, which can attach to a parent, and
 * then through bind. bind also works on a root inflated elsewhere. The binding holds only view
 * references and no other state.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class SingleMatchCustomTextDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView singleCustomCancel;

  @NonNull
  public final TextView singleCustomSure;

  @NonNull
  public final TextView singleMatchContent;

  private SingleMatchCustomTextDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView singleCustomCancel, @NonNull TextView singleCustomSure,
      @NonNull TextView singleMatchContent) {
    this.rootView = rootView;
    this.singleCustomCancel = singleCustomCancel;
    this.singleCustomSure = singleCustomSure;
    this.singleMatchContent = singleMatchContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleMatchCustomTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleMatchCustomTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand means the same bind call runs
    // whether or not the view ends up in parent.
    View root = inflater.inflate(R.layout.single_match_custom_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleMatchCustomTextDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel, sure, content. If several views are missing, only the first
    // in that order is named in the exception.
    missingId: {
      id = R.id.single_custom_cancel;
      TextView singleCustomCancel = ViewBindings.findChildViewById(rootView, id);
      if (singleCustomCancel == null) {
        break missingId;
      }

      id = R.id.single_custom_sure;
      TextView singleCustomSure = ViewBindings.findChildViewById(rootView, id);
      if (singleCustomSure == null) {
        break missingId;
      }

      id = R.id.single_match_content;
      TextView singleMatchContent = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchContent == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout to match getRoot's return type. A layout whose root is
      // another type throws ClassCastException here.
      return new SingleMatchCustomTextDialogBinding((RelativeLayout) rootView, singleCustomCancel,
          singleCustomSure, singleMatchContent);
    }
    // This line is reached only by a break, with id set to the lookup that failed. getResourceName
    // turns that ID into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
