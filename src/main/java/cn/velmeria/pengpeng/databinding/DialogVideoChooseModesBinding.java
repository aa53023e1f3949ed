/*
 * Binds the dialog_video_choose_modes layout, whose LinearLayout root must contain one
 * WrapHeightListView, to a single public field. With only one view to find, bind uses a plain if
 * check rather than a labeled block and throws a NullPointerException naming the resource when the
 * list is absent.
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

import common.widget.WrapHeightListView;

public final class DialogVideoChooseModesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WrapHeightListView dialogVideoChooseModesListview;

  private DialogVideoChooseModesBinding(@NonNull LinearLayout rootView,
      @NonNull WrapHeightListView dialogVideoChooseModesListview) {
    this.rootView = rootView;
    this.dialogVideoChooseModesListview = dialogVideoChooseModesListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoChooseModesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoChooseModesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root itself, not parent, goes to bind.
    View root = inflater.inflate(R.layout.dialog_video_choose_modes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoChooseModesBinding bind(@NonNull View rootView) {
    int id = R.id.dialog_video_choose_modes_listview;
    WrapHeightListView dialogVideoChooseModesListview = ViewBindings.findChildViewById(rootView, id);
    if (dialogVideoChooseModesListview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a LinearLayout, or this cast throws ClassCastException.
    return new DialogVideoChooseModesBinding((LinearLayout) rootView,
        dialogVideoChooseModesListview);
  }
}
