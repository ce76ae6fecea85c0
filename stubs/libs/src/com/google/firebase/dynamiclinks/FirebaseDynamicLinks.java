package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks (com.google.firebase:firebase-dynamic-links
 * is not served here). It resolves a long dynamic link on the device, without any service: the
 * deep link is the link's "link" query value; a link without one resolves to no data.
 */
public final class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    /** The deep link that [dynamicLink] carries, or null data when it carries none. */
    public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLink) {
        String link = dynamicLink == null || dynamicLink.isOpaque() ? null : dynamicLink.getQueryParameter("link");
        return Tasks.forResult(link == null || link.isEmpty() ? null : new PendingDynamicLinkData(Uri.parse(link)));
    }
}
