/*
 * Binds the music_room_share_list_ui layout, a RelativeLayout root holding a WebImageProxyView and
 * a ListView, to typed fields. Both inflate overloads end in bind. bind finds each view by id and
 * throws with the name of the first id that is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ZenlaRioShareListUiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageProxyView chatRoomBgmPlayerBg;

  /**
   * The ListView is exposed directly, so setting its adapter and items falls to whoever holds the
   * binding.
   */
  @NonNull
  public final ListView musicMainContainerList;

  private ZenlaRioShareListUiBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageProxyView chatRoomBgmPlayerBg, @NonNull ListView musicMainContainerList) {
    this.rootView = rootView;
    this.chatRoomBgmPlayerBg = chatRoomBgmPlayerBg;
    this.musicMainContainerList = musicMainContainerList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenlaRioShareListUiBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no layout params from a container and stays detached until the caller adds
    // getRoot() to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenlaRioShareListUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only lends layout params. Attaching waits for the check below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.music_room_share_list_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's own root rather than parent, so the cast in bind applies to that
    // root.
    return bind(root);
  }

  @NonNull
  public static ZenlaRioShareListUiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chat_room_bgm_player_bg;
      WebImageProxyView chatRoomBgmPlayerBg = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomBgmPlayerBg == null) {
        break missingId;
      }

      id = R.id.music_main_container_list;
      ListView musicMainContainerList = ViewBindings.findChildViewById(rootView, id);
      if (musicMainContainerList == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of another type fails with
      // ClassCastException instead of the missing-view message.
      return new ZenlaRioShareListUiBinding((RelativeLayout) rootView, chatRoomBgmPlayerBg,
          musicMainContainerList);
    }
    // For example, if only the ListView is absent, id is R.id.music_main_container_list and that
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
