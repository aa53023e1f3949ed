/*
 * Binds the ui_base_splash layout, a FrameLayout root with one ViewStub placeholder. inflate
 * creates the view unattached and optionally adds it to the parent. bind then checks for
 * content_view before building the binding, and throws with its resource name if it is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiBaseSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  /**
   * A ViewStub is replaced in the hierarchy when it is inflated, so this reference points to the
   * stub, not to the content that replaces it.
   */
  @NonNull
  public final ViewStub contentView;

  @NonNull
  public final FrameLayout rootView;

  private UiBaseSplashBinding(@NonNull FrameLayout rootView_, @NonNull ViewStub contentView,
      @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.contentView = contentView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static UiBaseSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiBaseSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_base_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiBaseSplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content_view;
      ViewStub contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // rootView_ and the public rootView end up as the same FrameLayout. The cast throws
      // ClassCastException for any other root type.
      FrameLayout rootView_ = (FrameLayout) rootView;

      return new UiBaseSplashBinding((FrameLayout) rootView, contentView, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
