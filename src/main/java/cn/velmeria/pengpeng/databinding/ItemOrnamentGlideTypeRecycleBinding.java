/*
 * Binds the item_ornament_glide_type_recycle layout, a RelativeLayout holding a lock image, an
 * icon, a name label and a state image, to fields of the same types. inflate builds the layout and
 * delegates to bind. bind resolves the four children in order and builds the binding only once all
 * of them are found; otherwise it throws, naming the missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * View Binding for R.layout.item_ornament_glide_type_recycle.
 *
 */
public final class ItemOrnamentGlideTypeRecycleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivToolLock;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareName;

  @NonNull
  public final ImageView stateIcon;

  private ItemOrnamentGlideTypeRecycleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivToolLock, @NonNull ImageView shareIcon, @NonNull TextView shareName,
      @NonNull ImageView stateIcon) {
    this.rootView = rootView;
    this.ivToolLock = ivToolLock;
    this.shareIcon = shareIcon;
    this.shareName = shareName;
    this.stateIcon = stateIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrnamentGlideTypeRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrnamentGlideTypeRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ornament_glide_type_recycle, parent, false);
    // Attaching happens only after inflating with attachToRoot false, which keeps the returned
    // view as the layout root; parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrnamentGlideTypeRecycleBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order ivToolLock, share_icon, share_name, state_icon; if share_name
    // and state_icon are both absent, id is left at R.id.share_name, so only that name appears in
    // the message.
    missingId: {
      id = R.id.ivToolLock;
      ImageView ivToolLock = ViewBindings.findChildViewById(rootView, id);
      if (ivToolLock == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_name;
      TextView shareName = ViewBindings.findChildViewById(rootView, id);
      if (shareName == null) {
        break missingId;
      }

      id = R.id.state_icon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      return new ItemOrnamentGlideTypeRecycleBinding((RelativeLayout) rootView, ivToolLock,
          shareIcon, shareName, stateIcon);
    }
    // getResourceName turns the int id into its full name in the form package:id/share_name, so
    // the message shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
