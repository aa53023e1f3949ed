/*
 * Lets choice-aware containers treat this frame as Checkable. setChecked, isChecked and toggle all
 * read or write the single activated flag, so activated-state selectors show the checked state.
 */
package home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * A Frame layout which implement Checkable.
 * The checked state is backed by the activated flag.
 */
public class CheckableFrameLayout extends FrameLayout implements Checkable {

  public CheckableFrameLayout(Context context) {
    this(context, null);
  }

  public CheckableFrameLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CheckableFrameLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initAttributes(context, attrs);
  }

  private void initAttributes(Context context, AttributeSet attrs) {

  }

  @Override
  public boolean isChecked() {
    return isActivated();
  }

  @Override
  public void setChecked(boolean checked) {
    setActivated(checked);
  }

  @Override
  public void toggle() {
    // Flips the flag by reading it through isChecked, so checked and activated can never disagree.
    setChecked(!isChecked());
  }
}
