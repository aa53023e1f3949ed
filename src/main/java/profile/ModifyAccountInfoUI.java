/*
 * Shows the account's bound phone number, masked, and starts the flow to change it. On data init
 * it asks for account info when online and shows the number cached in Master; message 40030016
 * redraws it. Tapping change opens password verification, unless a wrong password was recorded
 * within the last 30 s, in which case the password-incorrect screen opens instead. Message
 * 40010009 sends a verified password on to the phone-binding dialog, and 40010007 confirms a new
 * binding and closes the screen.
 */
package profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import app.analytics.UserCardManager;
import app.request.UserProfileRequest;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Master;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;

public class ModifyAccountInfoUI extends BaseActivity implements View.OnClickListener{
    private TextView mBindMobileNumber;
    /**
     * Registered in every onResume; handleMessage switches on these three ids.
     */
    private int messages[] = new int[]{40010009, 40010007,
    40030016};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_modify_account_info);
    }

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, ModifyAccountInfoUI.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerMessages(messages);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(R.string.vst_string_profile_bind_account);
        mBindMobileNumber = (TextView)findViewById(R.id.bind_mobile_number);
        findViewById(R.id.modify_bind_mobile).setOnClickListener(this);
    }

    @Override
    protected boolean handleMessage(Message msg){
        switch (msg.what) {
            case 40010009:
                if(msg.arg1 == 0){
                    VerifyBindPhoneDialogUI.startActivity(ModifyAccountInfoUI.this);

                }else if(msg.arg1 == 1020011){     // 密码错误
                    UserCardManager.setLastRefreshTime(System.currentTimeMillis()/1000);
                    PasswordIncorrectDialogUI.startActivity(ModifyAccountInfoUI.this);

                }else {
                        // Any other nonzero result is shown as a network failure.
                        showToast(getString(R.string.modify_account_network_fail));
                }

                break;
            case 40010007:
                if(msg.arg1 == 0){
                    // 更新绑定成功
                    updateBindNumber();
                    showToast(getString(R.string.vst_string_change_bind_phone_success));
                    finish();
                }
                break;
                case 40030016:
                    updateBindNumber();
                    break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onInitData() {
        super.onInitData();
        queryAccountInfo();
        updateBindNumber();
    }

    private void queryAccountInfo(){
        // Offline, no query is sent and the cached number from Master is shown alone.
        if(NetworkHelper.isConnected(getContext()))
        UserProfileRequest.queryAccountInfo();
    }

    private void updateBindNumber(){
        Master master = MasterManager.getMaster();
        if(master != null && master.getBindPhone() != null && master.getBindPhone().length() > 0){
            if (RtlUtils.isRTL()) {
                // U+202A (left-to-right embedding) keeps the digits and a leading plus in
                // left-to-right order inside an RTL layout.
                mBindMobileNumber.setText("\u202a" + replaceString(master.getBindPhone()));
            } else {
                mBindMobileNumber.setText(replaceString(master.getBindPhone()));
            }
        } else {
            mBindMobileNumber.setText(getString(R.string.modify_not_bind_number));
        }
    }

    /**
     * Hides the middle of the number: with "+86" it keeps the first 6 characters and everything
     * from index 12, so "+8613800001234" becomes "+86138******34"; without it, it keeps 3 and
     * everything from index 8, so "13800001234" becomes "138******234". Input must be at least 12
     * or 8 characters long, or substring throws.
     */
    public static String replaceString(String phone) {
        String prefix = "";
        String suffix = "";
        // 判断手机号是否带有"+86"的前缀
        if (phone.startsWith("+86")) {
            prefix = phone.substring(0,6);
            suffix = phone.substring(12);
        } else {
            prefix = phone.substring(0,3);
            suffix = phone.substring(8);
        }
        return prefix + "******" + suffix;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_bind_mobile:
                long currentTime = System.currentTimeMillis() / 1000;
                // More than 30 s since the last recorded wrong password, in seconds, allows a new
                // attempt.
                if (currentTime - UserCardManager.getLastRefreshTime() > 30) {
                    VerifyPasswordDialogUI.startActivity(ModifyAccountInfoUI.this);
                } else {
                    PasswordIncorrectDialogUI.startActivity(ModifyAccountInfoUI.this);
                }
                break;
            default:
                break;
        }
    }
}
