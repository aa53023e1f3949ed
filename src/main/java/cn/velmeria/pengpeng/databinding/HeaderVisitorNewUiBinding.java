/*
 * Binds the header_visitor_new_ui layout: a RelativeLayout root with three required TextViews,
 * today_visitor_num, total_visitor_num and yesterday_visitor_num, looked up by ID in bind after
 * inflate builds the tree.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class HeaderVisitorNewUiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView todayVisitorNum;

  @NonNull
  public final TextView totalVisitorNum;

  @NonNull
  public final TextView yesterdayVisitorNum;

  private HeaderVisitorNewUiBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView todayVisitorNum, @NonNull TextView totalVisitorNum,
      @NonNull TextView yesterdayVisitorNum) {
    this.rootView = rootView;
    this.todayVisitorNum = todayVisitorNum;
    this.totalVisitorNum = totalVisitorNum;
    this.yesterdayVisitorNum = yesterdayVisitorNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderVisitorNewUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderVisitorNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating against parent, so parent supplies layout params
    // either way and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.header_visitor_new_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderVisitorNewUiBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // Lookups run today, then total, then yesterday, and the first null one ends the block with id
    // left pointing at it.
    missingId: {
      id = R.id.today_visitor_num;
      TextView todayVisitorNum = ViewBindings.findChildViewById(rootView, id);
      if (todayVisitorNum == null) {
        break missingId;
      }

      id = R.id.total_visitor_num;
      TextView totalVisitorNum = ViewBindings.findChildViewById(rootView, id);
      if (totalVisitorNum == null) {
        break missingId;
      }

      id = R.id.yesterday_visitor_num;
      TextView yesterdayVisitorNum = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayVisitorNum == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new HeaderVisitorNewUiBinding((RelativeLayout) rootView, todayVisitorNum,
          totalVisitorNum, yesterdayVisitorNum);
    }
    // Example: if only yesterday_visitor_num is absent, the first two lookups pass, id is
    // R.id.yesterday_visitor_num, and the message ends with package:id/yesterday_visitor_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
