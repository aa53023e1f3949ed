/*
 * Holds the outcome of an analysis: the detected emulator name, which may be null, and a
 * multi-line text report built from the individual checks.
 */
package cn.velmeria.lmkit.protect;

public class EmulatorAnalysisResult {

    private String detail;
    private String emulator;

    public String getDetail() {
        return detail;
    }

    public String getEmulator() {
        return emulator;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setEmulator(String emulator) {
        this.emulator = emulator;
    }

}
