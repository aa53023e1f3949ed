/*
 * Binds the views of the dialog_family_open_honor_box layout to typed fields. The inflate
 * overloads build the view tree and pass its root to bind, while bind alone suits a tree that was
 * already inflated elsewhere. bind requires five child views and fails fast with the name of the
 * first one it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;
import com.ruffian.library.widget.RTextView;

public final class DialogFamilyOpenHonorBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final RTextView confirmTv;

  @NonNull
  public final SVGAImageView familySVGA;

  /**
   * A Group, so visibility changes on it propagate to the views it references inside the
   * ConstraintLayout.
   */
  @NonNull
  public final Group gValue;

  @NonNull
  public final RecyclerView moreResults;

  private DialogFamilyOpenHonorBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgImage, @NonNull RTextView confirmTv,
      @NonNull SVGAImageView familySVGA, @NonNull Group gValue,
      @NonNull RecyclerView moreResults) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.confirmTv = confirmTv;
    this.familySVGA = familySVGA;
    this.gValue = gValue;
    this.moreResults = moreResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamilyOpenHonorBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFamilyOpenHonorBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching is done separately below so the returned root is the
    // layout's own root, not the parent.
    View root = inflater.inflate(R.layout.dialog_family_open_honor_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilyOpenHonorBoxBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup jumps past the return to the throw, with id left at the failing
    // lookup.
    missingId: {
      id = R.id.bgImage;
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      RTextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.familySVGA;
      SVGAImageView familySVGA = ViewBindings.findChildViewById(rootView, id);
      if (familySVGA == null) {
        break missingId;
      }

      id = R.id.g_value;
      Group gValue = ViewBindings.findChildViewById(rootView, id);
      if (gValue == null) {
        break missingId;
      }

      id = R.id.more_results;
      // Lookups run in a fixed order, so when several views are missing only the first one checked
      // is reported.
      RecyclerView moreResults = ViewBindings.findChildViewById(rootView, id);
      if (moreResults == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogFamilyOpenHonorBoxBinding((ConstraintLayout) rootView, bgImage, confirmTv,
          familySVGA, gValue, moreResults);
    }
    // id holds the ID of the failed lookup, for example R.id.more_results when the list is absent,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
