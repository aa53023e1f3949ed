/*
 * Gives typed access to the apprentice_layout views: a RecyclerView, a SwipeRefreshLayout and a
 * TextView under a LinearLayout root. inflate builds the tree and calls bind. bind looks up the
 * three IDs in order and throws, naming the first missing one, or returns a holder whose fields
 * never change.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ApprenticeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView apprenticeRecyclerview;

  /**
   * The lookup uses R.id.apprentice_swiperereshlayout exactly as spelled, so the ID in the layout
   * XML and this constant must agree.
   */
  @NonNull
  public final SwipeRefreshLayout apprenticeSwiperereshlayout;

  @NonNull
  public final TextView apprenticeText;

  private ApprenticeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView apprenticeRecyclerview,
      @NonNull SwipeRefreshLayout apprenticeSwiperereshlayout,
      @NonNull TextView apprenticeText) {
    this.rootView = rootView;
    this.apprenticeRecyclerview = apprenticeRecyclerview;
    this.apprenticeSwiperereshlayout = apprenticeSwiperereshlayout;
    this.apprenticeText = apprenticeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprenticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false gives bind the layout root. If attachToParent is true,
   * parent must be non-null, since the next step calls addView on it.
   */
  @NonNull
  public static ApprenticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.apprentice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApprenticeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID being sought, so the
    // error message can name it.
    missingId: {
      id = R.id.apprentice_recyclerview;
      RecyclerView apprenticeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (apprenticeRecyclerview == null) {
        break missingId;
      }

      id = R.id.apprentice_swiperereshlayout;
      SwipeRefreshLayout apprenticeSwiperereshlayout = ViewBindings.findChildViewById(rootView, id);
      if (apprenticeSwiperereshlayout == null) {
        break missingId;
      }

      id = R.id.apprentice_text;
      TextView apprenticeText = ViewBindings.findChildViewById(rootView, id);
      if (apprenticeText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so binding a tree with a different root class
      // throws ClassCastException.
      return new ApprenticeLayoutBinding((LinearLayout) rootView, apprenticeRecyclerview,
          apprenticeSwiperereshlayout, apprenticeText);
    }
    // getResourceName converts the numeric ID into its readable "package:id/name" form for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
