package message.model;

import android.text.TextUtils;

@Deprecated
public class DynamicEmoji {
    private int id;
    private String name;
    private long insertDt;

    public DynamicEmoji() {
    }

    public DynamicEmoji(String name, int id) {
        this.name = name;
        this.id = id;
    }

    /**
     * Equal when super.equals holds or both id and name are the same.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DynamicEmoji)) {
            return false;
        }

        DynamicEmoji emoji = (DynamicEmoji) obj;
        return super.equals(obj) || (emoji.id == id && TextUtils.equals(emoji.name, name));
    }

    public int getId() {
        return id;
    }

    public long getInsertDt() {
        return insertDt;
    }

    /**
     * Don't direct edit name, use {@link #setName(String)} instead
     *
     * @return the name of the {@code id}
     */
    public final String getName() {
        return name;
    }

    /**
     * Hash follows toString, so every invalid instance hashes like the empty string.
     */
    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /**
     * @return {@code true} if the instance is invalid
     */
    public final boolean isInvalid() {
        // Negative id, or a null or empty name, makes it invalid; id 0 is valid.
        return id < 0 || TextUtils.isEmpty(name);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsertDt(long insertDt) {
        this.insertDt = insertDt;
    }

    /**
     * @param name the name of the {@code id}
     */
    public final void setName(String name) {
        this.name = name;
    }

    /**
     * @return "id:str" format or empty string if it's invalid
     */
    @Override
    public String toString() {
        if (isInvalid()) {
            return "";
        }
        // For example, id 7 and name "smile" give "7:smile".
        return id + ":" + name;
    }
}
