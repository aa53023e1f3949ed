/*
 * Room thanks-label dialog built on the label dialog. It restyles the close icon, title, buttons
 * and input, and adds a "length/max" counter below the input. Its watcher goes through the
 * parent's forwarding watcher. It updates the counter and enables OK only while the trimmed text
 * is non-empty.
 */
package chatroom.core.widget;

import app.context.AppContext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.velmeria.lmkit.text.SimpleTextWatcher;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import home.widget.TextLimitFilter;

import app.text.NewlineFilter;

import logging.Logger2;

/**
 * Description : 自定义房间感谢语标签弹窗
 */
public class CustomRoomThanksLabelAddDialog extends CustomLabelAddDialog implements View.OnClickListener {

  /**
   * This field has no initializer because initViewElements assigns it during the base constructor,
   * and an initializer would run later and wipe the value.
   */
  private TextView mCounterText;

  public CustomRoomThanksLabelAddDialog(@NonNull Context context) {
    super(context);
  }

  @Override
  protected void initViewElements() {
    // The parent must run first so that inputEdit, both buttons and maxLength exist before they
    // are restyled.
    super.initViewElements();
    View exitView = getExitView();
    if (exitView instanceof ImageView) {
      ImageView ivExit = (ImageView) exitView;
      ivExit.setImageResource(R.drawable.dialog_exit_icon);
      ivExit.setPadding(ViewHelper.dp2px(0), ViewHelper.dp2px(0), ViewHelper.dp2px(0), ViewHelper.dp2px(0));
      ViewGroup.LayoutParams params = ivExit.getLayoutParams();
      if (params instanceof ConstraintLayout.LayoutParams) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) params;
        layoutParams.setMarginEnd(ViewHelper.dp2px(12));
        layoutParams.topMargin = ViewHelper.dp2px(12);
        ivExit.setLayoutParams(layoutParams);
      }
    }
    setTitleTopMargin(ViewHelper.dp2px(32));
    if (positiveButton != null) {
      positiveButton.setTextColor(ViewHelper.getColorStateList(getContext().getResources(), R.color.dialog_sure_button_text_color_tittle_selector));
      positiveButton.setBackgroundResource(R.drawable.dialog_positive_button_new);
      // OK starts disabled, since the watcher only enables it after the text changes.
      positiveButton.setEnabled(false);
    }
    if (negativeButton != null) {
      negativeButton.setTextColor(AppContext.getColorOfTop(R.color.vst_content));
      negativeButton.setBackgroundResource(R.drawable.dialog_negative_button_new);
    }
    setButtonTopMargin(ViewHelper.dp2px(10));
    // The negative start and end margins widen the content area by 2 dp on each side.
    setContentMargins(ViewHelper.dp2px(24), ViewHelper.dp2px(0), -ViewHelper.dp2px(2), -ViewHelper.dp2px(2));
    // The counter must exist before the watcher below reads mCounterText.
    mCounterText = createCounterView();

    if (inputEdit != null) {
      inputEdit.setBackgroundResource(R.drawable.dialog_input_bg);
      inputEdit.setHintTextColor(AppContext.getColorOfTop(R.color.vst_sub_content));
      inputEdit.setTextColor(AppContext.getColorOfTop(R.color.vst_title));
      inputEdit.setClearFlag(false);
      // setFilters replaces the field's filters. The length filter is built from maxLength as it
      // stands now, and line breaks are filtered out.
      inputEdit.setFilters(new InputFilter[]{new TextLimitFilter(maxLength), NewlineFilter.create()});
      setTextWatcher(new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable editable) {
          if (editable == null) {
            if (positiveButton != null) {
              positiveButton.setEnabled(false);
            }
            return;
          }
          if (mCounterText != null) {
            // Length is measured with TextLimitFilter's own count rather than String.length.
            // Anything over the limit shows as full; for example, length 10 with max 8 shows
            // "8/8".
            int length = TextLimitFilter.getTextLengthLegacy(editable.toString());
            if (length > maxLength) {
              mCounterText.setText(maxLength + "/" + maxLength);
            } else {
              mCounterText.setText(length + "/" + maxLength);
            }
          }
          if (positiveButton != null) {
            // Blank input such as "   " trims to empty and disables OK.
            positiveButton.setEnabled(!TextUtils.isEmpty(editable.toString().trim()));
          }
        }
      });
    }
  }

  public void setTitleTopMargin(int margin) {
    if (mTitle != null) {
      ViewGroup.LayoutParams params = mTitle.getLayoutParams();
      if (params instanceof LinearLayout.LayoutParams) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
        layoutParams.topMargin = margin;
        mTitle.setLayoutParams(layoutParams);
      } else {
        // Any other layout type is only logged, and the title keeps its margin.
        Logger2.log("CustomRoomThanksLabelAddDialog", "setTitleTopMargin layoutParams is not LinearLayout.LayoutParams");
      }
    }
  }

  /**
   * The counter starts as "0/max", for example "0/8" with the default limit. It is added at the
   * end of the content view, and its -26 dp top margin pulls it up into the space above.
   */
  protected TextView createCounterView() {
      TextView textView = new TextView(getContext());
      textView.setTextColor(AppContext.getColorOfTop(R.color.vst_content));
      textView.setTextSize(14);
      textView.setText("0/" + this.maxLength);
      textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.setMargins(ViewHelper.dp2px(12), -ViewHelper.dp2px(26), ViewHelper.dp2px(12), 0);
      mContentView.addView(textView, layoutParams);
      return textView;
  }
}
