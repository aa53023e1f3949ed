/*
 * Parses case start tags from an XML pull parser into TextCase objects and lets callers pick the
 * cases of one type; each case holds an id, a numeric type and a text. bind clears the list and
 * parses again, and getCasesByType filters the parsed list.
 */
package app.config;

import android.text.TextUtils;

import app.configtable.ListItemDescriptor;

import common.configtable.model.TextCase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class TextPoolTable extends ListItemDescriptor {

    private final List<TextCase> cases = new ArrayList<>();
    private void parseCases(XmlPullParser parser) { try {
        for (int event = parser.next(); !"text-pool".equalsIgnoreCase(parser.getName()); event = parser.next()) {
            if (event == 2 && parser.getName().equalsIgnoreCase("case")) {
                String idAttr = parser.getAttributeValue((String) null, "id");
                String typeAttr = parser.getAttributeValue((String) null, "type");
                String text = parser.getAttributeValue((String) null, "text");
                // Id and type default to 0 when absent or empty. The text is kept as read, so it
                // may be null.
                cases.add(new TextCase(!TextUtils.isEmpty(idAttr) ? Integer.parseInt(idAttr) : 0, !TextUtils.isEmpty(typeAttr) ? Integer.parseInt(typeAttr) : 0, text));
            }
        }
    } catch (IOException e) {
        e.printStackTrace();
    } catch (Exception e2) {
        e2.printStackTrace();
    } }
    @Override
    public String getTableName() {
        return "text-pool";
    }

    @Override
    public int getCount() {
        return cases.size();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void bind(Object data) {
        cases.clear();
        parseCases((XmlPullParser) data);
    }

    /**
     * Each call returns a new list in document order, so callers may change it without touching
     * the stored cases. A type with no matches gives an empty list.
     */
    public List getCasesByType(int type) {
        List results = new ArrayList();
        for (TextCase item : cases) {
            if (item.getType() == type) {
                results.add(item);
            }
        }
        return results;
    }
}
