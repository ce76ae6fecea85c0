/*
 * Wires the incident report fragment's layout to the fragment and its view model: the constructor
 * looks up each view in the inflated source, stores most of them on the fragment, and attaches
 * click listeners and text watchers. Most handlers write straight into the view model, updating
 * LiveData values, the request builder that accumulates the report, and the form validator keyed
 * by each field's id, so the form's state builds up as the user types and taps. Location,
 * nature-of-feedback, hotline and photo actions hand off to the fragment, a list dialog or a
 * place-search activity. Submit gathers the photo paths and passes them to the view model's photo
 * picker. unbind may be called only once, and it nulls the fragment's view fields and detaches
 * every listener the constructor added.
 */
package sg.com.brilalor.spservices.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.huawei.hms.site.widget.SearchFilter;
import com.huawei.hms.site.widget.SearchIntent;

import android.text.TextUtils;
import app.analytics.TrackingEvent;
import app.injection.BaseActivity;
import payments.ServiceAvailabilityKt;
import sg.com.brilalor.spservices.viewmodel.IncidentReportViewModel;
import tracking.Analytics;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import sg.com.brilalor.spservices.R;
import sg.com.brilalor.spservices.model.incidentreport.IncidentReportRequestModel;

/**
 * Implements Unbinder; target stays non-null from construction until the first unbind, which is
 * how a second unbind is detected.
 */
public final class IncidentReportFragment_ViewBinding implements Unbinder {
  public IncidentReportFragment target;

  /**
   * Each view that gets a listener is kept in a field like this so unbind can detach exactly what
   * the constructor attached.
   */
  public View buttonElectricityView;

  public View buttonGasView;

  public View buttonLocationView;

  public View fieldNatureFeedbackView;

  public View fieldIncidentLocationView;

  public View fieldEmailView;

  /**
   * Watcher instances are kept alongside their views because removeTextChangedListener needs the
   * same object that was added.
   */
  public TextWatcher fieldEmailTextWatcher;

  public View fieldDescriptionView;

  public TextWatcher fieldDescriptionTextWatcher;

  public View fieldContactView;

  public TextWatcher fieldContactTextWatcher;

  public View fieldNameView;

  public TextWatcher fieldNameTextWatcher;

  /**
   * The hotline and location buttons are not stored on the fragment, so these fields are the only
   * references unbind has for clearing their listeners.
   */
  public View buttonElectricityHotlineView;

  public View buttonGasHotlineView;

  public View buttonPhoto1View;

  public View buttonPhoto2View;

  public View buttonPhoto3View;

  public View buttonClearLocationView;

  public View buttonSubmitFeedbackView;

