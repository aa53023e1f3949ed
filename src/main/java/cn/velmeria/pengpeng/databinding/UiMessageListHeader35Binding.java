/*
 * Binds the recommend_people_layout and recommend_room_layout views of the
 * ui_message_list_header_35 layout under a LinearLayout root. inflate creates the tree and hands
 * it to bind. bind looks up both children by ID, people first, and constructs the binding only if
 * both are found; otherwise it throws, naming the missing ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import message.widget.RecommendPeopleLayout;
import message.widget.RecommendRoomLayout;

public final class UiMessageListHeader35Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecommendPeopleLayout recommendPeopleLayout;

  @NonNull
  public final RecommendRoomLayout recommendRoomLayout;

  private UiMessageListHeader35Binding(@NonNull LinearLayout rootView,
      @NonNull RecommendPeopleLayout recommendPeopleLayout,
      @NonNull RecommendRoomLayout recommendRoomLayout) {
    this.rootView = rootView;
    this.recommendPeopleLayout = recommendPeopleLayout;
    this.recommendRoomLayout = recommendRoomLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMessageListHeader35Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMessageListHeader35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only supplies layout params, and addView below attaches
    // when requested.
    View root = inflater.inflate(R.layout.ui_message_list_header_35, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMessageListHeader35Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so if recommend_people_layout is absent the exception names it
    // and the room layout is never searched.
    missingId: {
      id = R.id.recommend_people_layout;
      RecommendPeopleLayout recommendPeopleLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendPeopleLayout == null) {
        break missingId;
      }

      id = R.id.recommend_room_layout;
      RecommendRoomLayout recommendRoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomLayout == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root view is a LinearLayout.
      return new UiMessageListHeader35Binding((LinearLayout) rootView, recommendPeopleLayout,
          recommendRoomLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
