/*
 * Parses limit start tags from an XML pull parser into TuwenLimit objects, each holding a level,
 * an interval, a power and a text; getItems exposes them as a live list. Parsing logs failures
 * with Logger2 and always logs the final list as JSON.
 */
package app.config;

import android.text.TextUtils;

import app.configtable.ListItemDescriptor;

import common.configtable.model.TuwenLimit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.apiurl.GsonUtils;

import logging.Logger2;

import org.xmlpull.v1.XmlPullParser;

public class TuwenLimitTable extends ListItemDescriptor {

    private final List limits = new ArrayList();
    private void parseLimits(XmlPullParser parser) { try {
        for (int event = parser.next(); !"tuwen-limit".equalsIgnoreCase(parser.getName()); event = parser.next()) {
            if (event == 2 && parser.getName().equalsIgnoreCase("limit")) {
                String levelAttr = parser.getAttributeValue((String) null, "level");
                String intervalAttr = parser.getAttributeValue((String) null, "interval");
                String powerAttr = parser.getAttributeValue((String) null, "power");
                String text = parser.getAttributeValue((String) null, "text");
                // Level, interval and power default to 0 when absent or empty. The text may be
                // null.
                limits.add(new TuwenLimit(!TextUtils.isEmpty(levelAttr) ? Integer.parseInt(levelAttr) : 0, !TextUtils.isEmpty(intervalAttr) ? Integer.parseInt(intervalAttr) : 0, !TextUtils.isEmpty(powerAttr) ? Integer.parseInt(powerAttr) : 0, text));
            }
        }
    } catch (IOException e) {
        Logger2.log("TuwenLimitTable", "parse error: " + e.getMessage());
        e.printStackTrace();
    } catch (Exception e2) {
        Logger2.log("TuwenLimitTable", "parse error: " + e2.getMessage());
        e2.printStackTrace();
    } finally {
        // This runs in finally, so the logged JSON shows whatever was parsed, whether parsing
        // finished or failed.
        Logger2.log("TuwenLimitTable", "parse finished: " + GsonUtils.Companion.getGson().toJson(limits));
    } }
    @Override
    public String getTableName() {
        return "tuwen-limit";
    }

    @Override
    public int getCount() {
        return limits.size();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void bind(Object data) {
        // Clearing before parsing makes each bind replace the list instead of adding to it.
        limits.clear();
        parseLimits((XmlPullParser) data);
    }

    public List getItems() {
        return limits;
    }
}
