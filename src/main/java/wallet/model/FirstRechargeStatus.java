/*
 * Holds two independent recharge flags, both false until set; isAllHasBeenRecharged is true only
 * after both setters have stored true.
 */
package wallet.model;

public class FirstRechargeStatus{
    private boolean sixHasBeenRecharged;
    private boolean eightTeenHasBeenRecharge;

    public boolean isAllHasBeenRecharged() {
        return sixHasBeenRecharged && eightTeenHasBeenRecharge;
    }

    public boolean isEightTeenHasBeenRecharge() {
        return eightTeenHasBeenRecharge;
    }

    public boolean isSixHasBeenRecharged() {
        return sixHasBeenRecharged;
    }

    /**
     * The setter, field and getter spell this flag differently but all refer to the same boolean.
     */
    public void setEightTeenHasBeenRecharged(boolean eightTeenHasBeenRecharged) {
        this.eightTeenHasBeenRecharge = eightTeenHasBeenRecharged;
    }

    public void setSixHasBeenRecharged(boolean sixHasBeenRecharged) {
        this.sixHasBeenRecharged = sixHasBeenRecharged;
    }
}
