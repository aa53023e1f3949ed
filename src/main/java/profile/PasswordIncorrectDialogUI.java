/*
 * Shows a password-error screen whose only control, the button bound in onInitView, closes it; it
 * takes no action on any message.
 */
package profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

public class PasswordIncorrectDialogUI extends BaseActivity implements View.OnClickListener {

    private Button mKnow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_password_error);
    }

    /**
     * Launches the screen from any Context with a plain explicit intent and no extras.
     */
    public static void startActivity(Context context){
        Intent intent=new Intent(context,PasswordIncorrectDialogUI.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_know) {
            finish();
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // The button id must exist in ui_password_error; clicks on it reach onClick, which
        // finishes the activity.
        mKnow = (Button) findViewById(R.id.common_know);

        mKnow.setOnClickListener(this);
    }
}
