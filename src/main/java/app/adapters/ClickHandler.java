/*
 * Acts as the click listener for two kinds of list rows, chosen by the type code each constructor
 * sets; every instance holds an item, an owner and a row position captured at construction. For a
 * creative (code 0) it builds an Intent carrying the creative's URL and caption and passes it,
 * with the URL and position, to the holder's callback. For a product row (code 1) it makes that
 * row the adapter's single selection, publishes the chosen item and redraws the previous and new
 * rows.
 */
package app.adapters;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import callbacks.CreativeClickCallback;

import app.databinding.ItemStateBinding;

import app.collections3.ListUtils;

import sg.com.brilalor.spservices.model.CreativeContent;
import sg.com.brilalor.spservices.model.ImageCreative;

public final class ClickHandler implements View.OnClickListener {
    // Selects which click action runs: 0 for a creative, 1 for a product item.
    public final int type;
    public final Object item;
    public final Object owner;
    /**
     * Row index fixed when the handler is built; unlike getAdapterPosition it does not follow
     * later moves of the row.
     */
    public final int position;

    public ClickHandler(CreativeContent creativeContent, CreativeHolder creativeHolder, int i) {
        this.type = 0;
        this.item = creativeContent;
        this.owner = creativeHolder;
        this.position = i;
    }

    public ClickHandler(ItemStateBinding itemStateBinding, ProductAdapter productAdapter, int i) {
        this.type = 1;
        this.item = itemStateBinding;
        this.owner = productAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CreativeContent creativeContent = (CreativeContent) this.item;
                CreativeHolder creativeHolder = (CreativeHolder) this.owner;
                int i = this.position;
                Intrinsics.checkNotNullParameter(creativeContent, "$creative");
                Intrinsics.checkNotNullParameter(creativeHolder, "this$0");
                ImageCreative creative = creativeContent.getCreative();
                // A missing creative, a null URL or an empty URL all end the click silently; an
                // empty string is turned into null so one check covers both cases.
                if (creative != null) {
                    String url = creative.getUrl();
                    if (url != null) {
                        if (!(url.length() > 0)) {
                            url = null;
                        }
                        if (url != null) {
                            CreativeClickCallback clickCallback = creativeHolder.clickCallback;
                            // With no callback set, the Intent is never built and nothing happens.
                            if (clickCallback != null) {
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(url));
                                intent.putExtra("extra_title", creativeContent.getCreative().getCaption());
                                clickCallback.invoke(intent, url, i);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                ItemStateBinding itemStateBinding = (ItemStateBinding) this.item;
                ProductAdapter productAdapter = (ProductAdapter) this.owner;
                int i2 = this.position;
                int i3 = ProductAdapter.ProductViewHolder.TYPE_OPTION;
                Intrinsics.checkNotNullParameter(itemStateBinding, "$this_run");
                Intrinsics.checkNotNullParameter(productAdapter, "this$0");
                ConstraintLayout constraintLayout = (ConstraintLayout) itemStateBinding.root;
                // Tapping the row that is already selected does nothing, so a selection is never
                // toggled off by a second tap.
                if (!constraintLayout.isSelected()) {
                    // Example: with row 2 selected and row 5 tapped, selectedPosition becomes 5,
                    // the item at 5 goes to selectedProduct, then rows 2 and 5 are redrawn; -1
                    // marks no earlier selection, so only the new row is redrawn.
                    int i4 = productAdapter.selectedPosition;
                    productAdapter.selectedPosition = i2;
                    productAdapter.selectedProduct.accept(ListUtils.itemAt(productAdapter.items, i2));
                    if (i4 != -1) {
                        productAdapter.notifyItemChanged(i4);
                    }
                    productAdapter.notifyItemChanged(productAdapter.selectedPosition);
                    return;
                }
                return;
        }
    }
}
