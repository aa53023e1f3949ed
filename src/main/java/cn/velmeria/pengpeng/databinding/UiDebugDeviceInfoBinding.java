/*
 * Binds the ui_debug_device_info layout, a ScrollView holding ten DebugItemView rows, to typed
 * public fields. Both inflate overloads funnel into bind, which looks up all ten rows in a fixed
 * order and throws on the first one missing. A constructed binding therefore always carries ten
 * non-null views. No values are written into the rows here; the binding only holds references to
 * them.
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

public final class UiDebugDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The ten row fields are assigned once in the private constructor and never reassigned, so
   * references read from them stay the same for the binding's lifetime.
   */
  @NonNull
  public final DebugItemView debugDensity;

  @NonNull
  public final DebugItemView debugDpi;

  @NonNull
  public final DebugItemView debugImei;

  @NonNull
  public final DebugItemView debugIpAddress;

  @NonNull
  public final DebugItemView debugMacAddress;

  @NonNull
  public final DebugItemView debugNetworkCarrier;

  @NonNull
  public final DebugItemView debugPhoneNumber;

  @NonNull
  public final DebugItemView debugProductModel;

  @NonNull
  public final DebugItemView debugResolution;

  @NonNull
  public final DebugItemView debugSystemVersion;

  private UiDebugDeviceInfoBinding(@NonNull ScrollView rootView,
      @NonNull DebugItemView debugDensity, @NonNull DebugItemView debugDpi,
      @NonNull DebugItemView debugImei, @NonNull DebugItemView debugIpAddress,
      @NonNull DebugItemView debugMacAddress, @NonNull DebugItemView debugNetworkCarrier,
      @NonNull DebugItemView debugPhoneNumber, @NonNull DebugItemView debugProductModel,
      @NonNull DebugItemView debugResolution, @NonNull DebugItemView debugSystemVersion) {
    this.rootView = rootView;
    this.debugDensity = debugDensity;
    this.debugDpi = debugDpi;
    this.debugImei = debugImei;
    this.debugIpAddress = debugIpAddress;
    this.debugMacAddress = debugMacAddress;
    this.debugNetworkCarrier = debugNetworkCarrier;
    this.debugPhoneNumber = debugPhoneNumber;
    this.debugProductModel = debugProductModel;
    this.debugResolution = debugResolution;
    this.debugSystemVersion = debugSystemVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDebugDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDebugDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it while
    // still returning the layout's own root. With attachToRoot true the inflater would return
    // parent instead, which is not the view bind expects.
    View root = inflater.inflate(R.layout.ui_debug_device_info, parent, false);
    // Attaching happens after inflation and before binding, so the view is already inside parent
    // when bind runs; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDebugDeviceInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared exit: each failed lookup breaks out with id still set to
    // the ID just tried. With debug_density and debug_dpi present but debug_imei absent, two
    // checks pass, the third breaks and the exception names debug_imei.
    missingId: {
      id = R.id.debug_density;
      DebugItemView debugDensity = ViewBindings.findChildViewById(rootView, id);
      if (debugDensity == null) {
        break missingId;
      }

      id = R.id.debug_dpi;
      DebugItemView debugDpi = ViewBindings.findChildViewById(rootView, id);
      if (debugDpi == null) {
        break missingId;
      }

      id = R.id.debug_imei;
      DebugItemView debugImei = ViewBindings.findChildViewById(rootView, id);
      if (debugImei == null) {
        break missingId;
      }

      id = R.id.debug_ip_address;
      DebugItemView debugIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (debugIpAddress == null) {
        break missingId;
      }

      id = R.id.debug_mac_address;
      DebugItemView debugMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (debugMacAddress == null) {
        break missingId;
      }

      id = R.id.debug_network_carrier;
      DebugItemView debugNetworkCarrier = ViewBindings.findChildViewById(rootView, id);
      if (debugNetworkCarrier == null) {
        break missingId;
      }

      id = R.id.debug_phone_number;
      DebugItemView debugPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (debugPhoneNumber == null) {
        break missingId;
      }

      id = R.id.debug_product_model;
      DebugItemView debugProductModel = ViewBindings.findChildViewById(rootView, id);
      if (debugProductModel == null) {
        break missingId;
      }

      id = R.id.debug_resolution;
      DebugItemView debugResolution = ViewBindings.findChildViewById(rootView, id);
      if (debugResolution == null) {
        break missingId;
      }

      id = R.id.debug_system_version;
      DebugItemView debugSystemVersion = ViewBindings.findChildViewById(rootView, id);
      if (debugSystemVersion == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast to ScrollView throws
      // ClassCastException if the layout root is any other type.
      return new UiDebugDeviceInfoBinding((ScrollView) rootView, debugDensity, debugDpi, debugImei,
          debugIpAddress, debugMacAddress, debugNetworkCarrier, debugPhoneNumber, debugProductModel,
          debugResolution, debugSystemVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
