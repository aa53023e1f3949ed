/*
 * Binds the single list_mission_detail child of the ui_mission_detail layout under a LinearLayout
 * root. inflate builds the tree and passes it to bind. bind looks up that one view and either
 * constructs the binding or throws, naming the missing ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

public final class UiMissionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PtrWithListView listMissionDetail;

  private UiMissionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull PtrWithListView listMissionDetail) {
    this.rootView = rootView;
    this.listMissionDetail = listMissionDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMissionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMissionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only provides layout params, and addView below attaches
    // the root on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.ui_mission_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMissionDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With one lookup, a break always leaves id at R.id.list_mission_detail, so that is the only
    // name the exception can report.
    missingId: {
      id = R.id.list_mission_detail;
      PtrWithListView listMissionDetail = ViewBindings.findChildViewById(rootView, id);
      if (listMissionDetail == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new UiMissionDetailBinding((LinearLayout) rootView, listMissionDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
