/*
 * Contract for reacting to a new sticky position or a sticky reset.
 */
package ui.stickyitemdecoration;

public interface StickyCallback {
    void onStickyPositionChanged( int position);

    void onStickyReset( );

}
