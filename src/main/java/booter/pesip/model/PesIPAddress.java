/*
 * Mutable holder for a numeric IP, a port and a text address, which start as 0, 0 and an empty
 * string; toString joins all three into one line for logging.
 */
package booter.pesip.model;

import androidx.annotation.NonNull;

public class PesIPAddress {
    private long pesIP = 0;
    private int pesPort = 0;
    private String pesIPAddress = "";

    public long getPesIP() {
        return pesIP;
    }

    public void setPesIP(long pesIP) {
        this.pesIP = pesIP;
    }

    public String getPesIPAddress() {
        return pesIPAddress;
    }

    public void setPesIPAddress(String pesIPAddress) {
        this.pesIPAddress = pesIPAddress;
    }

    public int getPesPort() {
        return pesPort;
    }

    public void setPesPort(int pesPort) {
        this.pesPort = pesPort;
    }

    @NonNull
    @Override
    public String toString() {
        return "pesIP:" + pesIP + ", pesPort:" + pesPort + ", address:" + pesIPAddress;
    }
}
