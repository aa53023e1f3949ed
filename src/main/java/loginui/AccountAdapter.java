/*
 * Binds each Account to a row view, keeping the row's binding in the view tag so that a recycled
 * row skips inflation. The account marked as current is the one passed to the constructor. It
 * stays fixed for the adapter's life, so the mark moves only when a new adapter is built.
 */
package loginui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.gift.ImageLoader2;

import cn.velmeria.pengpeng.databinding.ItemAccountListBinding;

import common.model.Account;
import common.ui.BaseListAdapter;

import java.util.List;

/**
 * The accounts used on this device (SwitchAccountUI): avatar, id and name, with a mark on the
 * account signed in now.
 */
public class AccountAdapter extends BaseListAdapter<Account> {

    private final Account currentAccount;

    public AccountAdapter(Context context, List<Account> accounts, Account currentAccount) {
        super(context, accounts);
        this.currentAccount = currentAccount;
    }

    @Override
    public View getView(Account account, int position, View convertView, ViewGroup parent) {
        ItemAccountListBinding binding;
        if (convertView == null) {
            binding = ItemAccountListBinding.inflate(getLayoutInflater(), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemAccountListBinding) convertView.getTag();
        }
        // A null item returns the row unchanged, so a recycled row keeps whatever account it last
        // showed.
        if (account == null) {
            return convertView;
        }
        ImageLoader2.getAvatarLoader().displayAvatar(account.getID(), binding.accountAvatar, "xxs");
        binding.accountId.setText(String.valueOf(account.getID()));
        // An account with an empty or null name shows its account string instead.
        binding.accountName.setText(TextUtils.isEmpty(account.getName()) ? account.getAccount() : account.getName());
        // Matching uses Account.equals. INVISIBLE keeps the mark's space, so the rows stay aligned
        // whether or not they are marked.
        binding.accountSelected.setVisibility(account.equals(currentAccount) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
