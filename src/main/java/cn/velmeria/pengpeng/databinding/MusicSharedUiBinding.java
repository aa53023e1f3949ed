/*
 * Binds music_shared_ui: a RelativeLayout root holding a WebImageProxyView and a FrameLayout found
 * by id. inflate creates the views and passes them to bind. bind either returns a binding with
 * both children or throws, naming the first id it could not find.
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

import image.view.WebImageProxyView;

public final class MusicSharedUiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageProxyView chatRoomBgmPlayerBg;

  @NonNull
  public final FrameLayout fragmentContainer;

  private MusicSharedUiBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageProxyView chatRoomBgmPlayerBg, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.chatRoomBgmPlayerBg = chatRoomBgmPlayerBg;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicSharedUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicSharedUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.music_shared_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicSharedUiBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    // A break from this labeled block skips the return and falls through to the throw. Lookup
    // order decides which id is reported: if both views are absent, chat_room_bgm_player_bg is
    // named and fragmentContainer is never searched.
    missingId: {
      id = R.id.chat_room_bgm_player_bg;
      WebImageProxyView chatRoomBgmPlayerBg = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomBgmPlayerBg == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a wrong root type shows up as
      // ClassCastException, not as a missing id.
      return new MusicSharedUiBinding((RelativeLayout) rootView, chatRoomBgmPlayerBg,
          fragmentContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
