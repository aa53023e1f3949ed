/*
 * Binds the view_lucky_action_menu layout: a YcCardView root containing a WrapWidthListView.
 * inflate creates the tree and calls bind, and bind looks up the list by id, then casts the root
 * and returns a holder with both views. If the list is absent, bind throws a NullPointerException
 * carrying the resource name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.zyp.cardview.YcCardView;

import common.widget.WrapWidthListView;

public final class ViewLuckyActionMenuBinding implements ViewBinding {
  @NonNull
  private final YcCardView rootView;

  @NonNull
  public final WrapWidthListView listView;

  private ViewLuckyActionMenuBinding(@NonNull YcCardView rootView,
      @NonNull WrapWidthListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public YcCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLuckyActionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLuckyActionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added manually, so the layout parameters still come from parent when
    // one is given.
    View root = inflater.inflate(R.layout.view_lucky_action_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLuckyActionMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listView;
      // The only required child; if it is null, control jumps past the return to the exception
      // below.
      WrapWidthListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // A root of any type other than YcCardView makes this cast fail.
      return new ViewLuckyActionMenuBinding((YcCardView) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
