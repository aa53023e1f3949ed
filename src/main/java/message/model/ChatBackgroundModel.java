/*
 * Describes one chat background choice. It holds a category (customize, system, hard-coded color,
 * none), an optional Background, a selection flag and, for system entries, URLs, an id, progress
 * and download state. Static factories build the fixed customize, none and color entries, each
 * call returning new instances. getSystemModel converts ChatBackgroundBean items into system
 * entries. Their URLs are derived from the config id, and their download state is set by
 * ChatBackgroundManager.refreshDownloadState when they are created.
 */
package message.model;

import app.context.AppContext;

import app.chat.message.ChatBackgroundManager;

import app.events2.ApiUrls;

import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import message.model.chatscene.ChatSceneSvgaInfo;

public class ChatBackgroundModel {

    /**
     * These are the values of the type field. getSystemModel uses TYPE_BG_IN_SYSTEM, and the
     * static factories use the other three.
     */
    public static final int TYPE_BG_CUSTOMIZE = 1;
    public static final int TYPE_BG_IN_SYSTEM = 2;
    public static final int TYPE_BG_OTHER = 3;
    public static final int TYPE_BG_NONE = 4;

    /**
     * The customize and none factories pass this same color literally rather than through the
     * constant.
     */
    public static final String OLD_VERSION_DEFAULT_CHAT_BG_SOLID_COLOR = "#F5F5F5";

    /**
     * These are the values kept in downloadState. For system entries the first value comes from
     * refreshDownloadState; otherwise the field stays 0, which is none of these, until a setter
     * runs.
     */
    public static final int DOWNLOAD_NOT = 1;
    public static final int DOWNLOAD_DOWNLOADING = 2;
    public static final int DOWNLOAD_DOWNLOADED = 3;



    /**
     *  聊天背景类型
     *  1：自定义 2：系统 3：其它（硬编码） 4：无
     */
    @ChatBackGroundType
    private int type;
    /**
     * 聊天背景对象(自定义和硬编码)
     */
    private Background mBackground;
    /**
     * 是否选中
     */
    private boolean isSelected = false;
    /*--------------------以下背景实体属性会存放服务器返回的聊天背景系统背景----------------------------*/
    @ChatBackGroundDownloadState
    private int downloadState;
    /**
     * getSystemModel fills the bean, both URLs and the id, and gives mImgUrl and mUrl the same
     * string. Local name, progress and force update are left at defaults until their setters are
     * called.
     */
    private ChatBackgroundBean systemBean;
    private String mImgUrl;
    private String mUrl;
    private String mLocalName;
    private int mProgress;
    private int mId;
    /**
     * 是否强制更新
     */
    private boolean mForceUpdate;

    private ChatSceneSvgaInfo mChatSceneSvgaInfo;

    /**
     * This constructor leaves mBackground null, as for system entries, so getBackground can return
     * null.
     */
    public ChatBackgroundModel(int type){
        this.type = type;
    }

    public ChatBackgroundModel(int type, Background background){
        this.type = type;
        mBackground = background;
    }


    /**
     * Returns a fresh instance on each call, so selection set on one model never carries over to
     * the next.
     */
    public static ChatBackgroundModel getCustomizeModel(){
        Background background = new Background(1,
                "#F5F5F5",
                AppContext.getApplication().getString(R.string.vst_string_common_user_defined));
        return new ChatBackgroundModel(TYPE_BG_CUSTOMIZE,background);
    }

    public static ChatBackgroundModel getNoneModel(){
        Background background = new Background(1,
                "#F5F5F5",
                AppContext.getApplication().getString(R.string.vst_string_chat_bg_none));
        return new ChatBackgroundModel(TYPE_BG_NONE,background);
    }

    /**
     * Returns five hard-coded color entries in a fixed order. New instances are built on each
     * call, so selection on one list does not affect another.
     */
    public static List<ChatBackgroundModel> getOtherModel(){
        List<ChatBackgroundModel> backgroundModelList = new ArrayList<>();
        backgroundModelList.add(new ChatBackgroundModel(TYPE_BG_OTHER,
                new Background(1,
                        "#83e0f2",
                        AppContext.getApplication().getString(R.string.acid_blue))));
        backgroundModelList.add(new ChatBackgroundModel(TYPE_BG_OTHER,
                new Background(1,
                        "#f6bd97",
                        AppContext.getApplication().getString(R.string.khaki))));
        backgroundModelList.add(new ChatBackgroundModel(TYPE_BG_OTHER,
                new Background(1,
                        "#e9e88b",
                        AppContext.getApplication().getString(R.string.cream_coloured))));
        backgroundModelList.add(new ChatBackgroundModel(TYPE_BG_OTHER,
                new Background(1,
                        "#b1dc94",
                        AppContext.getApplication().getString(R.string.green))));
        backgroundModelList.add(new ChatBackgroundModel(TYPE_BG_OTHER,
                new Background(1,
                        "#ffc9c2",
                        AppContext.getApplication().getString(R.string.ight_pink))));
        return backgroundModelList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBackground(Background background) {
        mBackground = background;
    }

    public Background getBackground() {
        return mBackground;
    }

    public void setChatSceneSvgaInfo(ChatSceneSvgaInfo chatSceneSvgaInfo) {
        mChatSceneSvgaInfo = chatSceneSvgaInfo;
    }

    public ChatSceneSvgaInfo getChatSceneSvgaInfo() {
        return mChatSceneSvgaInfo;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * A null input gives an empty list, and output order follows input order. The URLs, id and
     * bean are all set before the model is passed to ChatBackgroundManager.refreshDownloadState.
     */
    public static List<ChatBackgroundModel> getSystemModel(List<ChatBackgroundBean> systemBackgroundList){
        List<ChatBackgroundModel> backgroundModelList = new ArrayList<>();
        if(systemBackgroundList!=null){
            for (ChatBackgroundBean backgroundBean:systemBackgroundList) {
                ChatBackgroundModel model = new ChatBackgroundModel(ChatBackgroundModel.TYPE_BG_IN_SYSTEM);
                model.setImgUrl(getChatBgUrl(backgroundBean.getCfg_id()));
                model.setUrl(getChatBgUrl(backgroundBean.getCfg_id()));
                model.setId(backgroundBean.getCfg_id());
                model.setSystemBean(backgroundBean);
                ChatBackgroundManager.refreshDownloadState(model);
                backgroundModelList.add(model);
            }
        }
        return backgroundModelList;
    }
    /**
     * Builds base + "/background/chat/1/" + id using the English locale, so the digits are ASCII.
     * For example, id 12 gives base + "/background/chat/1/12".
     */
    private static String getChatBgUrl(int bgId){
        return  String.format(Locale.ENGLISH,"%1$s/background/chat/%2$d/%3$d", ApiUrls.getAvatarUrl(), 1, bgId);
    }

    public ChatBackgroundBean getSystemBean() {
        return systemBean;
    }

    public void setSystemBean(ChatBackgroundBean systemBean) {
        this.systemBean = systemBean;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getLocalName() {
        return mLocalName;
    }

    public void setLocalName(String localName) {
        mLocalName = localName;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public boolean isForceUpdate() {
        return mForceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        mForceUpdate = forceUpdate;
    }

    /**
     * These marker annotations declare no members, targets or retention. They document the
     * intended values of type and downloadState but do not restrict what can be assigned.
     */
    public @interface ChatBackGroundType{}

    public @interface ChatBackGroundDownloadState{}
}
