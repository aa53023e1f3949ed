/*
 * Binds a layout whose root is itself an ExpressionAnimView. There are no children to look up, so
 * expressionAnimView and getRoot return the same view object. inflate builds the layout from
 * R.layout.stub_music_room_action_expression and passes the root to bind, which only checks for
 * null and casts.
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

public final class StubZenlaRioActionExpressionBinding implements ViewBinding {
  @NonNull
  private final ExpressionAnimView rootView;

  @NonNull
  public final ExpressionAnimView expressionAnimView;

  private StubZenlaRioActionExpressionBinding(@NonNull ExpressionAnimView rootView,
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
  public static StubZenlaRioActionExpressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubZenlaRioActionExpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new view itself, not parent, and bind needs
    // that view to cast. A null parent is allowed here only when attachToParent is false, since
    // addView would otherwise run on it.
    View root = inflater.inflate(R.layout.stub_music_room_action_expression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubZenlaRioActionExpressionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an ExpressionAnimView.
    ExpressionAnimView expressionAnimView = (ExpressionAnimView) rootView;

    return new StubZenlaRioActionExpressionBinding((ExpressionAnimView) rootView,
        expressionAnimView);
  }
}
