/*
 * Binds the view_lucky_notice layout, exposing two TextViews that sit under a LinearLayout root.
 * Calls flow from inflate to bind, and bind finds each text view by id before casting the root.
 * Construction happens only when both views exist; otherwise the missing id, in name form, is
 * reported through a NullPointerException.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewLuckyNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLuckName;

  @NonNull
  public final TextView tvLuckPrize;

  private ViewLuckyNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLuckName,
      @NonNull TextView tvLuckPrize) {
    this.rootView = rootView;
    this.tvLuckName = tvLuckName;
    this.tvLuckPrize = tvLuckPrize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLuckyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLuckyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout parameter creation here; the conditional addView below
    // performs the actual attachment.
    View root = inflater.inflate(R.layout.view_lucky_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLuckyNoticeBinding bind(@NonNull View rootView) {
    int id;
    // The block label and the later local String share the name missingId without conflict,
    // because labels and variables live in separate namespaces.
    missingId: {
      id = R.id.tv_luck_name;
      TextView tvLuckName = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckName == null) {
        break missingId;
      }

      // Reached only when tv_luck_name was found, so a failure here always names tv_luck_prize.
      id = R.id.tv_luck_prize;
      TextView tvLuckPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckPrize == null) {
        break missingId;
      }

      // Casting after the lookups means a missing child is reported before a wrong root type would
      // be.
      return new ViewLuckyNoticeBinding((LinearLayout) rootView, tvLuckName, tvLuckPrize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
