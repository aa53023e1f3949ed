/*
 * Binds the stub_single_match_message_input_bar layout: a LinearLayout row holding face and
 * keyboard icons, an EmojiEditText, a left RelativeLayout with a CircleProgressBar, and a send
 * icon. Callers either inflate it or call bind on an existing view, and both paths end in bind.
 * That method looks up the six child ids in a fixed order and returns a holder of final fields.
 * The root also fills the singleMatchMessageInputBar field, so getRoot and that field return the
 * same object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.CircleProgressBar;
import common.widget.EmojiEditText;

public final class StubSingleMatchMessageInputBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView inputBoxEditFace;

  @NonNull
  public final ImageView inputBoxEditKeyBoard;

  @NonNull
  public final EmojiEditText inputBoxEditText;

  @NonNull
  public final RelativeLayout inputLeftBtn;

  @NonNull
  public final CircleProgressBar inputLeftProgress;

  @NonNull
  public final ImageView inputSend;

  /**
   * Holds the same instance as rootView, and no id lookup backs it.
   */
  @NonNull
  public final LinearLayout singleMatchMessageInputBar;

  private StubSingleMatchMessageInputBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView inputBoxEditFace, @NonNull ImageView inputBoxEditKeyBoard,
      @NonNull EmojiEditText inputBoxEditText, @NonNull RelativeLayout inputLeftBtn,
      @NonNull CircleProgressBar inputLeftProgress, @NonNull ImageView inputSend,
      @NonNull LinearLayout singleMatchMessageInputBar) {
    this.rootView = rootView;
    this.inputBoxEditFace = inputBoxEditFace;
    this.inputBoxEditKeyBoard = inputBoxEditKeyBoard;
    this.inputBoxEditText = inputBoxEditText;
    this.inputLeftBtn = inputLeftBtn;
    this.inputLeftProgress = inputLeftProgress;
    this.inputSend = inputSend;
    this.singleMatchMessageInputBar = singleMatchMessageInputBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubSingleMatchMessageInputBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubSingleMatchMessageInputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here. The view is attached afterwards only when
    // attachToParent is true, so true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.stub_single_match_message_input_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubSingleMatchMessageInputBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in the order written, and the first miss leaves the block. For example, if
    // both edit icons are present but input_box_edit_text is missing, id holds
    // R.id.input_box_edit_text when control reaches the throw, and the three later views are never
    // searched.
    missingId: {
      id = R.id.input_box_edit_face;
      ImageView inputBoxEditFace = ViewBindings.findChildViewById(rootView, id);
      if (inputBoxEditFace == null) {
        break missingId;
      }

      id = R.id.input_box_edit_key_board;
      ImageView inputBoxEditKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (inputBoxEditKeyBoard == null) {
        break missingId;
      }

      id = R.id.input_box_edit_text;
      EmojiEditText inputBoxEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputBoxEditText == null) {
        break missingId;
      }

      id = R.id.input_left_btn;
      RelativeLayout inputLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputLeftBtn == null) {
        break missingId;
      }

      id = R.id.input_left_progress;
      CircleProgressBar inputLeftProgress = ViewBindings.findChildViewById(rootView, id);
      if (inputLeftProgress == null) {
        break missingId;
      }

      id = R.id.input_send;
      ImageView inputSend = ViewBindings.findChildViewById(rootView, id);
      if (inputSend == null) {
        break missingId;
      }

      // The root LinearLayout itself fills this field, so no id is searched for it and it can
      // never be the view reported as missing. A root of any other type throws ClassCastException
      // here.
      LinearLayout singleMatchMessageInputBar = (LinearLayout) rootView;

      return new StubSingleMatchMessageInputBarBinding((LinearLayout) rootView, inputBoxEditFace,
          inputBoxEditKeyBoard, inputBoxEditText, inputLeftBtn, inputLeftProgress, inputSend,
          singleMatchMessageInputBar);
    }
    // getResourceName gives a name such as package:id/input_send for the last id assigned, which
    // is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
