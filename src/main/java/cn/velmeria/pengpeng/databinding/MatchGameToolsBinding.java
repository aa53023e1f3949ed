/*
 * Binds a layout with a LinearLayout root that holds four image views, exposing them as typed
 * fields. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * tool_1 to tool_4 in order and either returns the binding or throws naming the first id it could
 * not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class MatchGameToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tool1;

  @NonNull
  public final ImageView tool2;

  @NonNull
  public final ImageView tool3;

  @NonNull
  public final ImageView tool4;

  private MatchGameToolsBinding(@NonNull LinearLayout rootView, @NonNull ImageView tool1,
      @NonNull ImageView tool2, @NonNull ImageView tool3, @NonNull ImageView tool4) {
    this.rootView = rootView;
    this.tool1 = tool1;
    this.tool2 = tool2;
    this.tool3 = tool3;
    this.tool4 = tool4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static MatchGameToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchGameToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root from it; attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.match_game_tools, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchGameToolsBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.tool_1;
      ImageView tool1 = ViewBindings.findChildViewById(rootView, id);
      if (tool1 == null) {
        break missingId;
      }

      id = R.id.tool_2;
      ImageView tool2 = ViewBindings.findChildViewById(rootView, id);
      if (tool2 == null) {
        break missingId;
      }

      id = R.id.tool_3;
      ImageView tool3 = ViewBindings.findChildViewById(rootView, id);
      if (tool3 == null) {
        break missingId;
      }

      id = R.id.tool_4;
      ImageView tool4 = ViewBindings.findChildViewById(rootView, id);
      if (tool4 == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other view type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new MatchGameToolsBinding((LinearLayout) rootView, tool1, tool2, tool3, tool4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
