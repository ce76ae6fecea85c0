/*
 * Turns a click on the attached view into a toggle of one switch in a notification-setting row's
 * binding. Ids 0 to 3 pick push, in-app, email and SMS, and any other id picks switchRoot.
 */
package app.ui.items;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

// Toggles one of the holder's switches, selected by switchId.
public final class ToggleClickListener implements View.OnClickListener {

    public final int switchId;
    public final NotificationSettingViewHolder owner;

    public ToggleClickListener(NotificationSettingViewHolder owner, int switchId) {
        this.switchId = switchId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // toggle() goes through setChecked, so any checked-change listener on that switch fires as
        // if the switch itself had been tapped.
        switch (switchId) {
            case 0:
                ((SwitchCompat) owner.binding.switchPush).toggle();
                return;
            case 1:
                ((SwitchCompat) owner.binding.switchInApp).toggle();
                return;
            case 2:
                ((SwitchCompat) owner.binding.switchEmail).toggle();
                return;
            case 3:
                ((SwitchCompat) owner.binding.switchSms).toggle();
                return;
            default:
                ((SwitchCompat) owner.binding.switchRoot).toggle();
                return;
        }
    }

}
