/*
 * Binds the fragment_card_face_display layout, whose root is a FrameLayout, to a RecyclerView and
 * a LinearLayout found inside it. inflate inflates the layout and calls bind. bind looks up both
 * views by ID and throws with the name of the first one missing; otherwise it builds a binding
 * whose references never change.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class FragmentCardFaceDisplayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView cardFaceRecyclerView;

  @NonNull
  public final LinearLayout llBondCardEmpty;

  /**
   * Private, so an instance exists only after bind has found both views.
   */
  private FragmentCardFaceDisplayBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView cardFaceRecyclerView, @NonNull LinearLayout llBondCardEmpty) {
    this.rootView = rootView;
    this.cardFaceRecyclerView = cardFaceRecyclerView;
    this.llBondCardEmpty = llBondCardEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardFaceDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardFaceDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attaching happens by hand below, and only
    // when asked, in which case the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_card_face_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardFaceDisplayBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first miss, id holds the missing view's ID.
    int id;
    missingId: {
      // The recycler view is checked first, so if both views are missing, the error names
      // card_face_recycler_view.
      id = R.id.card_face_recycler_view;
      RecyclerView cardFaceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cardFaceRecyclerView == null) {
        break missingId;
      }

      id = R.id.llBondCardEmpty;
      LinearLayout llBondCardEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llBondCardEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentCardFaceDisplayBinding((FrameLayout) rootView, cardFaceRecyclerView,
          llBondCardEmpty);
    }
    // The message carries the resource name in package:id/entry form instead of the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
