/*
 * Holds typed references to the views of the room_flicker_view layout, so callers can reach them
 * without doing their own lookups. Either inflate overload creates the layout and hands its root
 * to bind. bind casts the root to ConstraintLayout, looks up fourteen child views by id in a fixed
 * order and passes all of them to the private constructor. The first id that cannot be found stops
 * binding and becomes a NullPointerException naming that resource, so a binding that is returned
 * has every field set.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RRelativeLayout;

public final class RoomFlickerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout content1Lay;

  @NonNull
  public final ImageView helpBack;

  @NonNull
  public final ImageView helpBtn;

  @NonNull
  public final TextView helpExplainTips;

  @NonNull
  public final RRelativeLayout helpLayout;

  @NonNull
  public final RecyclerView highRecycler;

  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView lowRecycler;

  @NonNull
  public final TextView lowTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout scrollViewContainer;

  @NonNull
  public final TextView tvUniverseTitle;

  @NonNull
  public final LinearLayout universeTitle3;

  @NonNull
  public final RRelativeLayout universeTopLayout;

  /**
   * Only bind calls this, and only after every view has been found, which is why each argument can
   * be marked NonNull.
   */
  private RoomFlickerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout content1Lay,
      @NonNull ImageView helpBack, @NonNull ImageView helpBtn, @NonNull TextView helpExplainTips,
      @NonNull RRelativeLayout helpLayout, @NonNull RecyclerView highRecycler,
      @NonNull View line1, @NonNull RecyclerView lowRecycler, @NonNull TextView lowTitle,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout scrollViewContainer,
      @NonNull TextView tvUniverseTitle, @NonNull LinearLayout universeTitle3,
      @NonNull RRelativeLayout universeTopLayout) {
    this.rootView = rootView;
    this.container = container;
    this.content1Lay = content1Lay;
    this.helpBack = helpBack;
    this.helpBtn = helpBtn;
    this.helpExplainTips = helpExplainTips;
    this.helpLayout = helpLayout;
    this.highRecycler = highRecycler;
    this.line1 = line1;
    this.lowRecycler = lowRecycler;
    this.lowTitle = lowTitle;
    this.scrollView = scrollView;
    this.scrollViewContainer = scrollViewContainer;
    this.tvUniverseTitle = tvUniverseTitle;
    this.universeTitle3 = universeTitle3;
    this.universeTopLayout = universeTopLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFlickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFlickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters that suit it. Attaching is
    // always false here and is done separately below, so bind receives the layout root itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.room_flicker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFlickerViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in this fixed order and stop at the first miss, so only one missing id is ever
      // reported. If both help_btn and low_title were absent, the exception would name help_btn
      // because it is checked first.
      id = R.id.content1_lay;
      LinearLayout content1Lay = ViewBindings.findChildViewById(rootView, id);
      if (content1Lay == null) {
        break missingId;
      }

      id = R.id.help_back;
      ImageView helpBack = ViewBindings.findChildViewById(rootView, id);
      if (helpBack == null) {
        break missingId;
      }

      id = R.id.help_btn;
      ImageView helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.help_explain_tips;
      TextView helpExplainTips = ViewBindings.findChildViewById(rootView, id);
      if (helpExplainTips == null) {
        break missingId;
      }

      id = R.id.help_layout;
      RRelativeLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.high_recycler;
      RecyclerView highRecycler = ViewBindings.findChildViewById(rootView, id);
      if (highRecycler == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.low_recycler;
      RecyclerView lowRecycler = ViewBindings.findChildViewById(rootView, id);
      if (lowRecycler == null) {
        break missingId;
      }

      id = R.id.low_title;
      TextView lowTitle = ViewBindings.findChildViewById(rootView, id);
      if (lowTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scroll_view_container;
      LinearLayout scrollViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_universe_title;
      TextView tvUniverseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUniverseTitle == null) {
        break missingId;
      }

      id = R.id.universe_title3;
      LinearLayout universeTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (universeTitle3 == null) {
        break missingId;
      }

      id = R.id.universe_top_layout;
      RRelativeLayout universeTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (universeTopLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root is cast again here and passed
      // alongside container, giving two fields for one view.
      return new RoomFlickerViewBinding((ConstraintLayout) rootView, container, content1Lay,
          helpBack, helpBtn, helpExplainTips, helpLayout, highRecycler, line1, lowRecycler,
          lowTitle, scrollView, scrollViewContainer, tvUniverseTitle, universeTitle3,
          universeTopLayout);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, of the form
    // package:id/entry, so the message names the view, for example ending in id/help_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
