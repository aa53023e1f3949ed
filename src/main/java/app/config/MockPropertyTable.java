/*
 * Parses a mock-property XML table into Property objects, each with an integer id, text and icon,
 * and looks them up by id. bind clears the list and reparses, so each bind replaces the contents,
 * and a parse error keeps the rows read so far.
 */
package app.config;

import android.text.TextUtils;

import app.configtable.ListItemDescriptor;

import common.configtable.model.Property;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class MockPropertyTable extends ListItemDescriptor {
    private List properties;

    public MockPropertyTable() {
        properties = new ArrayList();
    }

    @Override
    public String getTableName() {
        return "mock-property";
    }

    @Override
    public int getCount() {
        return properties.size();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void bind(Object parser) {
        properties.clear();
        parseProperties((XmlPullParser) parser);
    }

    private void parseProperties(XmlPullParser xpp) {
        try {
            if (properties == null) {
                properties = new ArrayList();
            }
            int event = xpp.next();
            for (; ; ) {
                if ("mock-property".equalsIgnoreCase(xpp.getName())) {
                    break;
                }
                if ((event == XmlPullParser.START_TAG) && (xpp.getName().equalsIgnoreCase("property"))) {
                    String id = xpp.getAttributeValue(null, "id");
                    String text = xpp.getAttributeValue(null, "text");
                    String icon = xpp.getAttributeValue(null, "icon");
                    // A missing or empty id becomes 0; a non-numeric one ends parsing at that row.
                    int idValue = 0;
                    if (!TextUtils.isEmpty(id)) {
                        idValue = Integer.parseInt(id);
                    }
                    properties.add(new Property(idValue, text, icon));
                }
                event = xpp.next();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the field itself, so the caller sees the list cleared and refilled by later binds.
     */
    public List getProperties () {
        return properties;
    }

    /**
     * Linear scan for the first non-null entry with this id; a repeated id resolves to the earlier
     * row, and no match gives null.
     */
    public Property getPropertyById(int type) {
        if (!properties.isEmpty()) {
            Iterator iterator=properties.iterator();
            while (iterator.hasNext()) {
                Property property = (Property) iterator.next();
                if (property != null && property.getId() == type) {
                    return property;
                }
            }
        }
        return null;
    }

}
