/*
 * Wraps the recommend-people layout in a holder with typed references to its root LinearLayout, a
 * button, a close image, a grid list and a title text. The inflate overloads build the view tree
 * and pass it to bind, which finds each child by ID and throws with the missing ID's resource name
 * if any is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;

public final class ViewRecommendPeopleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button recommendPeopleBtn;

  @NonNull
  public final ImageView recommendPeopleClose;

  @NonNull
  public final WrapHeightGridView recommendPeopleList;

  @NonNull
  public final TextView recommendPeopleTittle;

  private ViewRecommendPeopleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button recommendPeopleBtn, @NonNull ImageView recommendPeopleClose,
      @NonNull WrapHeightGridView recommendPeopleList, @NonNull TextView recommendPeopleTittle) {
    this.rootView = rootView;
    this.recommendPeopleBtn = recommendPeopleBtn;
    this.recommendPeopleClose = recommendPeopleClose;
    this.recommendPeopleList = recommendPeopleList;
    this.recommendPeopleTittle = recommendPeopleTittle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendPeopleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendPeopleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; parent, if given, only supplies layout params, and the addView
    // below does the attaching. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_recommend_people_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendPeopleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    // Checks stop at the first miss: if recommend_people_close is absent, the list and title are
    // never looked up and the message names the close view.
    missingId: {
      id = R.id.recommend_people_btn;
      Button recommendPeopleBtn = ViewBindings.findChildViewById(rootView, id);
      if (recommendPeopleBtn == null) {
        break missingId;
      }

      id = R.id.recommend_people_close;
      ImageView recommendPeopleClose = ViewBindings.findChildViewById(rootView, id);
      if (recommendPeopleClose == null) {
        break missingId;
      }

      id = R.id.recommend_people_list;
      WrapHeightGridView recommendPeopleList = ViewBindings.findChildViewById(rootView, id);
      if (recommendPeopleList == null) {
        break missingId;
      }

      id = R.id.recommend_people_tittle;
      TextView recommendPeopleTittle = ViewBindings.findChildViewById(rootView, id);
      if (recommendPeopleTittle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ViewRecommendPeopleLayoutBinding((LinearLayout) rootView, recommendPeopleBtn,
          recommendPeopleClose, recommendPeopleList, recommendPeopleTittle);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
