/*
 * Turns tip start tags read from an XML pull parser into SingleMatchTipsModel entries, which
 * getItems exposes as a live list. bind clears the list before parsing, and parsing stops at the
 * next event named random-match-tips.
 */
package app.config;

import android.text.TextUtils;

import app.configtable.ListItemDescriptor;

import common.configtable.model.SingleMatchTipsModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RandomMatchTipsTable extends ListItemDescriptor {

    private final List tips = new ArrayList();
    private void parseTips(XmlPullParser parser) { try {
        int event = parser.next();
        while (!"random-match-tips".equalsIgnoreCase(parser.getName())) {
            if (event == 2 && parser.getName().equalsIgnoreCase("tip")) {
                String idAttr = parser.getAttributeValue((String) null, "id");
                String text = parser.getAttributeValue((String) null, "text");
                // A missing id becomes 0 and missing text becomes an empty string. A non-numeric
                // id throws NumberFormatException past the catch, which only takes parser and read
                // errors.
                int id = !TextUtils.isEmpty(idAttr) ? Integer.parseInt(idAttr) : 0;
                if (TextUtils.isEmpty(text)) {
                    text = "";
                }
                SingleMatchTipsModel info = new SingleMatchTipsModel();
                info.setId(id);
                info.setTipsName(text);
                tips.add(info);
            }
            event = parser.next();
        }
    } catch (XmlPullParserException | IOException e) {
        e.printStackTrace();
    } }
    @Override
    public String getTableName() {
        return "random-match-tips";
    }

    @Override
    public int getCount() {
        return tips.size();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void bind(Object data) {
        // Clearing first keeps a rebind from duplicating tips.
        tips.clear();
        parseTips((XmlPullParser) data);
    }

    public List getItems() {
        return tips;
    }
}
