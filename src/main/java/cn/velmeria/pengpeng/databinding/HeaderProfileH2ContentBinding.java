/*
 * Holds typed references to the views of header_profile_h2_content: a ConstraintLayout root with
 * an arrow, a GiftCollectionInformationView, a title, a subtitle and an indicator. These are the
 * same views as the h2 header plus the gift collection view. inflate builds the layout without
 * attaching it, adds it to the parent only on request, and passes the root to bind. bind resolves
 * the five children in constructor-argument order and throws a NullPointerException that names the
 * first missing ID. Because the constructor is private, an instance exists only when all five
 * lookups succeed.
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

import profile.widget.GiftCollectionInformationView;

public final class HeaderProfileH2ContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final GiftCollectionInformationView giftCollection;

  @NonNull
  public final AppCompatTextView headerProfileH2Title;

  @NonNull
  public final AppCompatTextView headerProfileSubtitle;

  @NonNull
  public final View indicator;

  /**
   * Private, so instances come only from bind, once every child has been found.
   */
  private HeaderProfileH2ContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull GiftCollectionInformationView giftCollection,
      @NonNull AppCompatTextView headerProfileH2Title,
      @NonNull AppCompatTextView headerProfileSubtitle, @NonNull View indicator) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.giftCollection = giftCollection;
    this.headerProfileH2Title = headerProfileH2Title;
    this.headerProfileSubtitle = headerProfileSubtitle;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderProfileH2ContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller is responsible for attaching getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderProfileH2ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's root, which bind
    // expects. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.header_profile_h2_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderProfileH2ContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrow;
      // Lookups run in a fixed order, so the exception names the earliest missing view; if both
      // arrow and giftCollection are absent, the message names arrow.
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.giftCollection;
      // The generic result is cast to GiftCollectionInformationView at this assignment. If the
      // view with this ID is of another type, a ClassCastException is thrown here rather than a
      // missing-view error.
      GiftCollectionInformationView giftCollection = ViewBindings.findChildViewById(rootView, id);
      if (giftCollection == null) {
        break missingId;
      }

      id = R.id.header_profile_h2_title;
      AppCompatTextView headerProfileH2Title = ViewBindings.findChildViewById(rootView, id);
      if (headerProfileH2Title == null) {
        break missingId;
      }

      id = R.id.header_profile_subtitle;
      AppCompatTextView headerProfileSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerProfileSubtitle == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; any other root type throws a ClassCastException.
      return new HeaderProfileH2ContentBinding((ConstraintLayout) rootView, arrow, giftCollection,
          headerProfileH2Title, headerProfileSubtitle, indicator);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
