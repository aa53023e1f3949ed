/*
 * Holds typed references for the item_moment_fast_game layout, a ConstraintLayout root with two
 * WebImageProxyViews, a LinearLayout and a TextView. The inflate overloads create the layout
 * detached and pass its root to bind. bind finds the four children in order and throws a
 * NullPointerException naming the first id that is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemMomentFastGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView ivRoomGameLogo;

  @NonNull
  public final WebImageProxyView ivRoomGameLogoWebp;

  @NonNull
  public final LinearLayout llGameEmpty;

  @NonNull
  public final TextView tvRoomGameName;

  private ItemMomentFastGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView ivRoomGameLogo, @NonNull WebImageProxyView ivRoomGameLogoWebp,
      @NonNull LinearLayout llGameEmpty, @NonNull TextView tvRoomGameName) {
    this.rootView = rootView;
    this.ivRoomGameLogo = ivRoomGameLogo;
    this.ivRoomGameLogoWebp = ivRoomGameLogoWebp;
    this.llGameEmpty = llGameEmpty;
    this.tvRoomGameName = tvRoomGameName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentFastGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no LayoutParams until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentFastGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so this returns the layout root itself, even when parent is
    // non-null.
    View root = inflater.inflate(R.layout.item_moment_fast_game, parent, false);
    // Needs a non-null parent when true; null makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentFastGameBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a break it still holds the one that was missing.
    int id;
    missingId: {
      id = R.id.ivRoomGameLogo;
      WebImageProxyView ivRoomGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomGameLogo == null) {
        break missingId;
      }

      id = R.id.ivRoomGameLogoWebp;
      WebImageProxyView ivRoomGameLogoWebp = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomGameLogoWebp == null) {
        break missingId;
      }

      id = R.id.llGameEmpty;
      LinearLayout llGameEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llGameEmpty == null) {
        break missingId;
      }

      id = R.id.tvRoomGameName;
      TextView tvRoomGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomGameName == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ItemMomentFastGameBinding((ConstraintLayout) rootView, ivRoomGameLogo,
          ivRoomGameLogoWebp, llGameEmpty, tvRoomGameName);
    }
    // Reached only by break; the resource name makes the failing id readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
