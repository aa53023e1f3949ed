/*
 * Wraps the play-list screen layout under a RelativeLayout root with a web image background, a
 * FrameLayout container and an SVGA animation view. Its shape matches the main music layout
 * without the buttons and pager, and it reuses the same background and animation ids. The inflate
 * overloads lead into bind, which finds all three children in order. Only then does it call the
 * private constructor, so every field is non-null once built.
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

import cn.velmeria.pengpeng.R;

import common.svga.BaseSVGAImageView;

import image.view.WebImageProxyView;

public final class MusicPlayListUiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageProxyView chatRoomBgmPlayerBg;

  /**
   * A plain FrameLayout reference; this class only stores it and adds no children to it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final BaseSVGAImageView roomBgmPlayerSvga;

  private MusicPlayListUiBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageProxyView chatRoomBgmPlayerBg, @NonNull FrameLayout fragmentContainer,
      @NonNull BaseSVGAImageView roomBgmPlayerSvga) {
    this.rootView = rootView;
    this.chatRoomBgmPlayerBg = chatRoomBgmPlayerBg;
    this.fragmentContainer = fragmentContainer;
    this.roomBgmPlayerSvga = roomBgmPlayerSvga;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicPlayListUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicPlayListUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the play-list layout resource; the parent, if present, only shapes layout params
    // because attaching is done by the next step.
    View root = inflater.inflate(R.layout.music_play_list_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicPlayListUiBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.chat_room_bgm_player_bg;
      WebImageProxyView chatRoomBgmPlayerBg =
          (WebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (chatRoomBgmPlayerBg == null) {
        break missingId;
      }

      // Between the two custom views, this lookup casts to FrameLayout, so the layout element with
      // this id must be that class or a subclass.
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.room_bgm_player_svga;
      BaseSVGAImageView roomBgmPlayerSvga =
          (BaseSVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (roomBgmPlayerSvga == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null; the root cast requires a
      // RelativeLayout top element.
      return new MusicPlayListUiBinding((RelativeLayout) rootView, chatRoomBgmPlayerBg,
          fragmentContainer, roomBgmPlayerSvga);
    }
    // id holds whichever of the three ids failed, for example R.id.fragmentContainer if only the
    // background was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
