/*
 * Wraps the item_game_room_win_gold_msg layout, a RelativeLayout root whose one required child is
 * a plain TextView. inflate creates the view tree, attaches it only on request, and passes the
 * root to bind. bind finds contentTv and either builds the holder or throws naming the missing id.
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

public final class ItemGameRoomWinGoldMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTv;

  /**
   * Private, so every instance comes from bind once contentTv has been checked.
   */
  private ItemGameRoomWinGoldMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameRoomWinGoldMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameRoomWinGoldMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps root as the inflated RelativeLayout; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.item_game_room_win_gold_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameRoomWinGoldMsgBinding bind(@NonNull View rootView) {
    int id = R.id.contentTv;
    TextView contentTv = ViewBindings.findChildViewById(rootView, id);
    if (contentTv == null) {
      // The numeric id is turned into its resource name for the error.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast depends on the layout's root being a RelativeLayout.
    return new ItemGameRoomWinGoldMsgBinding((RelativeLayout) rootView, contentTv);
  }
}
