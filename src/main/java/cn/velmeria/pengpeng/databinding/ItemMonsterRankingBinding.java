/*
 * Binds the item_monster_ranking layout, whose root is a ConstraintLayout, to ten typed final
 * fields, including a FlexboxLayout, a CircleWebImageProxyView and a plain View. inflate creates
 * the tree and passes it to bind. bind resolves the ten children by id one after another and
 * builds the binding only when all ten are found. Otherwise it throws NullPointerException naming
 * the first id in lookup order that was not found. Instances can only be made through these static
 * methods.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.google.android.flexbox.FlexboxLayout;

import image.view.CircleWebImageProxyView;

public final class ItemMonsterRankingBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout avatarParent;

  @NonNull
  public final FlexboxLayout flexBoxLayout;

  @NonNull
  public final CircleWebImageProxyView iconAvatar;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final LinearLayout llNameParent;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameBelowGold;

  @NonNull
  public final TextView tvNumber;

  /**
   * Declared as plain View, so the lookup accepts a view of any class with this id.
   */
  @NonNull
  public final View viewLine;

  /**
   * Stores the references it is given; bind calls it only after every lookup has returned
   * non-null.
   */
  private ItemMonsterRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout avatarParent, @NonNull FlexboxLayout flexBoxLayout,
      @NonNull CircleWebImageProxyView iconAvatar, @NonNull ImageView ivRank,
      @NonNull LinearLayout llNameParent, @NonNull TextView tvGold, @NonNull TextView tvName,
      @NonNull TextView tvNameBelowGold, @NonNull TextView tvNumber, @NonNull View viewLine) {
    this.rootView = rootView;
    this.avatarParent = avatarParent;
    this.flexBoxLayout = flexBoxLayout;
    this.iconAvatar = iconAvatar;
    this.ivRank = ivRank;
    this.llNameParent = llNameParent;
    this.tvGold = tvGold;
    this.tvName = tvName;
    this.tvNameBelowGold = tvNameBelowGold;
    this.tvNumber = tvNumber;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonsterRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonsterRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here; attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.item_monster_ranking, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonsterRankingBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in the order written below, and the labeled block exits at the first
    // null. For example, if the first eight are found and tvNumber is missing, id equals
    // R.id.tvNumber at the break, and viewLine is never looked up.
    missingId: {
      id = R.id.avatarParent;
      RelativeLayout avatarParent = ViewBindings.findChildViewById(rootView, id);
      if (avatarParent == null) {
        break missingId;
      }

      id = R.id.flexBoxLayout;
      // The lookup returns FlexboxLayout, from the flexbox library, by inferring the generic
      // return type from the declared variable.
      FlexboxLayout flexBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexBoxLayout == null) {
        break missingId;
      }

      id = R.id.iconAvatar;
      CircleWebImageProxyView iconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (iconAvatar == null) {
        break missingId;
      }

      id = R.id.ivRank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.llNameParent;
      LinearLayout llNameParent = ViewBindings.findChildViewById(rootView, id);
      if (llNameParent == null) {
        break missingId;
      }

      id = R.id.tvGold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameBelowGold;
      TextView tvNameBelowGold = ViewBindings.findChildViewById(rootView, id);
      if (tvNameBelowGold == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // No cast to a narrower type takes place, so only the presence of the id matters for this
      // view.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ItemMonsterRankingBinding((ConstraintLayout) rootView, avatarParent, flexBoxLayout,
          iconAvatar, ivRank, llNameParent, tvGold, tvName, tvNameBelowGold, tvNumber, viewLine);
    }
    // getResourceName gives a name such as package:id/tvNumber for the failed id, which goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
