/*
 * Binds the view_lucky_change_type layout, whose LinearLayout root holds a container and two
 * RTextView children. inflate builds the tree and passes it to bind. bind resolves the three
 * children in a fixed order, reusing one id variable, and builds the holder only if every lookup
 * succeeds. The first missing child stops the sequence, and its resource name goes into the
 * NullPointerException.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

public final class ViewLuckyChangeTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLuckType;

  @NonNull
  public final RTextView tvLuckTypeLeft;

  @NonNull
  public final RTextView tvLuckTypeRight;

  private ViewLuckyChangeTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLuckType, @NonNull RTextView tvLuckTypeLeft,
      @NonNull RTextView tvLuckTypeRight) {
    this.rootView = rootView;
    this.llLuckType = llLuckType;
    this.tvLuckTypeLeft = tvLuckTypeLeft;
    this.tvLuckTypeRight = tvLuckTypeRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLuckyChangeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLuckyChangeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps inflation and attachment as separate
    // steps; attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.view_lucky_change_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLuckyChangeTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on failure it holds exactly the id whose view came
    // back null.
    missingId: {
      id = R.id.ll_luck_type;
      LinearLayout llLuckType = ViewBindings.findChildViewById(rootView, id);
      if (llLuckType == null) {
        break missingId;
      }

      // Lookups run container, left, right; if both text views were missing, only
      // tv_luck_type_left would be reported.
      id = R.id.tv_luck_type_left;
      RTextView tvLuckTypeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckTypeLeft == null) {
        break missingId;
      }

      id = R.id.tv_luck_type_right;
      RTextView tvLuckTypeRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckTypeRight == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null views, which keeps every @NonNull
      // field filled.
      return new ViewLuckyChangeTypeBinding((LinearLayout) rootView, llLuckType, tvLuckTypeLeft,
          tvLuckTypeRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
