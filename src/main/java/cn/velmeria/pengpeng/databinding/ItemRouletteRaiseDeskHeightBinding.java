/*
 * Binds the views of the item_roulette_raise_desk_height layout to typed fields, so callers can
 * reach them without repeated lookups. Both inflate overloads build the layout and pass its root
 * to bind. bind looks up six required child views by id and builds an instance only when every one
 * is present. Otherwise it throws an exception that names the first missing view. All fields are
 * final, so an instance points at the same view objects for its whole life.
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

public final class ItemRouletteRaiseDeskHeightBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private, so callers reach it through getRoot, which returns
   * it typed as ConstraintLayout.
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
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private ItemRouletteRaiseDeskHeightBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemRouletteRaiseDeskHeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not resolved against any
    // container and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouletteRaiseDeskHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built from it. Attaching
    // happens through addView below, and calling with attachToParent true and a null parent fails
    // there.
    View root = inflater.inflate(R.layout.item_roulette_raise_desk_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouletteRaiseDeskHeightBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.firstAvatar;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup.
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

      // The cast throws ClassCastException when the root is not a ConstraintLayout, for example
      // when bind is given a view from another layout.
      return new ItemRouletteRaiseDeskHeightBinding((ConstraintLayout) rootView, firstAvatar,
          flashView, goldCoinGroup, goldCoinIv, goldCoinTv, secondAvatar);
    }
    // Reached only through a break. For example, if firstAvatar and flashView exist but
    // goldCoinGroup does not, id equals R.id.goldCoinGroup here and the message ends with that
    // resource's package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
