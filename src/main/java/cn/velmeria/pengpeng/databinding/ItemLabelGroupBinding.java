/*
 * Binds the item_label_group layout, whose root is a RelativeLayout, to four typed children: a
 * background image for the count, a ConstraintLayout that groups the count, and text views for the
 * group name and the count. Both inflate overloads inflate the layout and then call bind, so
 * lookup and validation happen in one place. bind checks each child in the order the fields are
 * declared. The first one it can't find aborts construction with an exception that names its id,
 * so a built instance never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemLabelGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLabelCntBg;

  @NonNull
  public final ConstraintLayout labelCntGroup;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvLabelCnt;

  private ItemLabelGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgLabelCntBg, @NonNull ConstraintLayout labelCntGroup,
      @NonNull TextView tvGroupName, @NonNull TextView tvLabelCnt) {
    this.rootView = rootView;
    this.imgLabelCntBg = imgLabelCntBg;
    this.labelCntGroup = labelCntGroup;
    this.tvGroupName = tvGroupName;
    this.tvLabelCnt = tvLabelCnt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root layout params that suit it, and false defers attaching to the
    // explicit addView call below.
    View root = inflater.inflate(R.layout.item_label_group, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.imgLabelCntBg;
      ImageView imgLabelCntBg = ViewBindings.findChildViewById(rootView, id);
      if (imgLabelCntBg == null) {
        break missingId;
      }

      id = R.id.labelCntGroup;
      // The lookup searches the whole subtree under the root. labelCntGroup is a ConstraintLayout
      // container, and it is found here the same way as the views around it.
      ConstraintLayout labelCntGroup = ViewBindings.findChildViewById(rootView, id);
      if (labelCntGroup == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvLabelCnt;
      TextView tvLabelCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCnt == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast with a ClassCastException
      // instead of the missing-view exception.
      return new ItemLabelGroupBinding((RelativeLayout) rootView, imgLabelCntBg, labelCntGroup,
          tvGroupName, tvLabelCnt);
    }
    // The exception names only the first missing id. If both text views are absent, the message
    // mentions tvGroupName and never reaches tvLabelCnt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
