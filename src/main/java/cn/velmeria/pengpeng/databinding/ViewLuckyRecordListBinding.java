/*
 * Wraps the view_lucky_record_list layout: a LinearLayout root with a back ImageView, a
 * PtrWithListView and a title TextView. inflate creates the hierarchy and forwards it to bind.
 * bind resolves the three children one after another, then casts the root and constructs the
 * holder. The first child that cannot be found aborts binding with a NullPointerException naming
 * that child.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

public final class ViewLuckyRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLuckyRecordBack;

  @NonNull
  public final PtrWithListView luckyList;

  @NonNull
  public final TextView tvLuckyRecordTitle;

  private ViewLuckyRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLuckyRecordBack, @NonNull PtrWithListView luckyList,
      @NonNull TextView tvLuckyRecordTitle) {
    this.rootView = rootView;
    this.ivLuckyRecordBack = ivLuckyRecordBack;
    this.luckyList = luckyList;
    this.tvLuckyRecordTitle = tvLuckyRecordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLuckyRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLuckyRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the view is added afterwards, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.view_lucky_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLuckyRecordListBinding bind(@NonNull View rootView) {
    int id;
    // id carries the current lookup target out of the block, so the error path needs no extra
    // bookkeeping.
    missingId: {
      id = R.id.iv_lucky_record_back;
      ImageView ivLuckyRecordBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLuckyRecordBack == null) {
        break missingId;
      }

      // The list view is found like any other child; its type comes from the declared variable,
      // and no separate check is made that the view matches it.
      id = R.id.lucky_list;
      PtrWithListView luckyList = ViewBindings.findChildViewById(rootView, id);
      if (luckyList == null) {
        break missingId;
      }

      id = R.id.tv_lucky_record_title;
      TextView tvLuckyRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyRecordTitle == null) {
        break missingId;
      }

      // Only a complete set of children gets here, so all public fields of the result are
      // non-null.
      return new ViewLuckyRecordListBinding((LinearLayout) rootView, ivLuckyRecordBack, luckyList,
          tvLuckyRecordTitle);
    }
    // The message is built from the resource name rather than the integer, so it identifies the
    // layout id directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
