/*
 * Loads gender-keyed groups of numbered tip texts from an "apprentice-tips" XML section and
 * returns them by gender. bind hands the pull parser to parseTips, which builds one
 * ModuleChatApprentice per group element, adds each tips child to it, and stores it in the static
 * map when the group closes; getTips reads that map. The map is static and never cleared, so every
 * instance shares it and a later bind only replaces groups whose gender key repeats.
 */
package app.config;

import android.text.TextUtils;
import android.util.SparseArray;

import app.configtable.ListItemDescriptor;

import cn.velmeria.common.torvedor.base.manager.GenderManager;

import common.configtable.model.ModuleChatApprentice;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;

public class ApprenticeTipsTable extends ListItemDescriptor {

    /**
     * Keyed by the value ModuleChatApprentice.getGender returns, with ModuleChatApprentice values.
     */
    private static SparseArray apprentices = new SparseArray();

    public static SparseArray getTips(int gender) {
        // The argument is mapped through GenderManager.getGenderByGender before the lookup; an
        // unknown gender yields a new empty SparseArray instead of null.
        ModuleChatApprentice moduleChatApprentice = (ModuleChatApprentice) apprentices.get(GenderManager.getGenderByGender(gender));
        if (moduleChatApprentice != null) {
            return moduleChatApprentice.getModuleTips();
        }
        return new SparseArray();
    }

    public ApprenticeTipsTable() {
    }

    @Override
    public String getTableName() {
        return "apprentice-tips";
    }

    @Override
    public int getCount() {
        return apprentices.size();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void bind(Object param) {
        parseTips((XmlPullParser) param);
    }

    private void parseTips(XmlPullParser parser) {
        try {
            int eventType = parser.next();
            ModuleChatApprentice modules = null;
            // Stops at the next tag named apprentice-tips; text events have no name, so getName
            // returns null and the loop keeps going.
            while (!"apprentice-tips".equalsIgnoreCase(parser.getName())) {
                if (eventType == XmlPullParser.START_TAG) {
                    String nodeName = parser.getName();
                    if (nodeName.equalsIgnoreCase("group")) {
                        String sModuleType = parser.getAttributeValue(null, "gender");
                        String sModuleName = parser.getAttributeValue(null, "text");
                        // A group with no gender attribute leaves modules null, so its tips
                        // children are skipped.
                        if (!TextUtils.isEmpty(sModuleType)) {
                            int parseInt = Integer.parseInt(sModuleType);
                            modules = new ModuleChatApprentice(parseInt, sModuleName);
                        }
                    } else {
                        if (modules != null && nodeName.equalsIgnoreCase("tips")) {
                            String sIndex = parser.getAttributeValue(null, "index");
                            // Tips without an index are skipped; a non-numeric index or gender
                            // throws NumberFormatException, which the catch below turns into an
                            // early end with completed groups kept.
                            if (!TextUtils.isEmpty(sIndex)) {
                                int index = Integer.parseInt(sIndex);
                                String text = parser.getAttributeValue(null, "text");
                                modules.addModuleTips(index, text);
                            }
                        }
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    if (parser.getName().equalsIgnoreCase("group")) {
                        if (modules != null) {
                            // Stored only on the closing tag, so a group cut short by an exception
                            // is never added.
                            apprentices.put(modules.getGender(), modules);
                            modules = null;
                        }
                    }
                }
                eventType = parser.next();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
