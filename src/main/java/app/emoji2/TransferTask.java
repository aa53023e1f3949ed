/*
 * Mutable record of one transfer: an id and a name fixed at construction, plus a total size, an
 * offset, a retry count and a status, each changed through setters. The offset starts at zero and
 * the retry count at -1 until they are set.
 */
package app.emoji2;

public class TransferTask {
    private boolean active = false;
    private String name;
    private long totalSize;
    private int status;
    private int retries = -1;
    private long offset = 0;
    private int taskId;
    private int timeout = -10;

    public TransferTask(int taskId, String name) {
        this.taskId = taskId;
        this.name = name;
    }

    public int getStatus() {
        return status;
    }


    public long getTotalSize() {
        return totalSize;
    }

    public int getRetries() {
        return retries;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getName() {
        return name;
    }

    public long getOffset() {
        return offset;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Status 1 marks the task active and any other value clears the flag, overriding an earlier
     * setActive(true).
     */
    public void setStatus(int status) {
        this.status = status;
        this.active = status == 1;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }
}
