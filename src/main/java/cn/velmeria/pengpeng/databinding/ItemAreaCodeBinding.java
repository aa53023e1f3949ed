/*
 * Wraps the item_area_code row, a ConstraintLayout holding a dividing line and two text views for
 * a code and its country. inflate creates the row and hands it to bind. bind resolves each child
 * by id and either returns a complete binding or throws an error naming the first absent view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemAreaCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvAreaCodeCountry;

  private ItemAreaCodeBinding(@NonNull ConstraintLayout rootView, @NonNull View dividingLine,
      @NonNull TextView tvAreaCode, @NonNull TextView tvAreaCodeCountry) {
    this.rootView = rootView;
    this.dividingLine = dividingLine;
    this.tvAreaCode = tvAreaCode;
    this.tvAreaCodeCountry = tvAreaCodeCountry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the row itself; parent, when
    // given, only shapes the row's LayoutParams.
    View root = inflater.inflate(R.layout.item_area_code, parent, false);
    // parent must not be null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing; the dividing line
      // is checked first.
      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_area_code_country;
      TextView tvAreaCodeCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCodeCountry == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // rather than the missing-view error.
      return new ItemAreaCodeBinding((ConstraintLayout) rootView, dividingLine, tvAreaCode,
          tvAreaCodeCountry);
    }
    // Reached only by break, with id still holding the failed lookup's value. getResourceName
    // renders it as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
