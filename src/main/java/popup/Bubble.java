/*
 * Joins Popup and Transformable into one type, adding no members.
 */
package popup;

public interface Bubble extends Popup, Transformable {

}
