/*
 * Serves a JSON stub from a local HttpServer on a free port and publishes its address in the
 * system property stk.api.base, clearing it after each test. The tests check that HomeMoreActivity
 * lists a page per kind, appends on load-more, replaces on refresh and stays empty when the server
 * is down. They also check that HomeDetailsActivity loads, records and shares its URL. Both
 * activities take their inputs from static fields set before launch.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import flc.ast.activity.HomeDetailsActivity;
import flc.ast.activity.HomeMoreActivity;
import gzjm.zjbs.zjbsf.R;
import host.ResServer;
import stark.common.bean.StkResBean;

public class HomeMoreActivityTest extends TestBase {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is then read back from the server's
        // address.
        server = ResServer.start(0, "stubs/data/resources.json");
        System.setProperty("stk.api.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the property keeps one test's port from reaching the next.
        System.clearProperty("stk.api.base");
    }

    /**
     * isKind is static and must be set before building; the wait ends once exactly count items are
     * listed.
     */
    private static RecyclerView open(boolean kind, int count) {
        HomeMoreActivity.isKind = kind;
        Activity activity = Robolectric.buildActivity(HomeMoreActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvHomeMoreList);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    private static StkResBean item(RecyclerView list, int position) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<StkResBean, ?>) list.getAdapter()).getItem(position);
    }

    @Test
    public void eachKindListsItsTagsFirstPage() {
        // Kind false gives 12 items in 3 columns; kind true gives 4 items in 2 columns, and each
        // kind has its own title.
        RecyclerView first = open(false, 12);
        assertEquals(3, ((GridLayoutManager) first.getLayoutManager()).getSpanCount());
        assertEquals("Wallpaper 1", item(first, 0).getName());
        assertEquals(first.getContext().getString(R.string.home_subtitle1), text((Activity) first.getContext(), R.id.tvHomeMoreTitle));
        RecyclerView second = open(true, 4);
        assertEquals(2, ((GridLayoutManager) second.getLayoutManager()).getSpanCount());
        assertEquals("Guide 1", item(second, 0).getName());
        assertEquals(first.getContext().getString(R.string.home_subtitle2), text((Activity) second.getContext(), R.id.tvHomeMoreTitle));
        // drawn: each list fills the refresh layout, so its first items are laid out
        assertTrue(first.getChildCount() > 0 && second.getChildCount() > 0);
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshReplaces() {
        RecyclerView list = open(false, 12);
        SmartRefreshLayout refresh = ((Activity) list.getContext()).findViewById(R.id.refreshLayout);
        // Load-more appends 3 items to the 12, with Wallpaper 13 at index 12; refresh goes back to
        // the first 12 instead of adding to them.
        refresh.autoLoadMore();
        settle();
        assertEquals(15, list.getAdapter().getItemCount());
        assertEquals("Wallpaper 13", item(list, 12).getName());
        refresh.autoRefresh();
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void theListStaysWhenTheServerIsDown() {
        // Stopping the server before launch leaves the list empty rather than failing.
        server.stop(0);
        RecyclerView list = open(false, 0);
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private static Activity details(String url) {
        // Both statics are read during setup, so they are set before building.
        HomeDetailsActivity.beanUrl = url;
        HomeDetailsActivity.beanName = "Name of " + url;
        return Robolectric.buildActivity(HomeDetailsActivity.class).setup().get();
    }

    @Test
    public void detailsLoadTheUrlRecordItAndShareIt() {
        RecyclerView list = open(true, 4);
        // Tapping item 1 sets beanUrl; the details activity built next shows its name, Guide 2,
        // and loads its URL.
        clickItem(list, 1, 0);
        Activity home = (Activity) list.getContext();
        assertEquals(HomeDetailsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(item(list, 1).getUrl(), HomeDetailsActivity.beanUrl);
        Activity activity = Robolectric.buildActivity(HomeDetailsActivity.class).setup().get();
        assertEquals("Guide 2", text(activity, R.id.tvHomeDetailsTitle));
        assertEquals("https://example.org/guide/2", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());

        // Guide 2 was recorded first, then b, then Guide 2 again; HOME_RECORD must hold a single
        // Guide 2 entry, placed after b.
        details("https://example.org/b");
        details("https://example.org/guide/2");
        String record = RuntimeEnvironment.getApplication().getSharedPreferences("gzjm.zjbs.zjbsf", Context.MODE_PRIVATE).getString("HOME_RECORD", "");
        String url = "\"url\":\"https://example.org/guide/2\"";
        assertTrue(record.indexOf("example.org/b") < record.indexOf(url));
        assertEquals(record.indexOf(url), record.lastIndexOf(url));

        // Share wraps a text/plain ACTION_SEND whose text is the URL.
        click(activity, R.id.ivHomeDetailsShare);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://example.org/guide/2", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutAUrlNothingLoadsOrShares() {
        // An empty beanUrl means no page load and no share intent.
        Activity activity = details("");
        assertNull(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        click(activity, R.id.ivHomeDetailsShare);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
