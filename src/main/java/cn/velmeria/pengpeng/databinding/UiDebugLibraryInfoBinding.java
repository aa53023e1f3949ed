/*
 * Connects the ui_debug_library_info layout, a ScrollView root with six DebugItemView rows with
 * IDs debug_lib_chatroommgr through debug_lib_werewolfmgr, to public final fields. A caller gets a
 * binding from inflate, which inflates and optionally attaches before calling bind, or from bind
 * directly on a view it already inflated. bind checks the six IDs in declaration order and stops
 * at the first one it cannot find. No partially filled binding is ever returned.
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

public final class UiDebugLibraryInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DebugItemView debugLibChatroommgr;

  @NonNull
  public final DebugItemView debugLibDrawguessmgr;

  @NonNull
  public final DebugItemView debugLibMaskedballmgr;

  @NonNull
  public final DebugItemView debugLibPccproxy;

  @NonNull
  public final DebugItemView debugLibPpcp;

  @NonNull
  public final DebugItemView debugLibWerewolfmgr;

  /**
   * Private so that bind, after its null checks, is the only path to an instance; its arguments
   * arrive in the same order the lookups ran.
   */
  private UiDebugLibraryInfoBinding(@NonNull ScrollView rootView,
      @NonNull DebugItemView debugLibChatroommgr, @NonNull DebugItemView debugLibDrawguessmgr,
      @NonNull DebugItemView debugLibMaskedballmgr, @NonNull DebugItemView debugLibPccproxy,
      @NonNull DebugItemView debugLibPpcp, @NonNull DebugItemView debugLibWerewolfmgr) {
    this.rootView = rootView;
    this.debugLibChatroommgr = debugLibChatroommgr;
    this.debugLibDrawguessmgr = debugLibDrawguessmgr;
    this.debugLibMaskedballmgr = debugLibMaskedballmgr;
    this.debugLibPccproxy = debugLibPccproxy;
    this.debugLibPpcp = debugLibPpcp;
    this.debugLibWerewolfmgr = debugLibWerewolfmgr;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDebugLibraryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are derived for the root, and the caller must add the
    // returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDebugLibraryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; attachment is handled next, which keeps the inflated
    // layout root as the view passed to bind.
    View root = inflater.inflate(R.layout.ui_debug_library_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDebugLibraryInfoBinding bind(@NonNull View rootView) {
    int id;
    // On a miss, id still holds the ID just searched. For example, with debug_lib_chatroommgr
    // through debug_lib_pccproxy present and debug_lib_ppcp absent, four checks pass, the fifth
    // breaks out and the exception reports debug_lib_ppcp.
    missingId: {
      id = R.id.debug_lib_chatroommgr;
      DebugItemView debugLibChatroommgr = ViewBindings.findChildViewById(rootView, id);
      if (debugLibChatroommgr == null) {
        break missingId;
      }

      id = R.id.debug_lib_drawguessmgr;
      DebugItemView debugLibDrawguessmgr = ViewBindings.findChildViewById(rootView, id);
      if (debugLibDrawguessmgr == null) {
        break missingId;
      }

      id = R.id.debug_lib_maskedballmgr;
      DebugItemView debugLibMaskedballmgr = ViewBindings.findChildViewById(rootView, id);
      if (debugLibMaskedballmgr == null) {
        break missingId;
      }

      id = R.id.debug_lib_pccproxy;
      DebugItemView debugLibPccproxy = ViewBindings.findChildViewById(rootView, id);
      if (debugLibPccproxy == null) {
        break missingId;
      }

      id = R.id.debug_lib_ppcp;
      DebugItemView debugLibPpcp = ViewBindings.findChildViewById(rootView, id);
      if (debugLibPpcp == null) {
        break missingId;
      }

      id = R.id.debug_lib_werewolfmgr;
      DebugItemView debugLibWerewolfmgr = ViewBindings.findChildViewById(rootView, id);
      if (debugLibWerewolfmgr == null) {
        break missingId;
      }

      return new UiDebugLibraryInfoBinding((ScrollView) rootView, debugLibChatroommgr,
          debugLibDrawguessmgr, debugLibMaskedballmgr, debugLibPccproxy, debugLibPpcp,
          debugLibWerewolfmgr);
    }
    // getResourceName maps the integer ID back to its full resource name, so the thrown message is
    // readable instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
