/*
 * Empty ViewModel: holds no state and adds no methods.
 */
package chatroom.rolldice.viewmodel;

import androidx.lifecycle.ViewModel;

public final class DiceRewardViewModel extends ViewModel {
}
