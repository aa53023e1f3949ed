/*
 * Binds the widget_monster_view layout to its RelativeLayout root and four required children: an
 * image view, a layout container, a ProgressBar and a text view. The inflate overloads inflate the
 * layout and pass the root to bind. Bind finds each child by id in declaration order and
 * constructs the binding only when all four are present. Otherwise it throws NullPointerException
 * naming the first child that was not found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

public final class WidgetMonsterViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final WebImageProxyView ivMonster;

    @NonNull
    public final RLinearLayout llProgressParent;

    @NonNull
    public final ProgressBar progressMonster;

    @NonNull
    public final RTextView tvMonsterTime;

    /**
     * Private, so callers cannot create a binding with absent children.
     */
    private WidgetMonsterViewBinding(@NonNull RelativeLayout rootView,
            @NonNull WebImageProxyView ivMonster, @NonNull RLinearLayout llProgressParent,
            @NonNull ProgressBar progressMonster, @NonNull RTextView tvMonsterTime) {
        this.rootView = rootView;
        this.ivMonster = ivMonster;
        this.llProgressParent = llProgressParent;
        this.progressMonster = progressMonster;
        this.tvMonsterTime = tvMonsterTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetMonsterViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is left detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetMonsterViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards keeps the parent's layout
        // params while separating the attach step; a null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.widget_monster_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetMonsterViewBinding bind(@NonNull View rootView) {
        // Holds the id of the child being looked up, reported if that child is missing.
        int id;
        // Each null lookup jumps past the return to the throw, with id holding the child that
        // failed. For example, a missing progressMonster leaves id = R.id.progressMonster, and
        // tvMonsterTime is not searched.
        missingId: {
            id = R.id.ivMonster;
            WebImageProxyView ivMonster = ViewBindings.findChildViewById(rootView, id);
            if (ivMonster == null) {
                break missingId;
            }

            id = R.id.llProgressParent;
            RLinearLayout llProgressParent = ViewBindings.findChildViewById(rootView, id);
            if (llProgressParent == null) {
                break missingId;
            }

            id = R.id.progressMonster;
            ProgressBar progressMonster = ViewBindings.findChildViewById(rootView, id);
            if (progressMonster == null) {
                break missingId;
            }

            id = R.id.tvMonsterTime;
            RTextView tvMonsterTime = ViewBindings.findChildViewById(rootView, id);
            if (tvMonsterTime == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new WidgetMonsterViewBinding((RelativeLayout) rootView, ivMonster,
                    llProgressParent, progressMonster, tvMonsterTime);
        }
        // Gives the message the child's full resource name instead of its integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
