/*
 * Binds ui_user_naming_gift_record, a LinearLayout root containing one RecyclerView, to the field
 * rvUserNamingGiftRecord. With a single required view, bind checks it directly and throws at once
 * instead of breaking out of a labeled block. The inflate overloads create the tree and always
 * finish in bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiUserNamingGiftRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvUserNamingGiftRecord;

  private UiUserNamingGiftRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvUserNamingGiftRecord) {
    this.rootView = rootView;
    this.rvUserNamingGiftRecord = rvUserNamingGiftRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiUserNamingGiftRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiUserNamingGiftRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.ui_user_naming_gift_record, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiUserNamingGiftRecordBinding bind(@NonNull View rootView) {
    int id = R.id.rv_user_naming_gift_record;
    RecyclerView rvUserNamingGiftRecord = ViewBindings.findChildViewById(rootView, id);
    if (rvUserNamingGiftRecord == null) {
      // Resolves the numeric ID to its resource name so the error names the missing RecyclerView.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a LinearLayout.
    return new UiUserNamingGiftRecordBinding((LinearLayout) rootView, rvUserNamingGiftRecord);
  }
}
