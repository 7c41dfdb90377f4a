/*
 * Keeps final references to the activity_home_details views, each looked up once by id in the
 * root: a frame container, a WebView and three text views, two of which have iv names.
 */
package flc.ast.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

import gzjm.zjbs.zjbsf.R;

/** The views of layout activity_home_details that the code uses, as data binding generates them. */
public final class ActivityHomeDetailsBinding extends ViewDataBinding {
    public final FrameLayout event1Container;
    /**
     * Back and share are TextViews despite their iv names.
     */
    public final TextView ivHomeDetailsBack;
    public final TextView ivHomeDetailsShare;
    public final TextView tvHomeDetailsTitle;
    /**
     * A platform android.webkit.WebView, so page loading and settings come from that class.
     */
    public final WebView webView;

    public ActivityHomeDetailsBinding(View root) {
        super(root);
        event1Container = root.findViewById(R.id.event1Container);
        ivHomeDetailsBack = root.findViewById(R.id.ivHomeDetailsBack);
        ivHomeDetailsShare = root.findViewById(R.id.ivHomeDetailsShare);
        tvHomeDetailsTitle = root.findViewById(R.id.tvHomeDetailsTitle);
        webView = root.findViewById(R.id.webView);
    }
}
