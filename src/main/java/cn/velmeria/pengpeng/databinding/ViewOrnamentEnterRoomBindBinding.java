/*
 * Binds the view_ornament_enter_room_bind layout, a ConstraintLayout root with an ImageView, two
 * CircleWebImageProxyView instances and an RTextView. The inflate overloads produce the tree, and
 * bind resolves the four child IDs in field order. bind builds the binding only if all four exist
 * and otherwise throws with the first missing ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.CircleWebImageProxyView;

public final class ViewOrnamentEnterRoomBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExchange;

  /**
   * ivPeerImage and ivUserImage share a type, so only their IDs tell them apart; bind looks each
   * up by its own ID and passes them to the constructor in that order.
   */
  @NonNull
  public final CircleWebImageProxyView ivPeerImage;

  @NonNull
  public final CircleWebImageProxyView ivUserImage;

  /**
   * RTextView comes from the com.ruffian widget library; this class only stores the reference.
   */
  @NonNull
  public final RTextView tvExchange;

  private ViewOrnamentEnterRoomBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivExchange, @NonNull CircleWebImageProxyView ivPeerImage,
      @NonNull CircleWebImageProxyView ivUserImage, @NonNull RTextView tvExchange) {
    this.rootView = rootView;
    this.ivExchange = ivExchange;
    this.ivPeerImage = ivPeerImage;
    this.ivUserImage = ivUserImage;
    this.tvExchange = tvExchange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrnamentEnterRoomBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrnamentEnterRoomBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached because attach is false; the addView below attaches it when
    // asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.view_ornament_enter_room_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrnamentEnterRoomBindBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID being looked up, so a break leaves it on the first view not found.
    missingId: {
      id = R.id.ivExchange;
      ImageView ivExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R.id.ivPeerImage;
      CircleWebImageProxyView ivPeerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPeerImage == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      CircleWebImageProxyView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.tvExchange;
      RTextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      return new ViewOrnamentEnterRoomBindBinding((ConstraintLayout) rootView, ivExchange,
          ivPeerImage, ivUserImage, tvExchange);
    }
    // Example: if ivUserImage is missing, ivExchange and ivPeerImage pass, id is R.id.ivUserImage,
    // and the message ends with id/ivUserImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
