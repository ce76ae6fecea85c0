/*
 * Binds one quest card to a QuestItem. setVariable() stores the item and sets bit 1,
 * invalidateAll() sets bit 2, and executeBindings() copies the quest's thumbnail, maintenance
 * flag, points, description and title into the views. No observables are registered, so later
 * changes inside the item reach the views only when the item is set again or the binding is
 * invalidated. Clicks on the points layout go through clickListener to onClick(), which runs the
 * item's quest callback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.ListBindingAdapters;
import callback.ClickListenerImpl;
import app.listitems.QuestItem;

import kotlin.jvm.functions.Function0;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.model.community.QuestUIModel;
import sg.com.brilalor.spservices.widget.SpTextView;

public class QuestCardBinding extends BaseSummaryBinding implements ClickListenerImpl.ClickHandler {

    /**
     * Slots 7 and 8 of the bindings array are views with no expressions; the other slots are found
     * by their binding tags.
     */
    public static final SparseIntArray viewIdMap;
    public final ConstraintLayout pointsLayout;
    public final View.OnClickListener clickListener;
    /**
     * Bit 1 means a new item, bit 2 a full invalidate.
     */
    public long dirtyFlags;
    public QuestItem extra;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.containerPoints, 7);
        viewIdMap.put(R.id.imageViewPoints, 8);
    }

    public QuestCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 sizes the bindings array for slots 0 through 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private QuestCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange() has nothing to
        // handle.
        super(bindingComponent, root, 0, (CardView) bindings[0], (LinearLayout) bindings[7], (ImageView) bindings[2], (ImageView) bindings[8], (ImageView) bindings[6], (SpTextView) bindings[5], (SpTextView) bindings[4], (SpTextView) bindings[3]);
        this.dirtyFlags = -1L;
        ((View) this.cardFirst).setTag((Object) null);
        ((View) this.iconFirst).setTag((Object) null);
        ((View) this.footerView).setTag((Object) null);
        this.pointsLayout = (ConstraintLayout) bindings[1];
        this.pointsLayout.setTag((Object) null);
        this.titleView.setTag((Object) null);
        ((View) this.valueView).setTag((Object) null);
        ((View) this.captionView).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // The listener is built with this handler and the id 1; onClick() here does not read the
        // id.
        this.clickListener = new ClickListenerImpl(this, 1);
        // invalidateAll() replaces the -1 set above with bit 2 alone. Every mask in executeBindings() includes bit 2, so the
        // first pass fills every view.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean underMaintenance = false;
        QuestItem questItem = (QuestItem) this.extra;
        String description = null;
        String title = null;
        String points = null;
        String thumbnailUrl = null;
        // With no item or no quest every value stays null or false, so loadImage gets a null url,
        // setVisible gets false and all three texts are cleared.
        if ((3 & dirty) != 0) {
            QuestUIModel quest = null;
            if (questItem != null) {
                quest = questItem.getQuest();
            }
            if (quest != null) {
                description = quest.getDescription();
                underMaintenance = quest.isUnderMaintenance();
                title = quest.getTitle();
                points = quest.getPoints();
                thumbnailUrl = quest.getAssertThumbNailUrl();
            }
        }
        if ((dirty & 3) != 0) {
            ListBindingAdapters.loadImage((ImageView) this.iconFirst, thumbnailUrl);
            ListBindingAdapters.setVisible((ImageView) this.footerView, underMaintenance);
            // The points string goes to titleView, the description to valueView and the title to
            // captionView.
            this.titleView.setText(points);
            ((SpTextView) this.valueView).setText(description);
            ((SpTextView) this.captionView).setText(title);
        }
        // Only the invalidate bit attaches the click listener, so setting a new item does not
        // reattach it.
        if ((dirty & 2) != 0) {
            ListBindingAdapters.setClickListener(this.pointsLayout, this.clickListener, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No local fields are observed, so no change can mark anything dirty here.
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 50 is taken as the item; any other id returns false and changes
        // nothing.
        if (50 != i) {
            return false;
        }
        this.extra = (QuestItem) obj;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(50);
        requestRebind();
        return true;
    }

    @Override
    public final void onClick(int i, View view) {
        // The item is read at click time, so the callback of the most recently set item runs; with
        // no item or no callback the click does nothing.
        QuestItem questItem = (QuestItem) this.extra;
        if (questItem != null) {
            Function0<kotlin.Unit> onQuestClick = questItem.getOnQuestClick();
            if (onQuestClick != null) {
                onQuestClick.invoke();
            }
        }
    }
}
