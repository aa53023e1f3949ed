/*
 * Binds a music time selection layout with a LinearLayout root, exposing its banner pager and unit
 * label. inflate builds the tree, attaching it only on request, and hands the root to bind. bind
 * resolves the banner and then the label, throwing with the name of the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.zhpan.bannerview.BannerViewPager;

public final class ViewRoomMusicTimeSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager roomMusicTimeSelectionBanner;

  @NonNull
  public final TextView tvRoomMusicTimeUnit;

  private ViewRoomMusicTimeSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager roomMusicTimeSelectionBanner, @NonNull TextView tvRoomMusicTimeUnit) {
    this.rootView = rootView;
    this.roomMusicTimeSelectionBanner = roomMusicTimeSelectionBanner;
    this.tvRoomMusicTimeUnit = tvRoomMusicTimeUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root has no layout params from a
   * container.
   */
  @NonNull
  public static ViewRoomMusicTimeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomMusicTimeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false resolves the root's layout params against it without attaching; a
    // true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_room_music_time_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomMusicTimeSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.room_music_time_selection_banner;
      BannerViewPager roomMusicTimeSelectionBanner = ViewBindings.findChildViewById(rootView, id);
      if (roomMusicTimeSelectionBanner == null) {
        break missingId;
      }

      id = R.id.tv_room_music_time_unit;
      TextView tvRoomMusicTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomMusicTimeUnit == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the bound root is another type, even
      // after both lookups have succeeded.
      return new ViewRoomMusicTimeSelectionBinding((LinearLayout) rootView,
          roomMusicTimeSelectionBanner, tvRoomMusicTimeUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
