/*
 * Wraps the ui_debug_network_info layout: a ScrollView root plus seven DebugItemView children,
 * each published as a public final field. inflate builds the view tree, optionally attaches it,
 * and delegates to bind. bind locates each child under the root and throws on the first one it
 * cannot find. Callers thus either get a binding with every field set or an exception naming the
 * absent view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.debug.widget.DebugItemView;

public final class UiDebugNetworkInfoBinding implements ViewBinding {
  /**
   * Private, exposed only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DebugItemView appNetworkLog;

  @NonNull
  public final DebugItemView debugNetworkDiagnosticsButton;

  @NonNull
  public final DebugItemView debugNetworkPingdns;

  @NonNull
  public final DebugItemView enableHttps;

  @NonNull
  public final DebugItemView incomingSize;

  @NonNull
  public final DebugItemView ipProxy;

  @NonNull
  public final DebugItemView outgoingSize;

  /**
   * Reachable only from bind, which guarantees that no argument is null.
   */
  private UiDebugNetworkInfoBinding(@NonNull ScrollView rootView,
      @NonNull DebugItemView appNetworkLog, @NonNull DebugItemView debugNetworkDiagnosticsButton,
      @NonNull DebugItemView debugNetworkPingdns, @NonNull DebugItemView enableHttps,
      @NonNull DebugItemView incomingSize, @NonNull DebugItemView ipProxy,
      @NonNull DebugItemView outgoingSize) {
    this.rootView = rootView;
    this.appNetworkLog = appNetworkLog;
    this.debugNetworkDiagnosticsButton = debugNetworkDiagnosticsButton;
    this.debugNetworkPingdns = debugNetworkPingdns;
    this.enableHttps = enableHttps;
    this.incomingSize = incomingSize;
    this.ipProxy = ipProxy;
    this.outgoingSize = outgoingSize;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDebugNetworkInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the returned root must be
    // added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDebugNetworkInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent, so the inflater returns the layout root
    // itself, not the parent; that is what bind expects. Attachment happens on the next lines and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_debug_network_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDebugNetworkInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the error.
    int id;
    missingId: {
      // Lookups follow alphabetical order of the id names, from app_network_log to outgoing_size.
      id = R.id.app_network_log;
      DebugItemView appNetworkLog = ViewBindings.findChildViewById(rootView, id);
      if (appNetworkLog == null) {
        break missingId;
      }

      id = R.id.debug_network_diagnostics_button;
      DebugItemView debugNetworkDiagnosticsButton = ViewBindings.findChildViewById(rootView, id);
      if (debugNetworkDiagnosticsButton == null) {
        break missingId;
      }

      id = R.id.debug_network_pingdns;
      DebugItemView debugNetworkPingdns = ViewBindings.findChildViewById(rootView, id);
      if (debugNetworkPingdns == null) {
        break missingId;
      }

      id = R.id.enable_https;
      DebugItemView enableHttps = ViewBindings.findChildViewById(rootView, id);
      if (enableHttps == null) {
        break missingId;
      }

      id = R.id.incoming_size;
      DebugItemView incomingSize = ViewBindings.findChildViewById(rootView, id);
      if (incomingSize == null) {
        break missingId;
      }

      id = R.id.ip_proxy;
      DebugItemView ipProxy = ViewBindings.findChildViewById(rootView, id);
      if (ipProxy == null) {
        break missingId;
      }

      id = R.id.outgoing_size;
      DebugItemView outgoingSize = ViewBindings.findChildViewById(rootView, id);
      if (outgoingSize == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast only after every child has been found.
      return new UiDebugNetworkInfoBinding((ScrollView) rootView, appNetworkLog,
          debugNetworkDiagnosticsButton, debugNetworkPingdns, enableHttps, incomingSize, ipProxy,
          outgoingSize);
    }
    // Reached only via a break, when id still holds the lookup that failed; e.g. if ip_proxy is
    // absent, the message names ip_proxy, even if outgoing_size is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
