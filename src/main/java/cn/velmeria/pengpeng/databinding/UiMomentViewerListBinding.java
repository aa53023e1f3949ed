/*
 * Binds the ui_moment_viewer_list layout, a LinearLayout root holding one PtrWithListView, to a
 * typed object. inflate creates the tree and passes it to bind, which finds the list by id and
 * throws with its resource name when it is absent. getRoot returns the root for display.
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

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

public final class UiMomentViewerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PtrWithListView list;

  private UiMomentViewerListBinding(@NonNull LinearLayout rootView,
      @NonNull PtrWithListView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMomentViewerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMomentViewerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the method returns the inflated root, which bind needs, while a
    // non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.ui_moment_viewer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMomentViewerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      // Only descendants of the root are searched; a root that itself carries this id does not
      // count and leads to the exception below.
      PtrWithListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new UiMomentViewerListBinding((LinearLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
