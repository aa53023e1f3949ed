/*
 * Gives typed access to the views of the item_roulette_raise_desk_width layout. The inflate
 * overloads create the layout and delegate to bind. bind resolves six required child views in a
 * fixed order and stops at the first absent one, throwing with that view's resource name. A
 * returned instance therefore holds a non-null reference for every field, and the fields never
 * change after construction.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RView;

import image.view.WebImageProxyView;

public final class ItemRouletteRaiseDeskWidthBinding implements ViewBinding {
  /**
   * Private root reference, exposed through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView firstAvatar;

  @NonNull
  public final RView flashView;

  @NonNull
  public final Group goldCoinGroup;

  @NonNull
  public final AppCompatImageView goldCoinIv;

  @NonNull
  public final AppCompatTextView goldCoinTv;

  @NonNull
  public final WebImageProxyView secondAvatar;

  /**
   * Private, so the only way to get an instance is through bind, after all six lookups have
   * succeeded.
   */
  private ItemRouletteRaiseDeskWidthBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView firstAvatar, @NonNull RView flashView,
      @NonNull Group goldCoinGroup, @NonNull AppCompatImageView goldCoinIv,
      @NonNull AppCompatTextView goldCoinTv, @NonNull WebImageProxyView secondAvatar) {
    this.rootView = rootView;
    this.firstAvatar = firstAvatar;
    this.flashView = flashView;
    this.goldCoinGroup = goldCoinGroup;
    this.goldCoinIv = goldCoinIv;
    this.goldCoinTv = goldCoinTv;
    this.secondAvatar = secondAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouletteRaiseDeskWidthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout_* attributes are not applied, and the
    // caller must add the view to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouletteRaiseDeskWidthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Passing parent only supplies layout
    // parameters, and attaching is done separately below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_roulette_raise_desk_width, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouletteRaiseDeskWidthBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.firstAvatar;
      // Returns null both when the id is absent and when rootView has no children to search, and
      // either case ends at the throw below.
      WebImageProxyView firstAvatar = ViewBindings.findChildViewById(rootView, id);
      if (firstAvatar == null) {
        break missingId;
      }

      id = R.id.flashView;
      RView flashView = ViewBindings.findChildViewById(rootView, id);
      if (flashView == null) {
        break missingId;
      }

      id = R.id.goldCoinGroup;
      Group goldCoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (goldCoinGroup == null) {
        break missingId;
      }

      id = R.id.goldCoinIv;
      AppCompatImageView goldCoinIv = ViewBindings.findChildViewById(rootView, id);
      if (goldCoinIv == null) {
        break missingId;
      }

      id = R.id.goldCoinTv;
      AppCompatTextView goldCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (goldCoinTv == null) {
        break missingId;
      }

      id = R.id.secondAvatar;
      WebImageProxyView secondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ItemRouletteRaiseDeskWidthBinding((ConstraintLayout) rootView, firstAvatar,
          flashView, goldCoinGroup, goldCoinIv, goldCoinTv, secondAvatar);
    }
    // id still holds the last id tried. If goldCoinTv is the missing view, the message names
    // goldCoinTv rather than a view that was found earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
