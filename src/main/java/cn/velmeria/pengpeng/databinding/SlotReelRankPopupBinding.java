/*
 * Binds the slot_reel_rank_popup layout, a FrameLayout root with a panel and a RecyclerView list
 * beneath it, to typed fields. Both inflate overloads pass the new root to bind.
 * SlotReelPreviewDialogBinding also calls bind directly on the popup view found inside its own
 * layout. A failure here therefore surfaces through that dialog's binding as well.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class SlotReelRankPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView slotRankList;

  @NonNull
  public final FrameLayout slotRankPanel;

  private SlotReelRankPopupBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView slotRankList, @NonNull FrameLayout slotRankPanel) {
    this.rootView = rootView;
    this.slotRankList = slotRankList;
    this.slotRankPanel = slotRankPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlotReelRankPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlotReelRankPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slot_reel_rank_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlotReelRankPopupBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      // The list is checked before the panel, so a popup missing both reports slot_rank_list.
      id = R.id.slot_rank_list;
      RecyclerView slotRankList = ViewBindings.findChildViewById(rootView, id);
      if (slotRankList == null) {
        break missingId;
      }

      id = R.id.slot_rank_panel;
      FrameLayout slotRankPanel = ViewBindings.findChildViewById(rootView, id);
      if (slotRankPanel == null) {
        break missingId;
      }

      // This is reached only when both lookups succeed; the root must be a FrameLayout or the cast
      // throws.
      return new SlotReelRankPopupBinding((FrameLayout) rootView, slotRankList, slotRankPanel);
    }
    // The error message carries the full resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
