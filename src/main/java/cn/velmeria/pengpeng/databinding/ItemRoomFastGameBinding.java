/*
 * Binds the item_room_fast_game layout: a ConstraintLayout root with a WebImageProxyView logo and
 * a TextView name. inflate builds the view tree and always passes it to bind. bind looks both
 * children up by id and constructs the binding only when both exist, throwing NullPointerException
 * otherwise.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemRoomFastGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView ivRoomGameLogo;

  @NonNull
  public final TextView tvRoomGameName;

  private ItemRoomFastGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView ivRoomGameLogo, @NonNull TextView tvRoomGameName) {
    this.rootView = rootView;
    this.ivRoomGameLogo = ivRoomGameLogo;
    this.tvRoomGameName = tvRoomGameName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomFastGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomFastGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the parent's layout parameters apply to the root. The
    // root is attached separately below, so the value handed to bind stays the root rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_room_fast_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomFastGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // ivRoomGameLogo is checked first. If it is missing, the method never looks for tvRoomGameName
    // and reports the logo id.
    missingId: {
      id = R.id.ivRoomGameLogo;
      WebImageProxyView ivRoomGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomGameLogo == null) {
        break missingId;
      }

      id = R.id.tvRoomGameName;
      TextView tvRoomGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomGameName == null) {
        break missingId;
      }

      return new ItemRoomFastGameBinding((ConstraintLayout) rootView, ivRoomGameLogo,
          tvRoomGameName);
    }
    // Reached only through a break, with id holding the missing view. getResourceName turns that
    // id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
