/*
 * Holds the open-account form's views, found under a ScrollView root by their resource ids. bind
 * looks up fourteen child views in a fixed order and stops at the first one that is absent,
 * reporting that view's resource name in a NullPointerException. When all fourteen are present it
 * passes every view to the constructor, which keeps the account, NRIC and postal fields, their
 * example texts, the next button and two labels, with the ScrollView returned by getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.widget.SpButton;
import sg.com.brilalor.spservices.widget.SpEditText;
import sg.com.brilalor.spservices.widget.SpTextView;
import androidx.viewbinding.ViewBinding;

public final class OpenAccountFormBinding implements ViewBinding {
  @NonNull
  public final SpTextView accountNumberExample;

  @NonNull
  public final SpButton nextButton;

  @NonNull
  public final SpEditText accountNumberField;

  @NonNull
  public final SpEditText nricField;

  @NonNull
  public final SpEditText postalField;

  @NonNull
  public final SpTextView nricExample;

  @NonNull
  public final SpTextView postalExample;

  @NonNull
  public final SpTextView openAccountLabel;

  @NonNull
  public final SpTextView whatLabel;

  @NonNull
  public final ScrollView rootScroll;

  /**
   * Each argument is stored as given with no null check, so direct callers must supply real views
   * themselves.
   */
  public OpenAccountFormBinding(@NonNull ScrollView rootScroll,
      @NonNull SpTextView accountNumberExample, @NonNull SpButton nextButton,
      @NonNull SpEditText accountNumberField, @NonNull SpEditText nricField,
      @NonNull SpEditText postalField, @NonNull SpTextView nricExample,
      @NonNull SpTextView postalExample, @NonNull SpTextView accountNumberLabel,
      @NonNull SpTextView doYouLabel, @NonNull SpTextView nricLabel,
      @NonNull SpTextView openAccountLabel, @NonNull SpTextView postalLabel,
      @NonNull SpTextView prepaidText, @NonNull SpTextView whatLabel) {
    this.rootScroll = rootScroll;
    this.accountNumberExample = accountNumberExample;
    this.nextButton = nextButton;
    this.accountNumberField = accountNumberField;
    this.nricField = nricField;
    this.postalField = postalField;
    this.nricExample = nricExample;
    this.postalExample = postalExample;
    this.openAccountLabel = openAccountLabel;
    this.whatLabel = whatLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootScroll;
  }

  /**
   * Precondition: rootView must be this layout's ScrollView, because the final cast throws
   * ClassCastException otherwise, even after every lookup has succeeded.
   */
  @NonNull
  public static OpenAccountFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the failing id; the block is left only by a break or by the return.
    missingId: {
      id = R.id.accountNumberExample;
      SpTextView accountNumberExample = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberExample == null) {
        break missingId;
      }

      // Field names differ from ids: R.id.buttonNext fills nextButton, and editTextAccountNumber,
      // editTextNric and editTextPostal fill accountNumberField, nricField and postalField.
      id = R.id.buttonNext;
      SpButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.editTextAccountNumber;
      SpEditText accountNumberField = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberField == null) {
        break missingId;
      }

      id = R.id.editTextNric;
      SpEditText nricField = ViewBindings.findChildViewById(rootView, id);
      if (nricField == null) {
        break missingId;
      }

      id = R.id.editTextPostal;
      SpEditText postalField = ViewBindings.findChildViewById(rootView, id);
      if (postalField == null) {
        break missingId;
      }

      id = R.id.nricExample;
      SpTextView nricExample = ViewBindings.findChildViewById(rootView, id);
      if (nricExample == null) {
        break missingId;
      }

      id = R.id.postalExample;
      SpTextView postalExample = ViewBindings.findChildViewById(rootView, id);
      if (postalExample == null) {
        break missingId;
      }

      // The label lookups from here on, and the prepaid message lookup, are required like the
      // rest; a layout lacking any of them makes bind throw.
      id = R.id.textViewAccountNumberLabel;
      SpTextView accountNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberLabel == null) {
        break missingId;
      }

      id = R.id.textViewDoYouLabel;
      SpTextView doYouLabel = ViewBindings.findChildViewById(rootView, id);
      if (doYouLabel == null) {
        break missingId;
      }

      id = R.id.textViewNricLabel;
      SpTextView nricLabel = ViewBindings.findChildViewById(rootView, id);
      if (nricLabel == null) {
        break missingId;
      }

      id = R.id.textViewOpenAccount;
      SpTextView openAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (openAccountLabel == null) {
        break missingId;
      }

      id = R.id.textViewPostalLabel;
      SpTextView postalLabel = ViewBindings.findChildViewById(rootView, id);
      if (postalLabel == null) {
        break missingId;
      }

      id = R.id.textViewPrepaidCustomerMessage;
      SpTextView prepaidText = ViewBindings.findChildViewById(rootView, id);
      if (prepaidText == null) {
        break missingId;
      }

      id = R.id.textViewWhat;
      SpTextView whatLabel = ViewBindings.findChildViewById(rootView, id);
      if (whatLabel == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new OpenAccountFormBinding((ScrollView) rootView, accountNumberExample, nextButton,
          accountNumberField, nricField, postalField, nricExample, postalExample,
          accountNumberLabel, doYouLabel, nricLabel, openAccountLabel, postalLabel, prepaidText,
          whatLabel);
    }
    // getResourceName gives the package-qualified name in package:id/entry form, so the message
    // identifies which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
