/*
 * Declares callbacks that report parsed items, item lists or an error message.
 */
package callback2;

import java.util.List;

public interface Callback2 {
    void onItem(String jsonStr, Item item);
    void onList(String jsonStr, List<Item> list);
    void onFailure(String errorMsg);
}
