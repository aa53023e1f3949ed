// Stand-in for the Zalo SDK (here under the package com.ralravel.zalo.zalosdk), not served by any reachable registry: what to share to Zalo.
package com.ralravel.zalo.zalosdk.oauth;

public class FeedData {
    private String msg;
    private String link;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
