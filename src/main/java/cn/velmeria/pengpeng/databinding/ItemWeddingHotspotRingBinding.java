/*
 * Gives typed access to the views of the item_wedding_hotspot_ring layout, obtained by inflating
 * it or by binding an existing root. Both inflate overloads finish in bind. bind finds ten
 * children, among them a nested ConstraintLayout and two lines of hotspot text, and checks them in
 * a fixed order. It constructs the holder only when all ten are present and otherwise throws,
 * naming the first missing ID.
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

public final class ItemWeddingHotspotRingBinding implements ViewBinding {
  /**
   * Private and handed out by getRoot; typed ConstraintLayout because bind casts the root view to
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHotspotRight;

  @NonNull
  public final CircleWebImageProxyView ivAvatar1;

  @NonNull
  public final CircleWebImageProxyView ivAvatar2;

  @NonNull
  public final ImageView ivAvatarCenter;

  /**
   * Only this holder and no other in this group has a tvHotspotTextDown; it is looked up right
   * before tvHotspotTextUp.
   */
  @NonNull
  public final TextView tvHotspotTextDown;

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
   * Private, so bind is the only caller, and only once all ten child lookups have returned views.
   */
  private ItemWeddingHotspotRingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHotspotRight, @NonNull CircleWebImageProxyView ivAvatar1,
      @NonNull CircleWebImageProxyView ivAvatar2, @NonNull ImageView ivAvatarCenter,
      @NonNull TextView tvHotspotTextDown, @NonNull TextView tvHotspotTextUp,
      @NonNull TextView tvHotspotTime, @NonNull TextView tvSubType, @NonNull TextView tvUserName1,
      @NonNull TextView tvUserName2) {
    this.rootView = rootView;
    this.clHotspotRight = clHotspotRight;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatarCenter = ivAvatarCenter;
    this.tvHotspotTextDown = tvHotspotTextDown;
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
  public static ItemWeddingHotspotRingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeddingHotspotRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach false, so it shapes the layout params without
    // attaching the root; attachToParent true relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_wedding_hotspot_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeddingHotspotRingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order listed, and a null result breaks out at once with id holding
    // that lookup's ID. For example, if tvHotspotTextDown is absent, four views have already been
    // found, the last five checks never run, and the exception names tvHotspotTextDown.
    missingId: {
      id = R.id.clHotspotRight;
      ConstraintLayout clHotspotRight = ViewBindings.findChildViewById(rootView, id);
      if (clHotspotRight == null) {
        break missingId;
      }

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

      id = R.id.tvHotspotTextDown;
      TextView tvHotspotTextDown = ViewBindings.findChildViewById(rootView, id);
      if (tvHotspotTextDown == null) {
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

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even though
      // every child lookup succeeded.
      return new ItemWeddingHotspotRingBinding((ConstraintLayout) rootView, clHotspotRight,
          ivAvatar1, ivAvatar2, ivAvatarCenter, tvHotspotTextDown, tvHotspotTextUp, tvHotspotTime,
          tvSubType, tvUserName1, tvUserName2);
    }
    // Reached only after a break, so id holds the ID that was not found. getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
