/*
 * Serializable set of client and network details sent with login feedback: build code, public IP,
 * SIM MCC and MNC, network type and city. Every field is set in the constructor, and only the
 * network type can be replaced afterwards.
 */
package login.model;

import java.io.Serializable;

public class LoginFeedbackData implements Serializable{

    /**
     * 客户端版本号
     */
    private String buildCode;
    /**
     * 用户外网IP
     */
    private String ipAddress;
    /**
     * 移动设备国家码
     */
    private String simMcc;
    /**
     * 移动设备网络码
     */
    private String simMnc;
    /**
     * 网络环境
     */
    private String netType;
    /**
     * 所在城市
     */
    private String locationCity;

    public LoginFeedbackData(String buildCode, String ipAddress, String simMcc, String simMnc, String netType, String locationCity) {
        this.buildCode = buildCode;
        this.ipAddress = ipAddress;
        this.simMcc = simMcc;
        this.simMnc = simMnc;
        this.netType = netType;
        this.locationCity = locationCity;
    }

    public String getBuildCode() {
        return buildCode;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public String getNetType() {
        return netType;
    }

    public String getSimMcc() {
        return simMcc;
    }

    public String getSimMnc() {
        return simMnc;
    }

    /**
     * This is the only mutator; the other five values stay as constructed.
     */
    public void setNetType(String netType) {
        this.netType = netType;
    }
}
