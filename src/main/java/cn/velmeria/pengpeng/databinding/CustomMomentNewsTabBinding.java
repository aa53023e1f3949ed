/*
 * Binds the custom_moment_news_tab layout, whose FrameLayout root also serves as tabRoot. bind
 * requires a badge View, a ConstraintLayout tab_content and a TextView tab_text among the root's
 * descendants. inflate builds the tree, optionally adds it to a parent and hands it to bind, which
 * throws a NullPointerException naming the first id it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class CustomMomentNewsTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as plain View, so callers see only View members without a cast.
   */
  @NonNull
  public final View badge;

  @NonNull
  public final ConstraintLayout tabContent;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final FrameLayout tabRoot;

  @NonNull
  public final TextView tabText;

  private CustomMomentNewsTabBinding(@NonNull FrameLayout rootView, @NonNull View badge,
      @NonNull ConstraintLayout tabContent, @NonNull FrameLayout tabRoot,
      @NonNull TextView tabText) {
    this.rootView = rootView;
    this.badge = badge;
    this.tabContent = tabContent;
    this.tabRoot = tabRoot;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMomentNewsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMomentNewsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or the addView below throws.
    View root = inflater.inflate(R.layout.custom_moment_news_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMomentNewsTabBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run badge, tab_content, tab_text, and id is set before each one, so a break reports
    // the view that failed.
    missingId: {
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.tab_content;
      ConstraintLayout tabContent = ViewBindings.findChildViewById(rootView, id);
      if (tabContent == null) {
        break missingId;
      }

      // The root view itself serves as the tab root
      FrameLayout tabRoot = (FrameLayout) rootView;

      id = R.id.tab_text;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      // tabRoot is taken from rootView rather than by lookup, because findChildViewById only
      // searches beneath the root and never matches the root itself.
      return new CustomMomentNewsTabBinding((FrameLayout) rootView, badge, tabContent, tabRoot,
          tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
