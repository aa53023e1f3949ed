/*
 * Gives typed access to the gift-sort header layout, a LinearLayout root with three text views and
 * two image views. inflate builds the view tree and passes it to bind. bind looks up each required
 * child by id in a fixed order and returns a binding holding all five, or throws an exception that
 * names the first id it cannot find. Unlike the data-binding classes here, it keeps no dirty state
 * and does no work after construction.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * The private constructor makes bind, directly or through inflate, the only way to get an
 * instance.
 */
public final class HeaderGiftSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView headerProfileH2Title;

  @NonNull
  public final AppCompatTextView headerProfileSubtitle;

  @NonNull
  public final AppCompatTextView headerProfileSubtitle1;

  @NonNull
  public final ImageView indicator1;

  @NonNull
  public final ImageView indicator2;

  private HeaderGiftSortBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView headerProfileH2Title,
      @NonNull AppCompatTextView headerProfileSubtitle,
      @NonNull AppCompatTextView headerProfileSubtitle1, @NonNull ImageView indicator1,
      @NonNull ImageView indicator2) {
    this.rootView = rootView;
    this.headerProfileH2Title = headerProfileH2Title;
    this.headerProfileSubtitle = headerProfileSubtitle;
    this.headerProfileSubtitle1 = headerProfileSubtitle1;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderGiftSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderGiftSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent supplies layout params without
    // attaching the view; the view is added only when asked, and a null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.header_gift_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderGiftSortBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after the block the exception can name the view that was
    // not found.
    int id;
    // Any break leaves this labeled block and skips the return, going straight to the throw.
    missingId: {
      id = R.id.header_profile_h2_title;
      // findChildViewById searches rootView's children and their subtrees for the id.
      AppCompatTextView headerProfileH2Title = ViewBindings.findChildViewById(rootView, id);
      if (headerProfileH2Title == null) {
        break missingId;
      }

      id = R.id.header_profile_subtitle;
      AppCompatTextView headerProfileSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerProfileSubtitle == null) {
        break missingId;
      }

      id = R.id.header_profile_subtitle1;
      AppCompatTextView headerProfileSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (headerProfileSubtitle1 == null) {
        break missingId;
      }

      id = R.id.indicator1;
      ImageView indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator2;
      ImageView indicator2 = ViewBindings.findChildViewById(rootView, id);
      if (indicator2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new HeaderGiftSortBinding((LinearLayout) rootView, headerProfileH2Title,
          headerProfileSubtitle, headerProfileSubtitle1, indicator1, indicator2);
    }
    // Lookups stop at the first absent view: if indicator1 is missing, the message names
    // indicator1 even when indicator2 is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
