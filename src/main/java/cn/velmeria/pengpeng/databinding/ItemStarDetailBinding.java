/*
 * Binds the item_star_detail layout to typed references for its four text views and one plain
 * divider view. Both inflate overloads end in bind, which resolves all five children by id under a
 * ConstraintLayout root and builds the instance. If any child is missing, bind throws a
 * NullPointerException naming the first absent id, so a returned binding never holds a null field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemStarDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView diffText;

  @NonNull
  public final AppCompatTextView leftAmountText;

  /**
   * Typed only as View, so callers get no widget-specific methods on it; any view type with this
   * id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView reasonText;

  @NonNull
  public final AppCompatTextView timeText;

  private ItemStarDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView diffText, @NonNull AppCompatTextView leftAmountText,
      @NonNull View line, @NonNull AppCompatTextView reasonText,
      @NonNull AppCompatTextView timeText) {
    this.rootView = rootView;
    this.diffText = diffText;
    this.leftAmountText = leftAmountText;
    this.line = line;
    this.reasonText = reasonText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent, so its XML layout params are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root. Attaching is then done by
    // hand, so attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_star_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStarDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The order here sets which id is reported. For example, with diffText present and
      // leftAmountText absent, the break happens while id is leftAmountText, and reasonText and
      // timeText are never searched.
      id = R.id.diffText;
      AppCompatTextView diffText = ViewBindings.findChildViewById(rootView, id);
      if (diffText == null) {
        break missingId;
      }

      id = R.id.leftAmountText;
      AppCompatTextView leftAmountText = ViewBindings.findChildViewById(rootView, id);
      if (leftAmountText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.reasonText;
      AppCompatTextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.timeText;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Only after all five lookups succeed is the root cast to ConstraintLayout; a root of
      // another type throws ClassCastException at this point.
      return new ItemStarDetailBinding((ConstraintLayout) rootView, diffText, leftAmountText, line,
          reasonText, timeText);
    }
    // id still holds the failed lookup's id here, because each step writes id before it searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
