/*
 * Gives typed access to the recommend-room layout: its RelativeLayout root, a close image, a
 * YWRecyclerView list and a title RelativeLayout. Inflation goes through bind, which looks up the
 * three children by ID in turn and throws naming the first one missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.YWRecyclerView;
import cn.velmeria.pengpeng.R;

public final class ViewRecommendRoomLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView recommendRoomClose;

  @NonNull
  public final YWRecyclerView recommendRoomList;

  @NonNull
  public final RelativeLayout titleLayout;

  private ViewRecommendRoomLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView recommendRoomClose, @NonNull YWRecyclerView recommendRoomList,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.recommendRoomClose = recommendRoomClose;
    this.recommendRoomList = recommendRoomList;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only for layout params here; the view is added to it afterwards
    // only when attachToParent is true, so that flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_recommend_room_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendRoomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so a break leaves id on the failing view. If
    // title_layout alone is missing, the close and list lookups succeed and the error names
    // title_layout.
    missingId: {
      id = R.id.recommend_room_close;
      ImageView recommendRoomClose = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomClose == null) {
        break missingId;
      }

      id = R.id.recommend_room_list;
      YWRecyclerView recommendRoomList = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomList == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is cast without a check, so a root other than a RelativeLayout throws
      // ClassCastException.
      return new ViewRecommendRoomLayoutBinding((RelativeLayout) rootView, recommendRoomClose,
          recommendRoomList, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
