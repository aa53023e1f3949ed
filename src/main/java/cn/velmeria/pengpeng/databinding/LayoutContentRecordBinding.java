/*
 * Exposes four child views of a layout as typed fields. inflate attaches the layout into the
 * caller's parent and binds that parent, and bind also works on any view that already holds the
 * children. bind checks the ids in declaration order and either returns a complete instance or
 * throws, naming the first id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import moment.widget.MomentLinkTextView;
import moment.widget.MomentTranslateLayout;
import moment.widget.RecordViewNew;

public final class LayoutContentRecordBinding implements ViewBinding {
  /**
   * Refers to the caller's parent when the instance comes from inflate, not to a view created
   * here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MomentTranslateLayout momentTranslateLayout;

  @NonNull
  public final MomentLinkTextView recordText;

  @NonNull
  public final TextView recordTextMore;

  @NonNull
  public final RecordViewNew recordView;

  private LayoutContentRecordBinding(@NonNull View rootView,
      @NonNull MomentTranslateLayout momentTranslateLayout,
      @NonNull MomentLinkTextView recordText, @NonNull TextView recordTextMore,
      @NonNull RecordViewNew recordView) {
    this.rootView = rootView;
    this.momentTranslateLayout = momentTranslateLayout;
    this.recordText = recordText;
    this.recordTextMore = recordTextMore;
    this.recordView = recordView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at run time with the message "parent", because a null root would leave
    // bind nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_content_record, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutContentRecordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Because id is set just before each lookup, a tree that lacks only record_view leaves id
    // equal to R.id.record_view when control leaves this block.
    missingId: {
      id = R.id.moment_translate_layout;
      MomentTranslateLayout momentTranslateLayout = ViewBindings.findChildViewById(rootView, id);
      if (momentTranslateLayout == null) {
        break missingId;
      }

      id = R.id.record_text;
      MomentLinkTextView recordText = ViewBindings.findChildViewById(rootView, id);
      if (recordText == null) {
        break missingId;
      }

      id = R.id.record_text_more;
      TextView recordTextMore = ViewBindings.findChildViewById(rootView, id);
      if (recordTextMore == null) {
        break missingId;
      }

      id = R.id.record_view;
      RecordViewNew recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      return new LayoutContentRecordBinding(rootView, momentTranslateLayout, recordText,
          recordTextMore, recordView);
    }
    // Uses the resource name rather than the raw int, which gives text such as "Missing required
    // view with ID: <package>:id/record_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
