package items.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.R;

/**
 * Binding of a GreenUP reward card (item_reward_card), the list item layout of the items package's
 * InstantRewardItem and MgcRewardItem: it holds no data of its own (the items fill the card's
 * views in bindView), so it only marks the card as bound for the list's BindingAdapter.
 */
public class ItemRewardCardBinding extends ViewDataBinding {

    public ItemRewardCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
