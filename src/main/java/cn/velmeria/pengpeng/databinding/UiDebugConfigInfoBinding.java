/*
 * Gives typed access to the ui_debug_config_info layout: a ScrollView root holding eight
 * DebugItemView children. Both inflate overloads build the tree and pass it to bind. bind looks up
 * the eight children in a fixed order and hands them to the private constructor only if all are
 * present; otherwise it throws on the first one missing. The binding keeps just these final
 * references and does no work after construction.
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

public final class UiDebugConfigInfoBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot already typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DebugItemView debugAppPref;

  @NonNull
  public final DebugItemView debugAudioMode;

  @NonNull
  public final DebugItemView debugCommonPref;

  @NonNull
  public final DebugItemView debugConfigTables;

  @NonNull
  public final DebugItemView debugCountryRules;

  @NonNull
  public final DebugItemView debugRegions;

  @NonNull
  public final DebugItemView debugServerPref;

  @NonNull
  public final DebugItemView debugUserPref;

  /**
   * Only bind calls this, and only after each of the eight lookups has returned a view.
   */
  private UiDebugConfigInfoBinding(@NonNull ScrollView rootView,
      @NonNull DebugItemView debugAppPref, @NonNull DebugItemView debugAudioMode,
      @NonNull DebugItemView debugCommonPref, @NonNull DebugItemView debugConfigTables,
      @NonNull DebugItemView debugCountryRules, @NonNull DebugItemView debugRegions,
      @NonNull DebugItemView debugServerPref, @NonNull DebugItemView debugUserPref) {
    this.rootView = rootView;
    this.debugAppPref = debugAppPref;
    this.debugAudioMode = debugAudioMode;
    this.debugCommonPref = debugCommonPref;
    this.debugConfigTables = debugConfigTables;
    this.debugCountryRules = debugCountryRules;
    this.debugRegions = debugRegions;
    this.debugServerPref = debugServerPref;
    this.debugUserPref = debugUserPref;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDebugConfigInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is created detached, and its own layout params are not replaced by
    // ones from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDebugConfigInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so bind gets the layout root rather than the parent;
    // an attach request with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.ui_debug_config_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDebugConfigInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from debug_app_pref to debug_user_pref. id is reassigned before each one, so a
    // break leaves the failing id in place for the error message.
    missingId: {
      id = R.id.debug_app_pref;
      // findChildViewById returns null rather than throwing when no descendant of rootView has the
      // id, which is what lets the null checks report it.
      DebugItemView debugAppPref = ViewBindings.findChildViewById(rootView, id);
      if (debugAppPref == null) {
        break missingId;
      }

      id = R.id.debug_audio_mode;
      DebugItemView debugAudioMode = ViewBindings.findChildViewById(rootView, id);
      if (debugAudioMode == null) {
        break missingId;
      }

      id = R.id.debug_common_pref;
      DebugItemView debugCommonPref = ViewBindings.findChildViewById(rootView, id);
      if (debugCommonPref == null) {
        break missingId;
      }

      id = R.id.debug_config_tables;
      DebugItemView debugConfigTables = ViewBindings.findChildViewById(rootView, id);
      if (debugConfigTables == null) {
        break missingId;
      }

      id = R.id.debug_country_rules;
      DebugItemView debugCountryRules = ViewBindings.findChildViewById(rootView, id);
      if (debugCountryRules == null) {
        break missingId;
      }

      id = R.id.debug_regions;
      DebugItemView debugRegions = ViewBindings.findChildViewById(rootView, id);
      if (debugRegions == null) {
        break missingId;
      }

      id = R.id.debug_server_pref;
      DebugItemView debugServerPref = ViewBindings.findChildViewById(rootView, id);
      if (debugServerPref == null) {
        break missingId;
      }

      id = R.id.debug_user_pref;
      DebugItemView debugUserPref = ViewBindings.findChildViewById(rootView, id);
      if (debugUserPref == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the ScrollView cast throws ClassCastException if
      // the root has another type.
      return new UiDebugConfigInfoBinding((ScrollView) rootView, debugAppPref, debugAudioMode,
          debugCommonPref, debugConfigTables, debugCountryRules, debugRegions, debugServerPref,
          debugUserPref);
    }
    // Resolves the failing id to its full resource name so the thrown message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
