/*
 * Wraps the item_game_room_revoke_msg layout, whose root is a RelativeLayout with one required
 * TextView, tipContent. inflate creates the tree, attaches it only when asked, and passes the root
 * to bind. bind finds tip_content and either builds the holder or throws with the missing id's
 * resource name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemGameRoomRevokeMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tipContent;

  /**
   * Private, so instances come only from bind once tipContent is known to exist.
   */
  private ItemGameRoomRevokeMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tipContent) {
    this.rootView = rootView;
    this.tipContent = tipContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameRoomRevokeMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameRoomRevokeMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps root as the inflated RelativeLayout; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_game_room_revoke_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameRoomRevokeMsgBinding bind(@NonNull View rootView) {
    int id = R.id.tip_content;
    TextView tipContent = ViewBindings.findChildViewById(rootView, id);
    if (tipContent == null) {
      // The resource name, not the raw number, appears in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root of any type other than RelativeLayout raises ClassCastException here.
    return new ItemGameRoomRevokeMsgBinding((RelativeLayout) rootView, tipContent);
  }
}
