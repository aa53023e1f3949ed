/*
 * A screen that only shows the lucky draw layout. start builds an explicit intent for it from the
 * given context and launches it, and onCreate just sets the content view.
 */
package chatroom.luckdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.velmeria.pengpeng.R;

public class LuckActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LuckActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck);
    }
}
