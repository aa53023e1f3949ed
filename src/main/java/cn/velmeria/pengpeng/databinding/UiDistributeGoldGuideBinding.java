/*
 * Binds the ui_distribute_gold_guide layout, whose root LinearLayout is exposed both through
 * getRoot and as distributeGiftGuideLayout, plus one child view with id space. inflate builds the
 * layout unattached, optionally adds it to parent, then hands it to bind, which throws if space is
 * absent.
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

public final class UiDistributeGoldGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout distributeGiftGuideLayout;

  @NonNull
  public final View space;

  private UiDistributeGoldGuideBinding(@NonNull LinearLayout rootView,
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
  public static UiDistributeGoldGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDistributeGoldGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the addView call below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.ui_distribute_gold_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDistributeGoldGuideBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its id.
    int id;
    missingId: {
      // The root doubles as distributeGiftGuideLayout, so that field and rootView are the same
      // object; a root that is not a LinearLayout throws ClassCastException here, before space is
      // searched.
      LinearLayout distributeGiftGuideLayout = (LinearLayout) rootView;

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new UiDistributeGoldGuideBinding((LinearLayout) rootView, distributeGiftGuideLayout,
          space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
