/*
 * Keeps a ConstraintLayout root and the TableLayout inside it so callers can reach the table
 * without a lookup; getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TableLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import sg.com.brilalor.spservices.widget.SpTextView;

public final class TableLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TableLayout table;

  public TableLayoutBinding(ConstraintLayout rootView, TableLayout table, SpTextView textView) {
    this.rootView = rootView;
    this.table = table;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
