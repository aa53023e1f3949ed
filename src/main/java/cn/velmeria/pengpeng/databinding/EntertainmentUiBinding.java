/*
 * Binds the entertainment_ui layout: a RelativeLayout root, also exposed as rootLayout, that holds
 * a required ExpressionViewPager. inflate creates the tree, attaches it to a parent only when
 * asked, and passes it to bind. bind looks up the pager and throws, naming its id, if the pager is
 * absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.expression.widget.ExpressionViewPager;

import cn.velmeria.pengpeng.R;

public final class EntertainmentUiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpressionViewPager entertainmentViewpager;

  /**
   * This is the same object as rootView, set from the root cast in bind.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private EntertainmentUiBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpressionViewPager entertainmentViewpager, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.entertainmentViewpager = entertainmentViewpager;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntertainmentUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntertainmentUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from it. Attaching,
    // if requested, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.entertainment_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntertainmentUiBinding bind(@NonNull View rootView) {
    // The pager lookup comes before the root cast, so a missing pager is reported even when the
    // root is not a RelativeLayout.
    int id = R.id.entertainment_viewpager;
    ExpressionViewPager entertainmentViewpager = ViewBindings.findChildViewById(rootView, id);
    if (entertainmentViewpager == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the root is of another type. It is reached only after
    // the pager was found.
    RelativeLayout rootLayout = (RelativeLayout) rootView;

    return new EntertainmentUiBinding((RelativeLayout) rootView, entertainmentViewpager,
        rootLayout);
  }
}
