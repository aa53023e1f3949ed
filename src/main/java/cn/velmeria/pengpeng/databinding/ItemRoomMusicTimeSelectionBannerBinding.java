/*
 * Binds the item_room_music_time_selection_banner layout, exposing its FrameLayout root and a
 * single TextView. inflate creates the view tree and passes it to bind. bind finds the TextView by
 * id and throws a NullPointerException naming that id if it is not under the root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemRoomMusicTimeSelectionBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvRoomMusicTimeSelectionBanner;

  private ItemRoomMusicTimeSelectionBannerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvRoomMusicTimeSelectionBanner) {
    this.rootView = rootView;
    this.tvRoomMusicTimeSelectionBanner = tvRoomMusicTimeSelectionBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomMusicTimeSelectionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMusicTimeSelectionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.item_room_music_time_selection_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMusicTimeSelectionBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_room_music_time_selection_banner;
      // The lookup is cast to TextView on assignment, so a view with this id of another class
      // throws ClassCastException rather than reaching the null check.
      TextView tvRoomMusicTimeSelectionBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomMusicTimeSelectionBanner == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws before any binding is returned.
      return new ItemRoomMusicTimeSelectionBannerBinding((FrameLayout) rootView,
          tvRoomMusicTimeSelectionBanner);
    }
    // With one child, this path is reached only when tv_room_music_time_selection_banner is
    // absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
