/*
 * Click handler for the later dropdowns of a multi-select question. Branch 0 reports a choice
 * through selectMultiSelect with select2View, select3View and index 1, then clears the slots after
 * it. Any other branch reports select4View with index 3. Nothing is reported while the holder has
 * no question.
 */
package persona.survey.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import sg.com.brilalor.spservices.model.persona.PersonaSurvey;

public final class SurveyClickListener implements View.OnClickListener {
    public final int branch;
    public final MultiSelectViewHolder holder;
    public final SurveyAdapter.SurveyListener listener;

    public SurveyClickListener(MultiSelectViewHolder multiSelectViewHolder, SurveyAdapter.SurveyListener surveyListener, int branch) {
        this.branch = branch;
        this.holder = multiSelectViewHolder;
        this.listener = surveyListener;
    }

    @Override
    public final void onClick(View it) {
        int i = this.branch;
        // Only a branch of 0 takes this path; every other value, negative ones included, goes to
        // the last slot.
        if (i == 0) {
            MultiSelectViewHolder multiSelectViewHolder = this.holder;
            SurveyAdapter.SurveyListener surveyListener2 = this.listener;
            Intrinsics.checkNotNullParameter(multiSelectViewHolder, "this$0");
            Intrinsics.checkNotNullParameter(surveyListener2, "$listener");
            PersonaSurvey.Questions.Question question = multiSelectViewHolder.question;
            if (question != null) {
                surveyListener2.selectMultiSelect(question, multiSelectViewHolder.select2View, multiSelectViewHolder.select3View, 1);
            }
            // Runs even when question is null: select3View and select4View show the select-option
            // prompt again, and select4View is disabled.
            multiSelectViewHolder.select3View.setText(multiSelectViewHolder.itemView.getResources().getString(R.string.persona_survey_select_option));
            multiSelectViewHolder.select4View.setEnabled(false);
            multiSelectViewHolder.select4View.setText(multiSelectViewHolder.itemView.getResources().getString(R.string.persona_survey_select_option));
        } else {
            MultiSelectViewHolder multiSelectViewHolder3 = this.holder;
            SurveyAdapter.SurveyListener surveyListener4 = this.listener;
            Intrinsics.checkNotNullParameter(multiSelectViewHolder3, "this$0");
            Intrinsics.checkNotNullParameter(surveyListener4, "$listener");
            PersonaSurvey.Questions.Question question3 = multiSelectViewHolder3.question;
            if (question3 != null) {
                // The last slot passes null as the second view and index 3, and leaves every
                // view's text and enabled state unchanged.
                surveyListener4.selectMultiSelect(question3, multiSelectViewHolder3.select4View, null, 3);
            }
        }
    }
}
