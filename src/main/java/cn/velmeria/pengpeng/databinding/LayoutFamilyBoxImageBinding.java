/*
 * Binds the layout_family_box_image layout: a ConstraintLayout root holding a web image view and
 * two text views. Both inflate overloads end in bind, which resolves the three ids in order. The
 * binding is built only when all three are present; otherwise bind throws, naming the first
 * missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class LayoutFamilyBoxImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView count;

    @NonNull
    public final WebImageProxyView image;

    /**
     * Looked up by the snake_case id value_time; the field name is the camel-case form of that id.
     */
    @NonNull
    public final AppCompatTextView valueTime;

    private LayoutFamilyBoxImageBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull AppCompatTextView count,
                                        @NonNull WebImageProxyView image,
                                        @NonNull AppCompatTextView valueTime) {
        this.rootView = rootView;
        this.count = count;
        this.image = image;
        this.valueTime = valueTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, layout parameters from the root's XML stay unresolved until the caller adds
     * the view to a container.
     */
    @NonNull
    public static LayoutFamilyBoxImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets the parent only for layout parameters; attaching is done by addView, which
     * needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static LayoutFamilyBoxImageBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_family_box_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFamilyBoxImageBinding bind(@NonNull View rootView) {
        // On a failed lookup, id still holds the missing view's id for the error message.
        int id;
        // count is checked first. If count exists but image is missing, id holds R.id.image when
        // the block exits, so the message names image even if value_time is also absent.
        missingId: {
            id = R.id.count;
            AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.image;
            WebImageProxyView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.value_time;
            AppCompatTextView valueTime = ViewBindings.findChildViewById(rootView, id);
            if (valueTime == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new LayoutFamilyBoxImageBinding((ConstraintLayout) rootView, count, image,
                    valueTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
