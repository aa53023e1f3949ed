/*
 * Binds the activity_luck_help layout under a FrameLayout root and keeps nine child views: two
 * TextViews, three plain Views, a LinearLayout, a HelpLuckyDrawPanelView and two RecyclerViews.
 * Both inflate overloads reduce to bind, which resolves each id in turn. All nine views are handed
 * to the private constructor only after every lookup succeeds. A missing id ends the search at
 * once and raises a NullPointerException with that id's resource name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import farm.luckdraw.widget.HelpLuckyDrawPanelView;

public final class ActivityLuckHelpBinding implements ViewBinding {
  /**
   * The same object bind received, narrowed to FrameLayout and exposed by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final View cancelDivider;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View line1;

  /**
   * Uses the same id name as ActivityLuckBinding, but this layout must place a
   * HelpLuckyDrawPanelView there, because the lookup result is cast to that type.
   */
  @NonNull
  public final HelpLuckyDrawPanelView luckyDrawPanelView;

  @NonNull
  public final RecyclerView recyclerviewFunc;

  @NonNull
  public final RecyclerView recyclerviewShare;

  @NonNull
  public final View vInterClick;

  @NonNull
  public final TextView viewTitle;

  /**
   * Private, so instances come only from bind, whose lookups have each returned non-null.
   */
  private ActivityLuckHelpBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull View cancelDivider, @NonNull LinearLayout content, @NonNull View line1,
      @NonNull HelpLuckyDrawPanelView luckyDrawPanelView,
      @NonNull RecyclerView recyclerviewFunc, @NonNull RecyclerView recyclerviewShare,
      @NonNull View vInterClick, @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cancelDivider = cancelDivider;
    this.content = content;
    this.line1 = line1;
    this.luckyDrawPanelView = luckyDrawPanelView;
    this.recyclerviewFunc = recyclerviewFunc;
    this.recyclerviewShare = recyclerviewShare;
    this.vInterClick = vInterClick;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLuckHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLuckHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root rather than the parent. The parent is still
    // passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.activity_luck_help, parent, false);
    // A null parent with attachToParent true fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLuckHelpBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Example: if cancel and cancelDivider resolve but content does not, id holds content's id at
    // the break and the remaining six lookups are skipped.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancel_divider;
      View cancelDivider = ViewBindings.findChildViewById(rootView, id);
      if (cancelDivider == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.lucky_draw_panel_view;
      HelpLuckyDrawPanelView luckyDrawPanelView = ViewBindings.findChildViewById(rootView, id);
      if (luckyDrawPanelView == null) {
        break missingId;
      }

      id = R.id.recyclerview_func;
      RecyclerView recyclerviewFunc = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewFunc == null) {
        break missingId;
      }

      id = R.id.recyclerview_share;
      RecyclerView recyclerviewShare = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewShare == null) {
        break missingId;
      }

      id = R.id.v_inter_click;
      // Typed as plain View, so any view class with this id passes the lookup.
      View vInterClick = ViewBindings.findChildViewById(rootView, id);
      if (vInterClick == null) {
        break missingId;
      }

      id = R.id.view_title;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // A root of any class other than FrameLayout throws ClassCastException here, after all nine
      // children were found.
      return new ActivityLuckHelpBinding((FrameLayout) rootView, cancel, cancelDivider, content,
          line1, luckyDrawPanelView, recyclerviewFunc, recyclerviewShare, vInterClick, viewTitle);
    }
    // Entered only through a break, so id names the first lookup that returned null;
    // getResourceName renders it as package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
