/*
 * Read-only view of a published message, its sender, cost and remaining time.
 */
package zalvira.model;

public interface IPublishMsg {
    String getContent();

    String getUserName();

    int getUserId();

    int getCost();

    int calculateCurrentLeftTime();
}
