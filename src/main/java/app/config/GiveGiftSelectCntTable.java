/*
 * Reads the options of a "give-gift-select-cnt" XML section, one GiveGiftSelectCnt per select
 * element, and exposes them as a list. bind clears the list and refills it through parseSelects;
 * each entry keeps the four attribute strings as read, null where missing.
 */
package app.config;

import app.configtable.ListItemDescriptor;

import common.configtable.model.GiveGiftSelectCnt;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GiveGiftSelectCntTable extends ListItemDescriptor {

    private List<GiveGiftSelectCnt> giftSelectCnts;

    public GiveGiftSelectCntTable() {
        // Copy-on-write lets getSelects callers iterate while bind clears and refills the list
        // without ConcurrentModificationException, though they may still see an empty or partial
        // list during a bind.
        giftSelectCnts = new CopyOnWriteArrayList<>();
    }

    @Override
    public String getTableName() {
        return "give-gift-select-cnt";
    }

    @Override
    public int getCount() {
        return giftSelectCnts.size();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void bind(Object param) {
        giftSelectCnts.clear();
        parseSelects((XmlPullParser) param);
    }

    private void parseSelects(XmlPullParser parser) {
        try {
            int eventType = parser.next();
            // Ends at the next tag named give-gift-select-cnt.
            while (!"give-gift-select-cnt".equalsIgnoreCase(parser.getName())) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (parser.getName().equalsIgnoreCase("select")) {
                        String select_cnt = parser.getAttributeValue(null, "select_cnt"); // 几连送
                        String animation_type = parser.getAttributeValue(null, "animation_type"); // 动画类型
                        String animation_value = parser.getAttributeValue(null, "animation_value"); // 动画值
                        String require_max_price=parser.getAttributeValue(null,"require_max_price");
                        giftSelectCnts.add(new GiveGiftSelectCnt(select_cnt, animation_type, animation_value,require_max_price));

                    }
                }

                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Any failure stops the parse, and entries already added stay.
            e.printStackTrace();
        }
    }

    public List<GiveGiftSelectCnt> getSelects() {
        // Returns the live list, so it reflects later binds.
        return giftSelectCnts;
    }
}
