/*
 * Mutable holder for one operation entry: a drawable resource id for its icon, a display name, an
 * action string, an int type and an arbitrary Serializable payload. All fields start as null or 0
 * and are set only through setters.
 */
package common.model;

import androidx.annotation.DrawableRes;

import java.io.Serializable;

public class BrowserOperation {

    private Serializable data;
    private int operationIconRes;
    private String operationName;
    private String action;
    private int operationType;
    public Serializable getData() {
        return data;
    }

    public String getAction() {
        return action;
    }

    public int getOperationIconRes() {
        return operationIconRes;
    }

    public String getOperationName() {
        return operationName;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(Serializable data) {
        this.data = data;
    }

    public void setOperationIconRes(@DrawableRes int operationIconRes) {
        this.operationIconRes = operationIconRes;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }
}
