/*
 * Gives typed access to the six named children of a game selection layout whose root is a
 * LinearLayout. The no-parent inflate overload delegates to the three-argument one, which
 * inflates, attaches only on request and hands the root to bind. bind resolves the children in
 * declaration order and throws with the first id it cannot find, so a binding exists only when all
 * six are present.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;

import image.view.WebImageProxyView;

public final class ViewRoomGameSelectBinding implements ViewBinding {
  /**
   * Typed as LinearLayout; bind casts its argument to this type, so binding any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final WebImageProxyView ivGameLogo;

  @NonNull
  public final RLinearLayout llChooseGameParent;

  @NonNull
  public final LinearLayout llMemberList;

  @NonNull
  public final TextView tvChooseGame;

  @NonNull
  public final AppCompatTextView tvOnlineNum;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ViewRoomGameSelectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout avatarContainer, @NonNull WebImageProxyView ivGameLogo,
      @NonNull RLinearLayout llChooseGameParent, @NonNull LinearLayout llMemberList,
      @NonNull TextView tvChooseGame, @NonNull AppCompatTextView tvOnlineNum) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.ivGameLogo = ivGameLogo;
    this.llChooseGameParent = llChooseGameParent;
    this.llMemberList = llMemberList;
    this.tvChooseGame = tvChooseGame;
    this.tvOnlineNum = tvOnlineNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomGameSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomGameSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up layout params from parent;
    // when attachToParent is true the root is added explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_room_game_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomGameSelectBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block through break skips construction and reaches the throw with id
    // still set to the view that was not found, for example R.id.llMemberList when only that child
    // is absent.
    missingId: {
      id = R.id.avatarContainer;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.ivGameLogo;
      WebImageProxyView ivGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameLogo == null) {
        break missingId;
      }

      id = R.id.llChooseGameParent;
      RLinearLayout llChooseGameParent = ViewBindings.findChildViewById(rootView, id);
      if (llChooseGameParent == null) {
        break missingId;
      }

      id = R.id.llMemberList;
      LinearLayout llMemberList = ViewBindings.findChildViewById(rootView, id);
      if (llMemberList == null) {
        break missingId;
      }

      id = R.id.tvChooseGame;
      TextView tvChooseGame = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseGame == null) {
        break missingId;
      }

      id = R.id.tvOnlineNum;
      AppCompatTextView tvOnlineNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineNum == null) {
        break missingId;
      }

      return new ViewRoomGameSelectBinding((LinearLayout) rootView, avatarContainer, ivGameLogo,
          llChooseGameParent, llMemberList, tvChooseGame, tvOnlineNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
