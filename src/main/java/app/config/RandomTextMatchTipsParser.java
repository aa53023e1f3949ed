/*
 * Reads the "random-text-match-tips" table into a list of RandomMatchTextTipsModel, one for each
 * tip element, holding its id and text. bind clears the list and then parses until the table's
 * closing tag. getTextTips exposes the result.
 */
package app.config;

import android.text.TextUtils;

import app.configtable.ListItemDescriptor;

import common.configtable.model.RandomMatchTextTipsModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RandomTextMatchTipsParser extends ListItemDescriptor {
    private List<RandomMatchTextTipsModel> tipTexts = new ArrayList<>();
    @Override
    public String getTableName() {
        return "random-text-match-tips";
    }

    @Override
    public int getCount() {
        return tipTexts.size();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void bind(Object data) {
        // Clearing first makes each bind replace, not extend, the stored tips.
        tipTexts.clear();
        parseTextTips((XmlPullParser) data);
    }

    private void parseTextTips(XmlPullParser parser) {
        try {
            int type = parser.next();
            // The first next() skipped the table's opening tag, so matching the table name again
            // means its closing tag.
            while (!"random-text-match-tips".equalsIgnoreCase(parser.getName())) {
                switch (type) {
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (name.equalsIgnoreCase("tip")) {
                            String idStr = parser.getAttributeValue(null, "id");
                            String text = parser.getAttributeValue(null, "text");
                            int id = 0;
                            if (!TextUtils.isEmpty(idStr)) {
                                // A non-numeric id throws NumberFormatException, which neither
                                // catch clause handles, so it propagates out of bind with the tips
                                // parsed so far still stored.
                                id = Integer.parseInt(idStr);
                            }
                            // A missing text becomes "", so the stored tips name is never null; a
                            // missing id stays 0.
                            if (TextUtils.isEmpty(text)) {
                                text = "";
                            }
                            RandomMatchTextTipsModel tipsModel = new RandomMatchTextTipsModel();
                            tipsModel.setId(id);
                            tipsModel.setTipsName(text);
                            tipTexts.add(tipsModel);
                        }
                        break;
                    case XmlPullParser.END_TAG:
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

    /**
     * Returns the same list instance that bind clears and refills, so a caller holding it sees
     * later rebinds.
     */
    public List getTextTips(){
        return tipTexts;
    }
}
