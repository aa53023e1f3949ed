/*
 * Binds the views of the gift_sort_common_header layout. These are two Guidelines, left and right
 * icon buttons, a right text button and a title, inside a ConstraintLayout root. The root is also
 * exposed as v5CommonHeader. Callers inflate the layout, optionally attaching it to a parent, or
 * pass an existing root to bind. bind requires every one of the six children, including both
 * guidelines, and throws with the first missing id's resource name.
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

public final class GiftSortCommonHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like any other view: if guide1 or guide2 is absent from the layout, bind throws
   * rather than returning a binding without them.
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
  public final TextView profileHeaderRightTextBtn;

  @NonNull
  public final TextView profileHeaderTextTitle;

  /**
   * Not a child: it is the root itself, cast in bind, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout v5CommonHeader;

  /**
   * Private, so instances come only from bind, after every child has been confirmed present.
   */
  private GiftSortCommonHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guide1,
      @NonNull Guideline guide2, @NonNull ImageButton profileHeaderLeftIconBtn,
      @NonNull ImageButton profileHeaderRightIconBtn,
      @NonNull TextView profileHeaderRightTextBtn, @NonNull TextView profileHeaderTextTitle,
      @NonNull ConstraintLayout v5CommonHeader) {
    this.rootView = rootView;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.profileHeaderLeftIconBtn = profileHeaderLeftIconBtn;
    this.profileHeaderRightIconBtn = profileHeaderRightIconBtn;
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
  public static GiftSortCommonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftSortCommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root's layout parameters fit that
    // container. It then adds the root itself only when attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.gift_sort_common_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftSortCommonHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: guide1, guide2, left icon, right icon, right text, title. Each
    // one sets id before searching, so a break reports the earliest view that is absent.
    missingId: {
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

      // The cast comes after all lookups. A root of the wrong type whose children are all present
      // therefore fails with ClassCastException, not with the missing-id message.
      ConstraintLayout v5CommonHeader = (ConstraintLayout) rootView;

      return new GiftSortCommonHeaderBinding((ConstraintLayout) rootView, guide1, guide2,
          profileHeaderLeftIconBtn, profileHeaderRightIconBtn, profileHeaderRightTextBtn,
          profileHeaderTextTitle, v5CommonHeader);
    }
    // Only a break reaches this line, and id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
