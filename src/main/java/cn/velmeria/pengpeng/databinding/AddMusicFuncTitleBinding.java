/*
 * Binds the add_music_func_title layout's views to typed, final fields. inflate builds the view
 * tree, optionally attaches it to a parent, and passes the root to bind. bind looks up each
 * required child by ID and either builds the holder or throws, naming the first ID that was not
 * found. The root must be a LinearLayout; it is returned by getRoot and also stored as
 * musicFunTools.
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

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

public final class AddMusicFuncTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView autoScanLocalMusic;

  @NonNull
  public final TextView handWorkLocalMusic;

  /**
   * This is the root view itself, not a child: bind passes in the cast root instead of looking up
   * an ID.
   */
  @NonNull
  public final LinearLayout musicFunTools;

  @NonNull
  public final ClearableEditText searchMusicEdit;

  private AddMusicFuncTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView autoScanLocalMusic, @NonNull TextView handWorkLocalMusic,
      @NonNull LinearLayout musicFunTools, @NonNull ClearableEditText searchMusicEdit) {
    this.rootView = rootView;
    this.autoScanLocalMusic = autoScanLocalMusic;
    this.handWorkLocalMusic = handWorkLocalMusic;
    this.musicFunTools = musicFunTools;
    this.searchMusicEdit = searchMusicEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMusicFuncTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMusicFuncTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the returned View is the layout's own
    // root rather than the parent, which is what bind needs. When attachToParent is true, parent
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.add_music_func_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMusicFuncTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the ID being sought. The code after the
    // block can then report which view was absent; lookups run in order, so only the first missing
    // one is named.
    missingId: {
      id = R.id.auto_scan_local_music;
      TextView autoScanLocalMusic = ViewBindings.findChildViewById(rootView, id);
      if (autoScanLocalMusic == null) {
        break missingId;
      }

      id = R.id.hand_work_local_music;
      TextView handWorkLocalMusic = ViewBindings.findChildViewById(rootView, id);
      if (handWorkLocalMusic == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException even when every ID
      // was found.
      LinearLayout musicFunTools = (LinearLayout) rootView;

      id = R.id.search_music_edit;
      ClearableEditText searchMusicEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchMusicEdit == null) {
        break missingId;
      }

      return new AddMusicFuncTitleBinding((LinearLayout) rootView, autoScanLocalMusic,
          handWorkLocalMusic, musicFunTools, searchMusicEdit);
    }
    // getResourceName turns the numeric ID into its "package:id/name" form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
