/*
 * Binds the publish expect record layout to a binding rooted at a LinearLayout. bind looks up a
 * RecyclerView, a TextView and a FrameLayout in order, all required, and stores them in final
 * fields. It throws a NullPointerException naming the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * Created only through bind, so its three public view fields are never null.
 */
public final class UiPublishExpectRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView lvPublishExpectRecord;

  @NonNull
  public final TextView publishAgainText;

  @NonNull
  public final FrameLayout publishExpectAgain;

  private UiPublishExpectRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lvPublishExpectRecord, @NonNull TextView publishAgainText,
      @NonNull FrameLayout publishExpectAgain) {
    this.rootView = rootView;
    this.lvPublishExpectRecord = lvPublishExpectRecord;
    this.publishAgainText = publishAgainText;
    this.publishExpectAgain = publishExpectAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPublishExpectRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPublishExpectRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and adds the view by hand below. A null parent is therefore fine only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.ui_publish_expect_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPublishExpectRecordBinding bind(@NonNull View rootView) {
    int id;
    // A break from any of the three checks skips the return and reaches the throw, with id left on
    // the view that was missing.
    missingId: {
      id = R.id.lv_publish_expect_record;
      RecyclerView lvPublishExpectRecord = ViewBindings.findChildViewById(rootView, id);
      if (lvPublishExpectRecord == null) {
        break missingId;
      }

      id = R.id.publishAgainText;
      TextView publishAgainText = ViewBindings.findChildViewById(rootView, id);
      if (publishAgainText == null) {
        break missingId;
      }

      id = R.id.publishExpectAgain;
      FrameLayout publishExpectAgain = ViewBindings.findChildViewById(rootView, id);
      if (publishExpectAgain == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a LinearLayout raises a
      // ClassCastException here, after all three children were found.
      return new UiPublishExpectRecordBinding((LinearLayout) rootView, lvPublishExpectRecord,
          publishAgainText, publishExpectAgain);
    }
    // Example: with lv_publish_expect_record and publishAgainText present but publishExpectAgain
    // absent, the message names publishExpectAgain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
