/*
 * Binds custom_music_scan_dialog: a FrameLayout root holding a close TextView, an ImageView and a
 * text TextView. Both inflate paths go through bind, which checks that all three children exist
 * before it builds the binding with final fields.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class CustomMusicScanDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView musicScanClose;

  @NonNull
  public final ImageView musicScanLight;

  @NonNull
  public final TextView musicScanText;

  private CustomMusicScanDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView musicScanClose, @NonNull ImageView musicScanLight,
      @NonNull TextView musicScanText) {
    this.rootView = rootView;
    this.musicScanClose = musicScanClose;
    this.musicScanLight = musicScanLight;
    this.musicScanText = musicScanText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMusicScanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMusicScanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets the root take LayoutParams from
    // parent. The explicit addView then attaches it only when the caller asks for that.
    View root = inflater.inflate(R.layout.custom_music_scan_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMusicScanDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the view being looked up, so after a break it still holds the id that was not
      // found. A missing music_scan_light, for example, leaves R.id.music_scan_light.
      id = R.id.music_scan_close;
      TextView musicScanClose = ViewBindings.findChildViewById(rootView, id);
      if (musicScanClose == null) {
        break missingId;
      }

      id = R.id.music_scan_light;
      ImageView musicScanLight = ViewBindings.findChildViewById(rootView, id);
      if (musicScanLight == null) {
        break missingId;
      }

      id = R.id.music_scan_text;
      TextView musicScanText = ViewBindings.findChildViewById(rootView, id);
      if (musicScanText == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or the cast throws ClassCastException.
      return new CustomMusicScanDialogBinding((FrameLayout) rootView, musicScanClose, musicScanLight,
          musicScanText);
    }
    // getResourceName maps the int id to its full name, which makes the NullPointerException
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
