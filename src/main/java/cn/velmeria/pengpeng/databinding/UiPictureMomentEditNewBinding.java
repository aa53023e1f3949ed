/*
 * Binds the ui_picture_moment_edit_new layout, which has one required child: a RecyclerView under
 * a LinearLayout root. inflate builds the tree and calls bind, which finds the child by id and
 * either returns the binding or throws a NullPointerException naming the id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiPictureMomentEditNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView momentEditPictureContainer;

  private UiPictureMomentEditNewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView momentEditPictureContainer) {
    this.rootView = rootView;
    this.momentEditPictureContainer = momentEditPictureContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPictureMomentEditNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPictureMomentEditNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root is returned; addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_picture_moment_edit_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPictureMomentEditNewBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block, and the id is resolved to its name only on
    // failure, inside the throw.
    int id = R.id.moment_edit_picture_container;
    RecyclerView momentEditPictureContainer = ViewBindings.findChildViewById(rootView, id);
    if (momentEditPictureContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Casts rootView to LinearLayout, so a root of another type fails here with ClassCastException
    // even when the child was found.
    return new UiPictureMomentEditNewBinding((LinearLayout) rootView, momentEditPictureContainer);
  }
}
