/*
 * Wraps the map tips item layout, which has a container, a date text, a distance text and a
 * user-name text. Callers get a binding either by inflating the layout or by calling bind on a
 * view they already hold. bind checks the four children in a fixed order and builds the binding
 * only when all of them are present.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemFromMapTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView tvDistanceTips;

  @NonNull
  public final TextView tvUserNameTips;

  private ItemFromMapTipsBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llTips,
      @NonNull TextView textDate, @NonNull TextView tvDistanceTips,
      @NonNull TextView tvUserNameTips) {
    this.rootView = rootView;
    this.llTips = llTips;
    this.textDate = textDate;
    this.tvDistanceTips = tvDistanceTips;
    this.tvUserNameTips = tvUserNameTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFromMapTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes have nothing to be resolved against and
    // are dropped, so the caller must set layout parameters when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFromMapTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, because addView does the
    // attaching, and the inflater still returns the item root rather than the parent. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_from_map_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFromMapTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order ll_tips, text_date, tv_distance_tips, tv_user_name_tips, and the
    // first null jumps past the return. If text_date and tv_user_name_tips were both absent, only
    // text_date would be named, because the later lookups never run.
    missingId: {
      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.tv_distance_tips;
      TextView tvDistanceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceTips == null) {
        break missingId;
      }

      id = R.id.tv_user_name_tips;
      TextView tvUserNameTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameTips == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast after every child has
      // already been found.
      return new ItemFromMapTipsBinding((ConstraintLayout) rootView, llTips, textDate,
          tvDistanceTips, tvUserNameTips);
    }
    // getResourceName turns the numeric id into a readable name for the message, and it can throw
    // its own exception if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
