package cn.velmeria.common.torvedor.ui.skin.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The root of the app's activities: an AppCompatActivity. In this version no skin is switched at
 * run time, so it adds nothing of its own.
 */
public abstract class BaseSkinActivity extends AppCompatActivity {
}
