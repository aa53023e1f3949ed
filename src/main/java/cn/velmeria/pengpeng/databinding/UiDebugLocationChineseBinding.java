/*
 * Binds the ui_debug_location_chinese layout, a ScrollView holding twelve DebugItemView rows, to
 * typed fields. The fields form three sets of four, city name, coordinate, country name and result
 * JSON, one set for each of the amah, gps and netWork prefixes. Both inflate overloads end in
 * bind, which searches for the twelve IDs in the order amah, gps, net_work and throws on the first
 * one it cannot find. A returned binding therefore always holds all twelve views, and the fields
 * never change after construction.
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

public final class UiDebugLocationChineseBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each field follows its resource ID in camel case, so amah_city_name becomes amahCityName and
   * net_work_city_name becomes netWorkCityName. The underscore in net_work is why the prefix reads
   * netWork rather than network.
   */
  @NonNull
  public final DebugItemView amahCityName;

  @NonNull
  public final DebugItemView amahCoordinate;

  @NonNull
  public final DebugItemView amahCountryName;

  @NonNull
  public final DebugItemView amahResultJson;

  @NonNull
  public final DebugItemView gpsCityName;

  @NonNull
  public final DebugItemView gpsCoordinate;

  @NonNull
  public final DebugItemView gpsCountryName;

  @NonNull
  public final DebugItemView gpsResultJson;

  @NonNull
  public final DebugItemView netWorkCityName;

  @NonNull
  public final DebugItemView netWorkCoordinate;

  @NonNull
  public final DebugItemView netWorkCountryName;

  @NonNull
  public final DebugItemView netWorkResultJson;

  private UiDebugLocationChineseBinding(@NonNull ScrollView rootView,
      @NonNull DebugItemView amahCityName, @NonNull DebugItemView amahCoordinate,
      @NonNull DebugItemView amahCountryName, @NonNull DebugItemView amahResultJson,
      @NonNull DebugItemView gpsCityName, @NonNull DebugItemView gpsCoordinate,
      @NonNull DebugItemView gpsCountryName, @NonNull DebugItemView gpsResultJson,
      @NonNull DebugItemView netWorkCityName, @NonNull DebugItemView netWorkCoordinate,
      @NonNull DebugItemView netWorkCountryName, @NonNull DebugItemView netWorkResultJson) {
    this.rootView = rootView;
    this.amahCityName = amahCityName;
    this.amahCoordinate = amahCoordinate;
    this.amahCountryName = amahCountryName;
    this.amahResultJson = amahResultJson;
    this.gpsCityName = gpsCityName;
    this.gpsCoordinate = gpsCoordinate;
    this.gpsCountryName = gpsCountryName;
    this.gpsResultJson = gpsResultJson;
    this.netWorkCityName = netWorkCityName;
    this.netWorkCoordinate = netWorkCoordinate;
    this.netWorkCountryName = netWorkCountryName;
    this.netWorkResultJson = netWorkResultJson;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDebugLocationChineseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: without a parent, no container layout params are applied to the
    // ScrollView root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDebugLocationChineseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because attaching through the
    // inflater would make it return parent rather than the layout root that bind casts to
    // ScrollView.
    View root = inflater.inflate(R.layout.ui_debug_location_chinese, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; calling with attachToParent true and parent null throws
      // NullPointerException here, before any binding is attempted.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDebugLocationChineseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run amah, gps, then net_work, four each, and the first null exits with id still set.
    // For example, if only net_work_coordinate is missing, nine lookups pass, the tenth breaks and
    // the exception names net_work_coordinate.
    missingId: {
      id = R.id.amah_city_name;
      DebugItemView amahCityName = ViewBindings.findChildViewById(rootView, id);
      if (amahCityName == null) {
        break missingId;
      }

      id = R.id.amah_coordinate;
      DebugItemView amahCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (amahCoordinate == null) {
        break missingId;
      }

      id = R.id.amah_country_name;
      DebugItemView amahCountryName = ViewBindings.findChildViewById(rootView, id);
      if (amahCountryName == null) {
        break missingId;
      }

      id = R.id.amah_result_json;
      DebugItemView amahResultJson = ViewBindings.findChildViewById(rootView, id);
      if (amahResultJson == null) {
        break missingId;
      }

      id = R.id.gps_city_name;
      DebugItemView gpsCityName = ViewBindings.findChildViewById(rootView, id);
      if (gpsCityName == null) {
        break missingId;
      }

      id = R.id.gps_coordinate;
      DebugItemView gpsCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (gpsCoordinate == null) {
        break missingId;
      }

      id = R.id.gps_country_name;
      DebugItemView gpsCountryName = ViewBindings.findChildViewById(rootView, id);
      if (gpsCountryName == null) {
        break missingId;
      }

      id = R.id.gps_result_json;
      DebugItemView gpsResultJson = ViewBindings.findChildViewById(rootView, id);
      if (gpsResultJson == null) {
        break missingId;
      }

      id = R.id.net_work_city_name;
      DebugItemView netWorkCityName = ViewBindings.findChildViewById(rootView, id);
      if (netWorkCityName == null) {
        break missingId;
      }

      id = R.id.net_work_coordinate;
      DebugItemView netWorkCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (netWorkCoordinate == null) {
        break missingId;
      }

      id = R.id.net_work_country_name;
      DebugItemView netWorkCountryName = ViewBindings.findChildViewById(rootView, id);
      if (netWorkCountryName == null) {
        break missingId;
      }

      id = R.id.net_work_result_json;
      DebugItemView netWorkResultJson = ViewBindings.findChildViewById(rootView, id);
      if (netWorkResultJson == null) {
        break missingId;
      }

      // Reached only after all twelve views are non-null. The cast fails with ClassCastException
      // if the layout root is not a ScrollView.
      return new UiDebugLocationChineseBinding((ScrollView) rootView, amahCityName, amahCoordinate,
          amahCountryName, amahResultJson, gpsCityName, gpsCoordinate, gpsCountryName,
          gpsResultJson, netWorkCityName, netWorkCoordinate, netWorkCountryName, netWorkResultJson);
    }
    // The message names the first missing view by its full resource name, for example one ending
    // in id/amah_result_json, not by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
