/*
 * Callbacks for a page title as it enters or leaves selection, with progress variants that add a
 * percentage and the scroll direction.
 */
package navigator;

public interface PositionListener {

  @SuppressWarnings("unused")
  public void onEnter(int index, int totalCount);

  @SuppressWarnings("unused")
  public void onEnterProgress(int index, int totalCount, float enterPercent, boolean leftToRight);

  @SuppressWarnings("unused")
  public void onLeave(int index, int totalCount);

  @SuppressWarnings("unused")
  public void onLeaveProgress(int index, int totalCount, float leavePercent, boolean leftToRight);
}
