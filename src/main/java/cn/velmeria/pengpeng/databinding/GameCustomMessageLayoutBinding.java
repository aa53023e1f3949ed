/*
 * Inflates game_custom_message_layout and binds its RConstraintLayout root plus three required
 * descendant views into final public fields. Calls run through inflate, then bind, then the
 * private constructor, and bind throws instead of returning a partly filled binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RConstraintLayout;

import common.widget.YWInterceptRecyclerView;

public final class GameCustomMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind fills both from the root view.
   */
  @NonNull
  public final RConstraintLayout gameInputDialog;

  @NonNull
  public final ImageView msgCloseBtn;

  @NonNull
  public final YWInterceptRecyclerView msgRecyclerView;

  @NonNull
  public final TextView newMsgRemind;

  private GameCustomMessageLayoutBinding(@NonNull RConstraintLayout rootView,
      @NonNull RConstraintLayout gameInputDialog, @NonNull ImageView msgCloseBtn,
      @NonNull YWInterceptRecyclerView msgRecyclerView, @NonNull TextView newMsgRemind) {
    this.rootView = rootView;
    this.gameInputDialog = gameInputDialog;
    this.msgCloseBtn = msgCloseBtn;
    this.msgRecyclerView = msgRecyclerView;
    this.newMsgRemind = newMsgRemind;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCustomMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCustomMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return the parent instead of this layout's root, so
    // bind would search the wrong tree. Adding the root by hand avoids that; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.game_custom_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCustomMessageLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root itself is this view, so it is taken by a cast rather than by a search among
      // descendants. The cast runs before any lookup, so a root of another type throws
      // ClassCastException before any missing ID can be reported.
      RConstraintLayout gameInputDialog = (RConstraintLayout) rootView;

      id = R.id.msg_close_btn;
      ImageView msgCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (msgCloseBtn == null) {
        break missingId;
      }

      id = R.id.msg_recycler_view;
      YWInterceptRecyclerView msgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (msgRecyclerView == null) {
        break missingId;
      }

      id = R.id.new_msg_remind;
      TextView newMsgRemind = ViewBindings.findChildViewById(rootView, id);
      if (newMsgRemind == null) {
        break missingId;
      }

      return new GameCustomMessageLayoutBinding((RConstraintLayout) rootView, gameInputDialog,
          msgCloseBtn, msgRecyclerView, newMsgRemind);
    }
    // getResourceName turns the int back into a name of the form package:id/entry, so the message
    // reads, for example, ...:id/msg_recycler_view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
