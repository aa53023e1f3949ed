/*
 * Gives typed, non-null access to the two child views of the layout_gift_select_num layout, a
 * RecyclerView and a TextView under a CardView root. The inflate overloads pass the inflated root
 * to bind. bind builds the object only when both ids are found and otherwise throws a
 * NullPointerException naming the first one missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutGiftSelectNumBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to CardView, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView selectNumPromptTv;

  private LayoutGiftSelectNumBinding(@NonNull CardView rootView,
      @NonNull RecyclerView recyclerview, @NonNull TextView selectNumPromptTv) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.selectNumPromptTv = selectNumPromptTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftSelectNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftSelectNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gift_select_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftSelectNumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // recyclerview is checked first, so when both views are absent only its id is reported.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.select_num_prompt_tv;
      TextView selectNumPromptTv = ViewBindings.findChildViewById(rootView, id);
      if (selectNumPromptTv == null) {
        break missingId;
      }

      return new LayoutGiftSelectNumBinding((CardView) rootView, recyclerview, selectNumPromptTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
