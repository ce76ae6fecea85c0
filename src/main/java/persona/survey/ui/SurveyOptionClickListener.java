/*
 * Click handler for the first dropdown and the checkbox of a multi-select question. Branch 0
 * reports select1View with index 0 and resets every later slot. Branch 1 reports select3View with
 * index 2 and resets select4View. Any other branch clears the selections and reports
 * checkboxSelected. Together with SurveyClickListener it covers indexes 0 to 3.
 */
package persona.survey.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import sg.com.brilalor.spservices.model.persona.PersonaSurvey;

public final class SurveyOptionClickListener implements View.OnClickListener {
    public final int branch;
    public final MultiSelectViewHolder holder;
    public final SurveyAdapter.SurveyListener listener;

    public SurveyOptionClickListener(MultiSelectViewHolder multiSelectViewHolder, SurveyAdapter.SurveyListener surveyListener, int branch) {
        this.branch = branch;
        this.holder = multiSelectViewHolder;
        this.listener = surveyListener;
    }

    @Override
    public final void onClick(View view) {
        int i = this.branch;
        if (i == 0) {
            MultiSelectViewHolder multiSelectViewHolder = this.holder;
            SurveyAdapter.SurveyListener surveyListener2 = this.listener;
            Intrinsics.checkNotNullParameter(multiSelectViewHolder, "this$0");
            Intrinsics.checkNotNullParameter(surveyListener2, "$listener");
            PersonaSurvey.Questions.Question question = multiSelectViewHolder.question;
            // The choice is reported only when a question is set, but the resets below run
            // regardless.
            if (question != null) {
                surveyListener2.selectMultiSelect(question, multiSelectViewHolder.select1View, multiSelectViewHolder.select2View, 0);
            }
            // After the first slot changes, select2View gets the prompt text back and stays
            // enabled, while select3View and select4View get the prompt and are disabled.
            multiSelectViewHolder.select2View.setText(multiSelectViewHolder.itemView.getResources().getString(R.string.persona_survey_select_option));
            multiSelectViewHolder.select3View.setEnabled(false);
            multiSelectViewHolder.select3View.setText(multiSelectViewHolder.itemView.getResources().getString(R.string.persona_survey_select_option));
            multiSelectViewHolder.select4View.setEnabled(false);
            multiSelectViewHolder.select4View.setText(multiSelectViewHolder.itemView.getResources().getString(R.string.persona_survey_select_option));
        } else if (i == 1) {
            MultiSelectViewHolder multiSelectViewHolder2 = this.holder;
            SurveyAdapter.SurveyListener surveyListener3 = this.listener;
            Intrinsics.checkNotNullParameter(multiSelectViewHolder2, "this$0");
            Intrinsics.checkNotNullParameter(surveyListener3, "$listener");
            PersonaSurvey.Questions.Question question2 = multiSelectViewHolder2.question;
            if (question2 != null) {
                surveyListener3.selectMultiSelect(question2, multiSelectViewHolder2.select3View, multiSelectViewHolder2.select4View, 2);
            }
            // Only select4View's text is reset here; its enabled state is left as it is.
            multiSelectViewHolder2.select4View.setText(multiSelectViewHolder2.itemView.getResources().getString(R.string.persona_survey_select_option));
        } else {
            MultiSelectViewHolder multiSelectViewHolder3 = this.holder;
            SurveyAdapter.SurveyListener surveyListener4 = this.listener;
            Intrinsics.checkNotNullParameter(multiSelectViewHolder3, "this$0");
            Intrinsics.checkNotNullParameter(surveyListener4, "$listener");
            PersonaSurvey.Questions.Question question3 = multiSelectViewHolder3.question;
            if (question3 != null) {
                // resetSelections runs before the checkbox state is reported, and neither runs
                // without a question.
                multiSelectViewHolder3.resetSelections();
                surveyListener4.selectMultiSelectCheckbox(question3, multiSelectViewHolder3.checkboxSelected);
            }
        }
    }
}
