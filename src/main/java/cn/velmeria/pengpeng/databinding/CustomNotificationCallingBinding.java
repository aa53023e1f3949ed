/*
 * Binds custom_notification_calling, a RelativeLayout root with an avatar ImageView and two
 * TextViews for the name and the talking duration. The inflate overloads end in bind, which finds
 * all three children or throws, so every returned binding has each field set.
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

public final class CustomNotificationCallingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView callNotificationAvatar;

  @NonNull
  public final TextView callNotificationName;

  @NonNull
  public final TextView callTalkingDuration;

  private CustomNotificationCallingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView callNotificationAvatar, @NonNull TextView callNotificationName,
      @NonNull TextView callTalkingDuration) {
    this.rootView = rootView;
    this.callNotificationAvatar = callNotificationAvatar;
    this.callNotificationName = callNotificationName;
    this.callTalkingDuration = callTalkingDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotificationCallingBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload leaves the root unattached, and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNotificationCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and attaching afterwards still lets parent supply
    // LayoutParams. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.custom_notification_calling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNotificationCallingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so on a null result the labeled block exits with id
      // naming that view. For example, id is R.id.call_talking_duration if only that view is
      // absent.
      id = R.id.call_notification_avatar;
      ImageView callNotificationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (callNotificationAvatar == null) {
        break missingId;
      }

      id = R.id.call_notification_name;
      TextView callNotificationName = ViewBindings.findChildViewById(rootView, id);
      if (callNotificationName == null) {
        break missingId;
      }

      id = R.id.call_talking_duration;
      TextView callTalkingDuration = ViewBindings.findChildViewById(rootView, id);
      if (callTalkingDuration == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, which throws ClassCastException for any other root
      // type.
      return new CustomNotificationCallingBinding((RelativeLayout) rootView, callNotificationAvatar,
          callNotificationName, callTalkingDuration);
    }
    // The message carries the full resource name of the first missing view, not the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
