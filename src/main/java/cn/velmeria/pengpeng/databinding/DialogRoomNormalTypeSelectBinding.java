/*
 * Binds the dialog_room_normal_type_select layout and holds three LinearLayouts, three ImageViews
 * and three TextViews, each numbered 1 to 3. The inflate overloads build the view tree and
 * delegate to bind. bind searches for the nine children by ID in a fixed order: the LinearLayouts,
 * then the ImageViews, then the TextViews. Construction happens only when every lookup succeeds.
 * Otherwise the first missing child ends the search and raises a NullPointerException with its
 * resource name. The root must be a FrameLayout and is cast to it last.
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

/** A view binding for the {@code dialog_room_normal_type_select} layout. */
public final class DialogRoomNormalTypeSelectBinding implements ViewBinding {

  /**
   * Exposed only through getRoot; it is the view that bind received.
   */
  @NonNull private final FrameLayout rootView;

  /**
   * The LinearLayout, ImageView and TextView fields each carry the suffixes 1 to 3. bind requires
   * all nine, so removing any of them from the layout makes binding fail.
   */
  @NonNull public final LinearLayout changeItemview1;

  @NonNull public final LinearLayout changeItemview2;

  @NonNull public final LinearLayout changeItemview3;

  @NonNull public final ImageView ivRoomLogo1;

  @NonNull public final ImageView ivRoomLogo2;

  @NonNull public final ImageView ivRoomLogo3;

  @NonNull public final TextView tvRoomName1;

  @NonNull public final TextView tvRoomName2;

  @NonNull public final TextView tvRoomName3;

  /**
   * Private; bind is the only caller and passes only views it has checked for null.
   */
  private DialogRoomNormalTypeSelectBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout changeItemview1, @NonNull LinearLayout changeItemview2,
      @NonNull LinearLayout changeItemview3, @NonNull ImageView ivRoomLogo1,
      @NonNull ImageView ivRoomLogo2, @NonNull ImageView ivRoomLogo3,
      @NonNull TextView tvRoomName1, @NonNull TextView tvRoomName2,
      @NonNull TextView tvRoomName3) {
    this.rootView = rootView;
    this.changeItemview1 = changeItemview1;
    this.changeItemview2 = changeItemview2;
    this.changeItemview3 = changeItemview3;
    this.ivRoomLogo1 = ivRoomLogo1;
    this.ivRoomLogo2 = ivRoomLogo2;
    this.ivRoomLogo3 = ivRoomLogo3;
    this.tvRoomName1 = tvRoomName1;
    this.tvRoomName2 = tvRoomName2;
    this.tvRoomName3 = tvRoomName3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomNormalTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomNormalTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, which bind needs. Attaching is done
    // by addView instead.
    View root = inflater.inflate(R.layout.dialog_room_normal_type_select, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws a NullPointerException.
      parent.addView(root);
    }
    // Runs after addView, so if bind throws, the view is already in parent.
    return bind(root);
  }

  @NonNull
  public static DialogRoomNormalTypeSelectBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // id is overwritten before each search, so on a break it names the child that was not found.
    missingId: {
      id = R.id.change_itemview1;
      LinearLayout changeItemview1 = ViewBindings.findChildViewById(rootView, id);
      if (changeItemview1 == null) {
        break missingId;
      }

      id = R.id.change_itemview2;
      LinearLayout changeItemview2 = ViewBindings.findChildViewById(rootView, id);
      if (changeItemview2 == null) {
        break missingId;
      }

      id = R.id.change_itemview3;
      LinearLayout changeItemview3 = ViewBindings.findChildViewById(rootView, id);
      if (changeItemview3 == null) {
        break missingId;
      }

      // The ImageViews are checked only after all three LinearLayouts were found, so a missing
      // LinearLayout is reported before any missing ImageView.
      id = R.id.ivRoomLogo1;
      ImageView ivRoomLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomLogo1 == null) {
        break missingId;
      }

      id = R.id.ivRoomLogo2;
      ImageView ivRoomLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomLogo2 == null) {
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

      id = R.id.tvRoomName2;
      TextView tvRoomName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName2 == null) {
        break missingId;
      }

      id = R.id.tvRoomName3;
      TextView tvRoomName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName3 == null) {
        break missingId;
      }

      // Reached only with all nine children found. A root that is not a FrameLayout fails here
      // with ClassCastException.
      return new DialogRoomNormalTypeSelectBinding((FrameLayout) rootView, changeItemview1,
          changeItemview2, changeItemview3, ivRoomLogo1, ivRoomLogo2, ivRoomLogo3, tvRoomName1,
          tvRoomName2, tvRoomName3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name rather than the numeric ID. For example, a
    // missing tvRoomName2 is reported by its name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
