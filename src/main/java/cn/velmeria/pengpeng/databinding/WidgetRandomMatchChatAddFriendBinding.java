/*
 * Wraps the inflated widget layout and keeps direct references to its five child views, two of
 * them RTextView and RLinearLayout types. inflate without a parent produces a detached root, while
 * inflate with a parent uses it for layout params and adds the root only when asked. Both paths
 * end in bind, which looks up the children in a fixed order and returns an instance only when all
 * five are present.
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

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class WidgetRandomMatchChatAddFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RTextView tvAddFriend;

  @NonNull
  public final TextView tvAddFriendDuration;

  @NonNull
  public final RLinearLayout tvAddFriendParent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private WidgetRandomMatchChatAddFriendBinding(@NonNull RelativeLayout rootView,
      @NonNull RTextView tvAddFriend, @NonNull TextView tvAddFriendDuration,
      @NonNull RLinearLayout tvAddFriendParent, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAddFriend = tvAddFriend;
    this.tvAddFriendDuration = tvAddFriendDuration;
    this.tvAddFriendParent = tvAddFriendParent;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRandomMatchChatAddFriendBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are dropped and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRandomMatchChatAddFriendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_random_match_chat_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRandomMatchChatAddFriendBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id for the error below.
    int id;
    missingId: {
      // Lookups run in the order tvAddFriend, tvAddFriendDuration, tvAddFriendParent, tvDesc,
      // tvTitle. If both tvDesc and tvTitle are missing, id still holds tvDesc's value when the
      // block is left, so only that one is reported.
      id = R.id.tvAddFriend;
      RTextView tvAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFriend == null) {
        break missingId;
      }

      id = R.id.tvAddFriendDuration;
      TextView tvAddFriendDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFriendDuration == null) {
        break missingId;
      }

      id = R.id.tvAddFriendParent;
      RLinearLayout tvAddFriendParent = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFriendParent == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WidgetRandomMatchChatAddFriendBinding((RelativeLayout) rootView, tvAddFriend,
          tvAddFriendDuration, tvAddFriendParent, tvDesc, tvTitle);
    }
    // getResourceName turns the integer id back into its package:type/name string so the message
    // names the view. This line runs only after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
