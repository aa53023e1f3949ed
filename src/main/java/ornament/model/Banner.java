/*
 * Holds one banner record as plain mutable fields with getters, setters and a debug string; no
 * logic ties the fields together.
 */
package ornament.model;

public class Banner {

    /**
     * Numeric id, 0 until setBanner_id is called.
     */
    private int banner_id;
    /**
     * Begin and end are kept as raw strings; nothing here parses or compares them, so their format
     * is whatever the caller stores.
     */
    private String begin_dt;
    private String end_dt;
    private String banner_url;
    private int user_from;
    /**
     * Stored as given; any ordering by weight happens outside this class.
     */
    private int banner_weight;
    private String activity_name;

    public String getActivity_name() {
        return activity_name;
    }

    public int getBanner_id() {
        return banner_id;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public int getBanner_weight() {
        return banner_weight;
    }

    public String getBegin_dt() {
        return begin_dt;
    }

    public String getEnd_dt() {
        return end_dt;
    }

    public int getUser_from() {
        return user_from;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public void setBanner_id(int banner_id) {
        this.banner_id = banner_id;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public void setBanner_weight(int banner_weight) {
        this.banner_weight = banner_weight;
    }

    public void setBegin_dt(String begin_dt) {
        this.begin_dt = begin_dt;
    }

    public void setEnd_dt(String end_dt) {
        this.end_dt = end_dt;
    }

    public void setUser_from(int user_from) {
        this.user_from = user_from;
    }

    @Override
    public String toString() {
        // Builds a debug text with string fields in single quotes and int fields bare, e.g.
        // Banner{banner_id=3, begin_dt='null', ...} when only the id was set, since null strings
        // print as null.
        return "Banner{" +
                "banner_id=" + banner_id +
                ", begin_dt='" + begin_dt + '\'' +
                ", end_dt='" + end_dt + '\'' +
                ", banner_url='" + banner_url + '\'' +
                ", user_from=" + user_from +
                ", banner_weight=" + banner_weight +
                ", activity_name='" + activity_name + '\'' +
                '}';
    }
}
