/*
 * Holds one chat background entry (config id, name, type) and builds a list of them from a JSON
 * array. ChatBackgroundModel.getSystemModel turns that list into display models.
 */
package message.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatBackgroundBean{

    private int cfg_id;
    private String background_name;
    private int background_type;

    /**
     * A null array gives an empty list, and missing keys become 0 or an empty string.
     * Precondition: every element must be a JSON object, because the result of optJSONObject is
     * used without a null check.
     */
    public static List<ChatBackgroundBean> json2Bean(JSONArray json){
        List<ChatBackgroundBean> chatBackgroundBeans = new ArrayList<>();
        if(json!=null){
            for(int i=0;i<json.length();i++){
                JSONObject jsonObject = json.optJSONObject(i);
                ChatBackgroundBean backgroundBean = new ChatBackgroundBean();
                backgroundBean.setCfg_id(jsonObject.optInt("cfg_id"));
                backgroundBean.setBackground_name(jsonObject.optString("background_name"));
                backgroundBean.setBackground_type(jsonObject.optInt("background_type"));
                chatBackgroundBeans.add(backgroundBean);
            }
        }
        return chatBackgroundBeans;
    }

    public int getCfg_id() {
        return cfg_id;
    }

    public String getBackground_name() {
        return background_name;
    }

    public int getBackground_type() {
        return background_type;
    }

    public void setCfg_id(int cfg_id) {
        this.cfg_id = cfg_id;
    }

    public void setBackground_name(String background_name) {
        this.background_name = background_name;
    }

    public void setBackground_type(int background_type) {
        this.background_type = background_type;
    }
}
