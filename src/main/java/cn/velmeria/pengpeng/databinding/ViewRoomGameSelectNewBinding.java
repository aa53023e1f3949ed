/*
 * Binds the two named children of a smaller game selection layout under a LinearLayout root: a
 * game logo image and a choose-game container. inflate builds the tree and passes it to bind,
 * which resolves the logo first and then the container. A binding is returned only when both are
 * found, otherwise bind throws.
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

import com.ruffian.library.widget.RLinearLayout;

import image.view.WebImageProxyView;

public final class ViewRoomGameSelectNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageProxyView ivGameLogo;

  @NonNull
  public final RLinearLayout llChooseGameParent;

  private ViewRoomGameSelectNewBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageProxyView ivGameLogo, @NonNull RLinearLayout llChooseGameParent) {
    this.rootView = rootView;
    this.ivGameLogo = ivGameLogo;
    this.llChooseGameParent = llChooseGameParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attachment, so the root receives no layout
   * params from a container.
   */
  @NonNull
  public static ViewRoomGameSelectNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomGameSelectNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_room_game_select_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomGameSelectNewBinding bind(@NonNull View rootView) {
    int id;
    // If ivGameLogo is missing, the container lookup never runs and the message names ivGameLogo;
    // the container's id is reported only when the logo was found.
    missingId: {
      id = R.id.ivGameLogo;
      WebImageProxyView ivGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameLogo == null) {
        break missingId;
      }

      id = R.id.llChooseGameParent;
      RLinearLayout llChooseGameParent = ViewBindings.findChildViewById(rootView, id);
      if (llChooseGameParent == null) {
        break missingId;
      }

      return new ViewRoomGameSelectNewBinding((LinearLayout) rootView, ivGameLogo,
          llChooseGameParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
