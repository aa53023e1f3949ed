/*
 * Binds the dialog_ornament_home_preview layout: a FrameLayout root holding a
 * HomeSpecialEffectsView, an RLinearLayout and a TextView, each found by its id. inflate creates
 * the tree, and bind turns it into this fixed holder or throws NullPointerException naming the
 * first id it could not find. No field refers to the root, so getRoot is the only way to reach the
 * FrameLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;

import ornament.widget.HomeSpecialEffectsView;

public final class DialogOrnamentHomePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HomeSpecialEffectsView previewView;

  @NonNull
  public final RLinearLayout rlContentParent;

  @NonNull
  public final TextView tvEffectName;

  private DialogOrnamentHomePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull HomeSpecialEffectsView previewView, @NonNull RLinearLayout rlContentParent,
      @NonNull TextView tvEffectName) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.rlContentParent = rlContentParent;
    this.tvEffectName = tvEffectName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrnamentHomePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrnamentHomePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. When attachToParent is true, the root is added after inflation, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.dialog_ornament_home_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrnamentHomePreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // These ids are camelCase (previewView, rlContentParent, tvEffectName) and are searched in
      // that order; the first null decides which id the exception reports.
      id = R.id.previewView;
      HomeSpecialEffectsView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.rlContentParent;
      RLinearLayout rlContentParent = ViewBindings.findChildViewById(rootView, id);
      if (rlContentParent == null) {
        break missingId;
      }

      id = R.id.tvEffectName;
      TextView tvEffectName = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectName == null) {
        break missingId;
      }

      // Unchecked cast: after all three lookups pass, a root that is not a FrameLayout throws
      // ClassCastException.
      return new DialogOrnamentHomePreviewBinding((FrameLayout) rootView, previewView,
          rlContentParent, tvEffectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
