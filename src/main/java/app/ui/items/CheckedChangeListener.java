/*
 * Sends a checkbox or switch change to a callback chosen by mode. Modes 0 and 1 pass a
 * notification setting's item id and new state to the setting listener, with channel "sms" or
 * "inappdialog". Mode 2 writes the state into a selection item and then runs the adapter's
 * onSelectAll callback. The two Object fields hold a different pair of types per mode and are cast
 * back in onCheckedChanged.
 */
package app.ui.items;

import android.widget.CompoundButton;

import app.adapters.CheckBoxSelectionAdapter;
import app.adapters.NotificationSettingAdapter;
import preferences.CommunicationPreferenceModel;

import sg.com.brilalor.spservices.model.CheckBoxSelectionItem;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public final Object listener;
    public final Object owner;

    /**
     * Callers pass 0 for the sms channel or 1 for the in-app dialog. Any other value falls into
     * the checkbox branch, whose casts expect the second constructor's types.
     */
    public CheckedChangeListener(NotificationSettingAdapter.OnSettingCheckedListener listener, NotificationSettingViewHolder owner, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.owner = owner;
    }
    public CheckedChangeListener(CheckBoxSelectionAdapter.CheckBoxSelectionViewHolder viewHolder, CheckBoxSelectionAdapter adapter) {
        mode = 2;
        this.listener = viewHolder;
        this.owner = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0: {
                NotificationSettingAdapter.OnSettingCheckedListener settingListener = (NotificationSettingAdapter.OnSettingCheckedListener) this.listener;
                NotificationSettingViewHolder holder = (NotificationSettingViewHolder) this.owner;

                // The setting is read from the holder when the change happens, not when the
                // listener was built.
                CommunicationPreferenceModel communicationPreferenceModel = holder.notificationSetting;

                settingListener.onCheckedChanged(communicationPreferenceModel.getItemId(), isChecked, "sms");
                return;
            }
            case 1: {
                NotificationSettingAdapter.OnSettingCheckedListener settingListener = (NotificationSettingAdapter.OnSettingCheckedListener) this.listener;
                NotificationSettingViewHolder holder = (NotificationSettingViewHolder) this.owner;

                CommunicationPreferenceModel communicationPreferenceModel = holder.notificationSetting;

                settingListener.onCheckedChanged(communicationPreferenceModel.getItemId(), isChecked, "inappdialog");
                return;
            }
            default: {
                CheckBoxSelectionAdapter.CheckBoxSelectionViewHolder viewHolder = (CheckBoxSelectionAdapter.CheckBoxSelectionViewHolder) this.listener;
                CheckBoxSelectionAdapter adapter = (CheckBoxSelectionAdapter) this.owner;
                CheckBoxSelectionItem checkBoxSelectionItem = viewHolder.getItem();
                // With no bound item, the change is ignored and onSelectAll does not run.
                if (checkBoxSelectionItem != null) {
                    checkBoxSelectionItem.setChecked(isChecked);
                    adapter.getOnSelectAll().invoke();
                }
                return;
            }
        }
    }
}
