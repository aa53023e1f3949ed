/*
 * Stores header values by name, folding each name to lower case so lookups ignore case, and keeps
 * every value added under a name.
 */
package app.io;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import upload.Headers;

public class CaseInsensitiveMultiMap implements Headers, Serializable {

    /**
     * Maps a lower-cased name to the list of its values, keeping names in first-insertion order.
     */
    private final Map headers = new LinkedHashMap();

    public CaseInsensitiveMultiMap() {
    }

    public synchronized void add(String name, String value) {
        // Locale.ENGLISH keeps the folding the same whatever the device's default locale is.
        name = name.toLowerCase(Locale.ENGLISH);
        List values = (List) headers.get(name);
        if (values == null) {
            values = new ArrayList();
            headers.put(name, values);
        }
        values.add(value);
    }

    @Override
    public String getFirst(String name) {
        name = name.toLowerCase(Locale.ENGLISH);
        List values = (List) headers.get(name);
        if (values == null) {
            return null;
        } else {
            // A name that is present always has at least one value, since add creates a list only
            // to add to it.
            return (String) values.get(0);
        }
    }

}
