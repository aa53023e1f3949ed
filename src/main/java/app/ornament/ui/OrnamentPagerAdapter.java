/*
 * Creates ornament pages by position: position 1 gets the sticker fragment, and every other
 * position gets the fragment built from the bundle. setBundle must run before pages are created,
 * or that fragment receives null.
 */
package app.ornament.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import fragment.ListFragmentAdapter;

import java.util.List;

import ornament.MyOrnamentFragmentNewV2;
import ornament.MyOrnamentStickerFragment;

public class OrnamentPagerAdapter extends ListFragmentAdapter {

    private Bundle bundle;

   public OrnamentPagerAdapter(List fragments) {
        super(fragments);
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 1) {
            return MyOrnamentStickerFragment.getInstance();
        }else{
            return MyOrnamentFragmentNewV2.getInstance(bundle);
        }
    }

    public void setBundle(Bundle bundle){
       this.bundle = bundle;
    }
}
