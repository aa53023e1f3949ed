/*
 * Reads the "room-action-list" table into a list of RoomAction, one for each action element, with
 * its id, name and order. It then sorts the list by RoomAction's natural ordering. bind clears,
 * parses and sorts in that sequence, so the list is in sorted order after each bind.
 */
package app.config;

import android.text.TextUtils;

import app.configtable.ListItemDescriptor;

import common.configtable.model.RoomAction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class RoomActionListParser extends ListItemDescriptor {

    private List<RoomAction> actions = new ArrayList<RoomAction>();

    private void parseActions(XmlPullParser parser) {
        try {
            int type = parser.next();

            while (!"room-action-list".equalsIgnoreCase(parser.getName())) {
                switch (type) {
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (name.equalsIgnoreCase("action")) {
                            String idStr = parser.getAttributeValue(null, "id");
                            String actionName = parser.getAttributeValue(null, "name");
                            String orderStr = parser.getAttributeValue(null, "order");

                            // A missing id or order defaults to 0; a non-numeric value throws, and
                            // the outer catch logs it and ends parsing.
                            int actionId = 0;
                            if (!TextUtils.isEmpty(idStr)) {
                                actionId = Integer.parseInt(idStr);
                            }
                            int order = 0;
                            if (!TextUtils.isEmpty(orderStr)) {
                                order = Integer.parseInt(orderStr);
                            }
                            RoomAction roomAction = new RoomAction(actionId, actionName, order);
                            // Added in document order; sorting happens only once all actions are
                            // read.
                            actions.add(roomAction);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                type = parser.next();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sortActions() {
        // Collections.sort is stable, so actions that compare equal keep their document order.
        Collections.sort(actions);
    }

    @Override
    public String getTableName() {
        return "room-action-list";
    }

    @Override
    public int getCount() {
        return actions.size();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void bind(Object data) {
        // Clearing before parsing and sorting after it ensures the sort covers exactly this bind's
        // actions.
        actions.clear();
        parseActions((XmlPullParser) data);
        sortActions();
    }
}
