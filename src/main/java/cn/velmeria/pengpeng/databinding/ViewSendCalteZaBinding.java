/*
 * Binds a LinearLayout root containing a coin TextView and a RecyclerView, both found by ID, while
 * rootLayout is the root itself. inflate builds the view detached, adds it to the parent only on
 * request and defers to bind, which either returns a binding with every field set or throws naming
 * the missing ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewSendCalteZaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView magicMyCoin;

  /**
   * Same object as the private root returned by getRoot, since bind fills it by casting the root
   * rather than by lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView viewMozhiRecycler;

  private ViewSendCalteZaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView magicMyCoin, @NonNull LinearLayout rootLayout,
      @NonNull RecyclerView viewMozhiRecycler) {
    this.rootView = rootView;
    this.magicMyCoin = magicMyCoin;
    this.rootLayout = rootLayout;
    this.viewMozhiRecycler = viewMozhiRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSendCalteZaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSendCalteZaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that attachment happens only through the explicit addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_send_magic_finger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSendCalteZaBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id still set to that lookup's ID.
    missingId: {
      id = R.id.magic_my_coin;
      TextView magicMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (magicMyCoin == null) {
        break missingId;
      }

      // Placed between the lookups but does not touch id, so a missing recycler is still reported
      // under view_mozhi_recycler; a root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.view_mozhi_recycler;
      RecyclerView viewMozhiRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewMozhiRecycler == null) {
        break missingId;
      }

      return new ViewSendCalteZaBinding((LinearLayout) rootView, magicMyCoin, rootLayout,
          viewMozhiRecycler);
    }
    // getResourceName gives the ID's full package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
