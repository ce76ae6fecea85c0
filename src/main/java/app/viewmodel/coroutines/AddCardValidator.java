/*
 * Checks card-entry text against rules held by AddCardViewModel, and kind chooses the rule. Kind 0
 * returns the view model's containsRestrictedTerm result. Kind 1 picks a card-number pattern from
 * the brand the text looks like. Any other kind matches the view model's current pattern. The
 * input is cast to CharSequence, so a value that is not text throws ClassCastException.
 */
package app.viewmodel.coroutines;

import java.util.Objects;

import kotlin.text.Regex;

import sg.com.brilalor.spservices.viewmodel.AddCardViewModel;
import validation.Validator;

public final class AddCardValidator implements Validator {
    // Selects which card field this validator checks
    public final int kind;
    public final AddCardViewModel viewModel;

    public AddCardValidator(AddCardViewModel addCardViewModel, int kind) {
        this.kind = kind;
        this.viewModel = addCardViewModel;
    }

    @Override
    public final boolean isValid(Object obj) {
        switch (this.kind) {
            case 0: {
                AddCardViewModel addCardViewModel = this.viewModel;
                CharSequence charSequence = (CharSequence) obj;
                return addCardViewModel.containsRestrictedTerm(charSequence);
            }
            case 1: {
                AddCardViewModel addCardViewModel = this.viewModel;
                CharSequence charSequence = (CharSequence) obj;
                CharSequence inputText = charSequence;
                // This pattern is the default, kept when no brand check below picks another.
                Regex currentPattern = AddCardViewModel.Companion.getSIXTEEN_DIGIT_PREFIX_PATTERN();
                if (AddCardViewModel.Companion.getVISA_PATTERN().matches(inputText.toString())) {
                    currentPattern = AddCardViewModel.Companion.getCARD_NUMBER_PATTERN();
                } else if (AddCardViewModel.Companion.getMASTERCARD_PATTERN().matches(inputText.toString())) {
                    currentPattern = AddCardViewModel.Companion.getSIXTEEN_DIGIT_PATTERN();
                } else if (addCardViewModel.getMutableAmexEnabled().getValue() != null) {
                    Object amexEnabled = addCardViewModel.getMutableAmexEnabled().getValue();
                    Objects.requireNonNull(amexEnabled);
                    if (((Boolean) amexEnabled).booleanValue() && AddCardViewModel.Companion.getAMEX_PATTERN().matches(inputText.toString())) {
                        currentPattern = AddCardViewModel.Companion.getFIFTEEN_DIGIT_PATTERN();
                    }
                }
                // The brand checks only choose the pattern, and the result comes from a whole-text
                // match against it. For example, text that matches the VISA pattern is valid only
                // if it also matches CARD_NUMBER_PATTERN.
                return currentPattern.matches(charSequence.toString());
            }
            default: {
                AddCardViewModel addCardViewModel = this.viewModel;
                CharSequence charSequence = (CharSequence) obj;
                return addCardViewModel.getCurrentPattern().matches(charSequence.toString());
            }
        }
    }
}
