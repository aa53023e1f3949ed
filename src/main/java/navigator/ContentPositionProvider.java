/*
 * A position listener that also reports its content's left, top, right and bottom edges.
 */
package navigator;

public interface ContentPositionProvider extends PositionListener {
  public int getContentLeft();

  public int getContentTop();

  public int getContentRight();

  public int getContentBottom();
}
