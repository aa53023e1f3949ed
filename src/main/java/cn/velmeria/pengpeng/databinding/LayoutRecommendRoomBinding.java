/*
 * Binds the layout_recommend_room layout, whose root is a LinearLayout holding two TextViews and a
 * RecyclerView. inflate produces the tree, attaches it to a parent only on request, and then calls
 * bind. bind looks up the three children by id in order and either returns a binding with all of
 * them set or throws naming the first id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

@SuppressWarnings("unused")
public final class LayoutRecommendRoomBinding implements ViewBinding {
  /**
   * Kept private; reach it through getRoot, which returns the LinearLayout type rather than plain
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView momentSubscribeEmptyBtn;

  @NonNull
  public final RecyclerView momentSubscribeEmptyRecommendUser;

  @NonNull
  public final TextView momentSubscribeRecommendRefresh;

  /**
   * Callers never use this directly; bind supplies non-null views.
   */
  private LayoutRecommendRoomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView momentSubscribeEmptyBtn,
      @NonNull RecyclerView momentSubscribeEmptyRecommendUser,
      @NonNull TextView momentSubscribeRecommendRefresh) {
    this.rootView = rootView;
    this.momentSubscribeEmptyBtn = momentSubscribeEmptyBtn;
    this.momentSubscribeEmptyRecommendUser = momentSubscribeEmptyRecommendUser;
    this.momentSubscribeRecommendRefresh = momentSubscribeRecommendRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the attach step below can be skipped. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_recommend_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendRoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order matters only for which id is reported: moment_subscribe_empty_btn is checked first, so
    // if it and the refresh view are both absent, the error names the empty button.
    missingId: {
      id = R.id.moment_subscribe_empty_btn;
      TextView momentSubscribeEmptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (momentSubscribeEmptyBtn == null) {
        break missingId;
      }

      // Declared as RecyclerView; a view under this id of another class will fail at this
      // assignment with ClassCastException rather than reaching the null check.
      id = R.id.moment_subscribe_empty_recommend_user;
      RecyclerView momentSubscribeEmptyRecommendUser = ViewBindings.findChildViewById(rootView, id);
      if (momentSubscribeEmptyRecommendUser == null) {
        break missingId;
      }

      id = R.id.moment_subscribe_recommend_refresh;
      TextView momentSubscribeRecommendRefresh = ViewBindings.findChildViewById(rootView, id);
      if (momentSubscribeRecommendRefresh == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutRecommendRoomBinding((LinearLayout) rootView, momentSubscribeEmptyBtn,
          momentSubscribeEmptyRecommendUser, momentSubscribeRecommendRefresh);
    }
    // Only reached after a break, when id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
