/*
 * Steps an SpNumberPicker's value down (action 0) or up (any other action) by one. No separate
 * number is kept. Each tap parses the text shown in the binding's topLeftShapeView and checks it
 * against minValue or maxValue. It then writes the stepped value back as text and reports it to
 * valueListener when one is set.
 */
package app.ui;

import android.view.View;

import app.databinding.ShapeLayoutBinding;
import kotlin.jvm.internal.Intrinsics;
import sg.com.brilalor.spservices.widget.SpNumberPicker;
import sg.com.brilalor.spservices.widget.SpTextView;

public final class NumberPickerClickListener implements View.OnClickListener {
    public final int action;
    public final SpNumberPicker picker;

    @Override
    public final void onClick(View view) {
        int value;
        switch (this.action) {
            case 0: {
                SpNumberPicker spNumberPicker = this.picker;
                int defaultIndex = SpNumberPicker.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(spNumberPicker, "this$0");
                ShapeLayoutBinding binding = spNumberPicker.binding;
                // binding is assigned after construction; a tap before that throws
                // UninitializedPropertyAccessException instead of stepping.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // parseInt throws NumberFormatException on empty or non-integer text, so the view
                // must always show a plain whole number.
                value = Integer.parseInt(((SpTextView)binding.topLeftShapeView).getText().toString());
                // Inclusive lower bound: with minValue 0, a shown 1 becomes 0, and a tap at 0
                // changes nothing and notifies no one.
                if (value <= spNumberPicker.minValue) {
                    break;
                }
                binding = spNumberPicker.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SpTextView)binding.topLeftShapeView).setText(String.valueOf(value - 1));
                // The listener gets the new value, e.g. 4 after stepping down from 5; when it is
                // unset it is skipped, the text having already changed.
                PositionListener positionListener = spNumberPicker.valueListener;
                if (positionListener == null) {
                    break;
                }
                positionListener.onPosition(value - 1);
                break;
            }
            default: {
                SpNumberPicker spNumberPicker = this.picker;
                int defaultIndex = SpNumberPicker.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(spNumberPicker, "this$0");
                ShapeLayoutBinding binding = spNumberPicker.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                value = Integer.parseInt(((SpTextView)binding.topLeftShapeView).getText().toString());
                // With maxValue 10, a shown 9 becomes 10 and a tap at 10 is ignored; a shown value
                // above maxValue is also left unchanged.
                if (value >= spNumberPicker.maxValue) {
                    break;
                }
                binding = spNumberPicker.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SpTextView)binding.topLeftShapeView).setText(String.valueOf(value + 1));
                PositionListener positionListener = spNumberPicker.valueListener;
                if (positionListener == null) {
                    break;
                }
                positionListener.onPosition(value + 1);
                break;
            }
        }
    }

    public NumberPickerClickListener(SpNumberPicker spNumberPicker, int action) {
        this.picker = spNumberPicker;
        this.action = action;
    }
}
