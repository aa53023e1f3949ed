/*
 * Holds a layout from R.layout.stub_music_room_expression whose root view is an ExpressionAnimView
 * and is the only view exposed. bind does no child lookup: after a null check it casts the root
 * once and stores it in both the private root field and the public expressionAnimView field. Both
 * inflate overloads end in bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import chatroom.expression.widget.ExpressionAnimView;

import cn.velmeria.pengpeng.R;

public final class StubZenlaRioExpressionBinding implements ViewBinding {
  @NonNull
  private final ExpressionAnimView rootView;

  @NonNull
  public final ExpressionAnimView expressionAnimView;

  private StubZenlaRioExpressionBinding(@NonNull ExpressionAnimView rootView,
      @NonNull ExpressionAnimView expressionAnimView) {
    this.rootView = rootView;
    this.expressionAnimView = expressionAnimView;
  }

  @Override
  @NonNull
  public ExpressionAnimView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubZenlaRioExpressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubZenlaRioExpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the new root rather than parent.
    // addView is then called explicitly, which requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.stub_music_room_expression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubZenlaRioExpressionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException, before any instance is built.
    ExpressionAnimView expressionAnimView = (ExpressionAnimView) rootView;

    return new StubZenlaRioExpressionBinding((ExpressionAnimView) rootView, expressionAnimView);
  }
}
