/*
 * Binds the dialog_horse_race_result layout to an object that holds its root ConstraintLayout and
 * five required views: a close image, a title row, a content container, a list and a title text.
 * It checks the same ids and view types as DialogHorseMyRecordBinding and differs only in which
 * layout its inflate methods load. So any view tree that passes one bind also passes the other.
 * Bind resolves each id once and either returns a complete instance or throws.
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

public final class DialogSelvoVexResultBinding implements ViewBinding {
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
   * Reachable only from bind, which has already found all five views.
   */
  private DialogSelvoVexResultBinding(@NonNull ConstraintLayout rootView,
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
   * Returns the view passed to bind, narrowed to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelvoVexResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelvoVexResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout loaded here is the only difference from DialogHorseMyRecordBinding. Attach stays
    // false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_horse_race_result, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelvoVexResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id that was not found.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if rvSelvoVexResult is
    // absent, three lookups succeed and id is left as R.id.rvSelvoVexResult for the message.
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogSelvoVexResultBinding((ConstraintLayout) rootView, ivSelvoVexClose,
          rlSelvoVexTitle, rllContent, rvSelvoVexResult, tvSelvoVexTitle);
    }
    // Builds the message from the full resource name of the id that was not found; an id unknown
    // to these resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
