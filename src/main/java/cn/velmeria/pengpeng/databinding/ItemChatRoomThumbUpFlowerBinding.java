/*
 * Binds the thumb-up flower item, a ConstraintLayout root holding two Guideline children, a flower
 * image, a coin image and text, and two background images. Both inflate overloads lead into bind,
 * which looks up all seven children in a fixed order. It constructs the binding only when every
 * child is present. A failed lookup ends in a NullPointerException naming the missing id;
 * otherwise the fields stay fixed for the binding's life.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemChatRoomThumbUpFlowerBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike some sibling bindings, no public field aliases the root here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two Guideline fields are required like any other child, so removing either from the layout
   * makes bind throw even though guidelines draw nothing.
   */
  @NonNull
  public final Guideline center;

  @NonNull
  public final ImageView coinImage;

  @NonNull
  public final WebImageProxyView flower;

  @NonNull
  public final TextView flowerCoin;

  @NonNull
  public final ImageView flowerDisableBg;

  @NonNull
  public final Guideline imgBottom;

  @NonNull
  public final ImageView selectedBg;

  private ItemChatRoomThumbUpFlowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline center, @NonNull ImageView coinImage, @NonNull WebImageProxyView flower,
      @NonNull TextView flowerCoin, @NonNull ImageView flowerDisableBg,
      @NonNull Guideline imgBottom, @NonNull ImageView selectedBg) {
    this.rootView = rootView;
    this.center = center;
    this.coinImage = coinImage;
    this.flower = flower;
    this.flowerCoin = flowerCoin;
    this.flowerDisableBg = flowerDisableBg;
    this.imgBottom = imgBottom;
    this.selectedBg = selectedBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomThumbUpFlowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomThumbUpFlowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params; the inflater never attaches, and addView
    // below does so only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_room_thumb_up_flower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomThumbUpFlowerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.center;
      // Lookups run in the order written, so the first absent id is the one reported; if both
      // guidelines were missing, only center would be named.
      Guideline center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.coinImage;
      // findChildViewById's return type is inferred from the variable, so a view under this id of
      // another type fails here with ClassCastException rather than returning null.
      ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.flower;
      WebImageProxyView flower = ViewBindings.findChildViewById(rootView, id);
      if (flower == null) {
        break missingId;
      }

      id = R.id.flower_coin;
      TextView flowerCoin = ViewBindings.findChildViewById(rootView, id);
      if (flowerCoin == null) {
        break missingId;
      }

      id = R.id.flower_disable_bg;
      ImageView flowerDisableBg = ViewBindings.findChildViewById(rootView, id);
      if (flowerDisableBg == null) {
        break missingId;
      }

      id = R.id.imgBottom;
      Guideline imgBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgBottom == null) {
        break missingId;
      }

      id = R.id.selected_bg;
      ImageView selectedBg = ViewBindings.findChildViewById(rootView, id);
      if (selectedBg == null) {
        break missingId;
      }

      // Reached only after all seven lookups return views; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ItemChatRoomThumbUpFlowerBinding((ConstraintLayout) rootView, center, coinImage,
          flower, flowerCoin, flowerDisableBg, imgBottom, selectedBg);
    }
    // getResourceName turns the numeric id back into its full resource name so the message points
    // at the missing view in the layout file.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
