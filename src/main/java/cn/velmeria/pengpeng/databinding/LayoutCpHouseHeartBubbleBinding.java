/*
 * Wraps a layout rooted in a LinearLayout that holds one image view and one text view, and exposes
 * both as final fields. Instances come from the inflate overloads or from bind on a view tree
 * already inflated; either way bind checks both children and throws if one is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutCpHouseHeartBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCanCollect;

  @NonNull
  public final AppCompatTextView tvBubbleCpValue;

  private LayoutCpHouseHeartBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCanCollect, @NonNull AppCompatTextView tvBubbleCpValue) {
    this.rootView = rootView;
    this.ivCanCollect = ivCanCollect;
    this.tvBubbleCpValue = tvBubbleCpValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpHouseHeartBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpHouseHeartBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the new root as the return value; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.layout_cp_house_heart_bubble, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpHouseHeartBubbleBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the exception below can name the child that was
    // missing; ivCanCollect is checked before tvBubbleCpValue.
    missingId: {
      id = R.id.ivCanCollect;
      AppCompatImageView ivCanCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCanCollect == null) {
        break missingId;
      }

      id = R.id.tvBubbleCpValue;
      AppCompatTextView tvBubbleCpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBubbleCpValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new LayoutCpHouseHeartBubbleBinding((LinearLayout) rootView, ivCanCollect,
          tvBubbleCpValue);
    }
    // If only tvBubbleCpValue is missing, the first lookup passes, id is R.id.tvBubbleCpValue
    // here, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