  /**
   * Lookups run in sequence and fail fast: findRequiredView and findRequiredViewAsType throw when
   * an id is missing from source, naming the field or method in the message, so a layout that
   * drops a required view fails here rather than as a later null.
   */
  public IncidentReportFragment_ViewBinding(final IncidentReportFragment target, View source) {
    this.target = target;

    // Looked up with plain findViewById, so a layout without this id leaves feedbackContainer null
    // instead of failing the binding; code that uses it has to allow for null.
    target.feedbackContainer = source.findViewById(R.id.layout_feedback_toggle);
    // view is reused for each lookup in turn, and the listeners capture the final target parameter
    // rather than this variable.
    View view;
    view = Utils.findRequiredView(source, R.id.button_electricity, "method 'onElectricityReportButtonClicked'");
    target.buttonElectricity = Utils.castView(view, R.id.button_electricity, "field 'buttonElectricity'", Button.class);
    buttonElectricityView = view;
    // A debouncing listener drops a quick repeat tap, so the handler does not run twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        IncidentReportViewModel viewModel = target.getViewModel();
        Boolean selected = true;
        // Electricity and gas exclude each other: selecting one sets its flag true and the other's
        // false, so observers of both LiveData values see exactly one selected.
        viewModel.getElectricitySelected().setValue(selected);
        viewModel.getGasSelected().setValue(Boolean.valueOf(false));
        // The request builder carries which type was chosen; after tapping gas and then
        // electricity, the type set last is UTILITY_TYPE_ELECTRIC.
        viewModel.getRequestBuilder().utilityType(IncidentReportRequestModel.UtilityType.Companion.getUTILITY_TYPE_ELECTRIC());
        // Both utility buttons record the same true value for the utility-type field (the view
        // model's photoToggle, on layout_feedback_toggle), so form state tracks only that a type was picked; requestBuilder carries which one.
        viewModel.getFormValidator().setFieldValue(viewModel.getPhotoToggle().getId(), selected);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_gas, "method 'onGasReportButtonClicked'");
    target.buttonGas = Utils.castView(view, R.id.button_gas, "field 'buttonGas'", Button.class);
    buttonGasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        IncidentReportViewModel viewModel = target.getViewModel();
        viewModel.getElectricitySelected().setValue(Boolean.valueOf(false));
        Boolean selected = true;
        viewModel.getGasSelected().setValue(selected);
        // Mirrors the electricity handler with the flags reversed, so the two handlers need to
        // change together.
        viewModel.getRequestBuilder().utilityType(IncidentReportRequestModel.UtilityType.Companion.getUTILITY_TYPE_GAS());
        viewModel.getFormValidator().setFieldValue(viewModel.getPhotoToggle().getId(), selected);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_location, "field 'buttonLocation' and method 'onCurrentLocationClicked'");
    // The cast result is discarded: it only checks that the view is a TextView, because the
    // fragment keeps no field for this button.
    Utils.castView(view, R.id.button_location, "field 'buttonLocation'", TextView.class);
    buttonLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Logged before the permission check, so every tap is counted, including taps that only
        // lead to the permission prompt; the id is sent as the resource id's number in decimal
        // text.
        Analytics.INSTANCE.track("IncidentReportFragment", new TrackingEvent("click", Collections.singletonMap("id", String.valueOf(R.id.button_location))));
        // Permission is requested only when neither fine nor coarse location is granted; either
        // one alone lets the location be fetched.
        if (ContextCompat.checkSelfPermission(target.requireContext(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(target.requireContext(), "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
          // Asks for both permissions under request code 0; nothing is fetched on this path, so a
          // grant has to be acted on where the permission result is delivered.
          target.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION",
              "android.permission.ACCESS_COARSE_LOCATION"}, 0);
        } else {
          // Reached when at least one of the two location permissions is already granted.
          target.fetchCurrentLocation();
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.field_nature_feedback, "field 'fieldNatureFeedback' and method 'onNatureFeedbackClicked'");
    target.fieldNatureFeedback = Utils.castView(view, R.id.field_nature_feedback, "field 'fieldNatureFeedback'", TextView.class);
    fieldNatureFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Nothing happens when there is no BaseActivity, since the dialog is shown through that
        // activity's support fragment manager.
        if (target.getBaseActivity() != null) {
          String[] items = target.getResources().getStringArray(R.array.nature_feedback);
          // Copies the string array into a list for the dialog, with the entries in resource
          // order.
          List<String> list = Arrays.asList(Arrays.copyOf(items, items.length));
          ListSelectionDialogFragment dialog = ListSelectionDialogFragment.Companion.newInstance(list, IncidentReportFragment.NATURE_REQUEST_KEY);
          // Links the dialog to this fragment with request code 0 before it is shown under an
          // empty tag.
          dialog.setTargetFragment(target, 0);
          BaseActivity baseActivity = target.getBaseActivity();
          dialog.show(baseActivity.getSupportFragmentManager(), "");
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.field_incident_location, "method 'onIncidentLocationFieldClicked'");
    target.fieldIncidentLocation = Utils.castView(view, R.id.field_incident_location, "field 'fieldIncidentLocation'", EditText.class);
    fieldIncidentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The whole branch is wrapped so that the checked exception URLEncoder.encode declares can
        // leave doClick, which declares none.
        try {
          Context context = target.getContext();
          // With no context, for example once the fragment is detached, the tap is ignored.
          if (context != null) {
            // Google Play services are tried first; the Huawei search runs only when GMS is
            // unavailable, and when neither is available the tap does nothing.
            if (ServiceAvailabilityKt.isGmsAvailable(context)) {
              // Places is initialised on each tap, before the intent is built, using the key from
              // resources.
              Places.initialize(context, target.getString(R.string.google_maps_key));
              // Only the place ID and address are requested, and setCountry below limits results
              // to Singapore.
              List<Place.Field> fields = kotlin.collections.CollectionsKt.listOf(new Place.Field[]{Place.Field.ID, Place.Field.ADDRESS});
              Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                  .setCountry("SG").build(context);
              // Request code 1 tags the Google autocomplete result and the Huawei search below
              // uses 5, so results from the two sources arrive under different codes.
              target.startActivityForResult(intent, 1);
            } else if (ServiceAvailabilityKt.isHmsAvailable(context)) {
              SearchIntent searchIntent = new SearchIntent();
              // The API key string is URL-encoded as UTF-8 before it is set.
              searchIntent.setApiKey(URLEncoder.encode(target.getString(R.string.api_key), "UTF-8"));
              SearchFilter filter = new SearchFilter();
              filter.setCountryCode("SG");
              searchIntent.setSearchFilter(filter);
              // Stored on the fragment before launching, so the fragment holds the same
              // SearchIntent instance that started the search.
              target.searchIntent = searchIntent;
              target.startActivityForResult(searchIntent.getIntent(target.getBaseActivity()), 5);
            }
          }
        } catch (Throwable thrown) {
          // Every Throwable from the block, checked or not, is rethrown unchanged rather than
          // wrapped.
          throw sneakyThrow(thrown);
        }
      }

      // Rethrows the encoding exception unchanged without declaring it.
      @SuppressWarnings("unchecked")
      private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
      }
    });
    view = Utils.findRequiredView(source, R.id.field_email, "method 'onAfterEmailTextChanged'");
    target.fieldEmail = Utils.castView(view, R.id.field_email, "field 'fieldEmail'", EditText.class);
    fieldEmailView = view;
    // Only afterTextChanged does any work; the other two callbacks are required by TextWatcher and
    // left empty.
    fieldEmailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // castParam checks that the Editable is a CharSequence and names both methods in its error
        // if it is not.
        CharSequence text = Utils.castParam(editable, "afterTextChanged", 0, "onAfterEmailTextChanged", 0,
            CharSequence.class);
        IncidentReportViewModel viewModel = target.getViewModel();
        String email = text.toString();
        // Each edit pushes the field's full current text, so clearing the field stores an empty
        // string in both the builder and the validator.
        viewModel.getRequestBuilder().email(email);
        // The validator entry is keyed by the view model's email field id, not by this view's id,
        // so the two must stay paired.
        viewModel.getFormValidator().setFieldValue(viewModel.getEmailField().getId(), email);
      }
    };
    ((TextView) view).addTextChangedListener(fieldEmailTextWatcher);
    view = Utils.findRequiredView(source, R.id.field_description, "method 'onAfterDescriptionTextChanged'");
    target.fieldDescription = Utils.castView(view, R.id.field_description, "field 'fieldDescription'", EditText.class);
    fieldDescriptionView = view;
    fieldDescriptionTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        CharSequence text = Utils.castParam(editable, "afterTextChanged", 0, "onAfterDescriptionTextChanged", 0,
            CharSequence.class);
        IncidentReportViewModel viewModel = target.getViewModel();
        String description = text.toString();
        // Unlike the other text fields, the description is also published through the
        // descriptionValue LiveData before it reaches the builder and validator.
        viewModel.getDescriptionValue().setValue(description);
        viewModel.getRequestBuilder().description(description);
        viewModel.getFormValidator().setFieldValue(viewModel.getDescriptionField().getId(), description);
      }
    };
    ((TextView) view).addTextChangedListener(fieldDescriptionTextWatcher);
    view = Utils.findRequiredView(source, R.id.field_contact, "method 'onAfterContactTextChanged'");
    target.fieldContact = Utils.castView(view, R.id.field_contact, "field 'fieldContact'", EditText.class);
    fieldContactView = view;
    fieldContactTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        CharSequence text = Utils.castParam(editable, "afterTextChanged", 0, "onAfterContactTextChanged", 0,
            CharSequence.class);
        IncidentReportViewModel viewModel = target.getViewModel();
        String contact = text.toString();
        // The contact is stored as typed; no trimming or number parsing happens here.
        viewModel.getRequestBuilder().contactNumber(contact);
        viewModel.getFormValidator().setFieldValue(viewModel.getContactField().getId(), contact);
      }
    };
    ((TextView) view).addTextChangedListener(fieldContactTextWatcher);
    view = Utils.findRequiredView(source, R.id.field_name, "method 'onAfterNameTextChanged'");
    target.fieldName = Utils.castView(view, R.id.field_name, "field 'fieldName'", EditText.class);
    fieldNameView = view;
    fieldNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        CharSequence text = Utils.castParam(editable, "afterTextChanged", 0, "onAfterNameTextChanged", 0,
            CharSequence.class);
        IncidentReportViewModel viewModel = target.getViewModel();
        String name = text.toString();
        // Follows the same pattern as the email and contact watchers, updating the builder's name
        // and the validator entry for the name field.
        viewModel.getRequestBuilder().name(name);
        viewModel.getFormValidator().setFieldValue(viewModel.getNameField().getId(), name);
      }
    };
    ((TextView) view).addTextChangedListener(fieldNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.button_electricity_hotline, "method 'onHotlineButtonClicked'");
    Utils.castView(view, R.id.button_electricity_hotline, "field 'buttonElectricityHotline'", Button.class);
    buttonElectricityHotlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both hotline buttons call the same fragment method with the clicked Button, so that
        // method tells electricity and gas apart by the view it receives.
        target.onHotlineButtonClicked(Utils.castParam(v, "doClick", 0, "onHotlineButtonClicked", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_gas_hotline, "method 'onHotlineButtonClicked'");
    Utils.castView(view, R.id.button_gas_hotline, "field 'buttonGasHotline'", Button.class);
    buttonGasHotlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHotlineButtonClicked(Utils.castParam(v, "doClick", 0, "onHotlineButtonClicked", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.button_photo1, "method 'onPhotoClicked'");
    target.buttonPhoto1 = Utils.castView(view, R.id.button_photo1, "field 'buttonPhoto1'", ImageButton.class);
    buttonPhoto1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three photo buttons share onPhotoClicked, which receives the tapped view to tell the
        // slots apart.
        target.onPhotoClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_photo2, "method 'onPhotoClicked'");
    target.buttonPhoto2 = Utils.castView(view, R.id.button_photo2, "field 'buttonPhoto2'", ImageButton.class);
    buttonPhoto2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhotoClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_photo3, "method 'onPhotoClicked'");
    target.buttonPhoto3 = Utils.castView(view, R.id.button_photo3, "field 'buttonPhoto3'", ImageButton.class);
    buttonPhoto3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhotoClicked(v);
      }
    });
    // Optional like feedbackContainer: findViewById returns null when the id is absent, so
    // layoutPhoto2 and layoutPhoto3 may be null, while a present view of the wrong type still
    // fails the cast.
    target.layoutPhoto2 = Utils.castView(source.findViewById(R.id.layout_photo2), R.id.layout_photo2, "field 'layoutPhoto2'", RelativeLayout.class);
    target.layoutPhoto3 = Utils.castView(source.findViewById(R.id.layout_photo3), R.id.layout_photo3, "field 'layoutPhoto3'", RelativeLayout.class);
    // These views get no listeners, so they are stored only on the fragment and need no field of
    // their own here.
    target.textNatureFeedback = Utils.findRequiredViewAsType(source, R.id.text_nature_feedback, "field 'textNatureFeedback'", TextView.class);
    target.textNonEmergencyReport = Utils.findRequiredViewAsType(source, R.id.text_non_emergencv_report, "field 'textNonEmergencyReport'", TextView.class);
    target.textMandatory = Utils.findRequiredViewAsType(source, R.id.text_mandatory, "field 'textMandatory'", TextView.class);
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'textEmail'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textContact = Utils.findRequiredViewAsType(source, R.id.text_contact, "field 'textContact'", TextView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    target.textCharacterCount = Utils.findRequiredViewAsType(source, R.id.text_character_count, "field 'textCharacterCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_clear_location, "method 'onClearLocationField'");
    target.buttonClearLocation = Utils.castView(view, R.id.button_clear_location, "field 'buttonClearLocation'", ImageButton.class);
    buttonClearLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Clearing goes through the view model with an empty string rather than editing the
        // EditText directly.
        target.getViewModel().setLocation("");
      }
    });
    target.textDescriptionError = Utils.findRequiredViewAsType(source, R.id.text_description_error, "field 'textDescriptionError'", TextView.class);
    target.textNameError = Utils.findRequiredViewAsType(source, R.id.text_name_error, "field 'textNameError'", TextView.class);
    target.textContactError = Utils.findRequiredViewAsType(source, R.id.text_contact_error, "field 'textContactError'", TextView.class);
    target.textEmailError = Utils.findRequiredViewAsType(source, R.id.text_email_error, "field 'textEmailError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_submit_feedback, "method 'onSubmitFeedbackClicked'");
    target.buttonSubmitFeedback = Utils.castView(view, R.id.button_submit_feedback, "field 'buttonSubmitFeedback'", Button.class);
    buttonSubmitFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        Analytics.INSTANCE.track("IncidentReportFragment", new TrackingEvent("click", Collections.singletonMap("id", String.valueOf(R.id.button_submit_feedback))));
        BaseActivity baseActivity = target.getBaseActivity();
        if (baseActivity != null) {
          // The keyboard is hidden only when a BaseActivity is available; the rest of the submit
          // runs either way.
          baseActivity.hideKeyboard(target.getView());
        }
        // The refreshing indicator is switched on before the photos are handed over.
        target.setRefreshing(true);
        IncidentReportViewModel viewModel = target.getViewModel();
        // Collects photo paths in slot order, skipping slots whose value is null or empty: with
        // slot 1 "a.jpg", slot 2 null and slot 3 "c.jpg", the list is ["a.jpg", "c.jpg"].
        ArrayList<String> photos = new ArrayList<>();
        String photo1 = viewModel.getPhotoPath1().getValue();
        if (!TextUtils.isEmpty(photo1) && photo1 != null) {
          photos.add(photo1);
        }
        String photo2 = viewModel.getPhotoPath2().getValue();
        if (!TextUtils.isEmpty(photo2) && photo2 != null) {
          photos.add(photo2);
        }
        String photo3 = viewModel.getPhotoPath3().getValue();
        if (!TextUtils.isEmpty(photo3) && photo3 != null) {
          photos.add(photo3);
        }
        // The photo picker receives the collected list together with the view model itself; this
        // handler validates no form fields.
        viewModel.getPhotoPicker().loadList(photos, viewModel);
      }
    });
  }

  @Override
  public void unbind() {
    IncidentReportFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is read into a local before the field is cleared so that the fragment's fields can
    // still be nulled below.
    this.target = null;

    // Nulls every view field the constructor set on the fragment, so the fragment holds no views
    // after unbind.
    target.feedbackContainer = null;
    target.buttonElectricity = null;
    target.buttonGas = null;
    target.fieldNatureFeedback = null;
    target.fieldIncidentLocation = null;
    target.fieldEmail = null;
    target.fieldDescription = null;
    target.fieldContact = null;
    target.fieldName = null;
    target.buttonPhoto1 = null;
    target.buttonPhoto2 = null;
    target.buttonPhoto3 = null;
    target.layoutPhoto2 = null;
    target.layoutPhoto3 = null;
    target.textNatureFeedback = null;
    target.textNonEmergencyReport = null;
    target.textMandatory = null;
    target.textEmail = null;
    target.textName = null;
    target.textContact = null;
    target.textDescription = null;
    target.textCharacterCount = null;
    target.buttonClearLocation = null;
    target.textDescriptionError = null;
    target.textNameError = null;
    target.textContactError = null;
    target.textEmailError = null;
    target.buttonSubmitFeedback = null;

    // Each listener is detached so the view stops calling into the fragment, and then the
    // reference is dropped.
    buttonElectricityView.setOnClickListener(null);
    buttonElectricityView = null;
    buttonGasView.setOnClickListener(null);
    buttonGasView = null;
    buttonLocationView.setOnClickListener(null);
    buttonLocationView = null;
    fieldNatureFeedbackView.setOnClickListener(null);
    fieldNatureFeedbackView = null;
    fieldIncidentLocationView.setOnClickListener(null);
    fieldIncidentLocationView = null;
    ((TextView) fieldEmailView).removeTextChangedListener(fieldEmailTextWatcher);
    // Each watcher is removed from its view before the watcher field is nulled, because removal
    // needs that same instance.
    fieldEmailTextWatcher = null;
    fieldEmailView = null;
    ((TextView) fieldDescriptionView).removeTextChangedListener(fieldDescriptionTextWatcher);
    fieldDescriptionTextWatcher = null;
    fieldDescriptionView = null;
    ((TextView) fieldContactView).removeTextChangedListener(fieldContactTextWatcher);
    fieldContactTextWatcher = null;
    fieldContactView = null;
    ((TextView) fieldNameView).removeTextChangedListener(fieldNameTextWatcher);
    fieldNameTextWatcher = null;
    fieldNameView = null;
    buttonElectricityHotlineView.setOnClickListener(null);
    buttonElectricityHotlineView = null;
    buttonGasHotlineView.setOnClickListener(null);
    buttonGasHotlineView = null;
    buttonPhoto1View.setOnClickListener(null);
    buttonPhoto1View = null;
    buttonPhoto2View.setOnClickListener(null);
    buttonPhoto2View = null;
    buttonPhoto3View.setOnClickListener(null);
    buttonPhoto3View = null;
    buttonClearLocationView.setOnClickListener(null);
    buttonClearLocationView = null;
    buttonSubmitFeedbackView.setOnClickListener(null);
    buttonSubmitFeedbackView = null;
  }
}
