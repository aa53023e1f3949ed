/*
 * Wraps the red_packet layout: a RelativeLayout root holding packet_icon, the red_packet_bar
 * ProgressBar and red_packet_text. inflate creates the tree and hands its root to bind. bind
 * fetches the three children in that order and builds the binding only if all of them exist. The
 * first absent id ends the search and is named in the thrown exception.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class RedPacketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView packetIcon;

  @NonNull
  public final ProgressBar redPacketBar;

  @NonNull
  public final TextView redPacketText;

  private RedPacketBinding(@NonNull RelativeLayout rootView, @NonNull ImageView packetIcon,
      @NonNull ProgressBar redPacketBar, @NonNull TextView redPacketText) {
    this.rootView = rootView;
    this.packetIcon = packetIcon;
    this.redPacketBar = redPacketBar;
    this.redPacketText = redPacketText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true; that
    // case requires a non-null parent.
    View root = inflater.inflate(R.layout.red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.packet_icon;
      ImageView packetIcon = ViewBindings.findChildViewById(rootView, id);
      if (packetIcon == null) {
        break missingId;
      }

      id = R.id.red_packet_bar;
      ProgressBar redPacketBar = ViewBindings.findChildViewById(rootView, id);
      if (redPacketBar == null) {
        break missingId;
      }

      id = R.id.red_packet_text;
      TextView redPacketText = ViewBindings.findChildViewById(rootView, id);
      if (redPacketText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. A view of another type that happens to contain all
      // three ids still throws ClassCastException on this cast.
      return new RedPacketBinding((RelativeLayout) rootView, packetIcon, redPacketBar,
          redPacketText);
    }
    // Reached only by a break out of the block above, with id holding the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
