/*
 * Wraps one inflated item_family_battle_receive layout and exposes its root ConstraintLayout and
 * thirteen child views as final fields, so callers reach them without repeated lookups. Both
 * inflate overloads build the view tree and pass it to bind. bind resolves every child by ID in a
 * fixed order and fails on the first one it cannot find. The constructor is private and only bind
 * calls it, so every instance holds a complete set of non-null views.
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

import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import image.view.WebImageProxyView;

public final class ItemFamilyBattleReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RView agreeBtn;

  @NonNull
  public final AppCompatImageView agreeIv;

  @NonNull
  public final WebImageProxyView avatarView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final WebImageProxyView badgeIv;

  @NonNull
  public final AppCompatTextView countDownTv;

  @NonNull
  public final AppCompatTextView familyNameTv;

  @NonNull
  public final AppCompatTextView levelTv;

  @NonNull
  public final AppCompatTextView membersCntTv;

  @NonNull
  public final RView refuseBtn;

  @NonNull
  public final AppCompatImageView refuseIv;

  @NonNull
  public final RTextView stateTv;

  /**
   * A ConstraintLayout Group shows or hides the views it references as one unit. bind still
   * requires it to be present like any other child.
   */
  @NonNull
  public final Group waitGroup;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private ItemFamilyBattleReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull RView agreeBtn, @NonNull AppCompatImageView agreeIv,
      @NonNull WebImageProxyView avatarView, @NonNull AppCompatImageView background,
      @NonNull WebImageProxyView badgeIv, @NonNull AppCompatTextView countDownTv,
      @NonNull AppCompatTextView familyNameTv, @NonNull AppCompatTextView levelTv,
      @NonNull AppCompatTextView membersCntTv, @NonNull RView refuseBtn,
      @NonNull AppCompatImageView refuseIv, @NonNull RTextView stateTv, @NonNull Group waitGroup) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.agreeIv = agreeIv;
    this.avatarView = avatarView;
    this.background = background;
    this.badgeIv = badgeIv;
    this.countDownTv = countDownTv;
    this.familyNameTv = familyNameTv;
    this.levelTv = levelTv;
    this.membersCntTv = membersCntTv;
    this.refuseBtn = refuseBtn;
    this.refuseIv = refuseIv;
    this.stateTv = stateTv;
    this.waitGroup = waitGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyBattleReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyBattleReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // parent, while attaching is left to the flag below.
    View root = inflater.inflate(R.layout.item_family_battle_receive, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyBattleReceiveBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its ID.
    int id;
    missingId: {
      // id is set before every lookup, so after a break it still holds the ID that failed. For
      // example, if both agreeBtn and stateTv were absent, the message names agreeBtn because it
      // is checked first.
      id = R.id.agreeBtn;
      // Assigning to a typed local casts the found view. A view with this ID but an unrelated
      // class therefore fails with ClassCastException instead of the missing-view message.
      RView agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.agreeIv;
      AppCompatImageView agreeIv = ViewBindings.findChildViewById(rootView, id);
      if (agreeIv == null) {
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

      id = R.id.countDownTv;
      AppCompatTextView countDownTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv == null) {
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

      id = R.id.refuseBtn;
      RView refuseBtn = ViewBindings.findChildViewById(rootView, id);
      if (refuseBtn == null) {
        break missingId;
      }

      id = R.id.refuseIv;
      AppCompatImageView refuseIv = ViewBindings.findChildViewById(rootView, id);
      if (refuseIv == null) {
        break missingId;
      }

      id = R.id.stateTv;
      RTextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.waitGroup;
      Group waitGroup = ViewBindings.findChildViewById(rootView, id);
      if (waitGroup == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemFamilyBattleReceiveBinding((ConstraintLayout) rootView, agreeBtn, agreeIv,
          avatarView, background, badgeIv, countDownTv, familyNameTv, levelTv, membersCntTv,
          refuseBtn, refuseIv, stateTv, waitGroup);
    }
    // Converts the failing numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
