/*
 * Binds the two required child views of the ui_match_game_theme layout, whose root is a
 * LinearLayout. inflate builds the tree and passes it to bind. bind looks up
 * list_match_game_themes, then match_game_random_enter, and builds the binding only if both are
 * found; otherwise it throws with the missing ID.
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

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

public final class UiMatchGameThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PtrWithListView listMatchGameThemes;

  @NonNull
  public final TextView matchGameRandomEnter;

  private UiMatchGameThemeBinding(@NonNull LinearLayout rootView,
      @NonNull PtrWithListView listMatchGameThemes, @NonNull TextView matchGameRandomEnter) {
    this.rootView = rootView;
    this.listMatchGameThemes = listMatchGameThemes;
    this.matchGameRandomEnter = matchGameRandomEnter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMatchGameThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMatchGameThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params for
    // that container without adding it; attachment happens in the next step only on request.
    View root = inflater.inflate(R.layout.ui_match_game_theme, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMatchGameThemeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID of the lookup in progress, so if list_match_game_themes is absent the
    // exception names it and match_game_random_enter is never searched for.
    missingId: {
      id = R.id.list_match_game_themes;
      PtrWithListView listMatchGameThemes = ViewBindings.findChildViewById(rootView, id);
      if (listMatchGameThemes == null) {
        break missingId;
      }

      id = R.id.match_game_random_enter;
      TextView matchGameRandomEnter = ViewBindings.findChildViewById(rootView, id);
      if (matchGameRandomEnter == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new UiMatchGameThemeBinding((LinearLayout) rootView, listMatchGameThemes,
          matchGameRandomEnter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
