/*
 * Contract for a lottery reward's position, award type, product, color and content.
 */
package lottery;

public interface LotteryReward {

    int getPosition();

    int getAwardType();

    int getAwardProductId();

    int getColor();

    String getContent();
}
