/*
 * Tip text with an optional highlighted substring and its color. The one-argument constructor
 * leaves highlightText null and highlightColor at -1.
 */
package couple.model;

/**
 * CoupleTipsModel
 */
public class CoupleTipsModel {

    private String content;
    private String highlightText;
    /**
     * Default used when no highlight is given. As an ARGB int, -1 equals 0xFFFFFFFF, which is
     * opaque white.
     */
    private int highlightColor = -1;

    public CoupleTipsModel(String content) {
        this.content = content;
    }

    public CoupleTipsModel(String content, String highlightText,int highlightColor) {
        this.content = content;
        this.highlightText = highlightText;
        this.highlightColor = highlightColor;
    }

    public String getContent() {
        return content;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public String getHighlightText() {
        return highlightText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setHighlightText(String highlightText) {
        this.highlightText = highlightText;
    }
}
