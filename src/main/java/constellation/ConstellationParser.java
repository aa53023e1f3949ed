/*
 * Reads constellation entries, each with nested label elements, from an XML pull stream into a
 * sparse array keyed by constellation id, then answers name and label lookups by id. bind receives
 * the parser as a plain Object and hands it to parseConstellations. That method walks events until
 * it meets an element named constellation-list, case-insensitive, so the lookups return empty
 * values until bind has run. Any exception is printed and ends the walk, keeping the entries
 * stored so far.
 */
package constellation;

import android.text.TextUtils;
import android.util.SparseArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import app.configtable.ListItemDescriptor;
import startmatching.model.Constellation;
import startmatching.model.StarLabel;

public class ConstellationParser extends ListItemDescriptor {

    /**
     * Maps constellation id to its Constellation; the array is raw, so every lookup casts the
     * result.
     */
    private SparseArray constellations = new SparseArray<>();

    @Override
    public String getTableName() {
        return "constellation-list";
    }

    @Override
    public int getCount() {
        return constellations.size();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void bind(Object data) {
        parseConstellations((XmlPullParser) data);
    }

    private void parseConstellations(XmlPullParser parser) {
        try {
            int event = parser.next();
            Constellation constellation = null;
            // The walk stops on the first start or end tag named constellation-list, and unnamed
            // events such as text give null and keep looping. The parser must already be past the
            // opening constellation-list tag, or the loop ends at once.
            while (!"constellation-list".equalsIgnoreCase(parser.getName())) {
                String tag;
                switch (event) {
                    case XmlPullParser.START_TAG:
                        tag = parser.getName();
                        if (tag.equalsIgnoreCase("constellation")) {
                            String idTag = parser.getAttributeValue(null, "id");
                            String nameTag = parser.getAttributeValue(null, "name");
                            constellation = new Constellation();
                            // An empty or missing id skips setId, so the entry keeps
                            // Constellation's initial id. A non-numeric id throws
                            // NumberFormatException, which the catch below swallows, ending the
                            // parse.
                            if (!TextUtils.isEmpty(idTag)) {
                                constellation.setId(Integer.parseInt(idTag));
                            }
                            constellation.setName(nameTag);

                        } else if (constellation != null && tag.equalsIgnoreCase("label")) {
                            StarLabel label = new StarLabel();
                            label.setName(parser.getAttributeValue(null, "name"));
                            constellation.addTips(label);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tag = parser.getName();
                        // Entries are stored at the closing tag, so a repeated id replaces the
                        // earlier entry. Resetting to null keeps later labels from attaching to a
                        // finished constellation.
                        if (tag.equalsIgnoreCase("constellation") && constellation != null) {
                            constellations.put(constellation.getId(), constellation);
                            constellation = null;
                        }
                }
                event = parser.next();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or unknown id gives an empty string rather than null.
     */
    public String getConstellationName(Integer constellationId) {
        if (constellationId == null) {
            return "";
        }
        Constellation constellation = (Constellation) constellations.get(constellationId);
        if (constellation != null) {
            return constellation.getName();
        }
        return "";
    }

    /**
     * A null or unknown id gives a fresh empty list; a known id returns the constellation's own
     * label list.
     */
    public List getConstellationLabels(Integer constellationId) {
        if (constellationId == null) {
            return new ArrayList<>();
        }
        Constellation constellation = (Constellation) constellations.get(constellationId);
        if (constellation != null) {
            return constellation.getLabels();
        }
        return new ArrayList<>();
    }
}
