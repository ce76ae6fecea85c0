/*
 * Declares one method that fills a NotificationSelectionDialogFragment's injected members.
 */
package sg.com.brilalor.spservices.fragment.ambi;

public interface NotificationSelectionDialogFragment_GeneratedInjector {
    public void injectNotificationSelectionDialogFragment(NotificationSelectionDialogFragment fragment);
}
