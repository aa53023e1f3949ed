/*
 * Binds the view_meet_publish_recommend layout: a LinearLayout root holding an empty-state frame,
 * a scrolling container, five recommendation text views, a hint text and a refresh image. Callers
 * inflate it, or bind a root that is already inflated, and then reach the children through the
 * public final fields. bind resolves every child by id before it constructs, so a binding never
 * exists with a child missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

public final class ViewMeetPublishRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is assigned once in the constructor and refers to a descendant of rootView that
   * bind found.
   */
  @NonNull
  public final FrameLayout flRecommendEmpty;

  @NonNull
  public final NestedScrollView llRecommendParent;

  /**
   * The five recommendation views are looked up separately, one id each, so none of them may be
   * absent from the layout.
   */
  @NonNull
  public final RTextView tvMeetRecommend1;

  @NonNull
  public final RTextView tvMeetRecommend2;

  @NonNull
  public final RTextView tvMeetRecommend3;

  @NonNull
  public final RTextView tvMeetRecommend4;

  @NonNull
  public final RTextView tvMeetRecommend5;

  @NonNull
  public final TextView tvRecommendHint;

  @NonNull
  public final ImageView tvRecommendRefresh;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private ViewMeetPublishRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flRecommendEmpty, @NonNull NestedScrollView llRecommendParent,
      @NonNull RTextView tvMeetRecommend1, @NonNull RTextView tvMeetRecommend2,
      @NonNull RTextView tvMeetRecommend3, @NonNull RTextView tvMeetRecommend4,
      @NonNull RTextView tvMeetRecommend5, @NonNull TextView tvRecommendHint,
      @NonNull ImageView tvRecommendRefresh) {
    this.rootView = rootView;
    this.flRecommendEmpty = flRecommendEmpty;
    this.llRecommendParent = llRecommendParent;
    this.tvMeetRecommend1 = tvMeetRecommend1;
    this.tvMeetRecommend2 = tvMeetRecommend2;
    this.tvMeetRecommend3 = tvMeetRecommend3;
    this.tvMeetRecommend4 = tvMeetRecommend4;
    this.tvMeetRecommend5 = tvMeetRecommend5;
    this.tvRecommendHint = tvRecommendHint;
    this.tvRecommendRefresh = tvRecommendRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeetPublishRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the result is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeetPublishRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached by the check below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_meet_publish_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeetPublishRecommendBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, and only a full pass reaches the return
    // inside it. Lookups run in declaration order and stop at the first miss: if tvMeetRecommend3
    // is absent, flRecommendEmpty through tvMeetRecommend2 are found, id is left at
    // R.id.tvMeetRecommend3, and the message names that resource.
    missingId: {
      id = R.id.flRecommendEmpty;
      FrameLayout flRecommendEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flRecommendEmpty == null) {
        break missingId;
      }

      id = R.id.llRecommendParent;
      NestedScrollView llRecommendParent = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendParent == null) {
        break missingId;
      }

      id = R.id.tvMeetRecommend1;
      RTextView tvMeetRecommend1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetRecommend1 == null) {
        break missingId;
      }

      id = R.id.tvMeetRecommend2;
      RTextView tvMeetRecommend2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetRecommend2 == null) {
        break missingId;
      }

      id = R.id.tvMeetRecommend3;
      RTextView tvMeetRecommend3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetRecommend3 == null) {
        break missingId;
      }

      id = R.id.tvMeetRecommend4;
      RTextView tvMeetRecommend4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetRecommend4 == null) {
        break missingId;
      }

      id = R.id.tvMeetRecommend5;
      RTextView tvMeetRecommend5 = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetRecommend5 == null) {
        break missingId;
      }

      id = R.id.tvRecommendHint;
      TextView tvRecommendHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendHint == null) {
        break missingId;
      }

      id = R.id.tvRecommendRefresh;
      ImageView tvRecommendRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendRefresh == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout, or ClassCastException is thrown.
      return new ViewMeetPublishRecommendBinding((LinearLayout) rootView, flRecommendEmpty,
          llRecommendParent, tvMeetRecommend1, tvMeetRecommend2, tvMeetRecommend3,
          tvMeetRecommend4, tvMeetRecommend5, tvRecommendHint, tvRecommendRefresh);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
