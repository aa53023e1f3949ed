/*
 * Callbacks an indicator receives as pages scroll, get selected or change scroll state, or when
 * the content position list is replaced.
 */
package navigator;

import java.util.List;

public interface PageChangeListener {

  @SuppressWarnings("unused")
  public void onPageScrolled(int leftPosition, float offset, int offsetPixels);

  @SuppressWarnings("unused")
  public void onPageSelected(int position);

  @SuppressWarnings("unused")
  public void onPageScrollStateChanged(int state);

  @SuppressWarnings({"unused", "WeakerAccess"})
  public void onPagesChanged(List contentPositionDataList);
}
