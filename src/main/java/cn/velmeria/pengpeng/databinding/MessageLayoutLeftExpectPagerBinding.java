/*
 * Binds a LinearLayout-rooted layout holding a FrameLayout container and a text view, for a
 * left-side message with a pager area. Unlike the other left-side bindings here, inflate creates a
 * separate root view and adds it to the parent only on request, so getRoot returns that new
 * LinearLayout rather than the parent. bind checks the container first and the text second, and
 * throws with the resource name of the first one missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class MessageLayoutLeftExpectPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flPagerParent;

  @NonNull
  public final TextView messageLayoutText;

  private MessageLayoutLeftExpectPagerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flPagerParent, @NonNull TextView messageLayoutText) {
    this.rootView = rootView;
    this.flPagerParent = flPagerParent;
    this.messageLayoutText = messageLayoutText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLayoutLeftExpectPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLayoutLeftExpectPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from parent
    // without adding the view; the add happens below only if asked.
    View root = inflater.inflate(R.layout.message_layout_left_expect_pager, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLayoutLeftExpectPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flPagerParent;
      FrameLayout flPagerParent = ViewBindings.findChildViewById(rootView, id);
      if (flPagerParent == null) {
        break missingId;
      }

      id = R.id.message_layout_text;
      TextView messageLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root view throws
      // ClassCastException here.
      return new MessageLayoutLeftExpectPagerBinding((LinearLayout) rootView, flPagerParent,
          messageLayoutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
