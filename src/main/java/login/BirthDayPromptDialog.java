package login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.databinding.DialogBirthDayPromptBinding;

import common.widget.dialog.YWDialogFragment;

/**
 * Shown by the profile-completion step (PerfectInfoPresenter) instead of saving, when the birthday
 * picked makes the user a minor in a region with an age limit: the layout's notice, closed by its
 * OK button. The user can then pick another birthday.
 */
public class BirthDayPromptDialog extends YWDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogBirthDayPromptBinding binding = DialogBirthDayPromptBinding.inflate(inflater, container, false);
        binding.ok.setOnClickListener(v -> dismissAllowingStateLoss());
        return binding.getRoot();
    }
}
