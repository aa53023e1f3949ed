/*
 * Gives typed access to the single SVGAImageView of layout_farm_magicbox, whose root is a
 * ConstraintLayout. inflate creates the tree and defers to bind, which looks up magicboxSvga and
 * builds the binding only if it is found; otherwise bind throws with the id's resource name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class LayoutFarmMagicboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView magicboxSvga;

  private LayoutFarmMagicboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView magicboxSvga) {
    this.rootView = rootView;
    this.magicboxSvga = magicboxSvga;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmMagicboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmMagicboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because bind must see the layout's own root.
    // Attachment happens through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_farm_magicbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmMagicboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.magicboxSvga;
      SVGAImageView magicboxSvga = ViewBindings.findChildViewById(rootView, id);
      if (magicboxSvga == null) {
        break missingId;
      }

      return new LayoutFarmMagicboxBinding((ConstraintLayout) rootView, magicboxSvga);
    }
    // With a single lookup, reaching this line always means magicboxSvga was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
