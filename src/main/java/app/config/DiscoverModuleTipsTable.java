/*
 * Loads tip texts grouped by module type from a "discover-module-tips" XML section into a static
 * map of ModuleCfg entries. bind passes the parser to parseModules, which starts a ModuleCfg on
 * each module element, adds its indexed tips children, and stores it under getModuleType when the
 * module closes. The map is static and not cleared by bind, so all instances share it and a later
 * bind only overwrites repeated module types.
 */
package app.config;

import android.text.TextUtils;
import android.util.SparseArray;

import app.configtable.ListItemDescriptor;

import common.configtable.model.ModuleCfg;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;

public class DiscoverModuleTipsTable extends ListItemDescriptor {


    private static SparseArray modules = new SparseArray();

    public DiscoverModuleTipsTable() {
    }

    @Override
    public String getTableName() {
        return "discover-module-tips";
    }

    @Override
    public int getCount() {
        return modules.size();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void bind(Object param) {
        parseModules((XmlPullParser) param);
    }

    private void parseModules(XmlPullParser parser) {
        try {
            int eventType = parser.next();

            ModuleCfg moduleCfg = null;
            // Ends at the next tag named discover-module-tips; nameless text events keep the loop
            // going.
            while (!"discover-module-tips".equalsIgnoreCase(parser.getName())) {
                if (eventType == XmlPullParser.START_TAG) {
                    String nodeName = parser.getName();
                    if (nodeName.equalsIgnoreCase("module")) {
                        String sModuleType = parser.getAttributeValue(null, "type");
                        String sModuleName = parser.getAttributeValue(null, "name");
                        // A module without a type attribute leaves moduleCfg null, so its tips are
                        // ignored.
                        if (!TextUtils.isEmpty(sModuleType)) {
                            int parseInt = Integer.parseInt(sModuleType);
                            moduleCfg = new ModuleCfg(parseInt, sModuleName);
                        }
                    } else {
                        if (moduleCfg != null && nodeName.equalsIgnoreCase("tips")) {
                            String sIndex = parser.getAttributeValue(null, "index");
                            // A tip without an index is skipped; a non-numeric type or index ends
                            // the parse through the catch below.
                            if (!TextUtils.isEmpty(sIndex)) {
                                int index = Integer.parseInt(sIndex);
                                String text = parser.getAttributeValue(null, "text");
                                moduleCfg.addModuleTips(index, text);
                            }

                        }
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    if (parser.getName().equalsIgnoreCase("module")) {
                        if (moduleCfg != null) {
                            // Added only when the element closes, so a module cut short by an
                            // exception is never stored.
                            modules.put(moduleCfg.getModuleType(), moduleCfg);
                            moduleCfg = null;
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
