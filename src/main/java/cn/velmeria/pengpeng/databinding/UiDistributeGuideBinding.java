/*
 * Binds the ui_distribute_guide layout with the same shape as the gold guide binding: a
 * LinearLayout root, also exposed as distributeGiftGuideLayout, and one child with id space.
 * Instances come only from bind, reached directly or through inflate, and bind throws when space
 * is missing.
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

public final class UiDistributeGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout distributeGiftGuideLayout;

  /**
   * Typed as a plain View, so callers needing a specific widget type must cast it.
   */
  @NonNull
  public final View space;

  private UiDistributeGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout distributeGiftGuideLayout, @NonNull View space) {
    this.rootView = rootView;
    this.distributeGiftGuideLayout = distributeGiftGuideLayout;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDistributeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDistributeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the return value is its root; attaching, if asked,
    // happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_distribute_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDistributeGuideBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its id.
    int id;
    missingId: {
      // No lookup is needed for the root itself, so only the space lookup below can trigger the
      // break.
      LinearLayout distributeGiftGuideLayout = (LinearLayout) rootView;

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new UiDistributeGuideBinding((LinearLayout) rootView, distributeGiftGuideLayout,
          space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
