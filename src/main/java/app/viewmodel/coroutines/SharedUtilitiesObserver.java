/*
 * Applies results from ManageSharedUtilitiesViewModel's data sources back onto that same view
 * model's LiveData, with kind choosing which source an instance handles. Kind 0 splits a premises
 * list into owned and invited lists, then sorts and publishes both. Kind 1 publishes the selected
 * premise id and ownership when the selection mode allows it. Kinds 2 and 3 turn a finished
 * invites or shared-resource result into a boolean on loadingLiveData, and any other kind forwards
 * a User. Each branch casts the incoming value to the type it expects, so an instance must observe
 * a LiveData of matching type.
 */
package app.viewmodel.coroutines;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import app.analytics.TextContent;
import kotlin.Pair;
import app.model2.ShareInvitesData;

import sg.com.brilalor.spservices.model.SharedPremiseModel;
import sg.com.brilalor.spservices.model.User;
import sg.com.brilalor.spservices.model.resource.Resource;
import sg.com.brilalor.spservices.model.share.ShareInvites;
import sg.com.brilalor.spservices.model.utility.PledgeDetails;
import sg.com.brilalor.spservices.model.utility.PremiseResponseModel;
import sg.com.brilalor.spservices.model.utility.SharedResourceDetails;
import sg.com.brilalor.spservices.viewmodel.ManageSharedUtilitiesViewModel;

public final class SharedUtilitiesObserver implements Observer {
  public final int kind;
  public final ManageSharedUtilitiesViewModel viewModel;

  public SharedUtilitiesObserver(ManageSharedUtilitiesViewModel manageSharedUtilitiesViewModel, int kind) {
    this.kind = kind;
    this.viewModel = manageSharedUtilitiesViewModel;
  }

