/*
 * Wraps the ui_debug_location_info layout, whose root must be a ScrollView, and exposes its seven
 * DebugItemView children as typed fields. Both inflate methods end in bind, and callers with an
 * already inflated view can call bind directly. bind resolves every child before the constructor
 * runs, so a binding exists only with all fields filled. A layout lacking a child therefore fails
 * once, at bind time, instead of at some later field access.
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

public final class UiDebugLocationInfoBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot, typed as ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DebugItemView city;

  @NonNull
  public final DebugItemView geo;

  @NonNull
  public final DebugItemView locationCoordinate;

  @NonNull
  public final DebugItemView mapKey;

  @NonNull
  public final DebugItemView providerName;

  @NonNull
  public final DebugItemView region;

  @NonNull
  public final DebugItemView regionCode;

  private UiDebugLocationInfoBinding(@NonNull ScrollView rootView, @NonNull DebugItemView city,
      @NonNull DebugItemView geo, @NonNull DebugItemView locationCoordinate,
      @NonNull DebugItemView mapKey, @NonNull DebugItemView providerName,
      @NonNull DebugItemView region, @NonNull DebugItemView regionCode) {
    this.rootView = rootView;
    this.city = city;
    this.geo = geo;
    this.locationCoordinate = locationCoordinate;
    this.mapKey = mapKey;
    this.providerName = providerName;
    this.region = region;
    this.regionCode = regionCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDebugLocationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached;
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDebugLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added below instead; the parent
    // is still passed so layout params can be built for it. With attachToParent true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.ui_debug_location_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDebugLocationInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the error.
    int id;
    missingId: {
      id = R.id.city;
      DebugItemView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.geo;
      DebugItemView geo = ViewBindings.findChildViewById(rootView, id);
      if (geo == null) {
        break missingId;
      }

      id = R.id.location_coordinate;
      DebugItemView locationCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (locationCoordinate == null) {
        break missingId;
      }

      id = R.id.map_key;
      DebugItemView mapKey = ViewBindings.findChildViewById(rootView, id);
      if (mapKey == null) {
        break missingId;
      }

      id = R.id.provider_name;
      DebugItemView providerName = ViewBindings.findChildViewById(rootView, id);
      if (providerName == null) {
        break missingId;
      }

      id = R.id.region;
      DebugItemView region = ViewBindings.findChildViewById(rootView, id);
      if (region == null) {
        break missingId;
      }

      id = R.id.region_code;
      DebugItemView regionCode = ViewBindings.findChildViewById(rootView, id);
      if (regionCode == null) {
        break missingId;
      }

      // The cast is reached only after all seven lookups succeed; a layout whose root is not a
      // ScrollView throws ClassCastException here.
      return new UiDebugLocationInfoBinding((ScrollView) rootView, city, geo, locationCoordinate,
          mapKey, providerName, region, regionCode);
    }
    // Only the first missing id in lookup order is reported: a layout missing both geo and region
    // names geo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
