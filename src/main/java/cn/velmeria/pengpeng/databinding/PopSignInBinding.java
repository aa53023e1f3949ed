/*
 * Binds the pop_sign_in layout, rooted in a LinearLayout, to its gift count, gift name and
 * description text views and a WebImageProxyView for the gift icon. Callers either inflate the
 * layout, optionally adding it to a parent, or pass an existing root to bind. Both paths produce a
 * binding only when all four children are found, so every field is non-null once constructed.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class PopSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView packetGiftCount;

  @NonNull
  public final WebImageProxyView packetGiftIcon;

  @NonNull
  public final TextView packetGiftName;

  @NonNull
  public final TextView popDescribe;

  private PopSignInBinding(@NonNull LinearLayout rootView, @NonNull TextView packetGiftCount,
      @NonNull WebImageProxyView packetGiftIcon, @NonNull TextView packetGiftName,
      @NonNull TextView popDescribe) {
    this.rootView = rootView;
    this.packetGiftCount = packetGiftCount;
    this.packetGiftIcon = packetGiftIcon;
    this.packetGiftName = packetGiftName;
    this.popDescribe = popDescribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating with attachToRoot false, so root is always the
    // LinearLayout from the layout and not the parent. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.pop_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSignInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first miss, so if both the icon and the
    // name are absent the error names only the icon.
    missingId: {
      id = R.id.packet_gift_count;
      TextView packetGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (packetGiftCount == null) {
        break missingId;
      }

      id = R.id.packet_gift_icon;
      // The generic lookup casts to WebImageProxyView on assignment, so a view with this id of
      // another class throws ClassCastException rather than being reported missing.
      WebImageProxyView packetGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (packetGiftIcon == null) {
        break missingId;
      }

      id = R.id.packet_gift_name;
      TextView packetGiftName = ViewBindings.findChildViewById(rootView, id);
      if (packetGiftName == null) {
        break missingId;
      }

      id = R.id.pop_describe;
      TextView popDescribe = ViewBindings.findChildViewById(rootView, id);
      if (popDescribe == null) {
        break missingId;
      }

      return new PopSignInBinding((LinearLayout) rootView, packetGiftCount, packetGiftIcon,
          packetGiftName, popDescribe);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
