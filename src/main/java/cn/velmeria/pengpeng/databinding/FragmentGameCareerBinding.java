/*
 * Binds the fragment_game_career layout: a FrameLayout root with a RecyclerView, a LinearLayout
 * blank_view, and an icon and a text view. bind checks the four views in declaration order, throws
 * naming the first one absent, and otherwise returns an instance whose fields point at them. The
 * inflate overloads only inflate and hand the root to bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class FragmentGameCareerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout blankView;

  @NonNull
  public final RecyclerView gameRecyclerView;

  @NonNull
  public final ImageView ptrWithListViewEmptyIcon;

  @NonNull
  public final TextView ptrWithListViewEmptyText;

  private FragmentGameCareerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout blankView,
      @NonNull RecyclerView gameRecyclerView, @NonNull ImageView ptrWithListViewEmptyIcon,
      @NonNull TextView ptrWithListViewEmptyText) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.gameRecyclerView = gameRecyclerView;
    this.ptrWithListViewEmptyIcon = ptrWithListViewEmptyIcon;
    this.ptrWithListViewEmptyText = ptrWithListViewEmptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameCareerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller adds getRoot() to its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameCareerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root; attaching, when asked,
    // happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_career, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameCareerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search and is what survives a break. If blank_view and
    // game_recyclerView are found but ptr_with_list_view_empty_icon is not, the block exits there,
    // the text view is never searched, and the message names the icon's id.
    missingId: {
      id = R.id.blank_view;
      LinearLayout blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.game_recyclerView;
      RecyclerView gameRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gameRecyclerView == null) {
        break missingId;
      }

      id = R.id.ptr_with_list_view_empty_icon;
      ImageView ptrWithListViewEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ptrWithListViewEmptyIcon == null) {
        break missingId;
      }

      id = R.id.ptr_with_list_view_empty_text;
      TextView ptrWithListViewEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (ptrWithListViewEmptyText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException unless the
      // root is a FrameLayout.
      return new FragmentGameCareerBinding((FrameLayout) rootView, blankView, gameRecyclerView,
          ptrWithListViewEmptyIcon, ptrWithListViewEmptyText);
    }
    // Maps the id left by the break to its resource name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
