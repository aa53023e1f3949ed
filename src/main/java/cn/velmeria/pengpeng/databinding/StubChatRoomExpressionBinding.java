/*
 * Gives typed access to a layout whose root view is itself an ExpressionAnimView. Both inflate
 * overloads end in bind, and the root is stored in two final fields that refer to the same view.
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

public final class StubChatRoomExpressionBinding implements ViewBinding {
    @NonNull
    private final ExpressionAnimView rootView;

    @NonNull
    public final ExpressionAnimView expressionAnimView;

    private StubChatRoomExpressionBinding(@NonNull ExpressionAnimView rootView,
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
    public static StubChatRoomExpressionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StubChatRoomExpressionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching by hand keeps the returned view as the
        // layout root. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.stub_chat_room_expression, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StubChatRoomExpressionBinding bind(@NonNull View rootView) {
        // The annotation is not enforced and casting null succeeds, so this test is what stops
        // null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException.
        ExpressionAnimView expressionAnimView = (ExpressionAnimView) rootView;

        return new StubChatRoomExpressionBinding(expressionAnimView, expressionAnimView);
    }
}
