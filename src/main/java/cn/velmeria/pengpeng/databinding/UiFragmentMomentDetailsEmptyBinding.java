/*
 * Turns the ui_fragment_moment_details_empty layout into a holder for a FrameLayout container and
 * a TextView of loading tips under a LinearLayout root. Inflating always ends in bind, which finds
 * container and then moment_details_loading_tips by id. It throws on the first one that is absent,
 * so no holder is built with a missing view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiFragmentMomentDetailsEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView momentDetailsLoadingTips;

  private UiFragmentMomentDetailsEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView momentDetailsLoadingTips) {
    this.rootView = rootView;
    this.container = container;
    this.momentDetailsLoadingTips = momentDetailsLoadingTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFragmentMomentDetailsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving the caller to add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFragmentMomentDetailsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_fragment_moment_details_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFragmentMomentDetailsEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each lookup, a break here leaves it on the failing view: if
    // container is present but the tips view is not, the message names
    // moment_details_loading_tips.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.moment_details_loading_tips;
      TextView momentDetailsLoadingTips = ViewBindings.findChildViewById(rootView, id);
      if (momentDetailsLoadingTips == null) {
        break missingId;
      }

      return new UiFragmentMomentDetailsEmptyBinding((LinearLayout) rootView, container,
          momentDetailsLoadingTips);
    }
    // getResourceName renders the id as package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
