/*
 * View-binding holder for item_family_rank_unjoin. It inflates the layout, looks up an icon and a
 * submit button under the root and keeps them in final fields. inflate never attaches during
 * inflation and adds the root to the parent itself when asked. bind throws if either child is
 * missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemFamilyRankUnjoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView familyRankingMasterIcon;

  @NonNull
  public final AppCompatButton submit;

  private ItemFamilyRankUnjoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView familyRankingMasterIcon, @NonNull AppCompatButton submit) {
    this.rootView = rootView;
    this.familyRankingMasterIcon = familyRankingMasterIcon;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyRankUnjoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyRankUnjoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_family_rank_unjoin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyRankUnjoinBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break, id names the first missing
    // view and the exception message reports it.
    missingId: {
      id = R.id.family_ranking_master_icon;
      AppCompatImageView familyRankingMasterIcon = ViewBindings.findChildViewById(rootView, id);
      if (familyRankingMasterIcon == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemFamilyRankUnjoinBinding((ConstraintLayout) rootView, familyRankingMasterIcon,
          submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
