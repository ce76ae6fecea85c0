package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.com.brilalor.spservices.R;

/** The views of article_web: a page shown in a web view (the 3-D Secure pages of the payments). */
public final class ArticleWebBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final WebView webView;

    private ArticleWebBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArticleWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.article_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        WebView webView = ViewBindings.findChildViewById(root, R.id.webView);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.webView));
        }
        return new ArticleWebBinding((FrameLayout) root, webView);
    }
}
