/*
 * Immutable record of one emulator check: a display label, a result code, the observed value, and
 * the matching emulator's name. The shorter constructors leave value and emulator null.
 */
package cn.velmeria.lmkit.protect;

public class EmulatorCheckResult {

    /**
     * EMULATOR means a match against a known profile. MAYBE_EMULATOR marks a suspicious trait.
     * UNKNOWN means no evidence either way.
     */
    public static final int RESULT_MAYBE_EMULATOR = 0;
    public static final int RESULT_EMULATOR = 1;
    public static final int RESULT_UNKNOWN = 2;

    private String name;
    private int result;
    private String value;
    private String emulator;

    public EmulatorCheckResult(int result, String name) {
        this(result, name, null);
    }

    public EmulatorCheckResult(int result, String name, String value) {
        this(result, name, value, null);
    }

    public EmulatorCheckResult(int result, String name, String value, String emulator) {
        this.name = name;
        this.result = result;
        this.value = value;
        this.emulator = emulator;
    }

    public String getEmulator() {
        return emulator;
    }

    public String getName() {
        return name;
    }

    public int getResult() {
        return result;
    }

    public String getValue() {
        return value;
    }

}
