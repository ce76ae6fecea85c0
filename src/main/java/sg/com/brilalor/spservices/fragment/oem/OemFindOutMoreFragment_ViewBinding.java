/*
 * Binds the visit-website text on a find-out-more screen. A debounced click acts only when the
 * hosting activity is a BaseActivity. It checks the fragment's url against a fixed list: for a
 * listed address it shows a two-button dialog, and otherwise it opens the url as a web page titled
 * with the fragment's title, then closes the fragment. The fragment's url must be set before a
 * click, or the handler throws.
 */
package sg.com.brilalor.spservices.fragment.oem;

import android.view.View;

import butterknife.Unbinder;

import f.a.a.a.e.Priority;
import f.a.a.a.i.BaseActivity;
import f.a.a.a.k.g.OpenWebPageAction;
import f.a.a.a.k.g.WebPageOptions;

import java.util.ArrayList;
import java.util.HashMap;

import sg.com.brilalor.spservices.R;

import unnamed.DialogClickListener;

import butterknife.internal.DebouncingOnClickListener;

public final class OemFindOutMoreFragment_ViewBinding implements Unbinder {
  public OemFindOutMoreFragment target;

  public View visitWebsiteView;

  public OemFindOutMoreFragment_ViewBinding(final OemFindOutMoreFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textViewVisitWebsite, "method 'onViewClicked'");
    visitWebsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        OemFindOutMoreFragment fragment = target;
        // For any other activity, including none when the fragment is detached, the click does
        // nothing.
        if (fragment.getActivity() instanceof BaseActivity) {
          BaseActivity activity = (BaseActivity) fragment.getActivity();
          ArrayList<String> list = new ArrayList<>();
          ArrayList<String> list1 = new ArrayList<>();
          ArrayList<String> list2 = new ArrayList<>();
          list.add("https://iswitch.com.sg");
          list.add("https://www.ohm.sg");
          list1.add("mktg-sp-heartware-fund");
          list2.add("www.comchest.sg");
          list2.add("www.comchest.gov.sg/");
          list2.add("compare.openelectricitymarket.sg/");
          String url = fragment.url;
          if (url == null) {
            throw new NullPointerException();
          }
          // Listed sites get a dialog first; any other page opens directly
          if (list.contains(url)) {
            if (activity == null) {
              throw new NullPointerException();
            }
            // The two dialog buttons get DialogClickListener instances built from the fragment
            // with the arguments 0 and 1. The fragment is not closed on this path.
            BaseActivity.showDialog(activity, fragment.getString(2131824277), fragment.getString(2131820709), null,
                fragment.getString(2131824422), fragment.getString(2131820732), 0, new DialogClickListener(0, fragment),
                new DialogClickListener(1, fragment), Priority.MEDIUM_PRIORITY, false, null, null, null, 7680, null);
          } else {
            // beforeOpenWebsite runs before the page request, and the title travels to the page
            // under this options key.
            fragment.beforeOpenWebsite();
            HashMap<String, String> map = new HashMap<>();
            map.put("sg.com.brilalor.spservices.Title", fragment.title);
            WebPageOptions options = new WebPageOptions(0, 0, false, false, 0, -1, -1, -1, -1, map, null, null,
                null);
            if (activity == null) {
              throw new NullPointerException();
            }
            // The activity handles the action directly rather than through a view model, and close
            // follows so the screen is dismissed once the page is requested.
            activity.handleAction(new OpenWebPageAction(fragment.url, options));
            fragment.close();
          }
        }
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    // The listener captured the fragment, so detaching it drops that last reference held by the
    // view.
    visitWebsiteView.setOnClickListener(null);
    visitWebsiteView = null;
  }
}
