/*
 * Gives typed access to the views of the item_wedding_hotspot_gift layout, obtained by inflating
 * it or by binding a root that is already inflated. The inflate overloads feed their new root into
 * bind. bind finds seventeen child views, including one nested ConstraintLayout, four circular
 * avatar views, a gift image and coin widgets. It checks them one at a time in field order and
 * builds the holder only after all are found. On the first missing view it stops and throws with
 * that view's resource name, so every field of a returned instance is non-null.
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
import image.view.WebImageProxyView;

public final class ItemWeddingHotspotGiftBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is typed ConstraintLayout because bind casts the given
   * root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found under the root, distinct from the root itself; bind requires it like
   * every other child.
   */
  @NonNull
  public final ConstraintLayout clHotspotRight;

  @NonNull
  public final WebImageProxyView imgGift;

  @NonNull
  public final CircleWebImageProxyView ivAvatar1;

  @NonNull
  public final CircleWebImageProxyView ivAvatar2;

  @NonNull
  public final CircleWebImageProxyView ivAvatar3;

  @NonNull
  public final CircleWebImageProxyView ivAvatar4;

  @NonNull
  public final ImageView ivAvatarCenter;

  @NonNull
  public final ImageView ivCenterLove;

  @NonNull
  public final ImageView ivHotspotCoins;

  @NonNull
  public final TextView tvHotspotCPName1;

  @NonNull
  public final TextView tvHotspotCPName2;

  @NonNull
  public final TextView tvHotspotCoinsCnt;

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
   * Private, so instances come only from bind, which calls it after all seventeen lookups succeed;
   * the argument order must match the field order used there.
   */
  private ItemWeddingHotspotGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHotspotRight, @NonNull WebImageProxyView imgGift,
      @NonNull CircleWebImageProxyView ivAvatar1, @NonNull CircleWebImageProxyView ivAvatar2,
      @NonNull CircleWebImageProxyView ivAvatar3, @NonNull CircleWebImageProxyView ivAvatar4,
      @NonNull ImageView ivAvatarCenter, @NonNull ImageView ivCenterLove,
      @NonNull ImageView ivHotspotCoins, @NonNull TextView tvHotspotCPName1,
      @NonNull TextView tvHotspotCPName2, @NonNull TextView tvHotspotCoinsCnt,
      @NonNull TextView tvHotspotTextUp, @NonNull TextView tvHotspotTime,
      @NonNull TextView tvSubType, @NonNull TextView tvUserName1, @NonNull TextView tvUserName2) {
    this.rootView = rootView;
    this.clHotspotRight = clHotspotRight;
    this.imgGift = imgGift;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivAvatar4 = ivAvatar4;
    this.ivAvatarCenter = ivAvatarCenter;
    this.ivCenterLove = ivCenterLove;
    this.ivHotspotCoins = ivHotspotCoins;
    this.tvHotspotCPName1 = tvHotspotCPName1;
    this.tvHotspotCPName2 = tvHotspotCPName2;
    this.tvHotspotCoinsCnt = tvHotspotCoinsCnt;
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
  public static ItemWeddingHotspotGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeddingHotspotGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can derive layout params from it
    // without attaching; attachToParent true therefore needs a non-null parent, because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.item_wedding_hotspot_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root, so a layout that lacks any required ID fails here with the
    // exception thrown in bind.
    return bind(root);
  }

  @NonNull
  public static ItemWeddingHotspotGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check below assigns id before its lookup, so a break leaves id pointing at the view
    // that was not found. For example, if ivAvatar3 is absent, clHotspotRight, imgGift, ivAvatar1
    // and ivAvatar2 have already been found, the remaining thirteen checks are skipped, and the
    // message names ivAvatar3.
    missingId: {
      id = R.id.clHotspotRight;
      // findChildViewById searches only beneath the given root, so a view with this ID elsewhere
      // in the window does not count.
      ConstraintLayout clHotspotRight = ViewBindings.findChildViewById(rootView, id);
      if (clHotspotRight == null) {
        break missingId;
      }

      id = R.id.imgGift;
      WebImageProxyView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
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

      id = R.id.ivAvatar3;
      CircleWebImageProxyView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.ivAvatar4;
      CircleWebImageProxyView ivAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar4 == null) {
        break missingId;
      }

      id = R.id.ivAvatarCenter;
      ImageView ivAvatarCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarCenter == null) {
        break missingId;
      }

      id = R.id.ivCenterLove;
      ImageView ivCenterLove = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterLove == null) {
        break missingId;
      }

      id = R.id.ivHotspotCoins;
      ImageView ivHotspotCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivHotspotCoins == null) {
        break missingId;
      }

      id = R.id.tvHotspotCPName1;
      TextView tvHotspotCPName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHotspotCPName1 == null) {
        break missingId;
      }

      id = R.id.tvHotspotCPName2;
      TextView tvHotspotCPName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHotspotCPName2 == null) {
        break missingId;
      }

      id = R.id.tvHotspotCoinsCnt;
      TextView tvHotspotCoinsCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvHotspotCoinsCnt == null) {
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

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even after
      // every child was found.
      return new ItemWeddingHotspotGiftBinding((ConstraintLayout) rootView, clHotspotRight, imgGift,
          ivAvatar1, ivAvatar2, ivAvatar3, ivAvatar4, ivAvatarCenter, ivCenterLove, ivHotspotCoins,
          tvHotspotCPName1, tvHotspotCPName2, tvHotspotCoinsCnt, tvHotspotTextUp, tvHotspotTime,
          tvSubType, tvUserName1, tvUserName2);
    }
    // Reached only through a break, so id holds the ID that failed. Its full resource name is put
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
