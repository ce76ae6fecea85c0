package app.viewmodel.coroutines;

import java.util.Objects;

import input.InputValidator;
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
        // Kind 0 checks generic input, kind 1 the card number, and any other kind textPattern.
        switch (this.kind) {
            case 0: {
                AddCardViewModel addCardViewModel = this.viewModel;
                CharSequence charSequence = (CharSequence) obj;
                InputValidator inputValidator = AddCardViewModel.CVV_PATTERN;
                return addCardViewModel.isValidInput(charSequence);
            }
            case 1: {
                AddCardViewModel addCardViewModel = this.viewModel;
                CharSequence charSequence = (CharSequence) obj;
                InputValidator inputValidator = AddCardViewModel.CVV_PATTERN;
                CharSequence inputText = charSequence;
                // Numbers matching no brand are checked against the sixteen-digit prefix pattern.
                // Brands are tested in order, so input matching both the Visa and Mastercard
                // patterns uses the Visa one.
                InputValidator currentPattern = AddCardViewModel.SIXTEEN_DIGIT_PREFIX_PATTERN;
                if (AddCardViewModel.VISA_PATTERN.matches(inputText.toString())) {
                    currentPattern = AddCardViewModel.CARD_NUMBER_PATTERN;
                } else if (AddCardViewModel.MASTERCARD_PATTERN.matches(inputText.toString())) {
                    currentPattern = AddCardViewModel.SIXTEEN_DIGIT_PATTERN;
                } else if (addCardViewModel.mutableAmexEnabled.d() != null) {
                    Object amexEnabled = addCardViewModel.mutableAmexEnabled.d();
                    Objects.requireNonNull(amexEnabled);
                    if (((Boolean) amexEnabled).booleanValue() && AddCardViewModel.AMEX_PATTERN.matches(inputText.toString())) {
                        currentPattern = AddCardViewModel.FIFTEEN_DIGIT_PATTERN;
                    }
                }
                return currentPattern.matches(charSequence.toString());
            }
            default: {
                AddCardViewModel addCardViewModel = this.viewModel;
                CharSequence charSequence = (CharSequence) obj;
                InputValidator inputValidator = AddCardViewModel.CVV_PATTERN;
                return addCardViewModel.textPattern.matches(charSequence.toString());
            }
        }
    }
}
