/*
 * Reacts to LaunchViewModel LiveData in one of two modes chosen by kind. Kind 0 maps each
 * ScreenState to the view model's ready flag and network status. Any other kind treats the value
 * as a ready flag and, when it is true, clears and reschedules two reminders through the view
 * model's ReminderPlanner. The view model's retry counter is read and reset here but never
 * incremented.
 */
package app.viewmodel.coroutines;

import androidx.lifecycle.Observer;

import java.util.Calendar;
import java.util.Objects;

import app.analytics.ReminderPlanner;
import sg.com.brilalor.spservices.domain.ScreenState;
import sg.com.brilalor.spservices.model.Reminder;
import sg.com.brilalor.spservices.viewmodel.LaunchViewModel;

public final class LaunchObserver<T> implements Observer<T> {
  /**
   * 0 selects the ScreenState handler; every other value selects the ready-flag handler.
   */
  public final int kind;
  public final LaunchViewModel viewModel;

  /**
   * Case label of each ScreenState, by ordinal: SUCCESS 1, LOADING 2, NETWORK_UNAVAILABLE 3,
   * SSL_CERT_ERROR and ERROR 4 and 5, APP_UNAVAILABLE 6.
   */
  private static final int[] STATE_CASES = new int[ScreenState.values().length];

  static {
    // Ordinals not listed stay 0, which no case in onChanged matches, so such states are ignored.
    STATE_CASES[ScreenState.SUCCESS.ordinal()] = 1;
    STATE_CASES[ScreenState.LOADING.ordinal()] = 2;
    STATE_CASES[ScreenState.NETWORK_UNAVAILABLE.ordinal()] = 3;
    STATE_CASES[ScreenState.SSL_CERT_ERROR.ordinal()] = 4;
    STATE_CASES[ScreenState.ERROR.ordinal()] = 5;
    STATE_CASES[ScreenState.APP_UNAVAILABLE.ordinal()] = 6;
  }

  public LaunchObserver(LaunchViewModel launchViewModel, int kind) {
    this.kind = kind;
    this.viewModel = launchViewModel;
  }

  @Override
  public final void onChanged(T value) {
    switch (this.kind) {
      case 0:
        LaunchViewModel launchViewModel = this.viewModel;
        ScreenState screenState = (ScreenState) value;
        Objects.toString(screenState);
        // A null state maps to -1 and falls to the default, leaving the view model untouched.
        switch (screenState == null ? -1 : STATE_CASES[screenState.ordinal()]) {
          case 1:
            launchViewModel.getReady().setValue(Boolean.TRUE);
            return;
          case 2:
            launchViewModel.getReady().setValue(Boolean.FALSE);
            return;
          case 3:
            launchViewModel.getReady().setValue(Boolean.FALSE);
            // With retries at 2 the counter is reset to 0 and APP_UNAVAILABLE is published instead
            // of NETWORK_UNAVAILABLE; at any other count, such as 1, the network state is
            // published as is.
            if (launchViewModel.getRetries() != 2) {
              launchViewModel.getNetworkStatus().setValue(screenState);
              return;
            }
            launchViewModel.setRetries(0);
            launchViewModel.getNetworkStatus().setValue(ScreenState.APP_UNAVAILABLE);
            return;
          case 4:
          case 5:
            launchViewModel.getReady().setValue(Boolean.FALSE);
            launchViewModel.getNetworkStatus().setValue(screenState);
            return;
          case 6:
            Objects.toString(screenState);
            launchViewModel.getReady().setValue(Boolean.FALSE);
            launchViewModel.getNetworkStatus().setValue(screenState);
            return;
          default:
            return;
        }
      default:
        LaunchViewModel launchViewModel2 = this.viewModel;
        Boolean isReady = (Boolean) value;
        // A null flag throws NullPointerException with the message "isReady"; false does nothing.
        Objects.requireNonNull(isReady, "isReady");
        if (isReady.booleanValue()) {
          ReminderPlanner reminderPlanner = launchViewModel2.getReminderPlanner();
          // The same request codes are used to cancel here and to schedule below, so each reminder
          // slot is cleared before it is filled again.
          reminderPlanner.getReminderStore().cancelReminder(reminderPlanner.createChurnReminder(1103), 1103);
          reminderPlanner.getReminderStore().cancelReminder(reminderPlanner.createChurnReminder(1104), 1104);
          // Without exact scheduling the method returns after cancelling, leaving neither reminder
          // pending.
          if (reminderPlanner.getReminderStore().canScheduleExact()) {
            // Schedules reminders two and six months from now
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(System.currentTimeMillis());
            // Calendar.add clamps the day to the target month's length, so a start on day 31 two
            // months before a 30-day month lands on day 30.
            instance.add(Calendar.MONTH, 2);
            Reminder reminder = reminderPlanner.createChurnReminder(2);
            long timeInMillis = instance.getTimeInMillis();
            // The adjustment works on a copy, so instance keeps the unadjusted time that the later
            // add of 4 months builds on.
            Calendar instance2 = Calendar.getInstance();
            instance2.setTimeInMillis(timeInMillis);
            reminderPlanner.adjustToQuietHour(instance2);
            reminderPlanner.getReminderStore().scheduleReminder(reminder, instance2.getTimeInMillis(), 1103);
            // The add is cumulative on the same Calendar, so 2 + 4 gives the six-month mark.
            instance.add(Calendar.MONTH, 4);
            Reminder reminder2 = reminderPlanner.createChurnReminder(4);
            long timeInMillis2 = instance.getTimeInMillis();
            Calendar instance3 = Calendar.getInstance();
            instance3.setTimeInMillis(timeInMillis2);
            reminderPlanner.adjustToQuietHour(instance3);
            reminderPlanner.getReminderStore().scheduleReminder(reminder2, instance3.getTimeInMillis(), 1104);
            return;
          }
          return;
        }
        return;
    }
  }
}
