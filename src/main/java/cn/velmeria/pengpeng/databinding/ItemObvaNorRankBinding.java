/*
 * View-binding holder whose inflate uses the item_family_war_rank layout. Its bind looks up four
 * children by family_war_rank_item_* ids: an avatar image, a background view, a name text and a
 * points text. The field names differ from the ids, so calling code reaches these views through
 * the obvaNorRankItem* fields. inflate creates the layout unattached, adds it when asked and calls
 * bind, which throws naming the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RView;

import image.view.WebImageProxyView;

public final class ItemObvaNorRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView obvaNorRankItemAvatar;

  /**
   * The view under this id must be an RView, or the assignment from findChildViewById fails with
   * ClassCastException.
   */
  @NonNull
  public final RView obvaNorRankItemBg;

  @NonNull
  public final TextView obvaNorRankItemName;

  @NonNull
  public final TextView obvaNorRankItemPoints;

  private ItemObvaNorRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView obvaNorRankItemAvatar, @NonNull RView obvaNorRankItemBg,
      @NonNull TextView obvaNorRankItemName, @NonNull TextView obvaNorRankItemPoints) {
    this.rootView = rootView;
    this.obvaNorRankItemAvatar = obvaNorRankItemAvatar;
    this.obvaNorRankItemBg = obvaNorRankItemBg;
    this.obvaNorRankItemName = obvaNorRankItemName;
    this.obvaNorRankItemPoints = obvaNorRankItemPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObvaNorRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObvaNorRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_family_war_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObvaNorRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in the order avatar, background, name, points, and id keeps the last one
      // tried.
      id = R.id.family_war_rank_item_avatar;
      WebImageProxyView obvaNorRankItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (obvaNorRankItemAvatar == null) {
        break missingId;
      }

      id = R.id.family_war_rank_item_bg;
      RView obvaNorRankItemBg = ViewBindings.findChildViewById(rootView, id);
      if (obvaNorRankItemBg == null) {
        break missingId;
      }

      id = R.id.family_war_rank_item_name;
      TextView obvaNorRankItemName = ViewBindings.findChildViewById(rootView, id);
      if (obvaNorRankItemName == null) {
        break missingId;
      }

      id = R.id.family_war_rank_item_points;
      TextView obvaNorRankItemPoints = ViewBindings.findChildViewById(rootView, id);
      if (obvaNorRankItemPoints == null) {
        break missingId;
      }

      return new ItemObvaNorRankBinding((ConstraintLayout) rootView, obvaNorRankItemAvatar,
          obvaNorRankItemBg, obvaNorRankItemName, obvaNorRankItemPoints);
    }
    // Runs only after a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
