package diff2;

import java.util.List;

/**
 * Supplies the list of items that a differ compares.
 */
public interface DataProvider {

    public List<?> getData();
}
