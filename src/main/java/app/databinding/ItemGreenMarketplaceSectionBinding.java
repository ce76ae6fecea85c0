/*
 * Abstract data binding for a green marketplace section: a horizontal item list with title,
 * subtitle and action text. Concrete subclasses take a SolsaVexViewModel through setViewModel and
 * bind it to these views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.viewmodel.solsavex.SolsaVexViewModel;
import sg.com.brilalor.spservices.widget.HorizontalRecyclerView;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class ItemGreenMarketplaceSectionBinding extends ViewDataBinding {
    public final HorizontalRecyclerView itemList;
    public final SpTextView subtitleText;
    public final SpTextView titleText;

    public final SpTextView actionText;

    public ItemGreenMarketplaceSectionBinding(Object obj, View view, int i, HorizontalRecyclerView horizontalRecyclerView, SpTextView spTextView, SpTextView spTextView2, SpTextView spTextView3) {
        super(obj, view, i);
        this.itemList = horizontalRecyclerView;
        // The first text argument becomes titleText, the second subtitleText and the third
        // actionText.
        this.titleText = spTextView;
        this.subtitleText = spTextView2;
        this.actionText = spTextView3;
    }

    public abstract void setViewModel(SolsaVexViewModel solsaVexViewModel);

}
