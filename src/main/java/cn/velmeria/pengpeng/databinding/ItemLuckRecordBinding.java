package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RRelativeLayout;

import image.view.WebImageProxyView;

public final class ItemLuckRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RRelativeLayout luckRecordImageParent;

  @NonNull
  public final TextView tvLuckRecordName;

  @NonNull
  public final TextView tvLuckRecordNum;

  @NonNull
  public final TextView tvLuckRecordTime;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final View viewLine;

  @NonNull
  public final WebImageProxyView webImage;

  private ItemLuckRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull RRelativeLayout luckRecordImageParent, @NonNull TextView tvLuckRecordName,
      @NonNull TextView tvLuckRecordNum, @NonNull TextView tvLuckRecordTime,
      @NonNull TextView tvNum, @NonNull View viewLine, @NonNull WebImageProxyView webImage) {
    this.rootView = rootView;
    this.luckRecordImageParent = luckRecordImageParent;
    this.tvLuckRecordName = tvLuckRecordName;
    this.tvLuckRecordNum = tvLuckRecordNum;
    this.tvLuckRecordTime = tvLuckRecordTime;
    this.tvNum = tvNum;
    this.viewLine = viewLine;
    this.webImage = webImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLuckRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false returns the row root instead of parent; attaching is done by hand
    // below so the returned view stays the one bind needs.
    View root = inflater.inflate(R.layout.item_luck_record, parent, false);
    // This branch needs a non-null parent, which is dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLuckRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each break exits this labeled block with id naming the lookup that returned null. The code
    // after the block uses that id for the message, so only the first missing view is ever
    // reported.
    missingId: {
      id = R.id.luck_record_image_parent;
      // The found view is cast to RRelativeLayout on assignment; a view with this id of another
      // class throws ClassCastException here.
      RRelativeLayout luckRecordImageParent = ViewBindings.findChildViewById(rootView, id);
      if (luckRecordImageParent == null) {
        break missingId;
      }

      id = R.id.tv_luck_record_name;
      TextView tvLuckRecordName = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckRecordName == null) {
        break missingId;
      }

      id = R.id.tv_luck_record_num;
      TextView tvLuckRecordNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckRecordNum == null) {
        break missingId;
      }

      id = R.id.tv_luck_record_time;
      TextView tvLuckRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Declared as plain View, so this lookup accepts any view class.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.web_image;
      WebImageProxyView webImage = ViewBindings.findChildViewById(rootView, id);
      if (webImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException; RRelativeLayout
      // is used only for the nested child.
      return new ItemLuckRecordBinding((RelativeLayout) rootView, luckRecordImageParent,
          tvLuckRecordName, tvLuckRecordNum, tvLuckRecordTime, tvNum, viewLine, webImage);
    }
    // Reached only through a break, so id always names a lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
