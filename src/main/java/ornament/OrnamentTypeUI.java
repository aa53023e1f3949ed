package ornament;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.Fragment;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

/**
 * Shows one ornament category, chosen by the "type" extra. startActivity puts the type into the
 * intent, onInitData reads it back, and replaceFragment swaps the matching fragment into
 * ornament_frame with the type passed on as its argument.
 */
public class OrnamentTypeUI extends BaseActivity{
	/**
	 * Same key as mIntentType and as the literal used in startActivity, so the intent extra and
	 * the fragment argument share one name.
	 */
	public static final String INTENT_TYPE="type";
	public static final String mIntentType="type";
	/**
	 * @param context 上下文
	 * @param type 装饰品类型
	 */
	public static void startActivity(Context context,int type){
		if(context==null)return;
		Intent intent=new Intent(context,OrnamentTypeUI.class);
		intent.putExtra("type",type);
		context.startActivity(intent);
	}
	@Override
	protected boolean handleMessage(Message msg) {
		return false;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_ornamenttype_ui);
	}
	@Override
	protected void onInitView() {
		super.onInitView();
	}

	@Override
	protected void onInitData() {
		super.onInitData();
		// Without the extra the type is 0, which falls through to OrnamentTypeFragment.
		replaceFragment(getIntent().getIntExtra(mIntentType, 0));
	}
	private void replaceFragment(int type){
		Fragment fragment;
		Bundle bundle=new Bundle();
		bundle.putInt(INTENT_TYPE, type);
		// Types 2701 and 2702 open the exchange fragment; every other value, including 0, opens
		// the type fragment.
		switch (type) {
		case 2701:
		case 2702:
			fragment=new OrnamentExchangeFragment();
			break;
		default:
			fragment=new OrnamentTypeFragment();
			break;
		}
		fragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.ornament_frame,fragment).commit();
	}
	
}
