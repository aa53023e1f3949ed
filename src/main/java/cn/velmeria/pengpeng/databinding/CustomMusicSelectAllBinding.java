/*
 * Binds custom_music_select_all to six public final fields: a RelativeLayout root holding a
 * LinearLayout, four TextViews and a CheckBox. Either inflate overload inflates the layout and
 * hands it to bind, and bind can also be called on a root inflated elsewhere. bind checks the six
 * ids one after another and builds the binding only when all are present. Otherwise it throws,
 * naming the first id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class CustomMusicSelectAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout customMusicSelectAllLayout;

  @NonNull
  public final TextView musicCommit;

  @NonNull
  public final TextView musicDelete;

  @NonNull
  public final CheckBox musicSelectAllCheckbox;

  @NonNull
  public final TextView musicSelectAllText;

  @NonNull
  public final TextView tvSelectServer;

  private CustomMusicSelectAllBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout customMusicSelectAllLayout, @NonNull TextView musicCommit,
      @NonNull TextView musicDelete, @NonNull CheckBox musicSelectAllCheckbox,
      @NonNull TextView musicSelectAllText, @NonNull TextView tvSelectServer) {
    this.rootView = rootView;
    this.customMusicSelectAllLayout = customMusicSelectAllLayout;
    this.musicCommit = musicCommit;
    this.musicDelete = musicDelete;
    this.musicSelectAllCheckbox = musicSelectAllCheckbox;
    this.musicSelectAllText = musicSelectAllText;
    this.tvSelectServer = tvSelectServer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMusicSelectAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is not attached and gets no LayoutParams
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMusicSelectAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching is done by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_music_select_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMusicSelectAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order decides which error is reported. If both music_commit and tv_select_server are
      // missing, the chain breaks at music_commit and only that id is named.
      id = R.id.custom_music_select_all_layout;
      LinearLayout customMusicSelectAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (customMusicSelectAllLayout == null) {
        break missingId;
      }

      id = R.id.music_commit;
      TextView musicCommit = ViewBindings.findChildViewById(rootView, id);
      if (musicCommit == null) {
        break missingId;
      }

      id = R.id.music_delete;
      TextView musicDelete = ViewBindings.findChildViewById(rootView, id);
      if (musicDelete == null) {
        break missingId;
      }

      id = R.id.music_select_all_checkbox;
      CheckBox musicSelectAllCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (musicSelectAllCheckbox == null) {
        break missingId;
      }

      id = R.id.music_select_all_text;
      TextView musicSelectAllText = ViewBindings.findChildViewById(rootView, id);
      if (musicSelectAllText == null) {
        break missingId;
      }

      id = R.id.tv_select_server;
      TextView tvSelectServer = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectServer == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new CustomMusicSelectAllBinding((RelativeLayout) rootView,
          customMusicSelectAllLayout, musicCommit, musicDelete, musicSelectAllCheckbox,
          musicSelectAllText, tvSelectServer);
    }
    // At this point id still holds the last id assigned, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
