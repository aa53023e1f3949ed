/*
 * Confirmation dialog shown before hitting a pet: it shows the pet's hit cost and, on confirm,
 * notifies an optional ConfirmListener and then closes. The whole view is built in the
 * constructor, so the text reflects petInfo as it was passed in. The listener is read only at
 * click time, so it may be set at any point before the click.
 */
package app.pet.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import common.widget.YWBaseDialog;

import pet.model.PetInfo;

public class HitPetConfirmDialog extends YWBaseDialog implements View.OnClickListener {

    public interface ConfirmListener {
        void onConfirm();
    }

    private TextView contentText;
    private TextView cancelButton;
    private TextView confirmButton;
    private ConfirmListener listener;
    private PetInfo petInfo;

    public HitPetConfirmDialog(Context context, PetInfo petInfo) {
        super(context);
        this.petInfo = petInfo;
        initView();
    }

    private void bindHitContent() {
        // petInfo must be non-null here. Its hit gold is converted to a decimal string and
        // inserted into the formatted resource text.
        String message = getContext().getString(
                R.string.vst_string_pet_pay_hit_pet_alert_title,
                String.valueOf(petInfo.getHitGold())
        );
        contentText.setText(message);
    }

    private void handleConfirm() {
        // The listener runs before dismiss, so it can still use this dialog. Without a listener,
        // confirm only closes the dialog.
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    private void setupWindow() {
        // Must come before setContentView in initView, because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only the inflated layout shows, and the 0.5 dim
            // half-darkens whatever is behind the dialog.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.5f;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    private void initView() {
        setupWindow();
        setContentView(R.layout.hit_pet_confirm_dialog);

        contentText = findViewById(R.id.tv_hit_content);
        cancelButton = findViewById(R.id.cancel_hit);
        cancelButton.setOnClickListener(this);

        confirmButton = findViewById(R.id.confirm_hit);
        confirmButton.setOnClickListener(this);

        bindHitContent();
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks are told apart by view id; any other id does nothing.
        if (id == R.id.cancel_hit) {
            dismiss();
        } else if (id == R.id.confirm_hit) {
            handleConfirm();
        }
    }
}
