/*
 * Routes values from androidx lifecycle observation to one of three static PersonaSurveyFragment
 * callbacks. An integer fixed at construction picks the callback, so this one class can serve the
 * survey, answer-response and submit streams.
 */
package sg.com.brilalor.spservices.fragment.persona;

import androidx.lifecycle.Observer;

import okhttp3.ResponseBody;

import sg.com.brilalor.spservices.model.persona.PersonaSurvey;
import sg.com.brilalor.spservices.model.persona.PersonaSurveyAnswerResponse;

public final class PersonaSurveyObserver implements Observer {
    // Selects which fragment callback receives the observed value.
    public final int type;
    public final PersonaSurveyFragment fragment;

    public PersonaSurveyObserver(PersonaSurveyFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Type 0 forwards a PersonaSurvey, 1 forwards a PersonaSurveyAnswerResponse, and any other
        // number forwards a ResponseBody. A value of the wrong class for the chosen type fails at
        // the cast with ClassCastException.
        switch(this.type) {
            case 0:
                PersonaSurveyFragment.forwardSurveyUpdate(this.fragment, (PersonaSurvey)value);
                break;
            case 1:
                PersonaSurveyFragment.forwardAnswerResponse(this.fragment, (PersonaSurveyAnswerResponse)value);
                break;
            default:
                PersonaSurveyFragment.forwardAnswersSubmit(this.fragment, (ResponseBody)value);
        }

    }
}
