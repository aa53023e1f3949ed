/*
 * Binds the item_family_member_manage layout, a member row for a management screen with an avatar,
 * a deputy-chief label, a profile-entry group, a more icon, a name and a sex-and-age label. The
 * inflate overloads create the row detached and add it to a parent only on request, then call
 * bind. bind resolves all six children by ID and builds the binding only when none is missing;
 * otherwise it throws with the missing ID's resource name. The public final fields give callers
 * direct, fixed references for updating the row.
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

import image.view.CircleWebImageProxyView;

public final class ItemFamilyMemberManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatarIv;

  @NonNull
  public final RTextView deputyChiefTv;

  /**
   * A ConstraintLayout Group controls visibility of its referenced views together, so hiding it
   * hides all of them.
   */
  @NonNull
  public final Group enterProfileGroup;

  @NonNull
  public final AppCompatImageView moreIv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final RTextView sexAndAgeTv;

  private ItemFamilyMemberManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWebImageProxyView avatarIv, @NonNull RTextView deputyChiefTv,
      @NonNull Group enterProfileGroup, @NonNull AppCompatImageView moreIv,
      @NonNull AppCompatTextView nameTv, @NonNull RTextView sexAndAgeTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.deputyChiefTv = deputyChiefTv;
    this.enterProfileGroup = enterProfileGroup;
    this.moreIv = moreIv;
    this.nameTv = nameTv;
    this.sexAndAgeTv = sexAndAgeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyMemberManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the root is unattached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyMemberManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the parent, when present, only supplies layout params,
    // so the returned view is the item root.
    View root = inflater.inflate(R.layout.item_family_member_manage, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyMemberManageBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in the order avatar, deputy-chief label, group, more icon, name,
    // sex-and-age label. The first null one breaks out with id naming it, and the rest are not
    // searched.
    missingId: {
      id = R.id.avatarIv;
      CircleWebImageProxyView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.deputyChiefTv;
      RTextView deputyChiefTv = ViewBindings.findChildViewById(rootView, id);
      if (deputyChiefTv == null) {
        break missingId;
      }

      id = R.id.enterProfileGroup;
      // The group is looked up like an ordinary child, so its ID must be on a view inside the
      // root.
      Group enterProfileGroup = ViewBindings.findChildViewById(rootView, id);
      if (enterProfileGroup == null) {
        break missingId;
      }

      id = R.id.moreIv;
      AppCompatImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.sexAndAgeTv;
      RTextView sexAndAgeTv = ViewBindings.findChildViewById(rootView, id);
      if (sexAndAgeTv == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemFamilyMemberManageBinding((ConstraintLayout) rootView, avatarIv, deputyChiefTv,
          enterProfileGroup, moreIv, nameTv, sexAndAgeTv);
    }
    // Resolves the stored ID to a name such as package:id/moreIv so the exception shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
