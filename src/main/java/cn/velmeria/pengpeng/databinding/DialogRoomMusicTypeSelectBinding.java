/*
 * Binds the dialog_room_music_type_select layout and holds two sets of views, numbered 1 and 3;
 * each set has a LinearLayout, an ImageView and a TextView. inflate builds the view tree from the
 * layout resource and passes it to bind. bind looks up the six children by ID in a fixed order. It
 * returns a binding only when all six are present, and otherwise throws a NullPointerException
 * naming the first absent ID. The root is cast to FrameLayout when the binding is constructed.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/** A view binding for the {@code dialog_room_music_type_select} layout. */
public final class DialogRoomMusicTypeSelectBinding implements ViewBinding {

  /**
   * The root that bind received; bind casts it to FrameLayout only after all lookups.
   */
  @NonNull private final FrameLayout rootView;

  /**
   * Fields come in a 1 set and a 3 set. bind requires both sets, so a layout lacking any of the
   * six IDs cannot be bound.
   */
  @NonNull public final LinearLayout changeItemview1;

  @NonNull public final LinearLayout changeItemview3;

  @NonNull public final ImageView ivRoomLogo1;

  @NonNull public final ImageView ivRoomLogo3;

  @NonNull public final TextView tvRoomName1;

  @NonNull public final TextView tvRoomName3;

  private DialogRoomMusicTypeSelectBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout changeItemview1, @NonNull LinearLayout changeItemview3,
      @NonNull ImageView ivRoomLogo1, @NonNull ImageView ivRoomLogo3,
      @NonNull TextView tvRoomName1, @NonNull TextView tvRoomName3) {
    this.rootView = rootView;
    this.changeItemview1 = changeItemview1;
    this.changeItemview3 = changeItemview3;
    this.ivRoomLogo1 = ivRoomLogo1;
    this.ivRoomLogo3 = ivRoomLogo3;
    this.tvRoomName1 = tvRoomName1;
    this.tvRoomName3 = tvRoomName3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomMusicTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomMusicTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done separately below, so the inflater
    // returns the layout root.
    View root = inflater.inflate(R.layout.dialog_room_music_type_select, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomMusicTypeSelectBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Lookups run in field order. A break skips the constructor and jumps to the error path, with
    // id set to the ID just searched.
    missingId: {
      id = R.id.change_itemview1;
      LinearLayout changeItemview1 = ViewBindings.findChildViewById(rootView, id);
      if (changeItemview1 == null) {
        break missingId;
      }

      id = R.id.change_itemview3;
      LinearLayout changeItemview3 = ViewBindings.findChildViewById(rootView, id);
      if (changeItemview3 == null) {
        break missingId;
      }

      id = R.id.ivRoomLogo1;
      ImageView ivRoomLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomLogo1 == null) {
        break missingId;
      }

      id = R.id.ivRoomLogo3;
      ImageView ivRoomLogo3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomLogo3 == null) {
        break missingId;
      }

      id = R.id.tvRoomName1;
      TextView tvRoomName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName1 == null) {
        break missingId;
      }

      id = R.id.tvRoomName3;
      TextView tvRoomName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName3 == null) {
        break missingId;
      }

      // Every field is non-null at this point. A root of another type throws ClassCastException at
      // this cast.
      return new DialogRoomMusicTypeSelectBinding((FrameLayout) rootView, changeItemview1,
          changeItemview3, ivRoomLogo1, ivRoomLogo3, tvRoomName1, tvRoomName3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with ivRoomLogo1 and tvRoomName3 both missing, only ivRoomLogo1 is reported,
    // because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
