/*
 * Wraps the main music screen layout under a RelativeLayout root and exposes a back button, a
 * search text view, a web image background, a right-to-left-aware view pager and an SVGA animation
 * view. Callers inflate it or bind an existing tree, and bind looks up the five children in
 * declaration order. The constructor is reached only when all five are found. Several ids use
 * snake case while the fields use camel case, so the id constant and the field name differ for
 * those views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.svga.BaseSVGAImageView;
import common.widget.SafeRtlViewPager;

import image.view.WebImageProxyView;

public final class MusicMainUiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSearchMusic;

  @NonNull
  public final WebImageProxyView chatRoomBgmPlayerBg;

  @NonNull
  public final SafeRtlViewPager musicMainContainerViewpager;

  @NonNull
  public final BaseSVGAImageView roomBgmPlayerSvga;

  private MusicMainUiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnSearchMusic, @NonNull WebImageProxyView chatRoomBgmPlayerBg,
      @NonNull SafeRtlViewPager musicMainContainerViewpager,
      @NonNull BaseSVGAImageView roomBgmPlayerSvga) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSearchMusic = btnSearchMusic;
    this.chatRoomBgmPlayerBg = chatRoomBgmPlayerBg;
    this.musicMainContainerViewpager = musicMainContainerViewpager;
    this.roomBgmPlayerSvga = roomBgmPlayerSvga;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the concrete RelativeLayout, overriding the View return type of ViewBinding.
    return rootView;
  }

  @NonNull
  public static MusicMainUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicMainUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params here; attaching is decided
    // separately by the flag.
    View root = inflater.inflate(R.layout.music_main_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicMainUiBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSearchMusic;
      TextView btnSearchMusic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSearchMusic == null) {
        break missingId;
      }

      // The resource constant is chat_room_bgm_player_bg while the field is chatRoomBgmPlayerBg,
      // so searches by id must use the snake-case name.
      id = R.id.chat_room_bgm_player_bg;
      WebImageProxyView chatRoomBgmPlayerBg =
          (WebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (chatRoomBgmPlayerBg == null) {
        break missingId;
      }

      id = R.id.music_main_container_viewpager;
      // The cast needs the layout element to be this view pager class or a subclass; a plain pager
      // of another class would throw ClassCastException.
      SafeRtlViewPager musicMainContainerViewpager =
          (SafeRtlViewPager) ViewBindings.findChildViewById(rootView, id);
      if (musicMainContainerViewpager == null) {
        break missingId;
      }

      id = R.id.room_bgm_player_svga;
      BaseSVGAImageView roomBgmPlayerSvga =
          (BaseSVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (roomBgmPlayerSvga == null) {
        // Reaching this break means the first four lookups succeeded, and id still holds
        // R.id.room_bgm_player_svga for the error message.
        break missingId;
      }

      return new MusicMainUiBinding((RelativeLayout) rootView, btnBack, btnSearchMusic,
          chatRoomBgmPlayerBg, musicMainContainerViewpager, roomBgmPlayerSvga);
    }
    // Resolving the id needs rootView's Resources; the thrown exception carries the resolved entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
