/*
 * Holds the single RandomMatchWelcomeView of the random-match welcome chat row, whose root is a
 * FrameLayout. Both inflate overloads end in bind. bind looks the view up by id and either builds
 * the binding or throws an exception that names the missing id. The private constructor is reached
 * only through bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import randommatch.widget.RandomMatchWelcomeView;

public final class ItemChatMessageRandomMatchWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RandomMatchWelcomeView randomMatchWelcomeView;

  private ItemChatMessageRandomMatchWelcomeBinding(@NonNull FrameLayout rootView,
      @NonNull RandomMatchWelcomeView randomMatchWelcomeView) {
    this.rootView = rootView;
    this.randomMatchWelcomeView = randomMatchWelcomeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageRandomMatchWelcomeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageRandomMatchWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching. A non-null parent still
    // supplies layout params, and bind always gets the inflated root rather than the parent. If
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_chat_message_random_match_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageRandomMatchWelcomeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.randomMatchWelcomeView;
      RandomMatchWelcomeView randomMatchWelcomeView = ViewBindings.findChildViewById(rootView, id);
      if (randomMatchWelcomeView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemChatMessageRandomMatchWelcomeBinding((FrameLayout) rootView,
          randomMatchWelcomeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
