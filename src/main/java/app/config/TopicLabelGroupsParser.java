/*
 * Builds a list of RoomTableFilter from the "topic-label-groups" table. Each topic-label-group
 * element supplies an id and a name, and its nested label elements add integer ids to the group's
 * label list. A group is appended when its closing tag is read. bind clears the list first, so
 * each bind replaces the previous groups.
 */
package app.config;

import android.text.TextUtils;

import app.configtable.ListItemDescriptor;

import chatroom.core.model.RoomTableFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TopicLabelGroupsParser extends ListItemDescriptor {

    /**
     * Final and allocated once in the constructor; bind only clears and refills it.
     */
    private final List<RoomTableFilter> filterGroups;

    public TopicLabelGroupsParser() {
        filterGroups = new ArrayList<RoomTableFilter>();
    }

    private void parseFilterGroups(XmlPullParser parser) {
        try {
            int type = parser.next();
            String name;
            // The group currently open. It is null outside a group, so label elements there are
            // ignored.
            RoomTableFilter filterGroup = null;
            while (!"topic-label-groups".equalsIgnoreCase(parser.getName())) {
                switch (type) {
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        if (name.equalsIgnoreCase("topic-label-group")) {
                            String idStr = parser.getAttributeValue(null, "id");
                            String nameStr = parser.getAttributeValue(null, "name");

                            int id = 0;
                            if (!TextUtils.isEmpty(idStr)) {
                                id = Integer.parseInt(idStr);
                            }

                            // A missing name becomes "", so the group name is never null.
                            String groupName = nameStr;
                            if (TextUtils.isEmpty(nameStr)) {
                                groupName = "";
                            }

                            filterGroup = new RoomTableFilter(id, groupName, new ArrayList<Integer>());
                        } else if (filterGroup != null && name.equalsIgnoreCase("label")) {
                            String idStr = parser.getAttributeValue(null, "id");
                            int id = 0;
                            // A label without an id adds 0 to the group, not nothing.
                            if (!TextUtils.isEmpty(idStr)) {
                                id = Integer.parseInt(idStr);
                            }
                            filterGroup.getLabels().add(id);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if (name.equalsIgnoreCase("topic-label-group") && filterGroup != null) {
                            // Groups are appended in document order, and groups with the same id
                            // are all kept.
                            filterGroups.add(filterGroup);
                            filterGroup = null;
                        }
                        break;
                }
                type = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getTableName() {
        return "topic-label-groups";
    }

    @Override
    public int getCount() {
        return filterGroups.size();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void bind(Object data) {
        filterGroups.clear();
        parseFilterGroups((XmlPullParser) data);
    }
}
