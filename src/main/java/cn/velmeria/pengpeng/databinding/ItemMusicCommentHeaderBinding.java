/*
 * Binds a layout with a LinearLayout root that holds three text views: a list title, a music name
 * and a player name. Both inflate overloads end in bind, which finds the three texts by id. Bind
 * either returns the binding or throws, naming the first id that is missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemMusicCommentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three fields are plain TextViews; bind only checks that they are present, so their text is
   * whatever the layout sets until a caller changes it.
   */
  @NonNull
  public final TextView musicCommentListTitle;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvMusicPlayerName;

  private ItemMusicCommentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView musicCommentListTitle, @NonNull TextView tvMusicName,
      @NonNull TextView tvMusicPlayerName) {
    this.rootView = rootView;
    this.musicCommentListTitle = musicCommentListTitle;
    this.tvMusicName = tvMusicName;
    this.tvMusicPlayerName = tvMusicPlayerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the row is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the header itself; a true value would make the
    // inflater return the parent instead.
    View root = inflater.inflate(R.layout.item_music_comment_header, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicCommentHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // If tv_music_name is missing, the title lookup succeeds, the second lookup returns null, and
    // the exception names tv_music_name; tv_music_player_name is never looked up.
    missingId: {
      id = R.id.music_comment_list_title;
      TextView musicCommentListTitle = ViewBindings.findChildViewById(rootView, id);
      if (musicCommentListTitle == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tv_music_player_name;
      TextView tvMusicPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicPlayerName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemMusicCommentHeaderBinding((LinearLayout) rootView, musicCommentListTitle,
          tvMusicName, tvMusicPlayerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
