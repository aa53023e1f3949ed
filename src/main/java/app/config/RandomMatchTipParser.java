/*
 * Loads the "random-match" table into a list of RandomMatchTip, one for each tip element, built
 * from its id, type and text attributes. bind clears the list before parsing, so each bind
 * replaces the earlier contents. getCount reports how many tips were read.
 */
package app.config;

import android.text.TextUtils;

import app.configtable.ListItemDescriptor;

import common.configtable.model.RandomMatchTip;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class RandomMatchTipParser extends ListItemDescriptor {
    private List<RandomMatchTip> tips = new ArrayList<RandomMatchTip>();

    private void parseTips(XmlPullParser parser) {
        try {
            int type = parser.next();
            // The first next() skips the table's opening tag, so this name check ends the loop at
            // its closing tag.
            while (!"random-match".equalsIgnoreCase(parser.getName())){
                switch (type){
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if(name.equalsIgnoreCase("tip")){
                            String idStr = parser.getAttributeValue(null,"id");
                            String typeStr = parser.getAttributeValue(null,"type");
                            String text = parser.getAttributeValue(null,"text");
                            // A missing id or type becomes 0. The text is passed on as read and
                            // may be null.
                            int id = 0;
                            if(!TextUtils.isEmpty(idStr)){
                                id = Integer.parseInt(idStr);
                            }

                            int randonType = 0;
                            if(!TextUtils.isEmpty(typeStr)){
                                randonType = Integer.parseInt(typeStr);
                            }
                            // Tips are appended in document order, and duplicate ids are kept.
                            tips.add(new RandomMatchTip(id,randonType,text));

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
            // A NumberFormatException from a bad id or type lands here and stops parsing; tips
            // added before it stay in the list.
            e.printStackTrace();
        }
    }

    @Override
    public String getTableName() {
        return "random-match";
    }

    @Override
    public int getCount() {
        return tips.size();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void bind(Object data) {
        // Clearing first keeps a second bind from appending to the previous table.
        tips.clear();
        parseTips((XmlPullParser) data);
    }
}
