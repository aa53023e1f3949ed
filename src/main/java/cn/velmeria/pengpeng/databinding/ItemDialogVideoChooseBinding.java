/*
 * Binds the item_dialog_video_choose layout, whose root is a RelativeLayout, to an ImageView and a
 * TextView. inflate creates the views and passes the root to bind, which finds both children by
 * id. If either is absent, bind throws a NullPointerException naming the first absent id. A
 * successful bind fixes all three references for the life of the holder.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemDialogVideoChooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemDialogChooseRadiobtn;

  @NonNull
  public final TextView itemDialogChooseTxt;

  private ItemDialogVideoChooseBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemDialogChooseRadiobtn, @NonNull TextView itemDialogChooseTxt) {
    this.rootView = rootView;
    this.itemDialogChooseRadiobtn = itemDialogChooseRadiobtn;
    this.itemDialogChooseTxt = itemDialogChooseTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogVideoChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new root stays detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogVideoChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_video_choose, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent; addView
      // appends the root after any children the parent already has.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogVideoChooseBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.item_dialog_choose_radiobtn;
      // findChildViewById is generic, so its result is cast to ImageView on assignment; a view
      // under this id with an incompatible class throws ClassCastException before the null test.
      ImageView itemDialogChooseRadiobtn = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogChooseRadiobtn == null) {
        break missingId;
      }

      id = R.id.item_dialog_choose_txt;
      TextView itemDialogChooseTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogChooseTxt == null) {
        break missingId;
      }

      return new ItemDialogVideoChooseBinding((RelativeLayout) rootView, itemDialogChooseRadiobtn,
          itemDialogChooseTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
