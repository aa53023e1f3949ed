/*
 * Inflates or wraps the rank screen's view tree and exposes its root and two children as typed
 * final fields. Both inflate overloads lead into bind, which checks the children in a fixed order.
 * It either builds the binding or throws with the first absent ID, so every returned instance
 * holds non-null views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import moment.widget.SmartTab.SimpleSmartTabLayout;

/**
 * Binds R.layout.ui_renlalia_rank, which has a content container and a tab layout, both required.
 * The root must be a FrameLayout.
 */
public final class UiRenlaliaRankBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rankContentContainer;

  @NonNull
  public final SimpleSmartTabLayout simpleTabLayout;

  private UiRenlaliaRankBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rankContentContainer,
      @NonNull SimpleSmartTabLayout simpleTabLayout) {
    this.rootView = rootView;
    this.rankContentContainer = rankContentContainer;
    this.simpleTabLayout = simpleTabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRenlaliaRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRenlaliaRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // Because addView is called separately afterwards, attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ui_renlalia_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRenlaliaRankBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.rank_content_container;
      FrameLayout rankContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankContentContainer == null) {
        break missingId;
      }

      id = R.id.simple_tab_layout;
      SimpleSmartTabLayout simpleTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (simpleTabLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, and it runs only
      // after both children were found.
      return new UiRenlaliaRankBinding((FrameLayout) rootView, rankContentContainer, simpleTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
