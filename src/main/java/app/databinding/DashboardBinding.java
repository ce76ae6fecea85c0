/*
 * Abstract data-binding base that holds the dashboard layout's views as final fields, so
 * subclasses and callers can reach them directly. The constructor takes the full set of views from
 * the layout but keeps only these: the title, group, icon, the two lists, the scroll view and four
 * numbered text views. The card, dummy view, textview0, alignment view and divider are accepted
 * and discarded.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class DashboardBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final SpTextView textviewStatementTitle;

    public final Group group;

    public final ImageView icon;

    public final RecyclerView listOne;

    public final RecyclerView listTwo;

    public final ScrollView scrollView;

    public final SpTextView textview1;

    public final SpTextView textview2;

    public final SpTextView textview3;

    public final SpTextView textview4;

    static {
        // Assigned in a static initializer, so the constant is fixed once when the class loads and
        // always equals 0.
        DEFAULT_VALUE = 0;
    }

    public DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView,
            SpTextView textviewStatementTitle, View dummy, Group group, ImageView icon,
            RecyclerView listOne, RecyclerView listTwo, ScrollView scrollView, SpTextView textview0,
            SpTextView textview1, SpTextView textview2, SpTextView textview3, SpTextView textview4,
            View viewAlign, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textviewStatementTitle = textviewStatementTitle;
        this.group = group;
        this.icon = icon;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.scrollView = scrollView;
        this.textview1 = textview1;
        this.textview2 = textview2;
        this.textview3 = textview3;
        this.textview4 = textview4;
    }

}
