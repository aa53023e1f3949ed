/*
 * Binds the dialog_horse_my_record layout to an object holding its root ConstraintLayout and five
 * required views: a close image, a title row, a content container, a list and a title text.
 * Inflation always runs through bind, which looks each id up once and fails on the first one that
 * is missing. The resulting fields are final and non-null for the life of the object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;

public final class DialogHorseMyRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelvoVexClose;

  @NonNull
  public final RelativeLayout rlSelvoVexTitle;

  @NonNull
  public final RLinearLayout rllContent;

  @NonNull
  public final RecyclerView rvSelvoVexResult;

  @NonNull
  public final TextView tvSelvoVexTitle;

  /**
   * Private; bind supplies each argument only after confirming the lookup found it.
   */
  private DialogHorseMyRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelvoVexClose, @NonNull RelativeLayout rlSelvoVexTitle,
      @NonNull RLinearLayout rllContent, @NonNull RecyclerView rvSelvoVexResult,
      @NonNull TextView tvSelvoVexTitle) {
    this.rootView = rootView;
    this.ivSelvoVexClose = ivSelvoVexClose;
    this.rlSelvoVexTitle = rlSelvoVexTitle;
    this.rllContent = rllContent;
    this.rvSelvoVexResult = rvSelvoVexResult;
    this.tvSelvoVexTitle = tvSelvoVexTitle;
  }

  /**
   * Gives back the same view instance that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHorseMyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHorseMyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root, not the parent, comes back and can be bound;
    // a non-null parent still contributes layout params.
    View root = inflater.inflate(R.layout.dialog_horse_my_record, parent, false);
    // Manual attach; needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHorseMyRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id that was not found.
    int id;
    // Each lookup sets id before searching, so when a view is absent the break leaves exactly that
    // id for the error below; all five passing leads to the return.
    missingId: {
      id = R.id.ivSelvoVexClose;
      ImageView ivSelvoVexClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSelvoVexClose == null) {
        break missingId;
      }

      id = R.id.rlSelvoVexTitle;
      RelativeLayout rlSelvoVexTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSelvoVexTitle == null) {
        break missingId;
      }

      id = R.id.rllContent;
      RLinearLayout rllContent = ViewBindings.findChildViewById(rootView, id);
      if (rllContent == null) {
        break missingId;
      }

      id = R.id.rvSelvoVexResult;
      RecyclerView rvSelvoVexResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSelvoVexResult == null) {
        break missingId;
      }

      id = R.id.tvSelvoVexTitle;
      TextView tvSelvoVexTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelvoVexTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, otherwise the cast throws after all lookups
      // succeeded.
      return new DialogHorseMyRecordBinding((ConstraintLayout) rootView, ivSelvoVexClose,
          rlSelvoVexTitle, rllContent, rvSelvoVexResult, tvSelvoVexTitle);
    }
    // The resource name turns a numeric id into a readable package, type and entry for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
