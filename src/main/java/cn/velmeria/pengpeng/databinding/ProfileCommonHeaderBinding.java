/*
 * Binds the profile_common_header layout: a ConstraintLayout root holding two Guidelines, two
 * ImageButtons and three TextViews. inflate builds the hierarchy detached, attaches it when asked,
 * and hands it to bind. bind resolves the seven children in a fixed order and stops at the first
 * absent id. The root is exposed twice, through getRoot and as v5CommonHeader, and both refer to
 * the same ConstraintLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ProfileCommonHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are ConstraintLayout helpers that position other children; they are still looked up
   * by id, so a layout without guide1 cannot be bound.
   */
  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final ImageButton profileHeaderLeftIconBtn;

  @NonNull
  public final ImageButton profileHeaderRightIconBtn;

  @NonNull
  public final TextView profileHeaderRightText1;

  @NonNull
  public final TextView profileHeaderRightTextBtn;

  @NonNull
  public final TextView profileHeaderTextTitle;

  /**
   * Same object as rootView; bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout v5CommonHeader;

  private ProfileCommonHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guide1,
      @NonNull Guideline guide2, @NonNull ImageButton profileHeaderLeftIconBtn,
      @NonNull ImageButton profileHeaderRightIconBtn, @NonNull TextView profileHeaderRightText1,
      @NonNull TextView profileHeaderRightTextBtn, @NonNull TextView profileHeaderTextTitle,
      @NonNull ConstraintLayout v5CommonHeader) {
    this.rootView = rootView;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.profileHeaderLeftIconBtn = profileHeaderLeftIconBtn;
    this.profileHeaderRightIconBtn = profileHeaderRightIconBtn;
    this.profileHeaderRightText1 = profileHeaderRightText1;
    this.profileHeaderRightTextBtn = profileHeaderRightTextBtn;
    this.profileHeaderTextTitle = profileHeaderTextTitle;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCommonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params to
    // the ConstraintLayout root while keeping root as the returned view.
    View root = inflater.inflate(R.layout.profile_common_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCommonHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of the checks decides which id is reported: if guide2 and the title are both
      // absent, only guide2 appears in the message.
      id = R.id.guide1;
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      // ImageButton lookups cast on assignment, so a view with this id that is not an ImageButton
      // throws ClassCastException instead of the missing-view error.
      id = R.id.profile_header_left_icon_btn;
      ImageButton profileHeaderLeftIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderLeftIconBtn == null) {
        break missingId;
      }

      id = R.id.profile_header_right_icon_btn;
      ImageButton profileHeaderRightIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderRightIconBtn == null) {
        break missingId;
      }

      // The resource id is profile_header_right_text_1, while the field drops the underscore
      // before the digit, so search for both spellings when renaming.
      id = R.id.profile_header_right_text_1;
      TextView profileHeaderRightText1 = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderRightText1 == null) {
        break missingId;
      }

      id = R.id.profile_header_right_text_btn;
      TextView profileHeaderRightTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderRightTextBtn == null) {
        break missingId;
      }

      id = R.id.profile_header_text_title;
      TextView profileHeaderTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderTextTitle == null) {
        break missingId;
      }

      // This cast sits after all lookups, so a root that is not a ConstraintLayout is detected
      // only once every child has been found.
      ConstraintLayout v5CommonHeader = (ConstraintLayout) rootView;

      return new ProfileCommonHeaderBinding((ConstraintLayout) rootView, guide1, guide2,
          profileHeaderLeftIconBtn, profileHeaderRightIconBtn, profileHeaderRightText1,
          profileHeaderRightTextBtn, profileHeaderTextTitle, v5CommonHeader);
    }
    // getResourceName gives the full package:type/name form, so a missing title yields a name
    // ending in id/profile_header_text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
