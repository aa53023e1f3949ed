/*
 * Gives typed access to the eleven required views of the ui_my_track layout, which has a
 * LinearLayout root and a header block. The two inflate overloads create the tree, add it to a
 * parent only on request, and always finish in bind. bind looks up each id in alphabetical order
 * and builds the binding only when every lookup succeeds. The first failure throws a
 * NullPointerException carrying that id's resource name, so a returned binding never holds a null
 * view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SafeRtlViewPager;

public final class UiMyTrackBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, whose ViewBinding return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton commonHeaderIconTitle;

  @NonNull
  public final ImageButton commonHeaderLeftIconBtn;

  @NonNull
  public final Button commonHeaderLeftTextBtn;

  @NonNull
  public final ImageButton commonHeaderRightIconBtn;

  @NonNull
  public final Button commonHeaderRightTextBtn;

  @NonNull
  public final LinearLayout commonHeaderTabContainer;

  @NonNull
  public final TextView commonHeaderTextTitle;

  @NonNull
  public final ImageView commonHeaderTextTitleIcon;

  @NonNull
  public final ImageView commonRightNext;

  @NonNull
  public final SafeRtlViewPager homeViewpager;

  @NonNull
  public final ConstraintLayout v5CommonHeader;

  /**
   * Private, so bind is the only creator. The ImageButton and Button parameters sit next to one
   * another, so their positions alone match each header view to its field; swapping two of them
   * still compiles but binds the wrong view.
   */
  private UiMyTrackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton commonHeaderIconTitle, @NonNull ImageButton commonHeaderLeftIconBtn,
      @NonNull Button commonHeaderLeftTextBtn, @NonNull ImageButton commonHeaderRightIconBtn,
      @NonNull Button commonHeaderRightTextBtn, @NonNull LinearLayout commonHeaderTabContainer,
      @NonNull TextView commonHeaderTextTitle, @NonNull ImageView commonHeaderTextTitleIcon,
      @NonNull ImageView commonRightNext, @NonNull SafeRtlViewPager homeViewpager,
      @NonNull ConstraintLayout v5CommonHeader) {
    this.rootView = rootView;
    this.commonHeaderIconTitle = commonHeaderIconTitle;
    this.commonHeaderLeftIconBtn = commonHeaderLeftIconBtn;
    this.commonHeaderLeftTextBtn = commonHeaderLeftTextBtn;
    this.commonHeaderRightIconBtn = commonHeaderRightIconBtn;
    this.commonHeaderRightTextBtn = commonHeaderRightTextBtn;
    this.commonHeaderTabContainer = commonHeaderTabContainer;
    this.commonHeaderTextTitle = commonHeaderTextTitle;
    this.commonHeaderTextTitleIcon = commonHeaderTextTitleIcon;
    this.commonRightNext = commonRightNext;
    this.homeViewpager = homeViewpager;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMyTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved until some container adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMyTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater create fitting layout params, and the
    // add happens here. If attachToParent is true, parent must be non-null or addView is called on
    // null.
    View root = inflater.inflate(R.layout.ui_my_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMyTrackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // findChildViewById searches the children of the root and their subtrees, skipping the root
      // itself, and returns null when the root is not a ViewGroup. In that case this first id is
      // the one reported. A view of a different type under the id throws ClassCastException on
      // assignment.
      id = R.id.common_header_icon_title;
      ImageButton commonHeaderIconTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderIconTitle == null) {
        break missingId;
      }

      id = R.id.common_header_left_icon_btn;
      ImageButton commonHeaderLeftIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderLeftIconBtn == null) {
        break missingId;
      }

      id = R.id.common_header_left_text_btn;
      Button commonHeaderLeftTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderLeftTextBtn == null) {
        break missingId;
      }

      id = R.id.common_header_right_icon_btn;
      ImageButton commonHeaderRightIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderRightIconBtn == null) {
        break missingId;
      }

      id = R.id.common_header_right_text_btn;
      Button commonHeaderRightTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderRightTextBtn == null) {
        break missingId;
      }

      id = R.id.common_header_tab_container;
      LinearLayout commonHeaderTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderTabContainer == null) {
        break missingId;
      }

      id = R.id.common_header_text_title;
      TextView commonHeaderTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderTextTitle == null) {
        break missingId;
      }

      id = R.id.common_header_text_title_icon;
      ImageView commonHeaderTextTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderTextTitleIcon == null) {
        break missingId;
      }

      id = R.id.common_right_next;
      ImageView commonRightNext = ViewBindings.findChildViewById(rootView, id);
      if (commonRightNext == null) {
        break missingId;
      }

      // The ornament binding also uses the id home_viewpager. Each lookup is confined to its own
      // root's subtree, so this finds only the pager in this layout, and it must be a
      // SafeRtlViewPager or the assignment fails.
      id = R.id.home_viewpager;
      SafeRtlViewPager homeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewpager == null) {
        break missingId;
      }

      // This is the last of the eleven checks; the return below is reached only after every one
      // has succeeded.
      id = R.id.v5_common_header;
      ConstraintLayout v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }

      // Throws ClassCastException when bind is passed a root that is not a LinearLayout. The
      // arguments must stay in constructor order.
      return new UiMyTrackBinding((LinearLayout) rootView, commonHeaderIconTitle,
          commonHeaderLeftIconBtn, commonHeaderLeftTextBtn, commonHeaderRightIconBtn,
          commonHeaderRightTextBtn, commonHeaderTabContainer, commonHeaderTextTitle,
          commonHeaderTextTitleIcon, commonRightNext, homeViewpager, v5CommonHeader);
    }
    // For example, if common_right_next and v5_common_header are both absent, common_right_next is
    // named because its check comes first alphabetically.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
