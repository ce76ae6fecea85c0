package app.di3;

import sg.com.brilalor.spservices.fragment.ELettersFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.EnableNotificationFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.NotificationFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.NotificationLinkAccountFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.NotificationNotLoginFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.MaintenancePremiseFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.NotificationTabFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.TasksFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.webview.SecureWebViewFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.webview.UploadFileWebViewFragment_GeneratedInjector;

/**
 * The shell's screens under the tabs (notifications, e-letters, web views) that the fragment
 * component injects; AppComponent.FragmentC extends this.
 */
public interface ShellFragmentInjectors extends
    NotificationFragment_GeneratedInjector,
    EnableNotificationFragment_GeneratedInjector,
    ELettersFragment_GeneratedInjector,
    NotificationNotLoginFragment_GeneratedInjector,
    NotificationLinkAccountFragment_GeneratedInjector,
    SecureWebViewFragment_GeneratedInjector,
    UploadFileWebViewFragment_GeneratedInjector,
    NotificationTabFragment_GeneratedInjector,
    TasksFragment_GeneratedInjector,
    MaintenancePremiseFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.IntroductionFragment_GeneratedInjector,
    sg.com.brilalor.spservices.fragment.HotDealsFragment_GeneratedInjector {
}
