/*
 * Plain mutable key and value pair of strings with public fields.
 */
package callback2;

public class Item {
    public String key;
    public String value;
}
