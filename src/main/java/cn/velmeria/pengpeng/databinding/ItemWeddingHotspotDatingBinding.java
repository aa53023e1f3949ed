/*
 * Gives typed access to the views of the item_wedding_hotspot_dating layout, built either by
 * inflating that layout or by wrapping a root that is already inflated. Both inflate overloads end
 * in bind. bind looks up eight child views by ID in a fixed order and creates the holder only when
 * every one is found. If any is absent, it throws and names the first missing ID, so a returned
 * instance always has every field set.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemWeddingHotspotDatingBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; its type is ConstraintLayout because bind casts the
   * supplied root to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleWebImageProxyView ivAvatar1;

  @NonNull
  public final CircleWebImageProxyView ivAvatar2;

  @NonNull
  public final ImageView ivAvatarCenter;

  @NonNull
  public final TextView tvHotspotTextUp;

  @NonNull
  public final TextView tvHotspotTime;

  @NonNull
  public final TextView tvSubType;

  @NonNull
  public final TextView tvUserName1;

  @NonNull
  public final TextView tvUserName2;

  /**
   * Private, so bind is the only way to obtain an instance, and bind calls it only after all eight
   * lookups have returned non-null views.
   */
  private ItemWeddingHotspotDatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWebImageProxyView ivAvatar1, @NonNull CircleWebImageProxyView ivAvatar2,
      @NonNull ImageView ivAvatarCenter, @NonNull TextView tvHotspotTextUp,
      @NonNull TextView tvHotspotTime, @NonNull TextView tvSubType, @NonNull TextView tvUserName1,
      @NonNull TextView tvUserName2) {
    this.rootView = rootView;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatarCenter = ivAvatarCenter;
    this.tvHotspotTextUp = tvHotspotTextUp;
    this.tvHotspotTime = tvHotspotTime;
    this.tvSubType = tvSubType;
    this.tvUserName1 = tvUserName1;
    this.tvUserName2 = tvUserName2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeddingHotspotDatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeddingHotspotDatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from the
    // parent while leaving attachment to the next step; attachToParent true needs a non-null
    // parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_wedding_hotspot_dating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeddingHotspotDatingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block with id still holding the ID being searched.
    // For example, if ivAvatar2 is absent, the later checks never run and the exception names
    // ivAvatar2.
    missingId: {
      id = R.id.ivAvatar1;
      CircleWebImageProxyView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.ivAvatar2;
      CircleWebImageProxyView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.ivAvatarCenter;
      ImageView ivAvatarCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarCenter == null) {
        break missingId;
      }

      id = R.id.tvHotspotTextUp;
      TextView tvHotspotTextUp = ViewBindings.findChildViewById(rootView, id);
      if (tvHotspotTextUp == null) {
        break missingId;
      }

      id = R.id.tvHotspotTime;
      TextView tvHotspotTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHotspotTime == null) {
        break missingId;
      }

      id = R.id.tvSubType;
      TextView tvSubType = ViewBindings.findChildViewById(rootView, id);
      if (tvSubType == null) {
        break missingId;
      }

      id = R.id.tvUserName1;
      TextView tvUserName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName1 == null) {
        break missingId;
      }

      id = R.id.tvUserName2;
      TextView tvUserName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root view is not a ConstraintLayout, even if
      // every child was found.
      return new ItemWeddingHotspotDatingBinding((ConstraintLayout) rootView, ivAvatar1, ivAvatar2,
          ivAvatarCenter, tvHotspotTextUp, tvHotspotTime, tvSubType, tvUserName1, tvUserName2);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the error message
    // is readable instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
