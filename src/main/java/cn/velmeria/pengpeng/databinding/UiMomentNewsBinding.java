/*
 * Binds the ui_moment_news layout, rooted in a RelativeLayout, to typed fields for its three
 * required children. inflate inflates the layout and passes the root to bind. bind looks up the
 * children in order and throws, naming the first absent id, before any binding exists.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.tablayout.YwTabLayout;
import cn.velmeria.pengpeng.R;

public final class UiMomentNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ListView list;

  @NonNull
  public final YwTabLayout momentNewsTabLayout;

  private UiMomentNewsBinding(@NonNull RelativeLayout rootView, @NonNull TextView empty,
      @NonNull ListView list, @NonNull YwTabLayout momentNewsTabLayout) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
    this.momentNewsTabLayout = momentNewsTabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMomentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMomentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, because attaching is always done by the
    // addView below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_moment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMomentNewsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so the failure message can name the missing view.
    int id;
    // The empty and list views are checked first. If both are absent, the message names empty
    // because the block exits at the first failure.
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.moment_news_tab_layout;
      YwTabLayout momentNewsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (momentNewsTabLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all three children are found. A root of another
      // type throws ClassCastException here.
      return new UiMomentNewsBinding((RelativeLayout) rootView, empty, list, momentNewsTabLayout);
    }
    // id still holds the lookup that failed, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
