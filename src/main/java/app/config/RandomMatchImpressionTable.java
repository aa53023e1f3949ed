/*
 * Reads impression entries from an XML pull parser into a list of SingleMatchImpressionsModel
 * objects that callers get through getItems. bind is the entry point. It empties the list and then
 * parses, so each bind replaces the old contents instead of adding to them. Parsing advances event
 * by event until the next event named random-match-impressions, and each impression start tag
 * becomes one model, with defaults for missing attributes.
 */
package app.config;

import android.text.TextUtils;

import app.configtable.ListItemDescriptor;

import common.configtable.model.SingleMatchImpressionsModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RandomMatchImpressionTable extends ListItemDescriptor {

    /**
     * getItems returns this list directly, so a caller holding it sees it cleared and refilled on
     * the next bind.
     */
    private final List impressions = new ArrayList();
    private void parseImpressions(XmlPullParser parser) { try {
        int event = parser.next();
        while (!"random-match-impressions".equalsIgnoreCase(parser.getName())) {
            // The event check comes first so that getName, which can be null on text events, is
            // only read for start tags.
            if (event == 2 && parser.getName().equalsIgnoreCase("impression")) {
                String idAttr = parser.getAttributeValue((String) null, "id");
                String selectableAttr = parser.getAttributeValue((String) null, "selectable");
                String text = parser.getAttributeValue((String) null, "text");
                String priorityAttr = parser.getAttributeValue((String) null, "priority");
                String colorAttr = parser.getAttributeValue((String) null, "color");
                String displayThresholdAttr = parser.getAttributeValue((String) null, "display_threshold");
                // An absent or empty numeric attribute becomes 0, and an absent selectable becomes
                // false. A non-numeric value throws NumberFormatException, which the catch below
                // does not cover, so it escapes bind.
                int id = !TextUtils.isEmpty(idAttr) ? Integer.parseInt(idAttr) : 0;
                boolean selectable = !TextUtils.isEmpty(selectableAttr) ? Boolean.parseBoolean(selectableAttr) : false;
                if (TextUtils.isEmpty(text)) {
                    text = "";
                }
                int priority = !TextUtils.isEmpty(priorityAttr) ? Integer.parseInt(priorityAttr) : 0;
                String color = TextUtils.isEmpty(colorAttr) ? "" : colorAttr;
                int displayThreshold = !TextUtils.isEmpty(displayThresholdAttr) ? Integer.parseInt(displayThresholdAttr) : 0;
                SingleMatchImpressionsModel info = new SingleMatchImpressionsModel();
                info.setId(id);
                info.setSelected(selectable);
                info.setImpressionsName(text);
                info.setPriority(priority);
                info.setImpressionsColor(color);
                info.setDisplayThreshold(displayThreshold);
                impressions.add(info);
            }
            event = parser.next();
        }
    } catch (XmlPullParserException | IOException e) {
        e.printStackTrace();
    } }
    @Override
    public String getTableName() {
        return "random-match-impressions";
    }

    @Override
    public int getCount() {
        return impressions.size();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void bind(Object data) {
        impressions.clear();
        parseImpressions((XmlPullParser) data);
    }

    public List getItems() {
        return impressions;
    }
}
