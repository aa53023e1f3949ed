/*
 * Wraps the views of the fragment_family_group layout, whose root is a NestedScrollView holding an
 * avatar image, a group ConstraintLayout, name and member-count text views and a spacer. Inflate
 * creates the tree and hands its root to bind. Bind looks up the five children in order and
 * creates the binding only after all are found. A missing view raises a NullPointerException
 * naming its ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class FragmentFamilyGroupBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final WebImageProxyView avatarIv;

  /**
   * An inner container found by ID under the root; it is not the root itself.
   */
  @NonNull
  public final ConstraintLayout groupLayout;

  @NonNull
  public final AppCompatTextView memberCntTv;

  @NonNull
  public final Space nameSpace;

  @NonNull
  public final AppCompatTextView nameTv;

  private FragmentFamilyGroupBinding(@NonNull NestedScrollView rootView,
      @NonNull WebImageProxyView avatarIv, @NonNull ConstraintLayout groupLayout,
      @NonNull AppCompatTextView memberCntTv, @NonNull Space nameSpace,
      @NonNull AppCompatTextView nameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.groupLayout = groupLayout;
    this.memberCntTv = memberCntTv;
    this.nameSpace = nameSpace;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by addView afterwards keeps root as the scroll view, which bind casts.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_family_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyGroupBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // id tracks the lookup in progress. If avatarIv and groupLayout are found but memberCntTv is
    // not, the block breaks with id equal to R.id.memberCntTv.
    missingId: {
      id = R.id.avatarIv;
      WebImageProxyView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.groupLayout;
      ConstraintLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.memberCntTv;
      AppCompatTextView memberCntTv = ViewBindings.findChildViewById(rootView, id);
      if (memberCntTv == null) {
        break missingId;
      }

      id = R.id.nameSpace;
      // The view with this ID must be an androidx.legacy Space; a view of another class throws
      // ClassCastException at this assignment.
      Space nameSpace = ViewBindings.findChildViewById(rootView, id);
      if (nameSpace == null) {
        break missingId;
      }

      id = R.id.nameTv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a NestedScrollView.
      return new FragmentFamilyGroupBinding((NestedScrollView) rootView, avatarIv, groupLayout,
          memberCntTv, nameSpace, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
