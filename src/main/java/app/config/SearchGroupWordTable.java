/*
 * Collects the tag attribute of each word start tag from an XML pull parser into a list whose size
 * getCount reports. bind clears the list and parses again.
 */
package app.config;

import app.configtable.ListItemDescriptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class SearchGroupWordTable extends ListItemDescriptor {

    private final List words = new ArrayList<>();
    private void parseWords(XmlPullParser parser) { try {
        for (int event = parser.next(); !"search-group-words".equalsIgnoreCase(parser.getName()); event = parser.next()) {
            if (event == 2 && parser.getName().equalsIgnoreCase("word")) {
                // A word with no tag attribute adds null, since getAttributeValue returns null for
                // absent attributes.
                words.add(parser.getAttributeValue((String) null, "tag"));
            }
        }
    } catch (IOException e) {
        // Any failure stops parsing and keeps the words already added.
        e.printStackTrace();
    } catch (Exception e2) {
        e2.printStackTrace();
    } }
    @Override
    public String getTableName() {
        return "search-group-words";
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void bind(Object data) {
        words.clear();
        parseWords((XmlPullParser) data);
    }
}
