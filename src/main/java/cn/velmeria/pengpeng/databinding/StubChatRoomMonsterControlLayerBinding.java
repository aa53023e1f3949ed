/*
 * Wraps the stub_chat_room_monster_control_layer layout, whose root is a MonsterControlView.
 * inflate builds the view and hands it to bind, which casts the root and stores that single object
 * as both rootView and monsterControlView.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import chatroom.monster.widget.MonsterControlView;

import cn.velmeria.pengpeng.R;

public final class StubChatRoomMonsterControlLayerBinding implements ViewBinding {
  @NonNull
  private final MonsterControlView rootView;

  @NonNull
  public final MonsterControlView monsterControlView;

  private StubChatRoomMonsterControlLayerBinding(@NonNull MonsterControlView rootView,
      @NonNull MonsterControlView monsterControlView) {
    this.rootView = rootView;
    this.monsterControlView = monsterControlView;
  }

  @Override
  @NonNull
  public MonsterControlView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubChatRoomMonsterControlLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubChatRoomMonsterControlLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_chat_room_monster_control_layer, parent, false);
    // The view is added here rather than by the inflater, so the returned root is the layout's own
    // view and not parent; this needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubChatRoomMonsterControlLayerBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both fields null, so this explicit check keeps the
    // @NonNull fields true.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MonsterControlView monsterControlView = (MonsterControlView) rootView;

    return new StubChatRoomMonsterControlLayerBinding((MonsterControlView) rootView, monsterControlView);
  }
}
