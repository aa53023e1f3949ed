/*
 * Binds the ui_chat_room_distribute_gift_result layout: a RelativeLayout root holding a
 * PtrWithListView, an included block and a FrameLayout. The block under profile_common_header is
 * first found by ID, then handed to ProfileCommonHeaderBinding.bind. Callers therefore reach its
 * inner views through that nested binding, not through a raw View. inflate builds the tree, and
 * bind checks the three IDs in order, throwing a NullPointerException that names the first one
 * missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

public final class UiChatRoomDistributeGiftResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PtrWithListView distributeFlowerStatList;

  /**
   * Holds the result of ProfileCommonHeaderBinding.bind on the view under
   * R.id.profile_common_header, not that view itself.
   */
  @NonNull
  public final ProfileCommonHeaderBinding profileCommonHeader;

  @NonNull
  public final FrameLayout v5CommonHeader;

  private UiChatRoomDistributeGiftResultBinding(@NonNull RelativeLayout rootView,
      @NonNull PtrWithListView distributeFlowerStatList,
      @NonNull ProfileCommonHeaderBinding profileCommonHeader, @NonNull FrameLayout v5CommonHeader) {
    this.rootView = rootView;
    this.distributeFlowerStatList = distributeFlowerStatList;
    this.profileCommonHeader = profileCommonHeader;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatRoomDistributeGiftResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatRoomDistributeGiftResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The addView below does any attaching, so bind gets the same root either
    // way.
    View root = inflater.inflate(R.layout.ui_chat_room_distribute_gift_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatRoomDistributeGiftResultBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a failure can name the missing view.
    int id;
    missingId: {
      id = R.id.distribute_flower_stat_list;
      PtrWithListView distributeFlowerStatList =
          (PtrWithListView) ViewBindings.findChildViewById(rootView, id);
      if (distributeFlowerStatList == null) {
        break missingId;
      }

      id = R.id.profile_common_header;
      // Kept as an uncast View, because here it is only checked for presence and then passed whole
      // to the nested bind.
      View profileCommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileCommonHeader == null) {
        break missingId;
      }
      // Runs before v5_common_header is looked up, so this nested bind happens even when that
      // later lookup fails. Anything it throws leaves this method unchanged, since nothing here
      // catches it.
      ProfileCommonHeaderBinding binding_profileCommonHeader = ProfileCommonHeaderBinding.bind(profileCommonHeader);

      id = R.id.v5_common_header;
      FrameLayout v5CommonHeader = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new UiChatRoomDistributeGiftResultBinding((RelativeLayout) rootView,
          distributeFlowerStatList, binding_profileCommonHeader, v5CommonHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
