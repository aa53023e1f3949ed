/*
 * Binds the item_my_meet_record_expect_jp layout, whose root is a LinearLayout. It needs the same
 * eight children as the ConstraintLayout-rooted expect item plus a delete image, a bottom
 * RelativeLayout and a time text. inflate hands the new hierarchy to bind, and bind can also take
 * a view inflated elsewhere. bind resolves all eleven children in field order, and the private
 * constructor runs only when every one exists. So each public field is non-null on a returned
 * binding, and an incomplete layout fails with a NullPointerException naming the first absent id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemMyMeetRecordExpectJpBinding implements ViewBinding {
  /**
   * Unlike the other item bindings, the root is a LinearLayout, and getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cardTypeTv;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ProgressBar recordProgress;

  /**
   * Field names are the camel-case form of the layout ids, so this field comes from the id
   * rl_bottom.
   */
  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final AppCompatTextView roomLabelTv;

  @NonNull
  public final TextView tvExpectPagerListTime;

  /**
   * A ConstraintLayout Group only controls the visibility of the views it references. It still
   * must exist under the root for bind to succeed.
   */
  @NonNull
  public final Group viewerGroup;

  @NonNull
  public final RecyclerView viewerRv;

  @NonNull
  public final AppCompatImageView viewersTagIv;

  @NonNull
  public final AppCompatTextView violationTv;

  private ItemMyMeetRecordExpectJpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cardTypeTv, @NonNull AppCompatTextView contentTv,
      @NonNull ImageView ivDelete, @NonNull ProgressBar recordProgress,
      @NonNull RelativeLayout rlBottom, @NonNull AppCompatTextView roomLabelTv,
      @NonNull TextView tvExpectPagerListTime, @NonNull Group viewerGroup,
      @NonNull RecyclerView viewerRv, @NonNull AppCompatImageView viewersTagIv,
      @NonNull AppCompatTextView violationTv) {
    this.rootView = rootView;
    this.cardTypeTv = cardTypeTv;
    this.contentTv = contentTv;
    this.ivDelete = ivDelete;
    this.recordProgress = recordProgress;
    this.rlBottom = rlBottom;
    this.roomLabelTv = roomLabelTv;
    this.tvExpectPagerListTime = tvExpectPagerListTime;
    this.viewerGroup = viewerGroup;
    this.viewerRv = viewerRv;
    this.viewersTagIv = viewersTagIv;
    this.violationTv = violationTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyMeetRecordExpectJpBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root; same as calling the three-argument form with a null parent and
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyMeetRecordExpectJpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only supplies layout params, and the optional
    // addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.item_my_meet_record_expect_jp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyMeetRecordExpectJpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    // Eleven lookups run in constructor order, from cardTypeTv through violationTv. A single
    // missing view stops the sequence before any later id is searched.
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

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.recordProgress;
      ProgressBar recordProgress = ViewBindings.findChildViewById(rootView, id);
      if (recordProgress == null) {
        break missingId;
      }

      // The id is snake_case while the field is rlBottom; a rename must keep this lookup on
      // R.id.rl_bottom, or bind fails here.
      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.roomLabelTv;
      AppCompatTextView roomLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (roomLabelTv == null) {
        break missingId;
      }

      id = R.id.tvExpectPagerListTime;
      // Typed as a plain TextView rather than AppCompatTextView; any TextView subclass carrying
      // this id satisfies the lookup.
      TextView tvExpectPagerListTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectPagerListTime == null) {
        break missingId;
      }

      id = R.id.viewerGroup;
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

      // The cast requires the layout's top view to be a LinearLayout; any other root throws
      // ClassCastException even when all children exist.
      return new ItemMyMeetRecordExpectJpBinding((LinearLayout) rootView, cardTypeTv, contentTv,
          ivDelete, recordProgress, rlBottom, roomLabelTv, tvExpectPagerListTime, viewerGroup,
          viewerRv, viewersTagIv, violationTv);
    }
    // For example, if ivDelete is absent, id is still R.id.ivDelete here, and the message ends in
    // id/ivDelete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
