/*
 * Parses an invite-accompany-rewards XML table into a SparseArray keyed by the integer reason
 * attribute, and getReward looks entries up by that key. Missing introduce or reward text becomes
 * an empty string and a missing reason becomes key 0. bind does not clear the array, so keys from
 * an earlier bind stay until a row with the same reason replaces them.
 */
package app.config;

import android.text.TextUtils;
import android.util.SparseArray;

import app.configtable.ListItemDescriptor;

import common.configtable.model.InvitationReward;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;

public class InvitationRewardTable extends ListItemDescriptor {
    private static Object lock;
    private SparseArray rewards = new SparseArray();

    static {
        InvitationRewardTable.lock = new Object();
    }

    @Override
    public String getTableName() {
        return "invite-accompany-rewards";
    }

    @Override
    public int getCount() {
        return rewards.size();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void bind(Object parser) {
        parseRewards((XmlPullParser) parser);
    }

    private void parseRewards(XmlPullParser xpp) {
        try {
            int event = xpp.next();
            for (;;) {
                if ("invite-accompany-rewards".equalsIgnoreCase(xpp.getName())) {
                    break;
                }

                if (event == XmlPullParser.START_TAG && xpp.getName().equalsIgnoreCase("reward")) {
                    String reasonStr = xpp.getAttributeValue(null, "reason");
                    String introduce = xpp.getAttributeValue(null, "introduce");
                    String reward = xpp.getAttributeValue(null, "reward");
                    int reason = !TextUtils.isEmpty(reasonStr) ? Integer.parseInt(reasonStr) : 0;
                    if (TextUtils.isEmpty(introduce)) {
                        introduce = "";
                    }
                    if (TextUtils.isEmpty(reward)) {
                        reward = "";
                    }

                    // A repeated reason overwrites the earlier row, so getCount counts distinct
                    // reasons.
                    rewards.put(reason, new InvitationReward(reason, introduce, reward));
                }
                event = xpp.next();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no row has this reason, as SparseArray.get does for absent keys.
     */
    public InvitationReward getReward(int reason) {
        return (InvitationReward) rewards.get(reason);
    }
}