  @Override
  public final void onChanged(Object value) {
    // Shared defaults for the branches: selectable false, premiseId null and list null stay so
    // unless the branch that uses them finds data.
    boolean selectable = false;
    Object premiseId = null;
    List list = null;
    switch (this.kind) {
      case 0:
        ManageSharedUtilitiesViewModel manageSharedUtilitiesViewModel = this.viewModel;
        Resource resource = (Resource) value;
        Intrinsics.checkNotNullParameter(manageSharedUtilitiesViewModel, "this$0");
        // A null resource, or one that is neither successful with data nor in error, leaves the
        // view model unchanged.
        if (resource != null) {
          if (resource.isSuccess() && resource.hasData()) {
            List ownedPremises = new ArrayList();
            List invitedPremises = new ArrayList();
            List<SharedPremiseModel> peekData = (List<SharedPremiseModel>) resource.peekData();
            // A null list is treated as empty, so a success with no premises publishes two empty
            // lists.
            if (peekData == null) {
              peekData = new ArrayList<>();
            }
            // Each premise goes into exactly one list, decided by getMe().isOwner().
            for (SharedPremiseModel sharedPremiseModel : peekData) {
              boolean isOwner = sharedPremiseModel.getMe().isOwner();
              if (isOwner) {
                ownedPremises.add(sharedPremiseModel);
              } else if (!isOwner) {
                invitedPremises.add(sharedPremiseModel);
              }
            }
            List<SharedPremiseModel> sortPremises = manageSharedUtilitiesViewModel.sortPremises((List<SharedPremiseModel>) ownedPremises);
            List<SharedPremiseModel> sortPremises2 = manageSharedUtilitiesViewModel.sortPremises((List<SharedPremiseModel>) invitedPremises);
            manageSharedUtilitiesViewModel.premisesLiveData.setValue(sortPremises);
            manageSharedUtilitiesViewModel.invitedPremisesLiveData.setValue(sortPremises2);
            // Called only after both LiveData hold the sorted lists, and it receives those same
            // lists.
            manageSharedUtilitiesViewModel.onPremisesChanged(sortPremises, sortPremises2);
            return;
          } else if (resource.isError()) {
            // An error publishes a new TextContent on actionLiveData and leaves the lists as they
            // were.
            manageSharedUtilitiesViewModel.actionLiveData.setValue(new TextContent());
            return;
          } else {
            return;
          }
        } else {
          return;
        }
      case 1:
        ManageSharedUtilitiesViewModel manageSharedUtilitiesViewModel2 = this.viewModel;
        Resource resource2 = (Resource) value;
        Intrinsics.checkNotNullParameter(manageSharedUtilitiesViewModel2, "this$0");
        if (resource2 != null && resource2.isSuccess()) {
          PremiseResponseModel premise = (PremiseResponseModel) resource2.peekData();
          SharedResourceDetails sharedResourceDetails;
          Boolean owner;
          boolean isOwner;
          // Ownership defaults to true when the premise, its shared details or the owner flag is
          // null.
          if (premise != null && (sharedResourceDetails = premise.getSharedResourceDetails()) != null
              && (owner = sharedResourceDetails.getOwner()) != null) {
            isOwner = owner.booleanValue();
          } else {
            isOwner = true;
          }
          // Mode 1 never selects, mode 2 selects only when the pledge flag is present and true,
          // and any other mode always selects; for example mode 2 with pledged null leaves
          // selectable false and publishes nothing.
          int selectionMode = manageSharedUtilitiesViewModel2.selectionMode;
          if (selectionMode != 1) {
            if (selectionMode != 2) {
              selectable = true;
            } else {
              PremiseResponseModel pledgePremise = (PremiseResponseModel) resource2.peekData();
              if (pledgePremise != null) {
                PledgeDetails pledgeDetails = pledgePremise.getPledgeDetails();
                if (pledgeDetails != null) {
                  Boolean pledged = pledgeDetails.getPledged();
                  if (pledged != null) {
                    selectable = pledged.booleanValue();
                  }
                }
              }
            }
          }
          if (selectable) {
            PremiseResponseModel premiseResponseModel = (PremiseResponseModel) resource2.peekData();
            if (premiseResponseModel != null) {
              premiseId = premiseResponseModel.getId();
            }
            // premiseId stays null when data is absent, so mode 0 with no data publishes
            // Pair(null, true).
            manageSharedUtilitiesViewModel2.selectedPremiseLiveData.setValue(new Pair(premiseId, Boolean.valueOf(isOwner)));
            return;
          }
          return;
        }
        return;
      case 2:
        ManageSharedUtilitiesViewModel manageSharedUtilitiesViewModel3 = this.viewModel;
        Resource resource3 = (Resource) value;
        Intrinsics.checkNotNullParameter(manageSharedUtilitiesViewModel3, "this$0");
        // Null or loading results are skipped, so loadingLiveData keeps its previous value until a
        // final result arrives.
        if (!(resource3 == null || resource3.isLoading())) {
          MutableLiveData loadingLiveData = manageSharedUtilitiesViewModel3.loadingLiveData;
          boolean hasInvites;
          if (resource3.isSuccess()) {
            ShareInvites shareInvites = (ShareInvites) resource3.peekData();
            if (shareInvites != null) {
              ShareInvites.Invites data = shareInvites.getData();
              if (data != null) {
                ShareInvites.Edges invites = data.getInvites();
                if (invites != null) {
                  list = invites.getEdges();
                }
              }
            }
            // True only for a success whose edges list is non-empty; a failure, a null at any
            // level, or zero edges gives false.
            hasInvites = !(list == null || list.isEmpty());
          } else {
            hasInvites = false;
          }
          loadingLiveData.setValue(Boolean.valueOf(hasInvites));
          return;
        }
        return;
      case 3:
        ManageSharedUtilitiesViewModel manageSharedUtilitiesViewModel4 = this.viewModel;
        Resource resource4 = (Resource) value;
        Intrinsics.checkNotNullParameter(manageSharedUtilitiesViewModel4, "this$0");
        if (!(resource4 == null || resource4.isLoading())) {
          MutableLiveData loadingLiveData2 = manageSharedUtilitiesViewModel4.loadingLiveData;
          boolean hasSharedResources;
          if (resource4.isSuccess()) {
            ShareInvitesData shareInvitesData = (ShareInvitesData) resource4.peekData();
            if (shareInvitesData != null) {
              list = shareInvitesData.sharedResource;
            }
            // Same rule as the invites branch, applied to sharedResource: for example two entries
            // give true and an empty list gives false.
            hasSharedResources = !(list == null || list.isEmpty());
          } else {
            hasSharedResources = false;
          }
          loadingLiveData2.setValue(Boolean.valueOf(hasSharedResources));
          return;
        }
        return;
      default:
        ManageSharedUtilitiesViewModel manageSharedUtilitiesViewModel5 = this.viewModel;
        User user = (User) value;
        Intrinsics.checkNotNullParameter(manageSharedUtilitiesViewModel5, "this$0");
        // The user is set as received, including null.
        manageSharedUtilitiesViewModel5.userLiveData.setValue(user);
        return;
    }
  }
}
