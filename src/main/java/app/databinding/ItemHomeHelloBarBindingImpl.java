/*
 * Binds a home hello-bar item, a horizontal scroll view holding one text view, to an ItemViewModel
 * set under variable id 50. executeBindings shows the hello bar's subtitle. When the subtitle is
 * null it builds fallback text from the green-up pair and places the leaf drawable in it as an
 * image span. A click on the text runs the hello bar's subtitle callback if the view model, hello
 * bar and callback are all non-null.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.binding.BindingAdapters;
import callback.ClickListenerImpl;
import app.dashboard.model.HelloBarModel;
import app.ui.items.ItemViewModel;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.arch.util.Pair;
import sg.com.brilalor.spservices.widget.SpTextView;
import app.util.CachedImageSpan;
import app.binding.ListBindingAdapters;

public class ItemHomeHelloBarBindingImpl extends ItemHomeHelloBarBinding implements ClickListenerImpl.ClickHandler {

    /**
     * Bit 1 means the view model changed and bit 2 means a full invalidate. executeBindings adds
     * bit 4 when a subtitle exists and bit 8 when the fallback text must be built.
     */
    public long dirtyFlags = -1L;

    public final View.OnClickListener clickListener;

    public ItemHomeHelloBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two tagged slots are collected, the scroll view at 0 and the text view at 1, with no
        // id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemHomeHelloBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (HorizontalScrollView) bindings[0], (SpTextView) bindings[1]);

        this.scrollView.setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickListenerImpl(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 50 is handled; any other id returns false without touching the flags.
        if (50 == variableId) {
            this.viewModel = (ItemViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(50);
            this.requestRebind();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Each step of the chain is null-checked, so a click with no view model, hello bar or
        // callback does nothing.
        ItemViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            HelloBarModel helloBar = viewModel.helloBar;
            boolean helloBarNotNull = helloBar != null;
            if (helloBarNotNull) {
                Function0<Unit> listener = helloBar.getSubTitleClickedCallback();
                boolean listenerNotNull = listener != null;
                if (listenerNotNull) {
                    Unit result = listener.invoke();
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ItemViewModel viewModel = this.viewModel;
        long viewModelFlags = dirtyFlags & 3L;
        HelloBarModel hellobar;
        CharSequence subtitle;
        boolean isSubtitleBlank;
        if (viewModelFlags != 0L) {
            if (viewModel != null) {
                hellobar = viewModel.helloBar;
            } else {
                hellobar = null;
            }

            if (hellobar != null) {
                subtitle = hellobar.getSubTitle();
            } else {
                subtitle = null;
            }

            // Only null counts as blank here; an empty subtitle is still shown as is and the
            // fallback is not built.
            isSubtitleBlank = subtitle == null;
            // Records which branch is needed as extra dirty bits on the local copy, so the
            // fallback text is built only when bit 8 is set.
            if (viewModelFlags != 0L) {
                if (isSubtitleBlank) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
        } else {
            hellobar = null;
            subtitle = null;
            isSubtitleBlank = false;
        }

        // Fallback text built from the green-up data with the leaf drawable appended as a span
        CharSequence newText;
        if ((8L & dirtyFlags) != 0L && hellobar != null) {
            SpannableString spannable;
            if (hellobar.isGuest()) {
                Pair greenUpData = hellobar.getGreenUpData();
                String messageFormat;
                if (greenUpData != null && (messageFormat = (String) greenUpData.first) != null) {
                    // The message gets two trailing spaces and the image span covers the second.
                    // For "Hi" the text is "Hi  " of length 4 and the span runs from 3 to 4.
                    spannable = new SpannableString(messageFormat + "  ");
                    newText = spannable;
                    Drawable leafDrawable = hellobar.getLeafDrawable();
                    if (leafDrawable != null) {
                        // Bounds are set to the drawable's intrinsic size because an image span
                        // draws the drawable at its bounds.
                        leafDrawable.setBounds(0, 0, leafDrawable.getIntrinsicWidth(), leafDrawable.getIntrinsicHeight());
                        int start = messageFormat.length() + 1;
                        spannable.setSpan(new CachedImageSpan(leafDrawable), start, start + 1, 33);
                    }
                } else {
                    newText = null;
                }
            } else {
                Pair greenUpData = hellobar.getGreenUpData();
                Number greenUpCount;
                // The non-guest branch needs the count in greenUpData.second. When the count is
                // null but the pair exists, only the label in first is shown.
                if (greenUpData != null && (greenUpCount = (Integer) greenUpData.second) != null) {
                    greenUpCount.intValue();
                    Pair countData;
                    Pair labelData;
                    // Builds "count + three spaces + label". With a count of 12 and label "leaves"
                    // the text is "12   leaves".
                    spannable = new SpannableString(new StringBuilder().append((countData = hellobar.getGreenUpData()) != null ? (Integer) countData.second : null)
                            .append("   ").append((labelData = hellobar.getGreenUpData()) != null ? (String) labelData.first : null).toString());
                    newText = spannable;
                    Drawable leafDrawable = hellobar.getLeafDrawable();
                    if (leafDrawable != null) {
                        leafDrawable.setBounds(0, 0, leafDrawable.getIntrinsicWidth(), leafDrawable.getIntrinsicHeight());
                        Pair offsetData = hellobar.getGreenUpData();
                        // The span starts one past the count's digits, so for 12 it covers index
                        // 3, the second of the three spaces.
                        int greenUpLength = String.valueOf(offsetData != null ? (Integer) offsetData.second : null).length() + 1;
                        spannable.setSpan(new CachedImageSpan(leafDrawable), greenUpLength, greenUpLength + 1, 33);
                    }
                } else if (greenUpData != null) {
                    newText = (String) greenUpData.first;
                } else {
                    newText = null;
                }
            }
        } else {
            newText = null;
        }

        long textFlags = dirtyFlags & 3L;
        // The subtitle wins whenever it is non-null, and the fallback is used otherwise. When
        // neither the view model bit nor the invalidate bit is set, nothing is assigned to the
        // text view.
        CharSequence effectiveSubTitle = subtitle;
        if (textFlags != 0L) {
            if (isSubtitleBlank) {
                effectiveSubTitle = newText;
            }
        } else {
            effectiveSubTitle = null;
        }

        if (textFlags != 0L) {
            BindingAdapters.setText(this.textView, effectiveSubTitle);
        }

        // The click listener is reattached only on a full invalidate; onClick looks up the
        // callback at click time.
        if ((dirtyFlags & 2L) != 0L) {
            ListBindingAdapters.setOnClick(this.textView, this.clickListener, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
