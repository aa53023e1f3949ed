/*
 * Binds the item_family_battle_record layout. inflate creates the tree and hands it to bind, which
 * resolves six children by ID into final fields on an instance rooted at a ConstraintLayout.
 * Lookups run in field order, and the first absent ID ends bind with a NullPointerException naming
 * that ID.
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

import com.ruffian.library.widget.RView;

import image.view.WebImageProxyView;

public final class ItemFamilyBattleRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView avatarView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final AppCompatTextView dateTv;

  @NonNull
  public final AppCompatTextView familyNameTv;

  /**
   * Despite its name this field is an AppCompatImageView. The view with this ID must be an image
   * view, or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView stateTv;

  @NonNull
  public final RView stateView;

  private ItemFamilyBattleRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView avatarView, @NonNull AppCompatImageView background,
      @NonNull AppCompatTextView dateTv, @NonNull AppCompatTextView familyNameTv,
      @NonNull AppCompatImageView stateTv, @NonNull RView stateView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.background = background;
    this.dateTv = dateTv;
    this.familyNameTv = familyNameTv;
    this.stateTv = stateTv;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyBattleRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyBattleRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_family_battle_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyBattleRecordBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its ID.
    int id;
    // Each step records its ID first, so a break leaves id pointing at the missing view. If dateTv
    // and stateView were both absent, dateTv would be reported because it is checked earlier.
    missingId: {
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

      id = R.id.dateTv;
      AppCompatTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.familyNameTv;
      AppCompatTextView familyNameTv = ViewBindings.findChildViewById(rootView, id);
      if (familyNameTv == null) {
        break missingId;
      }

      id = R.id.stateTv;
      AppCompatImageView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.stateView;
      RView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast fails if rootView is not a
      // ConstraintLayout.
      return new ItemFamilyBattleRecordBinding((ConstraintLayout) rootView, avatarView, background,
          dateTv, familyNameTv, stateTv, stateView);
    }
    // getResourceName turns the numeric ID into a readable name, and throws
    // Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
