/*
 * Binds the activity_luck layout, whose FrameLayout root must hold one LuckyDrawPanelView under
 * the lucky_draw_panel_view id. inflate creates the views and passes the root to bind. bind
 * returns a binding holding that panel, or throws a NullPointerException naming the id when the
 * panel is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.luckdraw.widget.LuckyDrawPanelView;

import cn.velmeria.pengpeng.R;

public final class ActivityLuckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LuckyDrawPanelView luckyDrawPanelView;

  private ActivityLuckBinding(@NonNull FrameLayout rootView,
      @NonNull LuckyDrawPanelView luckyDrawPanelView) {
    this.rootView = rootView;
    this.luckyDrawPanelView = luckyDrawPanelView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLuckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLuckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand keeps root pointing at the layout's FrameLayout
    // rather than at the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_luck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLuckBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.lucky_draw_panel_view;
      LuckyDrawPanelView luckyDrawPanelView = ViewBindings.findChildViewById(rootView, id);
      if (luckyDrawPanelView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root throws
      // ClassCastException.
      return new ActivityLuckBinding((FrameLayout) rootView, luckyDrawPanelView);
    }
    // With a single lookup, the message can only name lucky_draw_panel_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
