/*
 * Binds the widget_chat_random_game layout: a RelativeLayout root with a WebImageProxyView and a
 * TextView child. inflate creates the tree and passes it to bind, which resolves both IDs in order
 * and returns the holder, or throws naming the first one not found.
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

import image.view.WebImageProxyView;

public final class WidgetChatRandomGameBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root type is RelativeLayout. bind casts to it, so a tree
   * with any other root class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageProxyView ivChatRandomGame;

  @NonNull
  public final TextView tvChatRandomGameTime;

  private WidgetChatRandomGameBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageProxyView ivChatRandomGame, @NonNull TextView tvChatRandomGameTime) {
    this.rootView = rootView;
    this.ivChatRandomGame = ivChatRandomGame;
    this.tvChatRandomGameTime = tvChatRandomGameTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetChatRandomGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetChatRandomGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, with attach false. The conditional addView
    // does the attaching, so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.widget_chat_random_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetChatRandomGameBinding bind(@NonNull View rootView) {
    // On a failed lookup, id holds the ID of the missing view reported below.
    int id;
    // A null result for either ID breaks to the throw. If ivChatRandomGame is absent,
    // tvChatRandomGameTime is not looked up at all.
    missingId: {
      id = R.id.ivChatRandomGame;
      WebImageProxyView ivChatRandomGame = ViewBindings.findChildViewById(rootView, id);
      if (ivChatRandomGame == null) {
        break missingId;
      }

      id = R.id.tvChatRandomGameTime;
      TextView tvChatRandomGameTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRandomGameTime == null) {
        break missingId;
      }

      return new WidgetChatRandomGameBinding((RelativeLayout) rootView, ivChatRandomGame,
          tvChatRandomGameTime);
    }
    // The int ID is turned into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
