/*
 * Mutable record of one step between a rookie id and a tutor id: step number, state, send time as
 * an int, and two text fields for content and extra information.
 */
package task.model;

public class TutorStepInfo {
    /**
     * 徒弟ID
     */
    private int _rookieID;
    /**
     * 师父ID
     */
    private int _tutorID;
    /**
     * 步骤
     */
    private int _step;
    /**
     * 状态
     */
    private int _state;
    /**
     * 发送时间
     */
    private int _sendDT;
    /**
     * 内容
     */
    private String _content;
    /**
     * 附加信息
     */
    private String _exInfo;

    /**
     * The accessors keep the fields' underscore names; the ints default to 0 and the two strings
     * to null until they are set.
     */
    public int get_rookieID() {
        return _rookieID;
    }

    public void set_rookieID(int _rookieID) {
        this._rookieID = _rookieID;
    }

    public int get_tutorID() {
        return _tutorID;
    }

    public void set_tutorID(int _tutorID) {
        this._tutorID = _tutorID;
    }

    public int get_step() {
        return _step;
    }

    public void set_step(int _step) {
        this._step = _step;
    }

    public int get_state() {
        return _state;
    }

    public void set_state(int _state) {
        this._state = _state;
    }

    public int get_sendDT() {
        return _sendDT;
    }

    public void set_sendDT(int _sendDT) {
        this._sendDT = _sendDT;
    }

    public String get_content() {
        return _content;
    }

    public void set_content(String _content) {
        this._content = _content;
    }

    public String get_exInfo() {
        return _exInfo;
    }

    public void set_exInfo(String _exInfo) {
        this._exInfo = _exInfo;
    }
}
