/*
 * Binds the item_third_invite layout, a LinearLayout root holding a RoundImageButton, a TextView
 * and two plain View fields for horizontal_stroke and vertical_stroke. Both inflate overloads
 * defer to bind, which requires all four children by id and throws a NullPointerException naming
 * the first one it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RoundImageButton;

public final class ItemThirdInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * horizontalStroke and verticalStroke are typed only as View, so any view type carrying these
   * ids satisfies bind.
   */
  @NonNull
  public final View horizontalStroke;

  @NonNull
  public final RoundImageButton shareIcon;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final View verticalStroke;

  /**
   * Private, so the only route to an instance is bind, after every child has passed its null
   * check.
   */
  private ItemThirdInviteBinding(@NonNull LinearLayout rootView, @NonNull View horizontalStroke,
      @NonNull RoundImageButton shareIcon, @NonNull TextView shareTitle,
      @NonNull View verticalStroke) {
    this.rootView = rootView;
    this.horizontalStroke = horizontalStroke;
    this.shareIcon = shareIcon;
    this.shareTitle = shareTitle;
    this.verticalStroke = verticalStroke;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThirdInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThirdInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens below, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_third_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThirdInviteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The order of these lookups sets which id is reported: if both share_icon and
      // vertical_stroke are absent, share_icon is named, because the block stops at its break.
      id = R.id.horizontal_stroke;
      View horizontalStroke = ViewBindings.findChildViewById(rootView, id);
      if (horizontalStroke == null) {
        break missingId;
      }

      id = R.id.share_icon;
      RoundImageButton shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.vertical_stroke;
      View verticalStroke = ViewBindings.findChildViewById(rootView, id);
      if (verticalStroke == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if bind is given the root of a
      // different layout.
      return new ItemThirdInviteBinding((LinearLayout) rootView, horizontalStroke, shareIcon,
          shareTitle, verticalStroke);
    }
    // id still holds the id whose lookup returned null, and getResourceName gives it a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
