/*
 * Maps the reward card's layout id to a binding and maps its root tag back to the layout id.
 * getDataBinder checks the view's tag before it builds an ItemRewardCardBinding, and getLayoutId
 * answers the reverse lookup from a tag.
 */
package items;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

import items.databinding.ItemRewardCardBinding;
import sg.com.brilalor.spservices.R;

/**
 * Data binding mapper of the items package: its one binding layout is the GreenUP reward card
 * (item_reward_card, tag "layout/item_reward_card_0"); every other layout is left to the others.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final String TAG_ITEM_REWARD_CARD = "layout/item_reward_card_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Null means this mapper has no binding for the given layout id.
        if (layoutId != R.layout.item_reward_card) {
            return null;
        }
        // A root whose tag is not exactly the expected string, including a null tag, throws
        // instead of being bound.
        if (!TAG_ITEM_REWARD_CARD.equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for item_reward_card is invalid. Received: " + view.getTag());
        }
        return new ItemRewardCardBinding(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here has several root views, so this form always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Any unknown tag, including null, maps to 0, which means no layout.
        return TAG_ITEM_REWARD_CARD.equals(tag) ? R.layout.item_reward_card : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
