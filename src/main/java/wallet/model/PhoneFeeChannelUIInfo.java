package wallet.model;

/**
 * Wraps a PhoneFeeChannelInfo with a mutable selection flag; the channel starts null and isSelect
 * false until the setters run.
 */
public final class PhoneFeeChannelUIInfo {

    private PhoneFeeChannelInfo channel;
    private boolean isSelect;

    public final PhoneFeeChannelInfo getChannel() {
        return channel;
    }

    public final boolean isSelect() {
        return isSelect;
    }

    public final void setChannel(PhoneFeeChannelInfo channel) {
        this.channel = channel;
    }

    public final void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
