/*
 * Binds the layout_farm_whack_mole_entry layout to a typed holder that exposes its
 * ConstraintLayout root and one SVGAImageView. Both inflate overloads end in bind, which looks up
 * the animation view by id and throws a NullPointerException naming that id if it is absent.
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

/**
 * 农场游戏入口
 */
public final class LayoutFarmSolneRoEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView gameEntrySvga;

  private LayoutFarmSolneRoEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView gameEntrySvga) {
    this.rootView = rootView;
    this.gameEntrySvga = gameEntrySvga;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmSolneRoEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmSolneRoEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly: parent only lets the inflater build layout params, and
    // the addView call below does any attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_farm_whack_mole_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmSolneRoEntryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the shared error path below.
    int id;
    missingId: {
      id = R.id.gameEntrySvga;
      SVGAImageView gameEntrySvga = ViewBindings.findChildViewById(rootView, id);
      if (gameEntrySvga == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new LayoutFarmSolneRoEntryBinding((ConstraintLayout) rootView, gameEntrySvga);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
