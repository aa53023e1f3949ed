package areacode;

import androidx.annotation.NonNull;

import login.model.AreaCode;

/**
 * Told which country calling code the user picked in the area code list.
 */
public interface AreaCodeChooseListener {

    void onAreaCodeChoose(@NonNull AreaCode code);
}
