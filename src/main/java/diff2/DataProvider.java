package diff2;

import java.util.List;

/**
 * Supplies a list of items of type T.
 */
public interface DataProvider<T> {

    public List<T> getData();
}
