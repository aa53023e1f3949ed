/*
 * Binds the view_meet_bottle_recommend layout, which has a FrameLayout root and six required
 * descendants: two row layouts, two row viewports, a content layout and a
 * MeetBottleSyncScrollView. inflate builds the tree and calls bind. bind looks up the six views in
 * alphabetical id order, overwriting a single id variable before each lookup. Only when all six
 * are found does it cast the root and construct the holder, so every public field is non-null. The
 * first missing view aborts the process with a NullPointerException naming its resource.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import meet.widget.MeetBottleSyncScrollView;

public final class ViewMeetBottleRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomRowLayout;

  @NonNull
  public final FrameLayout bottomRowViewport;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MeetBottleSyncScrollView horizontalScrollView;

  @NonNull
  public final LinearLayout topRowLayout;

  @NonNull
  public final FrameLayout topRowViewport;

  private ViewMeetBottleRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomRowLayout, @NonNull FrameLayout bottomRowViewport,
      @NonNull LinearLayout contentLayout, @NonNull MeetBottleSyncScrollView horizontalScrollView,
      @NonNull LinearLayout topRowLayout, @NonNull FrameLayout topRowViewport) {
    this.rootView = rootView;
    this.bottomRowLayout = bottomRowLayout;
    this.bottomRowViewport = bottomRowViewport;
    this.contentLayout = contentLayout;
    this.horizontalScrollView = horizontalScrollView;
    this.topRowLayout = topRowLayout;
    this.topRowViewport = topRowViewport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeetBottleRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeetBottleRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters; attachment is done by
    // addView, and only when requested.
    View root = inflater.inflate(R.layout.view_meet_bottle_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeetBottleRecommendBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in a fixed order, and a break at any point leaves id on the view that
    // failed.
    missingId: {
      id = R.id.bottomRowLayout;
      LinearLayout bottomRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomRowLayout == null) {
        break missingId;
      }

      id = R.id.bottomRowViewport;
      FrameLayout bottomRowViewport = ViewBindings.findChildViewById(rootView, id);
      if (bottomRowViewport == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The only custom view type in this layout; the variable's declared type gives the lookup's
      // result type, with no separate type check made.
      id = R.id.horizontalScrollView;
      MeetBottleSyncScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.topRowLayout;
      LinearLayout topRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (topRowLayout == null) {
        break missingId;
      }

      // Last required child; past this check every field passed to the constructor is known to be
      // non-null.
      id = R.id.topRowViewport;
      FrameLayout topRowViewport = ViewBindings.findChildViewById(rootView, id);
      if (topRowViewport == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above.
      return new ViewMeetBottleRecommendBinding((FrameLayout) rootView, bottomRowLayout,
          bottomRowViewport, contentLayout, horizontalScrollView, topRowLayout, topRowViewport);
    }
    // Only the first missing view is reported, even if several of the six are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
