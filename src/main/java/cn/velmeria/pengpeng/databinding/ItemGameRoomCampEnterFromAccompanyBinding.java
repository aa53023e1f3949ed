/*
 * Wraps the item_game_room_camp_enter_from_accompany layout so callers reach its text view and web
 * image view as typed final fields instead of looking them up by id. Control runs from inflate to
 * bind. inflate builds the view tree, adds it to the parent only on request, and hands the root to
 * bind. bind finds both children and builds the holder, or throws naming the first id it could not
 * find, so a holder never exists with a missing view.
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

public final class ItemGameRoomCampEnterFromAccompanyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final WebImageProxyView gameLogo;

  private ItemGameRoomCampEnterFromAccompanyBinding(@NonNull FrameLayout rootView,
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
  public static ItemGameRoomCampEnterFromAccompanyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the layout's root params are not resolved against any container and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameRoomCampEnterFromAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps the returned root equal to the inflated view,
    // while the parent still shapes its layout params; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_game_room_camp_enter_from_accompany, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameRoomCampEnterFromAccompanyBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path below.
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

      // The cast expects a FrameLayout root; any other root type raises ClassCastException.
      return new ItemGameRoomCampEnterFromAccompanyBinding((FrameLayout) rootView, contentTv,
          gameLogo);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
