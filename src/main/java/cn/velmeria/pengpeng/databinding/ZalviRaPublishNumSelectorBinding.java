/*
 * Binds the chat_hall_publish_num_selector layout: inflate builds the tree and bind looks up the
 * one NumSelectorView with ID num_selector under a LinearLayout root. The class name does not
 * follow the layout name, so the link lies only in the R.layout reference used by inflate.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.NumSelectorView;

public final class ZalviRaPublishNumSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumSelectorView numSelector;

  private ZalviRaPublishNumSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull NumSelectorView numSelector) {
    this.rootView = rootView;
    this.numSelector = numSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZalviRaPublishNumSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; with false, parent only supplies layout params
   * for the inflated root.
   */
  @NonNull
  public static ZalviRaPublishNumSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_hall_publish_num_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZalviRaPublishNumSelectorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.num_selector;
      // num_selector is the only ID looked up; if it is absent, the break leaves id set to it, and
      // the exception names it.
      NumSelectorView numSelector = ViewBindings.findChildViewById(rootView, id);
      if (numSelector == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ZalviRaPublishNumSelectorBinding((LinearLayout) rootView, numSelector);
    }
    // Converts the missing ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
