/*
 * Gives typed access to the five required views of the ui_my_ornament layout under a LinearLayout
 * root. inflate creates the tree unattached, adds it to the parent on request, and then delegates
 * to bind. bind resolves the ids in alphabetical order and either returns a binding in which every
 * field is non-null or throws a NullPointerException naming the first id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import friend.widget.NoScrollViewPager;

public final class UiMyOrnamentBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btRight2;

  @NonNull
  public final NoScrollViewPager homeViewpager;

  @NonNull
  public final ImageButton ibBack2;

  @NonNull
  public final RelativeLayout rlHeader2;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Private, so bind is the only creator of instances.
   */
  private UiMyOrnamentBinding(@NonNull LinearLayout rootView, @NonNull Button btRight2,
      @NonNull NoScrollViewPager homeViewpager, @NonNull ImageButton ibBack2,
      @NonNull RelativeLayout rlHeader2, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.btRight2 = btRight2;
    this.homeViewpager = homeViewpager;
    this.ibBack2 = ibBack2;
    this.rlHeader2 = rlHeader2;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMyOrnamentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes yield no layout params until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMyOrnamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach false so layout params come from it, and the add is done
    // here instead. attachToParent set to true requires a non-null parent, or addView is called on
    // null.
    View root = inflater.inflate(R.layout.ui_my_ornament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMyOrnamentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // The search covers the root's descendants only, not the root itself. If bt_right2 and
      // tv_title2 are both absent, bt_right2 is reported because its check runs first.
      id = R.id.bt_right2;
      Button btRight2 = ViewBindings.findChildViewById(rootView, id);
      if (btRight2 == null) {
        break missingId;
      }

      id = R.id.home_viewpager;
      NoScrollViewPager homeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewpager == null) {
        break missingId;
      }

      id = R.id.ib_back2;
      ImageButton ibBack2 = ViewBindings.findChildViewById(rootView, id);
      if (ibBack2 == null) {
        break missingId;
      }

      id = R.id.rl_header2;
      RelativeLayout rlHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader2 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new UiMyOrnamentBinding((LinearLayout) rootView, btRight2, homeViewpager, ibBack2,
          rlHeader2, tvTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
