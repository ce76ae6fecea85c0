/*
 * Click handler for a rating-style question row. The branch, fixed at construction, picks which
 * option index from 0 to 4 is submitted through the holder's submitRating, together with the
 * shared answer map and listener. Each branch repeats the same steps. It null-checks the captured
 * holder, map and listener, fails if the holder's question was never set, and submits only when
 * that question has options.
 */
package persona.survey.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import sg.com.brilalor.spservices.model.persona.PersonaSurvey;

public final class AnswerMapClickListener implements View.OnClickListener {
    /**
     * The map is passed unchanged to submitRating; this class never reads or writes it.
     */
    public final HashMap answerMap;
    /**
     * Holds the option index to submit: values 0 to 3 map to themselves, and every other value
     * maps to 4.
     */
    public final int branch;
    public final ToggleQuestionViewHolder holder;
    public final SurveyAdapter.SurveyListener listener;

    /**
     * Each option gets its own listener with its own branch; nothing is validated here.
     */
    public AnswerMapClickListener(ToggleQuestionViewHolder toggleQuestionViewHolder, HashMap hashMap, SurveyAdapter.SurveyListener surveyListener, int branch) {
        this.branch = branch;
        this.holder = toggleQuestionViewHolder;
        this.answerMap = hashMap;
        this.listener = surveyListener;
    }

    @Override
    public final void onClick(View it) {
        int i2 = this.branch;
        if (i2 == 0) {
            ToggleQuestionViewHolder toggleQuestionViewHolder = this.holder;
            HashMap hashMap = this.answerMap;
            SurveyAdapter.SurveyListener surveyListener = this.listener;
            // These checks throw when a captured value is null, before the question is read.
            Intrinsics.checkNotNullParameter(toggleQuestionViewHolder, "this$0");
            Intrinsics.checkNotNullParameter(hashMap, "$answerMap");
            Intrinsics.checkNotNullParameter(surveyListener, "$listener");
            PersonaSurvey.Questions.Question question = toggleQuestionViewHolder.question;
            // An unset question raises Kotlin's uninitialized property exception from
            // throwUninitializedPropertyAccessException, so the throw null after it is never
            // reached.
            if (question == null) {
                Intrinsics.throwUninitializedPropertyAccessException("question");
                throw null;
            } else if (question.getOptions() != null) {
                toggleQuestionViewHolder.submitRating(hashMap, surveyListener, 0);
            }
        } else if (i2 == 1) {
            ToggleQuestionViewHolder toggleQuestionViewHolder2 = this.holder;
            HashMap hashMap2 = this.answerMap;
            SurveyAdapter.SurveyListener surveyListener2 = this.listener;
            Intrinsics.checkNotNullParameter(toggleQuestionViewHolder2, "this$0");
            Intrinsics.checkNotNullParameter(hashMap2, "$answerMap");
            Intrinsics.checkNotNullParameter(surveyListener2, "$listener");
            PersonaSurvey.Questions.Question question2 = toggleQuestionViewHolder2.question;
            if (question2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("question");
                throw null;
            } else if (question2.getOptions() != null) {
                toggleQuestionViewHolder2.submitRating(hashMap2, surveyListener2, 1);
            }
        } else if (i2 == 2) {
            ToggleQuestionViewHolder toggleQuestionViewHolder3 = this.holder;
            HashMap hashMap3 = this.answerMap;
            SurveyAdapter.SurveyListener surveyListener3 = this.listener;
            Intrinsics.checkNotNullParameter(toggleQuestionViewHolder3, "this$0");
            Intrinsics.checkNotNullParameter(hashMap3, "$answerMap");
            Intrinsics.checkNotNullParameter(surveyListener3, "$listener");
            PersonaSurvey.Questions.Question question3 = toggleQuestionViewHolder3.question;
            if (question3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("question");
                throw null;
            } else if (question3.getOptions() != null) {
                toggleQuestionViewHolder3.submitRating(hashMap3, surveyListener3, 2);
            }
        } else if (i2 == 3) {
            ToggleQuestionViewHolder toggleQuestionViewHolder4 = this.holder;
            HashMap hashMap4 = this.answerMap;
            SurveyAdapter.SurveyListener surveyListener4 = this.listener;
            Intrinsics.checkNotNullParameter(toggleQuestionViewHolder4, "this$0");
            Intrinsics.checkNotNullParameter(hashMap4, "$answerMap");
            Intrinsics.checkNotNullParameter(surveyListener4, "$listener");
            PersonaSurvey.Questions.Question question4 = toggleQuestionViewHolder4.question;
            if (question4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("question");
                throw null;
            } else if (question4.getOptions() != null) {
                toggleQuestionViewHolder4.submitRating(hashMap4, surveyListener4, 3);
            }
        } else {
            // Handles every branch other than 0 to 3, including negative values, and submits index
            // 4.
            ToggleQuestionViewHolder toggleQuestionViewHolder5 = this.holder;
            HashMap hashMap5 = this.answerMap;
            SurveyAdapter.SurveyListener surveyListener5 = this.listener;
            Intrinsics.checkNotNullParameter(toggleQuestionViewHolder5, "this$0");
            Intrinsics.checkNotNullParameter(hashMap5, "$answerMap");
            Intrinsics.checkNotNullParameter(surveyListener5, "$listener");
            PersonaSurvey.Questions.Question question5 = toggleQuestionViewHolder5.question;
            if (question5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("question");
                throw null;
            } else if (question5.getOptions() != null) {
                toggleQuestionViewHolder5.submitRating(hashMap5, surveyListener5, 4);
            }
        }
    }
}
