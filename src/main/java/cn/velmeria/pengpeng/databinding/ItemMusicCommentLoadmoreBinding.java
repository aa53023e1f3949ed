/*
 * Binds a load-more row whose FrameLayout root has, among its children, an arrow image, a layout,
 * a progress bar and a text view. Inflate creates the row and calls bind, which resolves four ids
 * in field order. Bind constructs the binding only when all four are present and otherwise throws,
 * naming the first missing id. The class only holds references, so any change to visibility or
 * text is left to the caller.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemMusicCommentLoadmoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The id music_comment_reply_count_arrow is also looked up by ItemMusicCommentBinding. Each
   * search is limited to its own row's root, so the same id in another row does not match here.
   */
  @NonNull
  public final ImageView musicCommentReplyCountArrow;

  @NonNull
  public final LinearLayout musicCommentReplyLoadMoreRoot;

  @NonNull
  public final ProgressBar musicCommentReplyLoading;

  @NonNull
  public final TextView musicReplyLoadMore;

  /**
   * Parameters follow field order; bind passes arguments in the same order, so both must change
   * together when a view is added.
   */
  private ItemMusicCommentLoadmoreBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView musicCommentReplyCountArrow,
      @NonNull LinearLayout musicCommentReplyLoadMoreRoot,
      @NonNull ProgressBar musicCommentReplyLoading, @NonNull TextView musicReplyLoadMore) {
    this.rootView = rootView;
    this.musicCommentReplyCountArrow = musicCommentReplyCountArrow;
    this.musicCommentReplyLoadMoreRoot = musicCommentReplyLoadMoreRoot;
    this.musicCommentReplyLoading = musicCommentReplyLoading;
    this.musicReplyLoadMore = musicReplyLoadMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicCommentLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicCommentLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the row itself for bind; the optional attach happens by hand
    // below.
    View root = inflater.inflate(R.layout.item_music_comment_loadmore, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicCommentLoadmoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Example: if music_comment_reply_loading is missing, the arrow and layout are found, the
    // third lookup returns null, and id is left on the progress bar's id for the message.
    missingId: {
      id = R.id.music_comment_reply_count_arrow;
      ImageView musicCommentReplyCountArrow = ViewBindings.findChildViewById(rootView, id);
      if (musicCommentReplyCountArrow == null) {
        break missingId;
      }

      id = R.id.music_comment_reply_load_more_root;
      LinearLayout musicCommentReplyLoadMoreRoot = ViewBindings.findChildViewById(rootView, id);
      if (musicCommentReplyLoadMoreRoot == null) {
        break missingId;
      }

      id = R.id.music_comment_reply_loading;
      ProgressBar musicCommentReplyLoading = ViewBindings.findChildViewById(rootView, id);
      if (musicCommentReplyLoading == null) {
        break missingId;
      }

      id = R.id.music_reply_load_more;
      TextView musicReplyLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (musicReplyLoadMore == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even when all four child ids
      // were found.
      return new ItemMusicCommentLoadmoreBinding((FrameLayout) rootView,
          musicCommentReplyCountArrow, musicCommentReplyLoadMoreRoot, musicCommentReplyLoading,
          musicReplyLoadMore);
    }
    // getResourceName maps the numeric id to its full resource name, so the exception text
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
