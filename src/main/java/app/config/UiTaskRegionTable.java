/*
 * Builds task groups from nested group, region and task tags read by an XML pull parser.
 * parseGroups walks start and end tags while tracking two things: the group being filled and the
 * current region id. A task is filed under the region around it, and a group is stored only when
 * its end tag arrives. Tasks are filtered by ctype and region, the groups are sorted after the
 * walk, and getItems hands out a copy.
 */
package app.config;

import android.text.TextUtils;

import app.configtable.ListItemDescriptor;

import common.configtable.model.TaskDetail;
import common.configtable.model.TaskGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

public class UiTaskRegionTable extends ListItemDescriptor {

    private final List<TaskGroup> groups = new ArrayList<>();
    private void parseGroups(XmlPullParser parser) { try {
        int event = parser.next();
        String regionId = "";
        TaskGroup currentGroup = null;
        while (!"ui-tasks-region".equalsIgnoreCase(parser.getName())) {
            // 2 = START_TAG, 3 = END_TAG
            if (event == 2) {
                String tagName = parser.getName();
                if (tagName.equalsIgnoreCase("group")) {
                    String idAttr = parser.getAttributeValue((String) null, "id");
                    String name = parser.getAttributeValue((String) null, "name");
                    // Group id 3 creates no group. If no other group is open, currentGroup stays
                    // null, so that group's regions and tasks are ignored and nothing is added at
                    // its end tag.
                    int groupId = !TextUtils.isEmpty(idAttr) ? Integer.parseInt(idAttr) : 0;
                    if (groupId != 3) {
                        currentGroup = new TaskGroup(groupId, name);
                    }
                } else if (currentGroup != null) {
                    if (tagName.equalsIgnoreCase("region")) {
                        String id2 = parser.getAttributeValue((String) null, "id");
                        regionId = id2;
                    } else if (tagName.equalsIgnoreCase("task")) {
                        String idAttr2 = parser.getAttributeValue((String) null, "id");
                        String type = parser.getAttributeValue((String) null, "type");
                        String order = parser.getAttributeValue((String) null, "order");
                        String name2 = parser.getAttributeValue((String) null, "name");
                        String coins = parser.getAttributeValue((String) null, "coins");
                        String minVer = parser.getAttributeValue((String) null, "min-ver");
                        String maxVer = parser.getAttributeValue((String) null, "max-ver");
                        String ctype = parser.getAttributeValue((String) null, "ctype");
                        String gender = parser.getAttributeValue((String) null, "gender");
                        String reward = parser.getAttributeValue((String) null, "reward");
                        int id3 = !TextUtils.isEmpty(idAttr2) ? Integer.parseInt(idAttr2) : 0;
                        int typeInt = !TextUtils.isEmpty(type) ? Integer.parseInt(type) : 0;
                        int orderInt = !TextUtils.isEmpty(order) ? Integer.parseInt(order) : 0;
                        int minVerInt = !TextUtils.isEmpty(minVer) ? Integer.parseInt(minVer) : 0;
                        int maxVerInt = !TextUtils.isEmpty(maxVer) ? Integer.parseInt(maxVer) : 0;
                        // ctype and gender default to -1 rather than 0. A missing ctype passes the
                        // filter below, and a missing gender leaves the detail's gender unset.
                        int ctypeValue = !TextUtils.isEmpty(ctype) ? Integer.parseInt(ctype) : -1;
                        int genderValue = !TextUtils.isEmpty(gender) ? Integer.parseInt(gender) : -1;
                        int rewardValue = !TextUtils.isEmpty(reward) ? Integer.parseInt(reward) : 0;
                        // A task is kept only when ctype is neither 0 nor 10001 and a region is
                        // open. For example, ctype 5 inside a region with id 2 is added under 2,
                        // while the same task after that region closed is dropped.
                        if (!(ctypeValue == 0 || ctypeValue == 10001 || Objects.equals(regionId, ""))) {
                            TaskDetail detail = new TaskDetail(id3, typeInt);
                            detail.setName(name2);
                            detail.setOrder(orderInt);
                            detail.setCoins(coins);
                            detail.setMinVer(minVerInt);
                            detail.setMaxVer(maxVerInt);
                            if (genderValue != -1) {
                                detail.setGender(genderValue);
                            }
                            detail.setReward(rewardValue);
                            currentGroup.addTask(regionId, detail);
                        }
                    }
                }
            } else if (event == 3) {
                // Adding the group at its end tag and then clearing it keeps later region or task
                // tags out of it until another group starts.
                if (parser.getName().equalsIgnoreCase("group") && currentGroup != null) {
                    groups.add(currentGroup);
                    currentGroup = null;
                } else if (parser.getName().equalsIgnoreCase("region")) {
                    // Resetting to an empty string makes tasks that sit between regions fail the
                    // region check.
                    regionId = "";
                }
            }
            event = parser.next();
        }
        // Sorting runs once, after the walk. An exception skips it and leaves the groups added so
        // far unsorted.
        for (TaskGroup group : this.groups) {
            group.sortTask();
        }
    } catch (IOException e) {
        e.printStackTrace();
    } catch (Exception e2) {
        e2.printStackTrace();
    } }
    @Override
    public String getTableName() {
        return "ui-tasks-region";
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void bind(Object data) {
        groups.clear();
        parseGroups((XmlPullParser) data);
    }

    public List getItems() {
        // This is a copy, so callers can't change the stored list, but the TaskGroup objects in it
        // are shared.
        return new ArrayList<>(groups);
    }
}
