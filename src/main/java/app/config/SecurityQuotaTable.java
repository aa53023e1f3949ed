/*
 * Builds Quota objects from quota start tags read by an XML pull parser; each quota is a name with
 * a count and a duration. bind clears the list and parses until the next event named
 * security-quota. getItems returns the same live list.
 */
package app.config;

import android.text.TextUtils;

import app.configtable.ListItemDescriptor;

import cn.velmeria.common.torvedor.config.configtable.Quota;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class SecurityQuotaTable extends ListItemDescriptor {

    private final List quotas = new ArrayList();
    private void parseQuotas(XmlPullParser parser) { try {
        for (int event = parser.next(); !"security-quota".equalsIgnoreCase(parser.getName()); event = parser.next()) {
            if (event == 2 && parser.getName().equalsIgnoreCase("quota")) {
                String name = parser.getAttributeValue((String) null, "name");
                String countAttr = parser.getAttributeValue((String) null, "count");
                String durationAttr = parser.getAttributeValue((String) null, "duration");
                // Count and duration default to 0 when absent or empty. The name is passed as read
                // and may be null.
                quotas.add(new Quota(name, !TextUtils.isEmpty(countAttr) ? Integer.parseInt(countAttr) : 0, !TextUtils.isEmpty(durationAttr) ? Integer.parseInt(durationAttr) : 0));
            }
        }
    } catch (Exception e) {
        // This broad catch also takes NumberFormatException, so a bad number ends parsing and
        // keeps the quotas read before it.
        e.printStackTrace();
    } }
    @Override
    public String getTableName() {
        return "security-quota";
    }

    @Override
    public int getCount() {
        return quotas.size();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void bind(Object data) {
        quotas.clear();
        parseQuotas((XmlPullParser) data);
    }

    public List getItems() {
        return quotas;
    }
}
