/*
 * Inflates the official action menu layout and binds its card-view root to the width-wrapping list
 * inside it. Inflation optionally attaches the layout to a parent, and bind fails fast with the
 * missing view's resource name if the list is absent.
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

public final class ViewOfficialActionMenuBinding implements ViewBinding {
  @NonNull
  private final YcCardView rootView;

  @NonNull
  public final WrapWidthListView listView;

  private ViewOfficialActionMenuBinding(@NonNull YcCardView rootView,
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
  public static ViewOfficialActionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOfficialActionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that parent only supplies layout parameters; attaching
    // happens afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_official_action_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOfficialActionMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends a failed lookup to the shared error path with id still naming the
    // view that was not found.
    missingId: {
      id = R.id.listView;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      WrapWidthListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a YcCardView; any other root throws
      // ClassCastException.
      return new ViewOfficialActionMenuBinding((YcCardView) rootView, listView);
    }
    // The resource name of the missing id is put into the exception message, e.g. a layout without
    // the list reports the listView id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
