/*
 * Wraps the item_game_room_camp_enter_msg layout, exposing its text view and web image view as
 * typed final fields. inflate creates the view tree, attaches it to a parent only when asked, then
 * passes the root to bind. bind looks up contentTv and then game_logo, and either builds the
 * holder from both or throws with the resource name of the first missing id. getRoot returns the
 * same FrameLayout that bind received.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemGameRoomCampEnterMsgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final WebImageProxyView gameLogo;

  private ItemGameRoomCampEnterMsgBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView contentTv, @NonNull WebImageProxyView gameLogo) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.gameLogo = gameLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameRoomCampEnterMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attachment and no parent-derived layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameRoomCampEnterMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately, rather than through inflate's own flag, keeps root as the inflated
    // view itself so bind gets the layout root.
    View root = inflater.inflate(R.layout.item_game_room_camp_enter_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameRoomCampEnterMsgBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message
    int id;
    // A missing view breaks out here, and id still holds the lookup that failed.
    missingId: {
      id = R.id.contentTv;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.game_logo;
      WebImageProxyView gameLogo = ViewBindings.findChildViewById(rootView, id);
      if (gameLogo == null) {
        break missingId;
      }

      // The FrameLayout cast depends on the layout's root type.
      return new ItemGameRoomCampEnterMsgBinding((FrameLayout) rootView, contentTv, gameLogo);
    }
    // The numeric id becomes a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
