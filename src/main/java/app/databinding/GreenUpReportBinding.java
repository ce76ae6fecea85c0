/*
 * Abstract data binding base for a screen layout: it takes every mapped view of that layout but
 * keeps only six of them in fields. The viewModel field is not final, starts null and nothing here
 * assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import sg.com.brilalor.spservices.viewmodel.GreenUpReportViewModel;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpEditText;
import sg.com.brilalor.spservices.widget.SpTextView;

public abstract class GreenUpReportBinding extends ViewDataBinding {
   public GreenUpReportViewModel viewModel;
   public final SpButton ctaButton;
   public final SpEditText editTextPremise;
   public final ImageView imageViewHeader;
   public final NestedScrollView scrollContainer;
   public final SpTextView textViewCo2Result;
   public final SpTextView descText;

   public GreenUpReportBinding(Object component, View root, int localFieldCount, ConstraintLayout layout,
         SpButton button, SpEditText editText, ImageView validateQuestPic, ImageView imageView2,
         ImageView imageView3, ImageView imageView4, NestedScrollView scrollView, SpTextView textView1,
         SpTextView textView2, SpTextView textViewDesc, SpTextView textView4, SpTextView textView5,
         SpTextView textView6, SpTextView textView7, SpTextView textView8, SpTextView textView9,
         SpTextView textView10, SpTextView textView11, SpTextView textView12, SpTextView textViewTitle,
         View divider1, View divider2) {
      super(component, root, localFieldCount);
      this.ctaButton = button;
      this.editTextPremise = editText;
      // The fields do not follow the argument names: imageViewHeader gets validateQuestPic,
      // textViewCo2Result gets textViewDesc and descText gets textViewTitle.
      this.imageViewHeader = validateQuestPic;
      this.scrollContainer = scrollView;
      this.textViewCo2Result = textViewDesc;
      this.descText = textViewTitle;
   }
}
