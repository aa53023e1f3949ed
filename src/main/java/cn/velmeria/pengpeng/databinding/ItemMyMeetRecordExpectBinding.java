/*
 * Binds the item_my_meet_record_expect layout, a ConstraintLayout root with eight required
 * children: three text views for card type, content and room label, a progress bar, a constraint
 * Group, a RecyclerView, a tag image and a violation text. inflate produces the view hierarchy and
 * hands it to bind. bind looks up the children in field order and passes them all to the private
 * constructor. Nothing is bound partially: either every field is set, or a NullPointerException
 * names the first absent id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemMyMeetRecordExpectBinding implements ViewBinding {
  /**
   * The top-level view, reachable through getRoot; the cast in bind fixes its type as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cardTypeTv;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final ProgressBar recordProgress;

  @NonNull
  public final AppCompatTextView roomLabelTv;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies its visibility to the views it
   * references, so showing or hiding it toggles that whole set together.
   */
  @NonNull
  public final Group viewerGroup;

  /**
   * Only the RecyclerView instance is bound here. This class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView viewerRv;

  @NonNull
  public final AppCompatImageView viewersTagIv;

  @NonNull
  public final AppCompatTextView violationTv;

  private ItemMyMeetRecordExpectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cardTypeTv, @NonNull AppCompatTextView contentTv,
      @NonNull ProgressBar recordProgress, @NonNull AppCompatTextView roomLabelTv,
      @NonNull Group viewerGroup, @NonNull RecyclerView viewerRv,
      @NonNull AppCompatImageView viewersTagIv, @NonNull AppCompatTextView violationTv) {
    this.rootView = rootView;
    this.cardTypeTv = cardTypeTv;
    this.contentTv = contentTv;
    this.recordProgress = recordProgress;
    this.roomLabelTv = roomLabelTv;
    this.viewerGroup = viewerGroup;
    this.viewerRv = viewerRv;
    this.viewersTagIv = viewersTagIv;
    this.violationTv = violationTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyMeetRecordExpectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned unattached, and the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyMeetRecordExpectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching with addView below keeps rootView equal to the inflated
    // layout; the parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_meet_record_expect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyMeetRecordExpectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // Lookups run cardTypeTv, contentTv, recordProgress, roomLabelTv, viewerGroup, viewerRv,
    // viewersTagIv, violationTv. The first null stops the sequence, so later views are never
    // searched.
    missingId: {
      id = R.id.cardTypeTv;
      AppCompatTextView cardTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.recordProgress;
      ProgressBar recordProgress = ViewBindings.findChildViewById(rootView, id);
      if (recordProgress == null) {
        break missingId;
      }

      id = R.id.roomLabelTv;
      AppCompatTextView roomLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (roomLabelTv == null) {
        break missingId;
      }

      id = R.id.viewerGroup;
      // Group is a View subclass, so it is found by id like any other child even though it only
      // references other views.
      Group viewerGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewerGroup == null) {
        break missingId;
      }

      id = R.id.viewerRv;
      RecyclerView viewerRv = ViewBindings.findChildViewById(rootView, id);
      if (viewerRv == null) {
        break missingId;
      }

      id = R.id.viewersTagIv;
      AppCompatImageView viewersTagIv = ViewBindings.findChildViewById(rootView, id);
      if (viewersTagIv == null) {
        break missingId;
      }

      id = R.id.violationTv;
      AppCompatTextView violationTv = ViewBindings.findChildViewById(rootView, id);
      if (violationTv == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ItemMyMeetRecordExpectBinding((ConstraintLayout) rootView, cardTypeTv, contentTv,
          recordProgress, roomLabelTv, viewerGroup, viewerRv, viewersTagIv, violationTv);
    }
    // id still holds whichever lookup broke out. For example, if contentTv and violationTv are
    // both missing, the message names only contentTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
