package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks (com.google.firebase:firebase-dynamic-links
 * is not served here). It resolves a long dynamic link on the device: the deep link is the link's
 * "link" query value. An http(s) link without one (a short link) is requested from its server off the
 * main thread, without following the redirect: the deep link is the "link" value of the answer's
 * Location; an answer that is no redirect, or a failed request, fails the task. Any other link
 * resolves to no data.
 */
public final class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private static final Executor NETWORK = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "dynamic-links");
        thread.setDaemon(true);
        return thread;
    });

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    /** The deep link that [dynamicLink] carries or its server redirects to, or null data when it has none. */
    public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLink) {
        String link = dynamicLink == null || dynamicLink.isOpaque() ? null : dynamicLink.getQueryParameter("link");
        String scheme = dynamicLink == null ? null : dynamicLink.getScheme();
        if (link == null && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return Tasks.call(NETWORK, () -> resolve(dynamicLink));
        }
        return Tasks.forResult(data(link));
    }

    private static PendingDynamicLinkData data(String link) {
        return link == null || link.isEmpty() ? null : new PendingDynamicLinkData(Uri.parse(link));
    }

    /** Requests [shortLink] and reads the long link from the redirect's Location. */
    private static PendingDynamicLinkData resolve(Uri shortLink) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(shortLink.toString()).openConnection();
        connection.setInstanceFollowRedirects(false);
        try {
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            if (code / 100 != 3 || location == null) {
                throw new IOException("No dynamic link at " + shortLink + " (HTTP " + code + ")");
            }
            return data(Uri.parse(location).getQueryParameter("link"));
        } finally {
            connection.disconnect();
        }
    }
}
