/*
 * Wraps the stub_room_event layout, whose root ConstraintLayout holds a close ImageView and a
 * TopicBannerAdLayout, so callers reach those views through typed fields instead of repeated
 * lookups. Both inflate overloads end in bind, which finds each child by id and builds a holder of
 * final fields. If the layout lacks either child, bind throws a NullPointerException that names
 * the missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import topic.widget.TopicBannerAdLayout;

public final class StubRoomEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TopicBannerAdLayout roomListHeaderBannerAd;

  private StubRoomEventBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TopicBannerAdLayout roomListHeaderBannerAd) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.roomListHeaderBannerAd = roomListHeaderBannerAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubRoomEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubRoomEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters, so the view is not attached during
    // inflation. It is added afterwards only when attachToParent is true, which means passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.stub_room_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubRoomEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view that
    // was not found. For example, if closeBtn exists but the banner does not, id ends as
    // R.id.room_list_header_banner_ad.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.room_list_header_banner_ad;
      TopicBannerAdLayout roomListHeaderBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (roomListHeaderBannerAd == null) {
        break missingId;
      }

      return new StubRoomEventBinding((ConstraintLayout) rootView, closeBtn,
          roomListHeaderBannerAd);
    }
    // Turns the numeric id into a readable package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
