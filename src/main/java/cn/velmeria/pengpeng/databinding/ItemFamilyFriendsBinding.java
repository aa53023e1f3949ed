/*
 * Binds the item_family_friends layout: a ConstraintLayout root with thirteen child views exposed
 * as final fields. Both inflate overloads create the tree and delegate to bind. bind resolves
 * every child by ID in declaration order and builds the instance only if all are found. Otherwise
 * it throws a NullPointerException naming the first missing ID, so a layout edit that removes or
 * renames any of these IDs breaks binding at runtime.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.CircleWebImageProxyView;

public final class ItemFamilyFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatarIv;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final AppCompatImageView charmLevelIv;

  @NonNull
  public final AppCompatTextView familyStateTv;

  @NonNull
  public final RTextView inviteStateTv;

  @NonNull
  public final AppCompatTextView locationTv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatImageView onlineLevelIv;

  @NonNull
  public final AppCompatTextView sexAndAgeTv;

  /**
   * This is the Space from androidx.legacy.widget, not android.widget.Space. The view with this ID
   * must be that class, or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final Space superAccountSpace;

  /**
   * A plain ImageView rather than an AppCompat one. Any ImageView subclass with this ID satisfies
   * the lookup.
   */
  @NonNull
  public final ImageView superAccountTag;

  @NonNull
  public final LinearLayoutCompat topLayout;

  @NonNull
  public final AppCompatImageView wealthLevelIv;

  /**
   * Private, so every instance goes through the null checks in bind first.
   */
  private ItemFamilyFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWebImageProxyView avatarIv, @NonNull LinearLayoutCompat bottomLayout,
      @NonNull AppCompatImageView charmLevelIv, @NonNull AppCompatTextView familyStateTv,
      @NonNull RTextView inviteStateTv, @NonNull AppCompatTextView locationTv,
      @NonNull AppCompatTextView nameTv, @NonNull AppCompatImageView onlineLevelIv,
      @NonNull AppCompatTextView sexAndAgeTv, @NonNull Space superAccountSpace,
      @NonNull ImageView superAccountTag, @NonNull LinearLayoutCompat topLayout,
      @NonNull AppCompatImageView wealthLevelIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.bottomLayout = bottomLayout;
    this.charmLevelIv = charmLevelIv;
    this.familyStateTv = familyStateTv;
    this.inviteStateTv = inviteStateTv;
    this.locationTv = locationTv;
    this.nameTv = nameTv;
    this.onlineLevelIv = onlineLevelIv;
    this.sexAndAgeTv = sexAndAgeTv;
    this.superAccountSpace = superAccountSpace;
    this.superAccountTag = superAccountTag;
    this.topLayout = topLayout;
    this.wealthLevelIv = wealthLevelIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root receives no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets its layout params apply. The flag below
    // then decides whether to add the view.
    View root = inflater.inflate(R.layout.item_family_friends, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyFriendsBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its ID.
    int id;
    // The fourteen lookups below share the id variable. On a break it holds the ID that failed; if
    // nameTv and topLayout were both absent, nameTv is reported because it comes first.
    missingId: {
      id = R.id.avatarIv;
      // Each typed assignment also casts, so a wrong view class fails with ClassCastException, not
      // the missing-view message.
      CircleWebImageProxyView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.charmLevelIv;
      AppCompatImageView charmLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (charmLevelIv == null) {
        break missingId;
      }

      id = R.id.familyStateTv;
      AppCompatTextView familyStateTv = ViewBindings.findChildViewById(rootView, id);
      if (familyStateTv == null) {
        break missingId;
      }

      id = R.id.inviteStateTv;
      RTextView inviteStateTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteStateTv == null) {
        break missingId;
      }

      id = R.id.locationTv;
      AppCompatTextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.onlineLevelIv;
      AppCompatImageView onlineLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (onlineLevelIv == null) {
        break missingId;
      }

      id = R.id.sexAndAgeTv;
      AppCompatTextView sexAndAgeTv = ViewBindings.findChildViewById(rootView, id);
      if (sexAndAgeTv == null) {
        break missingId;
      }

      // Even though it takes up space only, superAccountSpace is required like every other child.
      id = R.id.superAccountSpace;
      Space superAccountSpace = ViewBindings.findChildViewById(rootView, id);
      if (superAccountSpace == null) {
        break missingId;
      }

      id = R.id.superAccountTag;
      ImageView superAccountTag = ViewBindings.findChildViewById(rootView, id);
      if (superAccountTag == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayoutCompat topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.wealthLevelIv;
      AppCompatImageView wealthLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelIv == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. A root that is not a ConstraintLayout fails this
      // cast.
      return new ItemFamilyFriendsBinding((ConstraintLayout) rootView, avatarIv, bottomLayout,
          charmLevelIv, familyStateTv, inviteStateTv, locationTv, nameTv, onlineLevelIv,
          sexAndAgeTv, superAccountSpace, superAccountTag, topLayout, wealthLevelIv);
    }
    // Turns the failing ID into its resource name for the message. An ID unknown to the resources
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
