/*
 * Binds the year and month title row of the hall-of-fame list. inflate builds the layout, and bind
 * resolves its two text views by id. If either view is absent, bind throws a NullPointerException
 * naming the first missing one. The root must be a LinearLayoutCompat.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

@SuppressWarnings("unused")
public final class ItemHallOfFameMonthTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView monthTitleTv;

  @NonNull
  public final AppCompatTextView yearTitleTv;

  private ItemHallOfFameMonthTitleViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView monthTitleTv, @NonNull AppCompatTextView yearTitleTv) {
    this.rootView = rootView;
    this.monthTitleTv = monthTitleTv;
    this.yearTitleTv = yearTitleTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHallOfFameMonthTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHallOfFameMonthTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout parameters but attaches only when asked, and attaching
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_hall_of_fame_month_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHallOfFameMonthTitleViewBinding bind(@NonNull View rootView) {
    int id;
    // monthTitleTv is checked before yearTitleTv, so if both are absent the error names
    // monthTitleTv.
    missingId: {
      id = R.id.monthTitleTv;
      AppCompatTextView monthTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (monthTitleTv == null) {
        break missingId;
      }

      id = R.id.yearTitleTv;
      AppCompatTextView yearTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (yearTitleTv == null) {
        break missingId;
      }

      // The cast throws if the layout root is not a LinearLayoutCompat.
      return new ItemHallOfFameMonthTitleViewBinding((LinearLayoutCompat) rootView, monthTitleTv,
          yearTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
