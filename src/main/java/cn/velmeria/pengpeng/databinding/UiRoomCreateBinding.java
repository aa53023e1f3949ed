/*
 * Gives typed access to the views of the ui_room_create layout so callers never look them up by
 * hand. The inflate overloads build the view tree from the layout resource and hand it to bind.
 * bind resolves each required child by ID and passes them all to the private constructor, and it
 * can also be called directly on a tree that was inflated elsewhere. The resulting object keeps
 * the root LinearLayout plus twenty-seven child references, each final and set once, and getRoot
 * returns the top-level view for the caller to place on screen.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

/**
 * Implements ViewBinding so generic code can fetch the top view through getRoot. The constructor
 * is private, so instances come only from bind, directly or through inflate, and always with every
 * field filled.
 */
public final class UiRoomCreateBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to LinearLayout, so the layout's
   * root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as RTextView from the com.ruffian widget library rather than a platform TextView, so
   * the view under this ID in the layout must be of that class.
   */
  @NonNull
  public final RTextView btnCreateRoom1;

  @NonNull
  public final TextView chatRoomTopicLabel;

  @NonNull
  public final FrameLayout flGridItemRoomLabelOff;

  @NonNull
  public final TextView gridItemRoomLabelOff;

  @NonNull
  public final ImageView iconRoomIntro;

  @NonNull
  public final ImageView ivRoom1;

  @NonNull
  public final ImageView ivRoom2;

  @NonNull
  public final ImageView ivRoom3;

  @NonNull
  public final ImageView ivRoom4;

  @NonNull
  public final LinearLayout layoutTopic;

  /**
   * The four numbered containers, images and labels are separate fields rather than an array, so
   * code that treats them alike has to name each one.
   */
  @NonNull
  public final LinearLayout llRoom1;

  @NonNull
  public final LinearLayout llRoom2;

  @NonNull
  public final LinearLayout llRoom3;

  @NonNull
  public final LinearLayout llRoom4;

  @NonNull
  public final RelativeLayout rlSelectAccompanyRoot;

  @NonNull
  public final RelativeLayout rlSelectGameRoot;

  @NonNull
  public final RelativeLayout roomManagerIntroduce;

  @NonNull
  public final RelativeLayout roomManagerRoomName;

  @NonNull
  public final RelativeLayout roomManagerRoomTopic;

  @NonNull
  public final RelativeLayout roomManagerType;

  /**
   * A plain TextView, whereas the room name and topic fields below are EditText and take typed
   * input.
   */
  @NonNull
  public final TextView textRoomIntro;

  @NonNull
  public final EditText textRoomName;

  @NonNull
  public final EditText textRoomTopic;

  @NonNull
  public final TextView tvRoom1;

  @NonNull
  public final TextView tvRoom2;

  @NonNull
  public final TextView tvRoom3;

  @NonNull
  public final TextView tvRoom4;

  /**
   * Only stores references. Every null check happens in bind before this runs, which is what lets
   * all parameters be marked NonNull.
   */
  private UiRoomCreateBinding(@NonNull LinearLayout rootView, @NonNull RTextView btnCreateRoom1,
      @NonNull TextView chatRoomTopicLabel, @NonNull FrameLayout flGridItemRoomLabelOff,
      @NonNull TextView gridItemRoomLabelOff, @NonNull ImageView iconRoomIntro,
      @NonNull ImageView ivRoom1, @NonNull ImageView ivRoom2, @NonNull ImageView ivRoom3,
      @NonNull ImageView ivRoom4, @NonNull LinearLayout layoutTopic, @NonNull LinearLayout llRoom1,
      @NonNull LinearLayout llRoom2, @NonNull LinearLayout llRoom3, @NonNull LinearLayout llRoom4,
      @NonNull RelativeLayout rlSelectAccompanyRoot, @NonNull RelativeLayout rlSelectGameRoot,
      @NonNull RelativeLayout roomManagerIntroduce, @NonNull RelativeLayout roomManagerRoomName,
      @NonNull RelativeLayout roomManagerRoomTopic, @NonNull RelativeLayout roomManagerType,
      @NonNull TextView textRoomIntro, @NonNull EditText textRoomName,
      @NonNull EditText textRoomTopic, @NonNull TextView tvRoom1, @NonNull TextView tvRoom2,
      @NonNull TextView tvRoom3, @NonNull TextView tvRoom4) {
    this.rootView = rootView;
    this.btnCreateRoom1 = btnCreateRoom1;
    this.chatRoomTopicLabel = chatRoomTopicLabel;
    this.flGridItemRoomLabelOff = flGridItemRoomLabelOff;
    this.gridItemRoomLabelOff = gridItemRoomLabelOff;
    this.iconRoomIntro = iconRoomIntro;
    this.ivRoom1 = ivRoom1;
    this.ivRoom2 = ivRoom2;
    this.ivRoom3 = ivRoom3;
    this.ivRoom4 = ivRoom4;
    this.layoutTopic = layoutTopic;
    this.llRoom1 = llRoom1;
    this.llRoom2 = llRoom2;
    this.llRoom3 = llRoom3;
    this.llRoom4 = llRoom4;
    this.rlSelectAccompanyRoot = rlSelectAccompanyRoot;
    this.rlSelectGameRoot = rlSelectGameRoot;
    this.roomManagerIntroduce = roomManagerIntroduce;
    this.roomManagerRoomName = roomManagerRoomName;
    this.roomManagerRoomTopic = roomManagerRoomTopic;
    this.roomManagerType = roomManagerType;
    this.textRoomIntro = textRoomIntro;
    this.textRoomName = textRoomName;
    this.textRoomTopic = textRoomTopic;
    this.tvRoom1 = tvRoom1;
    this.tvRoom2 = tvRoom2;
    this.tvRoom3 = tvRoom3;
    this.tvRoom4 = tvRoom4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind was given, not a copy or a wrapper.
    return rootView;
  }

  @NonNull
  public static UiRoomCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters have no container to be resolved
    // against, and the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRoomCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater create layout params
    // for the root from parent without adding it. Attaching here would make inflate return parent,
    // and bind would then receive the wrong root.
    View root = inflater.inflate(R.layout.ui_room_create, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming one missing ID. Lookups run in a fixed order and stop at
   * the first failure, so when several views are absent only the earliest in this order is
   * reported.
   */
  @NonNull
  public static UiRoomCreateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block past the constructor call to the shared
    // error path below, with id still holding the ID that failed.
    missingId: {
      id = R.id.btn_create_room1;
      // findChildViewById searches below rootView and yields null when nothing has the ID. The
      // result is cast to the declared type on assignment, so a view of another class under this
      // ID throws ClassCastException here instead.
      RTextView btnCreateRoom1 = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateRoom1 == null) {
        break missingId;
      }

      id = R.id.chat_room_topic_label;
      TextView chatRoomTopicLabel = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomTopicLabel == null) {
        break missingId;
      }

      id = R.id.fl_grid_item_room_label_off;
      FrameLayout flGridItemRoomLabelOff = ViewBindings.findChildViewById(rootView, id);
      if (flGridItemRoomLabelOff == null) {
        break missingId;
      }

      id = R.id.grid_item_room_label_off;
      TextView gridItemRoomLabelOff = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomLabelOff == null) {
        break missingId;
      }

      id = R.id.icon_room_intro;
      ImageView iconRoomIntro = ViewBindings.findChildViewById(rootView, id);
      if (iconRoomIntro == null) {
        break missingId;
      }

      id = R.id.iv_room_1;
      ImageView ivRoom1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoom1 == null) {
        break missingId;
      }

      id = R.id.iv_room_2;
      ImageView ivRoom2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoom2 == null) {
        break missingId;
      }

      id = R.id.iv_room_3;
      ImageView ivRoom3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoom3 == null) {
        break missingId;
      }

      id = R.id.iv_room_4;
      ImageView ivRoom4 = ViewBindings.findChildViewById(rootView, id);
      if (ivRoom4 == null) {
        break missingId;
      }

      id = R.id.layout_topic;
      LinearLayout layoutTopic = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopic == null) {
        break missingId;
      }

      id = R.id.ll_room_1;
      LinearLayout llRoom1 = ViewBindings.findChildViewById(rootView, id);
      if (llRoom1 == null) {
        break missingId;
      }

      id = R.id.ll_room_2;
      LinearLayout llRoom2 = ViewBindings.findChildViewById(rootView, id);
      if (llRoom2 == null) {
        break missingId;
      }

      id = R.id.ll_room_3;
      LinearLayout llRoom3 = ViewBindings.findChildViewById(rootView, id);
      if (llRoom3 == null) {
        break missingId;
      }

      id = R.id.ll_room_4;
      LinearLayout llRoom4 = ViewBindings.findChildViewById(rootView, id);
      if (llRoom4 == null) {
        break missingId;
      }

      id = R.id.rl_select_accompany_root;
      RelativeLayout rlSelectAccompanyRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectAccompanyRoot == null) {
        break missingId;
      }

      id = R.id.rl_select_game_root;
      RelativeLayout rlSelectGameRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectGameRoot == null) {
        break missingId;
      }

      id = R.id.room_manager_introduce;
      RelativeLayout roomManagerIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (roomManagerIntroduce == null) {
        break missingId;
      }

      id = R.id.room_manager_room_name;
      RelativeLayout roomManagerRoomName = ViewBindings.findChildViewById(rootView, id);
      if (roomManagerRoomName == null) {
        break missingId;
      }

      id = R.id.room_manager_room_topic;
      RelativeLayout roomManagerRoomTopic = ViewBindings.findChildViewById(rootView, id);
      if (roomManagerRoomTopic == null) {
        break missingId;
      }

      id = R.id.room_manager_type;
      RelativeLayout roomManagerType = ViewBindings.findChildViewById(rootView, id);
      if (roomManagerType == null) {
        break missingId;
      }

      id = R.id.text_room_intro;
      TextView textRoomIntro = ViewBindings.findChildViewById(rootView, id);
      if (textRoomIntro == null) {
        break missingId;
      }

      id = R.id.text_room_name;
      EditText textRoomName = ViewBindings.findChildViewById(rootView, id);
      if (textRoomName == null) {
        break missingId;
      }

      id = R.id.text_room_topic;
      EditText textRoomTopic = ViewBindings.findChildViewById(rootView, id);
      if (textRoomTopic == null) {
        break missingId;
      }

      id = R.id.tv_room_1;
      TextView tvRoom1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoom1 == null) {
        break missingId;
      }

      id = R.id.tv_room_2;
      TextView tvRoom2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoom2 == null) {
        break missingId;
      }

      id = R.id.tv_room_3;
      TextView tvRoom3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoom3 == null) {
        break missingId;
      }

      id = R.id.tv_room_4;
      TextView tvRoom4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRoom4 == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded. The cast makes a root that is not a
      // LinearLayout fail with ClassCastException rather than the missing-view error.
      return new UiRoomCreateBinding((LinearLayout) rootView, btnCreateRoom1, chatRoomTopicLabel,
          flGridItemRoomLabelOff, gridItemRoomLabelOff, iconRoomIntro, ivRoom1, ivRoom2, ivRoom3,
          ivRoom4, layoutTopic, llRoom1, llRoom2, llRoom3, llRoom4, rlSelectAccompanyRoot,
          rlSelectGameRoot, roomManagerIntroduce, roomManagerRoomName, roomManagerRoomTopic,
          roomManagerType, textRoomIntro, textRoomName, textRoomTopic, tvRoom1, tvRoom2, tvRoom3,
          tvRoom4);
    }
    // Turns the numeric ID into its full resource name. If text_room_name were absent, the message
    // would carry cn.velmeria.pengpeng:id/text_room_name, telling the maintainer which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
