package keywords;

import java.util.Objects;

/**
 * One image offered for a typed keyword (the keyword emoji strip of the input box). The fields are
 * plain so Gson can write the recent picks to preferences and read them back.
 */
public class KeywordImage {

    /** The picture id (pic_id) the keyword URL and the expression message are built from. */
    private String imageId;

    /** 1 when the image is an animated gif, 0 for a still one. */
    private int type;

    /** Width to height times 100: 150 is 1.5:1, 100 is square. */
    private int ratio;

    public KeywordImage() {
    }

    public KeywordImage(String imageId, int type, int ratio) {
        this.imageId = imageId;
        this.type = type;
        this.ratio = ratio;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    /**
     * All three fields count, so a pick saved in preferences matches the same image from a later
     * load.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeywordImage)) {
            return false;
        }
        KeywordImage other = (KeywordImage) o;
        return type == other.type && ratio == other.ratio && Objects.equals(imageId, other.imageId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(imageId, type, ratio);
    }

    @Override
    public String toString() {
        return "KeywordImage{imageId=" + imageId + ", type=" + type + ", ratio=" + ratio + "}";
    }
}
