/*
 * Plain holder of a type, a label and a count, with package-private fields read and written
 * directly.
 */
package message.widget;

class TipsHolder {
    int type;
    String label;
    int count;
}
