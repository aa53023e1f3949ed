/*
 * Parses a "daily-sign-region" XML section into lists of daily sign-in tip entries keyed by region
 * id, and returns copies of a region's list on request. bind clears the concurrent map and refills
 * it through parseRegions, which tracks the current region's list while tips elements are read.
 * Reads can run alongside a bind and may see a partly filled map.
 */
package app.config;

import common.configtable.model.DailySignConfig;

import app.configtable.ListItemDescriptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.xmlpull.v1.XmlPullParser;

public class DailySignRegionTable extends ListItemDescriptor {

    /**
     * Keys are region id strings as written in the XML; values are tips lists in file order.
     */
    private Map<String, List<DailySignConfig>> regions;

    public DailySignRegionTable() {
        regions = new ConcurrentHashMap<String, List<DailySignConfig>>();
    }

    @Override
    public String getTableName() {
        return "daily-sign-region";
    }

    @Override
    public int getCount() {
        return regions.size();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void bind(Object param) {
        regions.clear();
        parseRegions((XmlPullParser) param);
    }

    private void parseRegions(XmlPullParser parser) {
        try {
            int eventType = parser.next();

            List<DailySignConfig> config = null;
            while (!"daily-sign-region".equalsIgnoreCase(parser.getName())) {
                switch (eventType) {
                    case XmlPullParser.START_TAG: {
                        String nodeName = parser.getName();
                        if (nodeName.equalsIgnoreCase("region")) {
                            String id = parser.getAttributeValue(null, "id");
                            config = new ArrayList<DailySignConfig>();
                            // The list is stored before its tips are read; a repeated id replaces
                            // the earlier list, and a missing id makes ConcurrentHashMap throw,
                            // which ends parsing.
                            regions.put(id, config);
                        } else if (nodeName.equalsIgnoreCase("tips")) {
                            String tipsId = parser.getAttributeValue(null, "id");
                            String content = parser.getAttributeValue(null, "content");
                            DailySignConfig signConfig = new DailySignConfig();
                            // A missing or non-numeric tips id throws NumberFormatException, and
                            // the catch below ends the parse with what was read so far.
                            signConfig.setId(Integer.parseInt(tipsId));
                            signConfig.setContent(content);
                            // Tips outside any region element are dropped.
                            if (config != null) {
                                config.add(signConfig);
                            }
                        }
                    }
                    break;
                    case XmlPullParser.END_TAG: {
                        if (parser.getName().equalsIgnoreCase("region")) {
                            // Cleared so tips after the region closes are not added to it.
                            config = null;
                        }
                    }
                    break;
                }
                eventType = parser.next();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取每日签到 提示语
     *
     * @param regionId 区域编号
     * @return List<DailySignConfig>
     */
    public List<DailySignConfig> getRegionTips(int regionId) {
        // The int id becomes its string key, so 3 becomes "3".
        List<DailySignConfig> configs = regions.get(String.valueOf(regionId));
        if (configs != null && !configs.isEmpty()) {
            // Returns a copy, so callers can change the list without touching the stored one.
            return new ArrayList<DailySignConfig>(configs);
        } else {
            return new ArrayList<DailySignConfig>();
        }
    }

}
