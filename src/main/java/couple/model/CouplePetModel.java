package couple.model;

/**
 * The texts of the couple-pet dialog (couple.widget.CouplePetDialog): its title and the label of
 * its confirm button. A null text leaves the layout's own text in place only if the caller does
 * not set the model at all; set texts are shown as given.
 */
public class CouplePetModel {

    private String title;
    private String confirmText;

    public CouplePetModel() {
    }

    public CouplePetModel(String title, String confirmText) {
        this.title = title;
        this.confirmText = confirmText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }
}
