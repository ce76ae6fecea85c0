/*
 * Routes taps from nine kinds of view through one View.OnClickListener. Each constructor stores
 * two related objects and a type code, and onClick switches on the code, casts both objects back
 * and runs the matching action. Codes 0 to 6 forward a position or model to a listener or
 * callback: a notification position, an invite, a shared or owned premise, a premise id to pay, a
 * meter row or a survey question. Code 7 delegates to a static handler on ScanQRFragment, and code
 * 8, reached through the default branch, hides the keyboard and submits the promo code text.
 */
package app.adapters;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import app.databinding.CartItemBinding;

import java.math.BigDecimal;

import kotlin.jvm.functions.Function1;

import app.meterreading.ui2.MeterTypeAdapter;

import app.viewmodel.coroutines.NotificationSelectionListener;

import app.payment.ui.PayableAdapter;
import app.payment.ui.PayableViewHolder;

import app.model2.ShareInvitesData;

import sg.com.brilalor.spservices.activity.BaseActivity;
import sg.com.brilalor.spservices.fragment.ScanQRFragment;
import sg.com.brilalor.spservices.model.SharedPremiseModel;
import sg.com.brilalor.spservices.model.bill.PayableDetails;
import sg.com.brilalor.spservices.model.bill.PayableUtilities;
import sg.com.brilalor.spservices.model.persona.PersonaSurvey;
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel;
import sg.com.brilalor.spservices.widget.PromoCodeEditor;
import sg.com.brilalor.spservices.widget.SpEditText;

import persona.survey.ui.SurveyAdapter;
import persona.survey.ui.TextQuestionViewHolder;

import app.ui.BaseSpDialog;

public final class ClickListener implements View.OnClickListener {
    // Selects which click action runs; set by the constructor used.
    public final int type;
    /**
     * First object of the pair: a listener, callback, holder, adapter, fragment or Context,
     * depending on the code; it must have the class that code casts to.
     */
    public final Object first;
    /**
     * Second object of the pair, cast by the same code; a mismatch with the constructor's type
     * raises ClassCastException on tap.
     */
    public final Object second;

    /**
     * Code 8 is the only code not named by a case, so the default branch handles the promo editor.
     */
    public ClickListener(Context context, PromoCodeEditor promoCodeEditor) {
        this.type = 8;
        this.first = context;
        this.second = promoCodeEditor;
    }

    public ClickListener(Function1 function1, PremiseAdapter.PremiseViewHolder premiseViewHolder) {
        this.type = 3;
        this.first = function1;
        this.second = premiseViewHolder;
    }

    public ClickListener(Function1 function1, SharedPremiseAdapter.SharedPremiseViewHolder sharedPremiseViewHolder) {
        this.type = 2;
        this.first = function1;
        this.second = sharedPremiseViewHolder;
    }

    public ClickListener(Function1 function1, ShareInvitesData.InvitesDetailsData invitesDetailsData) {
        this.type = 1;
        this.first = function1;
        this.second = invitesDetailsData;
    }

    public ClickListener(NotificationSelectionListener notificationSelectionListener, NotificationAdapter.NotificationViewHolder notificationViewHolder) {
        this.type = 0;
        this.first = notificationSelectionListener;
        this.second = notificationViewHolder;
    }

    public ClickListener(ScanQRFragment scanQRFragment, BaseSpDialog baseSpDialog) {
        this.type = 7;
        this.first = scanQRFragment;
        this.second = baseSpDialog;
    }

    public ClickListener(PayableViewHolder payableViewHolder, PayableAdapter.PayNowListener payNowListener) {
        this.type = 4;
        this.first = payableViewHolder;
        this.second = payNowListener;
    }

    public ClickListener(MeterTypeAdapter meterTypeAdapter, MeterTypeAdapter.MeterTypeViewHolder meterTypeViewHolder) {
        this.type = 5;
        this.first = meterTypeAdapter;
        this.second = meterTypeViewHolder;
    }

    public ClickListener(TextQuestionViewHolder textQuestionViewHolder, SurveyAdapter.SurveyListener surveyListener) {
        this.type = 6;
        this.first = textQuestionViewHolder;
        this.second = surveyListener;
    }

