/*
 * Gives typed access to the ui_moment_music_list layout: a list view, a quick-locate view, a
 * floating letter label and an add-music row with its text. The inflate overloads create the view
 * tree and pass it to bind. bind looks up all five children and fails at once if any is absent, so
 * the public fields are never null. The root RelativeLayout is kept private and exposed only
 * through getRoot.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.QuickLocateListView;
import cn.velmeria.pengpeng.R;

public final class UiMomentMusicListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QuickLocateListView fastScroller;

  @NonNull
  public final TextView floatLetter;

  @NonNull
  public final ListView momentMusicListview;

  @NonNull
  public final LinearLayout musicPlaylistAddMusicLayout;

  @NonNull
  public final TextView musicPlaylistAddMusicView;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null.
   */
  private UiMomentMusicListBinding(@NonNull RelativeLayout rootView,
      @NonNull QuickLocateListView fastScroller, @NonNull TextView floatLetter,
      @NonNull ListView momentMusicListview, @NonNull LinearLayout musicPlaylistAddMusicLayout,
      @NonNull TextView musicPlaylistAddMusicView) {
    this.rootView = rootView;
    this.fastScroller = fastScroller;
    this.floatLetter = floatLetter;
    this.momentMusicListview = momentMusicListview;
    this.musicPlaylistAddMusicLayout = musicPlaylistAddMusicLayout;
    this.musicPlaylistAddMusicView = musicPlaylistAddMusicView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMomentMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the caller decides
    // where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMomentMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are made for it. Attaching happens in
    // the next step and only on request, which means a true flag with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.ui_moment_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMomentMusicListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the id being searched, so the message names the first missing view in this order.
    missingId: {
      id = R.id.fast_scroller;
      // findChildViewById searches beneath the root, not the root itself. The result is cast to
      // the declared type, so a view with this id of another type throws ClassCastException
      // instead of failing the null check.
      QuickLocateListView fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      id = R.id.float_letter;
      TextView floatLetter = ViewBindings.findChildViewById(rootView, id);
      if (floatLetter == null) {
        break missingId;
      }

      id = R.id.moment_music_listview;
      ListView momentMusicListview = ViewBindings.findChildViewById(rootView, id);
      if (momentMusicListview == null) {
        break missingId;
      }

      id = R.id.music_playlist_add_music_layout;
      LinearLayout musicPlaylistAddMusicLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicPlaylistAddMusicLayout == null) {
        break missingId;
      }

      id = R.id.music_playlist_add_music_view;
      TextView musicPlaylistAddMusicView = ViewBindings.findChildViewById(rootView, id);
      if (musicPlaylistAddMusicView == null) {
        break missingId;
      }

      // Every lookup succeeded here. The cast relies on the layout's top element being a
      // RelativeLayout.
      return new UiMomentMusicListBinding((RelativeLayout) rootView, fastScroller, floatLetter,
          momentMusicListview, musicPlaylistAddMusicLayout, musicPlaylistAddMusicView);
    }
    // getResourceName turns the numeric id into its full resource name, so the
    // NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
