/*
 * Loads visitor permission rows from an XML pull parser and keeps them sorted by wealth level;
 * each row is a wealth level with a record count. bind clears the list, parses, then sorts.
 * getPermission relies on that ascending order to return the lowest level above the given one.
 */
package app.config;

import android.text.TextUtils;

import common.configtable.model.VisitorPermission;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class RoomVisitorPermissionTable extends VisitorPermissionTable {

    private final List<VisitorPermission> permissions = new ArrayList<>();
    private void parsePermissions(XmlPullParser parser) { try {
        for (int event = parser.next(); !"room-visitor-permissions".equalsIgnoreCase(parser.getName()); event = parser.next()) {
            if (event == 2 && parser.getName().equalsIgnoreCase("permission")) {
                String wealthLevelAttr = parser.getAttributeValue((String) null, "wealthLevel");
                String recordNumAttr = parser.getAttributeValue((String) null, "recordNum");
                // Missing attributes default to 0. Any exception, including a bad number, ends
                // parsing and keeps the rows read so far.
                permissions.add(new VisitorPermission(!TextUtils.isEmpty(wealthLevelAttr) ? Integer.parseInt(wealthLevelAttr) : 0, !TextUtils.isEmpty(recordNumAttr) ? Integer.parseInt(recordNumAttr) : 0));

            }
        }
    } catch (IOException e) {
        e.printStackTrace();
    } catch (Exception e2) {
        e2.printStackTrace();
    } }
    @Override
    public String getTableName() {
        return "room-visitor-permissions";
    }

    @Override
    public int getCount() {
        return permissions.size();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void bind(Object data) {
        permissions.clear();
        parsePermissions((XmlPullParser) data);
        // Sorting in ascending order is what makes the first match in getPermission the nearest
        // higher level. Collections.sort is stable, so rows with equal levels keep their document
        // order.
        Collections.sort(permissions, (o1, o2) -> Integer.compare(o1.getWealthLevel(), o2.getWealthLevel()));
    }

    @Override
    public List getPermissions() {
        return permissions;
    }

    // Returns the first permission whose wealth level is above the given one.
    @Override
    public VisitorPermission getPermission(int wealthLevel) {
        // For levels 1, 5 and 10, a query of 5 returns the level 10 row and a query of 10 returns
        // null.
        for (VisitorPermission permission : permissions) {
            if (permission.getWealthLevel() > wealthLevel) {
                return permission;
            }
        }
        return null;
    }
}
