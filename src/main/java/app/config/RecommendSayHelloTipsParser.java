/*
 * Parses the "recommend-say-hello-tips" table into ModuleSayHello groups keyed by type. Each group
 * holds a class text and a list of tip strings. The store is static, so all instances share it,
 * and a bind on any instance clears and refills it for every other. getSayHelloGroup serves
 * lookups by type.
 */
package app.config;

import android.text.TextUtils;
import android.util.SparseArray;

import app.configtable.ListItemDescriptor;

import common.configtable.model.ModuleSayHello;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * @description 推荐打招呼提示
 */
public class RecommendSayHelloTipsParser extends ListItemDescriptor {
    /**
     * Static, so getCount and getSayHelloGroup on every instance read the table from the most
     * recent bind.
     */
    private static SparseArray groupsByType = new SparseArray();
    @Override
    public String getTableName() {
        return "recommend-say-hello-tips";
    }

    @Override
    public int getCount() {
        return groupsByType.size();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void bind(Object data) {
        groupsByType.clear();
        parseGroups((XmlPullParser) data);
    }

    private void parseGroups(XmlPullParser parser) {
        try {
            int type = parser.next();
            String name;
            // The group currently open; it is null outside a group and after a group that lacked
            // required attributes.
            ModuleSayHello sayHello = null;
            while (!"recommend-say-hello-tips".equalsIgnoreCase(parser.getName())) {
                switch (type) {
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        if (name.equalsIgnoreCase("group")) {
                            String typeStr = parser.getAttributeValue(null, "type");
                            String classText = parser.getAttributeValue(null, "class-text");
                            // A group needs both type and class-text. Without them no group is
                            // opened, sayHello stays null, and that group's tips are skipped.
                            if(!TextUtils.isEmpty(typeStr) && !TextUtils.isEmpty(classText)){
                                sayHello = new ModuleSayHello(Integer.parseInt(typeStr),classText,new ArrayList<String>());
                            }
                        } else if (sayHello != null && name.equalsIgnoreCase("tips")) {
                            String tip = parser.getAttributeValue(null,"text");
                            // Empty or missing tip text is dropped rather than stored as an empty
                            // string.
                            if(!TextUtils.isEmpty(tip)){
                                sayHello.getModuleTips().add(tip);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if(name.equalsIgnoreCase("group") && sayHello!=null){
                            // Keyed by type, so a later group with the same type replaces an
                            // earlier one.
                            groupsByType.put(sayHello.getType(),sayHello);
                            sayHello = null;
                        }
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

    /**
     * Returns null when no group of that type was loaded, since SparseArray.get yields null for a
     * missing key.
     */
    public ModuleSayHello getSayHelloGroup(int type){
        return (ModuleSayHello) groupsByType.get(type);
    }
}
