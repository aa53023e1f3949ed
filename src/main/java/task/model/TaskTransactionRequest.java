/*
 * Fixed string keys for rookie task transactions; TaskNewUserDoneModel passes the reward key to
 * TransactionManager.
 */
package task.model;

public final class TaskTransactionRequest {

    private TaskTransactionRequest() {

    }
    
    public static final TaskTransactionRequest INSTANCE = new TaskTransactionRequest();

    public static final String getKeyGetRookieTaskList() {
        return "transaction_key_get_rookie_tasklist";
    }

    public static final String getKeyGetRookieTaskReward() {
        return "transaction_key_get_rookie_task_reward";
    }

}
