/*
 * Binds the widget_monster_control_view layout to its RelativeLayout root and four required custom
 * children. Both inflate overloads hand the inflated root to bind. Bind looks up
 * fullMonsterPrizeView, fullMonsterView, monsterFightView and monsterView in that order. The first
 * lookup that returns null stops the search, and that child's resource name goes into a
 * NullPointerException. The binding holds final references set once in the private constructor,
 * and getRoot returns the root for insertion into a view hierarchy.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.monster.widget.FullMonsterPrizeView;
import chatroom.monster.widget.FullMonsterView;
import chatroom.monster.widget.MonsterFightView;
import chatroom.monster.widget.MonsterView;

import cn.velmeria.pengpeng.R;

public final class WidgetMonsterControlViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FullMonsterPrizeView fullMonsterPrizeView;

    @NonNull
    public final FullMonsterView fullMonsterView;

    @NonNull
    public final MonsterFightView monsterFightView;

    @NonNull
    public final MonsterView monsterView;

    /**
     * Private, so no instance exists without all four children found.
     */
    private WidgetMonsterControlViewBinding(@NonNull RelativeLayout rootView,
            @NonNull FullMonsterPrizeView fullMonsterPrizeView,
            @NonNull FullMonsterView fullMonsterView, @NonNull MonsterFightView monsterFightView,
            @NonNull MonsterView monsterView) {
        this.rootView = rootView;
        this.fullMonsterPrizeView = fullMonsterPrizeView;
        this.fullMonsterView = fullMonsterView;
        this.monsterFightView = monsterFightView;
        this.monsterView = monsterView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetMonsterControlViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetMonsterControlViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params here; the optional attach is done afterwards by
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.widget_monster_control_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetMonsterControlViewBinding bind(@NonNull View rootView) {
        // Holds the id of the child being looked up, reported if that child is missing.
        int id;
        // The shared id variable lets one throw site report any of the four lookups. For example,
        // if only monsterFightView is absent, the first two lookups pass, the break occurs with id
        // = R.id.monsterFightView, and monsterView is never searched.
        missingId: {
            id = R.id.fullMonsterPrizeView;
            FullMonsterPrizeView fullMonsterPrizeView = ViewBindings.findChildViewById(rootView, id);
            if (fullMonsterPrizeView == null) {
                break missingId;
            }

            id = R.id.fullMonsterView;
            FullMonsterView fullMonsterView = ViewBindings.findChildViewById(rootView, id);
            if (fullMonsterView == null) {
                break missingId;
            }

            id = R.id.monsterFightView;
            MonsterFightView monsterFightView = ViewBindings.findChildViewById(rootView, id);
            if (monsterFightView == null) {
                break missingId;
            }

            id = R.id.monsterView;
            MonsterView monsterView = ViewBindings.findChildViewById(rootView, id);
            if (monsterView == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root really is a RelativeLayout.
            return new WidgetMonsterControlViewBinding((RelativeLayout) rootView,
                    fullMonsterPrizeView, fullMonsterView, monsterFightView, monsterView);
        }
        // Resolves the failing id to its resource name for a readable error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
