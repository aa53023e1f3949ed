/*
 * Wraps the ui_debug_memory_info layout, a ScrollView holding nine DebugItemView rows, and exposes
 * each row as a public final field. Inflation flows through the three-argument inflate into bind,
 * which is the only path to the private constructor. bind checks every row id in a fixed order
 * before building the binding. As a result, a returned binding never has a null field. A layout
 * that drops or renames a row id fails immediately with the resource name of the first absent one.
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

public final class UiDebugMemoryInfoBinding implements ViewBinding {
  /**
   * Same object the caller inflated or passed to bind; getRoot hands it back without copying.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DebugItemView appCacheUsage;

  @NonNull
  public final DebugItemView debugMemoryMonitor;

  @NonNull
  public final DebugItemView debugNativeHeapAllocatedSize;

  @NonNull
  public final DebugItemView debugNativeHeapFreeSize;

  @NonNull
  public final DebugItemView debugNativeHeapSize;

  @NonNull
  public final DebugItemView debugOutOfMemory;

  @NonNull
  public final DebugItemView debugPss;

  @NonNull
  public final DebugItemView debugRss;

  @NonNull
  public final DebugItemView debugUss;

  /**
   * Private, so every instance comes from bind after all nine lookups have passed.
   */
  private UiDebugMemoryInfoBinding(@NonNull ScrollView rootView,
      @NonNull DebugItemView appCacheUsage, @NonNull DebugItemView debugMemoryMonitor,
      @NonNull DebugItemView debugNativeHeapAllocatedSize,
      @NonNull DebugItemView debugNativeHeapFreeSize, @NonNull DebugItemView debugNativeHeapSize,
      @NonNull DebugItemView debugOutOfMemory, @NonNull DebugItemView debugPss,
      @NonNull DebugItemView debugRss, @NonNull DebugItemView debugUss) {
    this.rootView = rootView;
    this.appCacheUsage = appCacheUsage;
    this.debugMemoryMonitor = debugMemoryMonitor;
    this.debugNativeHeapAllocatedSize = debugNativeHeapAllocatedSize;
    this.debugNativeHeapFreeSize = debugNativeHeapFreeSize;
    this.debugNativeHeapSize = debugNativeHeapSize;
    this.debugOutOfMemory = debugOutOfMemory;
    this.debugPss = debugPss;
    this.debugRss = debugRss;
    this.debugUss = debugUss;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDebugMemoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for standalone use: no parent means default layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDebugMemoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so the inflated root is
    // always the view handed to bind. Passing true with a null parent ends in a
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.ui_debug_memory_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDebugMemoryInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the error.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names, from app_cache_usage to debug_uss;
      // that order decides which id the error names when several are absent, e.g. missing
      // debug_pss and debug_uss reports debug_pss.
      id = R.id.app_cache_usage;
      DebugItemView appCacheUsage = ViewBindings.findChildViewById(rootView, id);
      if (appCacheUsage == null) {
        break missingId;
      }

      id = R.id.debug_memory_monitor;
      DebugItemView debugMemoryMonitor = ViewBindings.findChildViewById(rootView, id);
      if (debugMemoryMonitor == null) {
        break missingId;
      }

      id = R.id.debug_native_heap_allocated_size;
      DebugItemView debugNativeHeapAllocatedSize = ViewBindings.findChildViewById(rootView, id);
      if (debugNativeHeapAllocatedSize == null) {
        break missingId;
      }

      id = R.id.debug_native_heap_free_size;
      DebugItemView debugNativeHeapFreeSize = ViewBindings.findChildViewById(rootView, id);
      if (debugNativeHeapFreeSize == null) {
        break missingId;
      }

      id = R.id.debug_native_heap_size;
      DebugItemView debugNativeHeapSize = ViewBindings.findChildViewById(rootView, id);
      if (debugNativeHeapSize == null) {
        break missingId;
      }

      id = R.id.debug_out_of_memory;
      DebugItemView debugOutOfMemory = ViewBindings.findChildViewById(rootView, id);
      if (debugOutOfMemory == null) {
        break missingId;
      }

      id = R.id.debug_pss;
      DebugItemView debugPss = ViewBindings.findChildViewById(rootView, id);
      if (debugPss == null) {
        break missingId;
      }

      id = R.id.debug_rss;
      DebugItemView debugRss = ViewBindings.findChildViewById(rootView, id);
      if (debugRss == null) {
        break missingId;
      }

      id = R.id.debug_uss;
      DebugItemView debugUss = ViewBindings.findChildViewById(rootView, id);
      if (debugUss == null) {
        break missingId;
      }

      // Arguments are positional and all nine share one type, so reordering them here would still
      // compile but bind rows to the wrong fields.
      return new UiDebugMemoryInfoBinding((ScrollView) rootView, appCacheUsage, debugMemoryMonitor,
          debugNativeHeapAllocatedSize, debugNativeHeapFreeSize, debugNativeHeapSize,
          debugOutOfMemory, debugPss, debugRss, debugUss);
    }
    // getResourceName turns the numeric id into its full resource name; it needs the id to exist
    // in the app's resources, which holds for ids taken from R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
