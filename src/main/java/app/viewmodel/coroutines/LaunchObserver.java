package app.viewmodel.coroutines;

import androidx.lifecycle.Observer;

import java.util.Calendar;
import java.util.Objects;

import analytics.ReminderScheduler;
import sg.com.brilalor.spservices.domain.ScreenState;
import sg.com.brilalor.spservices.model.Reminder;
import sg.com.brilalor.spservices.viewmodel.LaunchViewModel;

/**
 * Handles two kinds of observed value, chosen by kind: kind 0 takes a ScreenState, and any other
 * kind takes the ready Boolean.
 */
public final class LaunchObserver implements Observer {
  public final int kind;
  public final LaunchViewModel viewModel;

  public LaunchObserver(LaunchViewModel launchViewModel, int kind) {
    this.kind = kind;
    this.viewModel = launchViewModel;
  }

  @Override
  public final void onChanged(Object value) {
    LaunchObserver launchObserver = this;
    switch (this.kind) {
      case 0:
        LaunchViewModel launchViewModel = launchObserver.viewModel;
        ScreenState screenState = (ScreenState) value;
        d1.h1_2.f(launchViewModel, "this$0");
        Objects.toString(screenState);
        // A null state maps to -1 and posts nothing. The case labels are positions in the switch
        // map, not enum ordinals.
        switch (screenState == null ? -1 : LaunchViewModel.c_2.$SwitchMap$sg$com$brilalor$spservices$domain$a_2[screenState.ordinal()]) {
          case 1:
            launchViewModel.ready.n(Boolean.TRUE);
            return;
          case 2:
            launchViewModel.ready.n(Boolean.FALSE);
            return;
          case 3:
            launchViewModel.ready.n(Boolean.FALSE);
            // Below the limit the state is passed on as is. On the call where retries equals 2,
            // retries is reset to 0 and APP_UNAVAILABLE is posted instead.
            if (launchViewModel.retries != 2) {
              launchViewModel.networkStatus.n(screenState);
              return;
            }
            launchViewModel.retries = 0;
            ScreenState screenState2 = ScreenState.APP_UNAVAILABLE;
            launchViewModel.networkStatus.n(screenState2);
            return;
          case 4:
          case 5:
            launchViewModel.ready.n(Boolean.FALSE);
            launchViewModel.networkStatus.n(screenState);
            return;
          case 6:
            Objects.toString(screenState);
            launchViewModel.ready.n(Boolean.FALSE);
            launchViewModel.networkStatus.n(screenState);
            return;
          default:
            return;
        }
      default:
        LaunchViewModel launchViewModel2 = launchObserver.viewModel;
        Boolean isReady = (Boolean) value;
        d1.h1_2.f(launchViewModel2, "this$0");
        d1.h1_2.e(isReady, "isReady");
        if (isReady.booleanValue()) {
          ReminderScheduler reminderScheduler = launchViewModel2.repository;
          // Both ids are cancelled first, so a repeated ready event replaces the earlier schedule
          // instead of adding to it. A disabled store is left with no reminders.
          reminderScheduler.reminderStore.cancelReminder(reminderScheduler.createReminder(1103), 1103);
          reminderScheduler.reminderStore.cancelReminder(reminderScheduler.createReminder(1104), 1104);
          if (reminderScheduler.reminderStore.isEnabled()) {
            // Schedules reminders two and six months from now
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(System.currentTimeMillis());
            instance.add(2, 2);
            Reminder reminder = reminderScheduler.createReminder(2);
            long timeInMillis = instance.getTimeInMillis();
            Calendar instance2 = Calendar.getInstance();
            instance2.setTimeInMillis(timeInMillis);
            reminderScheduler.prepareTime(instance2);
            reminderScheduler.reminderStore.scheduleReminder(reminder, timeInMillis, 1103);
            // Field 2 is Calendar.MONTH, and the add is cumulative on the same Calendar, so 2 + 4
            // gives the six-month mark.
            instance.add(2, 4);
            Reminder reminder2 = reminderScheduler.createReminder(4);
            long timeInMillis2 = instance.getTimeInMillis();
            Calendar instance3 = Calendar.getInstance();
            instance3.setTimeInMillis(timeInMillis2);
            reminderScheduler.prepareTime(instance3);
            reminderScheduler.reminderStore.scheduleReminder(reminder2, timeInMillis2, 1104);
            return;
          }
          return;
        }
        return;
    }
  }
}
