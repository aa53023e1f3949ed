/*
 * Binds the activity_ab_more_game layout, whose root is a RelativeLayout, to a FrameLayout child
 * and to a header wrapped in its own CommonHeaderBinding. inflate creates the tree and passes it
 * to bind. bind finds the FrameLayout first, then the header view, and wraps the header in the
 * nested binding, so the header's children are reached through v5CommonHeader rather than through
 * fields here.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ActivityAbMoreGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout gameRoomRoot;

  /**
   * Nested binding for the header; only the header's root is looked up in this class, and its
   * children are resolved by CommonHeaderBinding.bind.
   */
  @NonNull
  public final CommonHeaderBinding v5CommonHeader;

  private ActivityAbMoreGameBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout gameRoomRoot, @NonNull CommonHeaderBinding v5CommonHeader) {
    this.rootView = rootView;
    this.gameRoomRoot = gameRoomRoot;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbMoreGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbMoreGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ab_more_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbMoreGameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.gameRoomRoot;
      FrameLayout gameRoomRoot = ViewBindings.findChildViewById(rootView, id);
      if (gameRoomRoot == null) {
        break missingId;
      }

      id = R.id.v5_common_header;
      // Typed as a plain View because only the presence of the id is checked here; what type it
      // has matters only to the nested bind call below.
      View v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }
      // Runs only after the header view has been found, so the nested bind always receives a
      // non-null view.
      CommonHeaderBinding binding_v5CommonHeader = CommonHeaderBinding.bind(v5CommonHeader);

      return new ActivityAbMoreGameBinding((RelativeLayout) rootView, gameRoomRoot,
          binding_v5CommonHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
