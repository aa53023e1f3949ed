/*
 * Holds typed references to the dialog_select_mcs_server layout: two EditTexts, an ImageView, two
 * TextViews and the RelativeLayout root, which is exposed twice, as getRoot() and as rootLayout.
 * inflate delegates to bind, which checks each child by id in order and throws a
 * NullPointerException naming the first one missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogSelectMcsServerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etServerIp;

  @NonNull
  public final EditText etServerPort;

  @NonNull
  public final ImageView ivClose;

  /**
   * Not a child lookup: bind assigns the root view itself, so this field and getRoot() return the
   * same object.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvCurrentIpPort;

  @NonNull
  public final TextView tvPositive;

  /**
   * Private; only bind builds instances, after its null checks.
   */
  private DialogSelectMcsServerBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etServerIp, @NonNull EditText etServerPort, @NonNull ImageView ivClose,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvCurrentIpPort,
      @NonNull TextView tvPositive) {
    this.rootView = rootView;
    this.etServerIp = etServerIp;
    this.etServerPort = etServerPort;
    this.ivClose = ivClose;
    this.rootLayout = rootLayout;
    this.tvCurrentIpPort = tvCurrentIpPort;
    this.tvPositive = tvPositive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectMcsServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectMcsServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, not by the inflater; attachToParent true with a null
    // parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_select_mcs_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectMcsServerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.et_server_ip;
      EditText etServerIp = ViewBindings.findChildViewById(rootView, id);
      if (etServerIp == null) {
        break missingId;
      }

      id = R.id.et_server_port;
      EditText etServerPort = ViewBindings.findChildViewById(rootView, id);
      if (etServerPort == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups, so a root of another type throws
      // ClassCastException before tv_current_ip_port and tv_positive are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_current_ip_port;
      TextView tvCurrentIpPort = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentIpPort == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      // Only reached after all five child lookups succeed.
      return new DialogSelectMcsServerBinding((RelativeLayout) rootView, etServerIp, etServerPort,
          ivClose, rootLayout, tvCurrentIpPort, tvPositive);
    }
    // The last id assigned before the break is the missing one; rootLayout sets no id, so it can
    // never be the reported view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
