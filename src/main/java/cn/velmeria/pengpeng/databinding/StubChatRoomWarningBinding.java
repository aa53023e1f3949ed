/*
 * Wraps a layout made of a single ControllableMarquee, so getRoot and chatRoomWarning return the
 * same view. Both inflate overloads build R.layout.stub_chat_room_warning and pass the result to
 * bind, which only checks it and casts it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.lmkit.widget.ControllableMarquee;
import cn.velmeria.pengpeng.R;

public final class StubChatRoomWarningBinding implements ViewBinding {
  @NonNull
  private final ControllableMarquee rootView;

  @NonNull
  public final ControllableMarquee chatRoomWarning;

  private StubChatRoomWarningBinding(@NonNull ControllableMarquee rootView,
      @NonNull ControllableMarquee chatRoomWarning) {
    this.rootView = rootView;
    this.chatRoomWarning = chatRoomWarning;
  }

  @Override
  @NonNull
  public ControllableMarquee getRoot() {
    return rootView;
  }

  @NonNull
  public static StubChatRoomWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubChatRoomWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so that parent can still supply layout
    // params, then added by hand; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.stub_chat_room_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubChatRoomWarningBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ControllableMarquee fails here with ClassCastException.
    ControllableMarquee _rootView = (ControllableMarquee) rootView;
    ControllableMarquee _v = (ControllableMarquee) rootView;
    return new StubChatRoomWarningBinding(_rootView, _v);
  }
}
