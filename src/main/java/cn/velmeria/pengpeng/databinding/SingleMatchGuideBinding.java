/*
 * Binds the single_match_guide layout, whose RelativeLayout root also serves as guideRoot and
 * contains the single_match_remove_mask_guide image. inflate creates the view tree and bind
 * collects the references. guideRoot and the private root field hold the same object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class SingleMatchGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout guideRoot;

  @NonNull
  public final ImageView singleMatchRemoveMaskGuide;

  private SingleMatchGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout guideRoot, @NonNull ImageView singleMatchRemoveMaskGuide) {
    this.rootView = rootView;
    this.guideRoot = guideRoot;
    this.singleMatchRemoveMaskGuide = singleMatchRemoveMaskGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleMatchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleMatchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent is used only for layout params. Attaching, when requested, is done
    // afterwards with addView and needs parent to be non-null.
    View root = inflater.inflate(R.layout.single_match_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleMatchGuideBinding bind(@NonNull View rootView) {
    int id;
    // The cast comes before any lookup, so a root of the wrong type fails with ClassCastException
    // before the missing-view check can run. id is still unassigned at that point but is always
    // set before any break.
    missingId: {
      // The layout's root view is itself the guide root.
      RelativeLayout guideRoot = (RelativeLayout) rootView;

      id = R.id.single_match_remove_mask_guide;
      ImageView singleMatchRemoveMaskGuide = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchRemoveMaskGuide == null) {
        break missingId;
      }

      return new SingleMatchGuideBinding((RelativeLayout) rootView, guideRoot,
          singleMatchRemoveMaskGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
