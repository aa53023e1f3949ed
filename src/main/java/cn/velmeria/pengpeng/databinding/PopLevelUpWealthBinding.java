/*
 * Maps the pop_level_up_wealth layout to its LinearLayout root, an ImageView, an RTextView and a
 * TextView. inflate yields the root, and bind resolves the three children in order, throwing a
 * NullPointerException that names the first id it cannot find.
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

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

public final class PopLevelUpWealthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconLevelUp;

  /**
   * If the view with this id is some other class, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RTextView popLevelBtn;

  @NonNull
  public final TextView tvPopLevelUpInfo;

  private PopLevelUpWealthBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconLevelUp,
      @NonNull RTextView popLevelBtn, @NonNull TextView tvPopLevelUpInfo) {
    this.rootView = rootView;
    this.iconLevelUp = iconLevelUp;
    this.popLevelBtn = popLevelBtn;
    this.tvPopLevelUpInfo = tvPopLevelUpInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLevelUpWealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLevelUpWealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflate, so the returned view is the layout root itself and bind can
    // cast it.
    View root = inflater.inflate(R.layout.pop_level_up_wealth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLevelUpWealthBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // id is updated before every lookup. If icon_level_up is found but pop_level_btn is not,
    // pop_level_btn is reported and tv_pop_level_up_info is never searched.
    missingId: {
      id = R.id.icon_level_up;
      ImageView iconLevelUp = ViewBindings.findChildViewById(rootView, id);
      if (iconLevelUp == null) {
        break missingId;
      }

      id = R.id.pop_level_btn;
      RTextView popLevelBtn = ViewBindings.findChildViewById(rootView, id);
      if (popLevelBtn == null) {
        break missingId;
      }

      id = R.id.tv_pop_level_up_info;
      TextView tvPopLevelUpInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPopLevelUpInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new PopLevelUpWealthBinding((LinearLayout) rootView, iconLevelUp, popLevelBtn,
          tvPopLevelUpInfo);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the id by
    // name, not just its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