    @Override
    public final void onClick(View view) {
        // Locals filled inside the chained null test of case 4.
        PayableUtilities payableUtilities;
        String id;
        switch (this.type) {
            case 0:
                NotificationSelectionListener notificationSelectionListener = (NotificationSelectionListener) this.first;
                NotificationAdapter.NotificationViewHolder notificationViewHolder = (NotificationAdapter.NotificationViewHolder) this.second;
                Intrinsics.checkNotNullParameter(notificationSelectionListener, "$listener");
                Intrinsics.checkNotNullParameter(notificationViewHolder, "this$0");
                // The position is read at tap time from the holder, so it reflects the row's
                // current place in the adapter.
                notificationSelectionListener.notificationSelected(notificationViewHolder.getAdapterPosition());
                return;
            case 1:
                Function1 function1 = (Function1) this.first;
                ShareInvitesData.InvitesDetailsData invitesDetailsData = (ShareInvitesData.InvitesDetailsData) this.second;
                int i = ShareInvitesAdapter.ShareInvitesViewHolder.viewType;
                Intrinsics.checkNotNullParameter(function1, "$acceptListener");
                Intrinsics.checkNotNullParameter(invitesDetailsData, "$invitesDetails");
                // The invite captured when the listener was built is passed as is, not looked up
                // again at tap time.
                function1.invoke(invitesDetailsData);
                return;
            case 2:
                Function1 function12 = (Function1) this.first;
                SharedPremiseAdapter.SharedPremiseViewHolder sharedPremiseViewHolder = (SharedPremiseAdapter.SharedPremiseViewHolder) this.second;
                int i2 = SharedPremiseAdapter.SharedPremiseViewHolder.viewType;
                Intrinsics.checkNotNullParameter(function12, "$clickListener");
                Intrinsics.checkNotNullParameter(sharedPremiseViewHolder, "this$0");
                // premise is a lateinit property; a holder tapped before it is bound throws
                // UninitializedPropertyAccessException instead of passing null to the callback.
                SharedPremiseModel sharedPremiseModel = sharedPremiseViewHolder.premise;
                if (sharedPremiseModel != null) {
                    function12.invoke(sharedPremiseModel);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPremise");
                    throw null;
                }
            case 3:
                Function1 function13 = (Function1) this.first;
                PremiseAdapter.PremiseViewHolder premiseViewHolder = (PremiseAdapter.PremiseViewHolder) this.second;
                int i3 = PremiseAdapter.PremiseViewHolder.initialIndex;
                Intrinsics.checkNotNullParameter(function13, "$clickListener");
                Intrinsics.checkNotNullParameter(premiseViewHolder, "this$0");
                // Same rule as code 2, applied to the owned-premise holder.
                PremiseResponseModel premiseResponseModel = premiseViewHolder.premise;
                if (premiseResponseModel != null) {
                    function13.invoke(premiseResponseModel);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPremise");
                    throw null;
                }
            case 4:
                PayableViewHolder payableViewHolder = (PayableViewHolder) this.first;
                PayableAdapter.PayNowListener payNowListener = (PayableAdapter.PayNowListener) this.second;
                BigDecimal bigDecimal = PayableViewHolder.HUNDRED;
                Intrinsics.checkNotNullParameter(payableViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(payNowListener, "$listener");
                PayableDetails payableDetails = payableViewHolder.payable;
                // An unset payable throws; otherwise the premise id is reached through the
                // payable's utilities, and a null utilities or id ends the tap without calling
                // payNowClicked.
                if (payableDetails == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("payable");
                    throw null;
                } else if (!(payableDetails == null || (payableUtilities = payableDetails.getUtilities()) == null || (id = payableUtilities.getPremiseId()) == null)) {
                    payNowListener.payNowClicked(id);
                    return;
                } else {
                    return;
                }
            case 5:
                MeterTypeAdapter meterTypeAdapter = (MeterTypeAdapter) this.first;
                MeterTypeAdapter.MeterTypeViewHolder meterTypeViewHolder = (MeterTypeAdapter.MeterTypeViewHolder) this.second;
                int i4 = MeterTypeAdapter.MeterTypeViewHolder.defaultCount;
                Intrinsics.checkNotNullParameter(meterTypeAdapter, "this$0");
                Intrinsics.checkNotNullParameter(meterTypeViewHolder, "this$1");
                // The listener is taken from the adapter, and the meter position is read at tap
                // time from the holder.
                meterTypeAdapter.listener.onMeterSelected(meterTypeViewHolder.getAdapterPosition());
                return;
            case 6:
                TextQuestionViewHolder textQuestionViewHolder = (TextQuestionViewHolder) this.first;
                SurveyAdapter.SurveyListener surveyListener = (SurveyAdapter.SurveyListener) this.second;
                int i5 = TextQuestionViewHolder.defaultIndex;
                Intrinsics.checkNotNullParameter(textQuestionViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(surveyListener, "$listener");
                // question is lateinit; tapping before a question is bound throws rather than
                // reporting a selection.
                PersonaSurvey.Questions.Question question = textQuestionViewHolder.question;
                if (question != null) {
                    Integer type = question.getType();
                    // A question type of 6 routes to selectBirthYear; any other type, including a
                    // null type, routes to selectSingleSelect, and both receive the holder's
                    // selectView.
                    if (type == null || type.intValue() != 6) {
                        surveyListener.selectSingleSelect(question, textQuestionViewHolder.selectView);
                        return;
                    } else {
                        surveyListener.selectBirthYear(question, textQuestionViewHolder.selectView);
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("question");
                    throw null;
                }
            case 7:
                // Code 7 passes the fragment, the dialog and the tapped view to a static handler
                // declared on ScanQRFragment.
                ScanQRFragment.onOpenAppSettingsClicked((ScanQRFragment) this.first, (BaseSpDialog) this.second, view);
                return;
            default:
                Context context = (Context) this.first;
                PromoCodeEditor promoCodeEditor = (PromoCodeEditor) this.second;
                int i6 = PromoCodeEditor.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(promoCodeEditor, "this$0");
                // The keyboard is hidden only when the context is a BaseActivity; with other
                // contexts that step is skipped but the promo code is still submitted.
                BaseActivity baseActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
                if (baseActivity != null) {
                    baseActivity.hideKeyboardFromFocus();
                }
                // With no editing listener set, the tap only hides the keyboard.
                PromoCodeEditor.EditingListener editingListener = promoCodeEditor.onEditingListener;
                if (editingListener != null) {
                    // binding is lateinit; reading it before it is assigned throws
                    // UninitializedPropertyAccessException.
                    CartItemBinding cartItemBinding2 = promoCodeEditor.binding;
                    if (cartItemBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The promo text is read from the binding's errorText view, which must be an
                    // SpEditText for the cast to hold, and is passed on as a string.
                    editingListener.onPromoSubmitted(String.valueOf(((SpEditText) cartItemBinding2.errorText).getText()));
                    return;
                }
                return;
        }
    }
}
