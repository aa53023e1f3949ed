/*
 * Wraps the views of the fragment_edit_meet_room layout so callers reach them through typed fields
 * instead of repeated lookups. Callers either inflate, which creates the layout and then binds it,
 * or call bind on a view tree they already have. Both paths end in the private constructor only
 * after every lookup has succeeded, so each field holds a non-null view. Two of the fields are
 * bindings for included layouts, built from their container views.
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

public final class FragmentEditMeetRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLabelIcon;

  @NonNull
  public final LayoutRoomCardLabelSelectBinding labelSelect;

  @NonNull
  public final LayoutRoomCardPublishBinding publishContent;

  @NonNull
  public final AppCompatTextView tvRoomLabel;

  private FragmentEditMeetRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLabelIcon, @NonNull LayoutRoomCardLabelSelectBinding labelSelect,
      @NonNull LayoutRoomCardPublishBinding publishContent,
      @NonNull AppCompatTextView tvRoomLabel) {
    this.rootView = rootView;
    this.ivLabelIcon = ivLabelIcon;
    this.labelSelect = labelSelect;
    this.publishContent = publishContent;
    this.tvRoomLabel = tvRoomLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditMeetRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditMeetRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout root and not
    // the parent. The parent is still passed so it can supply layout params. When attachToParent
    // is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_edit_meet_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditMeetRoomBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each lookup first stores its ID in id, so breaking out of this block leaves id naming the
    // view that was not found. For example, if ivLabelIcon is found but labelSelect is not, id is
    // R.id.labelSelect when the exception is built.
    missingId: {
      id = R.id.ivLabelIcon;
      AppCompatImageView ivLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelIcon == null) {
        break missingId;
      }

      id = R.id.labelSelect;
      View labelSelect = ViewBindings.findChildViewById(rootView, id);
      if (labelSelect == null) {
        break missingId;
      }
      // The included layout is bound through its own binding class before publishContent is looked
      // up, so its checks run first.
      LayoutRoomCardLabelSelectBinding labelSelectBinding = LayoutRoomCardLabelSelectBinding.bind(labelSelect);

      id = R.id.publishContent;
      View publishContent = ViewBindings.findChildViewById(rootView, id);
      if (publishContent == null) {
        break missingId;
      }
      LayoutRoomCardPublishBinding publishContentBinding = LayoutRoomCardPublishBinding.bind(publishContent);

      id = R.id.tvRoomLabel;
      AppCompatTextView tvRoomLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomLabel == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; a root of another type
      // throws ClassCastException here.
      return new FragmentEditMeetRoomBinding((ConstraintLayout) rootView, ivLabelIcon,
          labelSelectBinding, publishContentBinding, tvRoomLabel);
    }
    // getResourceName gives the package:id/name form of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
