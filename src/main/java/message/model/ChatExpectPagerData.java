/*
 * Carries an opening-line message: its text and a numeric id, written under short JSON keys. The
 * isLocal flag lives only in memory and is never part of the JSON.
 */
package message.model;

import org.json.JSONObject;

/**期待场景:开场白
 *
 */
public class ChatExpectPagerData extends MessageData {
    public static final String FIELD_EXPECT_PAGER_CONTENT = "cep_c";
    public static final String FIELD_EXPECT_PAGER_ID = "cep_i";
    private String inputContent;
    /**
     * The id is boxed and stays null after the no-arg constructor until parseData runs.
     * getProgolueId maps null to 0.
     */
    private Long progolueId;

    private boolean isLocal = false;

    public ChatExpectPagerData() {
        super(67);
    }

    /**
     * Any exception during building yields an empty string.
     */
    @Override
    public String buildData() {
        try {
            JSONObject json = new JSONObject();
            json.put(FIELD_EXPECT_PAGER_CONTENT, inputContent);
            json.put(FIELD_EXPECT_PAGER_ID, progolueId);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void parseData(String data) {
        try {
            JSONObject json = new JSONObject(data);
            inputContent = json.optString(FIELD_EXPECT_PAGER_CONTENT);
            progolueId = json.optLong(FIELD_EXPECT_PAGER_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ChatExpectPagerData(String inputContent, long progolueId, boolean isLocal) {
        super(67);
        this.inputContent = inputContent;
        this.progolueId = progolueId;
        this.isLocal = isLocal;
    }

    public boolean isLocal() {
        return isLocal;
    }


    public String getInputContent() {
        return inputContent;
    }

    public long getProgolueId() {
        return progolueId == null ? 0L : progolueId;
    }

}
