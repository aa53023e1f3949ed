/*
 * Backs a list of pending requests to join one family. Each row binds a FamilyMember, and its
 * holder handles taps on the header view and on the accept and reject buttons. Accept and reject
 * call FamilyRankChildViewModel.peerMessageLiveData with the family id, the master name, the
 * member and a flag of 1 or 0. handleResult then turns the returned code into a toast and usually
 * removes the row. setMembers merges pages by member ID.
 */
package family2;

import toast.ToastUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.ItemFamilyJoinReqBinding;

import common.widget.dialog.YWAlertDialog;

import family.model.Extras;
import family.model.FamilyMember;
import family.viewmodel.FamilyRankChildViewModel;

import friend.FriendHomeUI;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FamilyJoinReqAdapter extends BaseAdapter {
    private List<FamilyMember> members = new ArrayList<>();
    /**
     * Sent with every accept or reject request.
     */
    private int familyId;

    public FamilyJoinReqAdapter(int familyId) {
        this.familyId = familyId;
    }

    /**
     * Removes the first element equal to member and refreshes the list even if nothing was
     * removed.
     */
    public void removeMember(FamilyMember member) {
        members.remove(member);
        notifyDataSetChanged();
    }

    /**
     * A null list resets to empty. Otherwise only members whose ID is not already listed are
     * appended, and the existing order is kept. For example, current IDs 5, 7 with incoming 7, 9,
     * 9 give 5, 7, 9.
     */
    public void setMembers(List<FamilyMember> members) {
        if (members == null) {
            this.members = new ArrayList<>();
        } else {
            Set<Integer> memberIds = new HashSet<>();
            if (!this.members.isEmpty()) {
                for (FamilyMember _member : this.members) {
                    memberIds.add(_member.getMemberID());
                }
            }

            for (FamilyMember member : members) {
                if (!memberIds.contains(member.getMemberID())) {
                    this.members.add(member);
                    memberIds.add(member.getMemberID());
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so they shift when a row is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        JoinReqHolder joinReqHolder;
        // A holder is created only when a new row view is inflated and is kept in the view's tag.
        // Recycled views reuse it and just get a new model, since the click handlers read the
        // model at click time.
        if (convertView == null) {
            ItemFamilyJoinReqBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_family_join_req, parent, false);
            joinReqHolder = new JoinReqHolder(binding);
            view = binding.getRoot();
            view.setTag(joinReqHolder);
        } else {
            view = convertView;
            joinReqHolder = (JoinReqHolder) view.getTag();
        }
        FamilyMember member = (FamilyMember) getItem(position);
        joinReqHolder.binding.setModel(member);
        return view;
    }

    class JoinReqHolder extends OnSingleClickListener {
        ItemFamilyJoinReqBinding binding;
        YWAlertDialog dialog;

        JoinReqHolder(ItemFamilyJoinReqBinding binding) {
            this.binding = binding;
            binding.familyJoinReqHeader.setOnClickListener(this);
            binding.yes.setOnClickListener(this);
            binding.no.setOnClickListener(this);
        }

        @Override
        public void onSingleClick(View v) {
            // Everything below needs a FragmentActivity: the activity-scoped view model, the
            // LiveData owner and the dialog's host.
            if (v.getContext() instanceof FragmentActivity) {
                final FamilyMember member = binding.getModel();
                // Rows without a model or with member ID 0 ignore taps.
                if (member == null || member.getMemberID() == 0) {
                    return;
                }
                FamilyRankChildViewModel viewModel = ViewModelProviders.of((FragmentActivity) v.getContext()).get(FamilyRankChildViewModel.class);
                int id = v.getId();
                if (id == R.id.yes) {
                    // Each tap adds a new observer tied to the activity's lifecycle. The peer name
                    // is read from the row's text view at tap time.
                    viewModel.peerMessageLiveData(familyId, MasterManager.getMasterName(), member.getMemberID(), binding.peerName.getText().toString(), (byte) 1).observe((FragmentActivity) v.getContext(), extras -> {
                        handleAgreeResult(member, extras);
                    });
                } else if (id == R.id.no) {
                    // The name is captured now, so the confirm button sends the name shown when
                    // the dialog opened.
                    final String peerName = binding.peerName.getText().toString();
                    // Kept in a field so both button handlers can dismiss it.
                    dialog = new YWAlertDialog.Builder()
                            .setMessageRes(R.string.vst_string_family_apply_refuse)
                            .setExitBtnShow2(false)
                            .setNegativeButton(R.string.common_cancel, (view, isChecked) -> {
                                handleRefuseCancel(view, isChecked);
                            })
                            .setPositiveButton(R.string.vst_string_common_ok, (view, isChecked) -> {
                                viewModel.peerMessageLiveData(familyId, MasterManager.getMasterName(), member.getMemberID(), peerName, (byte) 0).observe((FragmentActivity) v.getContext(), extras -> {
                                    handleRefuseResult(member, extras);
                                });
                                // The dialog closes as soon as the request is sent, not when its
                                // result arrives.
                                dialog.dismissAllowingStateLoss();
                            }).create(true);
                    dialog.show(((FragmentActivity) v.getContext()), "FamilyDealApplies");
                } else {
                    // Any other click, which can only come from the header view, opens
                    // FriendHomeUI for the member.
                    FriendHomeUI.startActivity(v.getContext(), member.getMemberID(), 0, 19);
                }
            }
        }

        private void handleRefuseCancel(View view, boolean isChecked) {
            dialog.dismissAllowingStateLoss();
        }

        /**
         * Reject and accept results are handled the same way, by result code alone.
         */
        private void handleRefuseResult(FamilyMember member, Extras extras) {
            int code = extras.getPpcpResultCode();
            handleResult(code, member);
        }

        private void handleAgreeResult(FamilyMember member, Extras extras) {
            int code = extras.getPpcpResultCode();
            handleResult(code, member);
        }

        // Every result except the two limit errors removes the request from the list
        void handleResult(int code, FamilyMember member) {
            if (code == 1020063) {
                ToastUtils.showResourceDefault(R.string.vst_string_family_member_op_limit_tip);
            } else if (code == 1051001) {
                ToastUtils.showResourceDefault(R.string.vst_string_family_apply_max);
            } else {
                // For example, code 1051001 only shows a toast and keeps the row, while 1020056
                // shows a toast and then removes it.
                if (code == 1020056) {
                    ToastUtils.showResourceDefault(R.string.vst_string_family_apply_joined);
                }
                removeMember(member);
            }
        }
    }
}
