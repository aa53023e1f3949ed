package indicator;

/**
 * Told which child of a children indicator (common.widget.groupviewpager.GroupChildrenIndicator)
 * was tapped.
 */
public interface OnClickChildrenListener {
    void onClickChildren(int position);
}
