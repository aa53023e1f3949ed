/*
 * Holds references to the views of a phone-fee amount item: a selection icon, a text view and the
 * root layout. bind resolves the two child views by ID and reuses the root as the
 * phoneFeelLevelRoot field. If either child is absent, bind throws an exception naming it instead
 * of returning a holder.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RConstraintLayout;

public final class ItemPhoneFeeLevelBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelectIcon;

  @NonNull
  public final RConstraintLayout phoneFeelLevelRoot;

  @NonNull
  public final TextView tvPhoneChannel;

  private ItemPhoneFeeLevelBinding(@NonNull RConstraintLayout rootView,
      @NonNull ImageView ivSelectIcon, @NonNull RConstraintLayout phoneFeelLevelRoot,
      @NonNull TextView tvPhoneChannel) {
    this.rootView = rootView;
    this.ivSelectIcon = ivSelectIcon;
    this.phoneFeelLevelRoot = phoneFeelLevelRoot;
    this.tvPhoneChannel = tvPhoneChannel;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneFeeLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneFeeLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. It must be non-null when attachToParent is
    // true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_phone_fee_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneFeeLevelBinding bind(@NonNull View rootView) {
    int id;
    // If iv_select_icon is missing, the block exits before tv_phone_channel is tried, so only the
    // first absent view is reported.
    missingId: {
      id = R.id.iv_select_icon;
      ImageView ivSelectIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelectIcon == null) {
        break missingId;
      }

      // findChildViewById never returns the root itself, so the root is cast and stored twice: as
      // rootView and as phoneFeelLevelRoot.
      RConstraintLayout rootView1 = (RConstraintLayout) rootView;

      id = R.id.tv_phone_channel;
      TextView tvPhoneChannel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneChannel == null) {
        break missingId;
      }

      return new ItemPhoneFeeLevelBinding((RConstraintLayout) rootView, ivSelectIcon, rootView1,
          tvPhoneChannel);
    }
    // This is reached only through a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
