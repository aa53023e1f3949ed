/*
 * Wraps the ui_debug_database_info layout, whose root is a ScrollView, and exposes its six
 * DebugItemView children as public final fields. A caller either uses one of the inflate
 * overloads, both of which end in bind, or passes an already inflated root straight to bind. bind
 * resolves every child by ID before the private constructor runs. An instance therefore exists
 * only when all six views were found, and none of its fields is null.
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

public final class UiDebugDatabaseInfoBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot with its concrete ScrollView type, so callers need
   * no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DebugItemView debugDbCommon;

  @NonNull
  public final DebugItemView debugDbConfig;

  @NonNull
  public final DebugItemView debugDbFunction;

  @NonNull
  public final DebugItemView debugDbMaster;

  @NonNull
  public final DebugItemView debugDbSystem;

  @NonNull
  public final DebugItemView debugDbTemp;

  private UiDebugDatabaseInfoBinding(@NonNull ScrollView rootView,
      @NonNull DebugItemView debugDbCommon, @NonNull DebugItemView debugDbConfig,
      @NonNull DebugItemView debugDbFunction, @NonNull DebugItemView debugDbMaster,
      @NonNull DebugItemView debugDbSystem, @NonNull DebugItemView debugDbTemp) {
    this.rootView = rootView;
    this.debugDbCommon = debugDbCommon;
    this.debugDbConfig = debugDbConfig;
    this.debugDbFunction = debugDbFunction;
    this.debugDbMaster = debugDbMaster;
    this.debugDbSystem = debugDbSystem;
    this.debugDbTemp = debugDbTemp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDebugDatabaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: no container supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDebugDatabaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. Attaching is done
    // by hand below so that the inflated root, not parent, is what reaches bind. Calling with
    // attachToParent true and a null parent fails on addView with a NullPointerException.
    View root = inflater.inflate(R.layout.ui_debug_database_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDebugDatabaseInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so the first miss breaks out with id holding that view's
    // ID for the message, and later views are not searched. For example, if debug_db_config is
    // absent, debug_db_common passes, the break fires at the second check and the exception names
    // debug_db_config.
    missingId: {
      id = R.id.debug_db_common;
      DebugItemView debugDbCommon = ViewBindings.findChildViewById(rootView, id);
      if (debugDbCommon == null) {
        break missingId;
      }

      id = R.id.debug_db_config;
      DebugItemView debugDbConfig = ViewBindings.findChildViewById(rootView, id);
      if (debugDbConfig == null) {
        break missingId;
      }

      id = R.id.debug_db_function;
      DebugItemView debugDbFunction = ViewBindings.findChildViewById(rootView, id);
      if (debugDbFunction == null) {
        break missingId;
      }

      id = R.id.debug_db_master;
      DebugItemView debugDbMaster = ViewBindings.findChildViewById(rootView, id);
      if (debugDbMaster == null) {
        break missingId;
      }

      id = R.id.debug_db_system;
      DebugItemView debugDbSystem = ViewBindings.findChildViewById(rootView, id);
      if (debugDbSystem == null) {
        break missingId;
      }

      id = R.id.debug_db_temp;
      DebugItemView debugDbTemp = ViewBindings.findChildViewById(rootView, id);
      if (debugDbTemp == null) {
        break missingId;
      }

      return new UiDebugDatabaseInfoBinding((ScrollView) rootView, debugDbCommon, debugDbConfig,
          debugDbFunction, debugDbMaster, debugDbSystem, debugDbTemp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
