/*
 * Binds the ui_base layout, whose FrameLayout root holds a ViewStub for deferred content and a
 * TextView whose name refers to debug memory info. Both inflate overloads inflate without
 * attaching and then hand the new root to bind. bind looks up each required child and throws,
 * naming the first missing id. The root is exposed twice, through getRoot and through the public
 * rootView field, and both refer to the same object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ViewStub contentView;

  @NonNull
  public final TextView debugInfoMemory;

  @NonNull
  public final FrameLayout rootView;

  private UiBaseBinding(@NonNull FrameLayout rootView_, @NonNull ViewStub contentView,
      @NonNull TextView debugInfoMemory, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.contentView = contentView;
    this.debugInfoMemory = debugInfoMemory;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static UiBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false still uses parent to build layout params. The view is
    // added separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content_view;
      ViewStub contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.debug_info_memory;
      TextView debugInfoMemory = ViewBindings.findChildViewById(rootView, id);
      if (debugInfoMemory == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout. The same reference
      // fills both the private root and the public rootView field.
      FrameLayout rootView_ = (FrameLayout) rootView;

      return new UiBaseBinding((FrameLayout) rootView, contentView, debugInfoMemory, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
