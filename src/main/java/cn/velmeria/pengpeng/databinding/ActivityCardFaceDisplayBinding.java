/*
 * Holds typed references to the views of the activity_card_face_display layout: a root
 * ConstraintLayout, a SafeViewPager and an included header wrapped in its own CommonHeaderBinding.
 * Callers either inflate the layout, which ends in bind, or call bind on a view tree inflated
 * elsewhere. bind looks up each child by id and fails fast with the resource name of the first one
 * it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SafeViewPager;

public final class ActivityCardFaceDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SafeViewPager cardFaceViewPager;

  /**
   * Not a view but the binding of the included header, so the header's children are reached
   * through this object.
   */
  @NonNull
  public final CommonHeaderBinding v5CommonHeader;

  private ActivityCardFaceDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull SafeViewPager cardFaceViewPager, @NonNull CommonHeaderBinding v5CommonHeader) {
    this.rootView = rootView;
    this.cardFaceViewPager = cardFaceViewPager;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardFaceDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardFaceDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_card_face_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardFaceDisplayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.card_face_view_pager;
      SafeViewPager cardFaceViewPager = ViewBindings.findChildViewById(rootView, id);
      if (cardFaceViewPager == null) {
        break missingId;
      }

      id = R.id.v5_common_header;
      View v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }
      // The header is found as a plain View and wrapped afterwards, because the field stores the
      // binding, not the view.
      CommonHeaderBinding binding_v5CommonHeader = CommonHeaderBinding.bind(v5CommonHeader);

      return new ActivityCardFaceDisplayBinding((ConstraintLayout) rootView, cardFaceViewPager,
          binding_v5CommonHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
