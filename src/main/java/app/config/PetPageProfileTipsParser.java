/*
 * Loads the "pet-page-profile-tips" config table from an XmlPullParser into a SparseArray keyed by
 * pet type, then answers lookups of a pet's name and condition tip text. bind casts its argument
 * to XmlPullParser and passes it to parsePetTips. parsePetTips walks parser events until it
 * reaches the table's closing tag. Each pet element opens a PetConditionTips that collects its
 * tips children and is stored when the pet element closes. Both lookups return an empty string for
 * a pet type that was never loaded.
 */
package app.config;

import android.text.TextUtils;
import android.util.SparseArray;

import app.configtable.ListItemDescriptor;

import common.configtable.model.PetConditionTips;
import common.configtable.model.PetConditionTipsInfo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;

public class PetPageProfileTipsParser extends ListItemDescriptor{

    /**
     * Maps pet type to its PetConditionTips; an entry is added only when a pet element closes.
     */
    private SparseArray petTips = new SparseArray();

    private void parsePetTips(XmlPullParser parser) {
        try {
            // Advancing first moves past the table's opening tag, so the loop stops at the next
            // event named after the table, which is its closing tag.
            int type = parser.next();
            String name;
            // Holds the pet currently open; it is null between pets, so tips elements outside a
            // pet are ignored.
            PetConditionTips tips = null;
            while (!"pet-page-profile-tips".equalsIgnoreCase(parser.getName())) {
                switch (type){
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        if(name.equalsIgnoreCase("pet")){
                            String petType = parser.getAttributeValue(null,"type");
                            String petName = parser.getAttributeValue(null,"name");
                            tips = new PetConditionTips();
                            if(!TextUtils.isEmpty(petType)){
                                // A non-numeric type throws NumberFormatException, which the outer
                                // catch logs; parsing then stops, and pets stored before it
                                // remain.
                                tips.setPetType(Integer.parseInt(petType));
                            }
                            tips.setPetName(petName);
                        }else if(tips!=null && name.equalsIgnoreCase("tips")){
                                PetConditionTipsInfo tipsInfo = new PetConditionTipsInfo();
                                String key = parser.getAttributeValue(null,"key");
                                // key and text are set only when present and non-empty, so missing
                                // attributes leave the model's own defaults.
                                if(!TextUtils.isEmpty(key)){
                                    tipsInfo.setKey(key);
                                }
                                String text = parser.getAttributeValue(null,"text");
                                if(!TextUtils.isEmpty(text)){
                                    tipsInfo.setText(text);
                                }
                                tips.addTips(tipsInfo);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if (name.equalsIgnoreCase("pet") && tips!=null) {
                            // Keyed by pet type, so a later pet with the same type replaces an
                            // earlier one.
                            petTips.put(tips.getPetType(),tips);
                            tips = null;
                        }
                        break;
                    default:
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

    @Override
    public String getTableName() {
        return "pet-page-profile-tips";
    }

    @Override
    public int getCount() {
        return petTips.size();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void bind(Object data) {
        parsePetTips((XmlPullParser) data);
    }

    /**
     * Finds the pet's tips by type and lets PetConditionTips pick the text from the flags and
     * actionTime; returns "" when the type has no entry.
     */
    public String getConditionTips(int petType,boolean isReback,boolean evoutionSuc,boolean usePetFood,boolean callBack,long actionTime){
        PetConditionTips tips =  (PetConditionTips) petTips.get(petType);
        if(tips ==null){
            return "";
        }
        return tips.getConditionTips(isReback,evoutionSuc,usePetFood,callBack,actionTime);
    }

    public String getPetName(int petType){
        PetConditionTips tips =  (PetConditionTips) petTips.get(petType);
        if(tips ==null){
            return "";
        }
        return tips.getPetName();
    }
}
