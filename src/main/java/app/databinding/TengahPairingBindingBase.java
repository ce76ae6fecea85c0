/*
 * Base for the generated data binding of a pairing screen, keeping the device RecyclerView and the
 * ProgressBar from the views a subclass passes, plus a slot for the TengahPairingViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.viewmodel.tengah.TengahPairingViewModel;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class TengahPairingBindingBase extends ViewDataBinding {
    public final RecyclerView deviceList;
    public final ProgressBar progressBar;
    public TengahPairingViewModel viewModel;

    public TengahPairingBindingBase(Object obj, View view, int i, ImageView imageView, ProgressBar progressBar2, RecyclerView recyclerView, View view2, SpTextView spTextView, SpTextView spTextView2, SpTextView spTextView3, SpTextView spTextView4, SpTextView spTextView5) {
        // The binding component, root view and observed-field count go straight to
        // ViewDataBinding.
        super(obj, view, i);
        this.progressBar = progressBar2;
        this.deviceList = recyclerView;
    }
}
