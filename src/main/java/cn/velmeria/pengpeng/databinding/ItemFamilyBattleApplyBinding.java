/*
 * Binds the family battle application card: applied and apply labels, avatar and badge web images,
 * a background image, and texts for family name, level and member count, all under a
 * ConstraintLayout root. Every inflate path calls bind, which finds the eight children by id in a
 * fixed order and throws on the first missing one, so a returned binding never has a null field.
 * The class only exposes the views and sets no content on them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

public final class ItemFamilyBattleApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * appliedTv and applyTv are separate views and bind requires both, so the layout must contain
   * both for binding to succeed.
   */
  @NonNull
  public final RTextView appliedTv;

  @NonNull
  public final RTextView applyTv;

  @NonNull
  public final WebImageProxyView avatarView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final WebImageProxyView badgeIv;

  @NonNull
  public final AppCompatTextView familyNameTv;

  @NonNull
  public final AppCompatTextView levelTv;

  @NonNull
  public final AppCompatTextView membersCntTv;

  private ItemFamilyBattleApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView appliedTv, @NonNull RTextView applyTv,
      @NonNull WebImageProxyView avatarView, @NonNull AppCompatImageView background,
      @NonNull WebImageProxyView badgeIv, @NonNull AppCompatTextView familyNameTv,
      @NonNull AppCompatTextView levelTv, @NonNull AppCompatTextView membersCntTv) {
    this.rootView = rootView;
    this.appliedTv = appliedTv;
    this.applyTv = applyTv;
    this.avatarView = avatarView;
    this.background = background;
    this.badgeIv = badgeIv;
    this.familyNameTv = familyNameTv;
    this.levelTv = levelTv;
    this.membersCntTv = membersCntTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyBattleApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyBattleApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds by hand; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_family_battle_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyBattleApplyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null aborts, so when several views are absent only
    // the first one (appliedTv before applyTv, and so on) is reported.
    missingId: {
      id = R.id.appliedTv;
      RTextView appliedTv = ViewBindings.findChildViewById(rootView, id);
      if (appliedTv == null) {
        break missingId;
      }

      id = R.id.applyTv;
      RTextView applyTv = ViewBindings.findChildViewById(rootView, id);
      if (applyTv == null) {
        break missingId;
      }

      id = R.id.avatarView;
      WebImageProxyView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.badgeIv;
      WebImageProxyView badgeIv = ViewBindings.findChildViewById(rootView, id);
      if (badgeIv == null) {
        break missingId;
      }

      id = R.id.familyNameTv;
      AppCompatTextView familyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (familyNameTv == null) {
        break missingId;
      }

      id = R.id.levelTv;
      AppCompatTextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.membersCntTv;
      AppCompatTextView membersCntTv = ViewBindings.findChildViewById(rootView, id);
      if (membersCntTv == null) {
        break missingId;
      }

      // The constructor receives views already checked non-null and only stores them, in the same
      // order as the fields.
      return new ItemFamilyBattleApplyBinding((ConstraintLayout) rootView, appliedTv, applyTv,
          avatarView, background, badgeIv, familyNameTv, levelTv, membersCntTv);
    }
    // Resolves the failing id to its resource name so the NullPointerException message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
