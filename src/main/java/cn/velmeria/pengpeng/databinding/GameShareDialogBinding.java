/*
 * Holds typed references to the game_share_dialog layout: a content LinearLayout, a share
 * RecyclerView, a title TextView and the RelativeLayout root. inflate builds the layout and passes
 * the root to bind. bind resolves each child by id in turn and throws, naming the first id it
 * cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class GameShareDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView recyclerviewShare;

  /**
   * The same object as the root; bind casts rootView into it rather than looking it up.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView viewTitle;

  private GameShareDialogBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout content,
      @NonNull RecyclerView recyclerviewShare, @NonNull RelativeLayout rootLayout,
      @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.content = content;
    this.recyclerviewShare = recyclerviewShare;
    this.rootLayout = rootLayout;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the layout parameters match that parent.
    // It then attaches manually when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.game_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameShareDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is content, then recyclerview_share, then view_title. A break carries the
    // id of the first view that is absent to the throw below the block.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.recyclerview_share;
      RecyclerView recyclerviewShare = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewShare == null) {
        break missingId;
      }

      // This cast leaves id untouched, so a missing view_title is still reported under its own id.
      // A root of the wrong type raises ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.view_title;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      return new GameShareDialogBinding((RelativeLayout) rootView, content, recyclerviewShare,
          rootLayout, viewTitle);
    }
    // Reached only through a break, with id holding the missing view's id. The id is rendered as
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
