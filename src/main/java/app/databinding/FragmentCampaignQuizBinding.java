/*
 * Holds the views of a screen with an image, a RecyclerView list and two text views, plus a
 * CampaignQuizDetailsViewModel field that a subclass can bind from. The constructor passes the
 * binding component, the root and the local field count to ViewDataBinding and then keeps each
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import sg.com.brilalor.spservices.viewmodel.CampaignQuizDetailsViewModel;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class FragmentCampaignQuizBinding extends ViewDataBinding{

    /**
     * Nothing in this class assigns this field, so it stays null until a subclass or caller sets
     * it.
     */
    public CampaignQuizDetailsViewModel mViewModel;

    public final ImageView thumbnailImage;
    public final RecyclerView questionList;

    public final SpTextView textViewTerms;

    public final SpTextView textViewTitle;

    public FragmentCampaignQuizBinding(Object _bindingComponent, View _root, int _localFieldCount
       , ImageView thumbnailImage, RecyclerView questionList
       , SpTextView textViewTerms, SpTextView textViewTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.questionList = questionList;
        this.textViewTerms = textViewTerms;
        this.textViewTitle = textViewTitle;
    }
}
