/*
 * Tests DocumentActivity against rows inserted into MediaStore's external Files collection, with
 * MANAGE_EXTERNAL_STORAGE granted before every test. open can add first.pdf of 2048 bytes and
 * second.pdf of 1024 bytes. It keeps their URIs, which the tests match against started intents,
 * and deletions are checked by counting rows. The tests cover the list and its empty state,
 * tapping with and without a PDF viewer, the per-item popup, and manage mode.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import flc.ast.activity.DocumentActivity;
import gzjm.zjbs.zjbsf.R;

public class DocumentActivityTest extends TestBase {
    /**
     * Set only by open(true); they stay null in the empty-list test, since JUnit makes a new
     * instance per test.
     */
    private Uri first, second;

    @Before
    public void grantFiles() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    private Activity open(boolean withPdfs) throws Exception {
        if (withPdfs) {
            first = addMedia(MediaStore.Files.getContentUri("external"), "Documents", "first.pdf", "application/pdf", 2048);
            second = addMedia(MediaStore.Files.getContentUri("external"), "Documents", "second.pdf", "application/pdf", 1024);
        }
        Activity activity = Robolectric.buildActivity(DocumentActivity.class).setup().get();
        // open settles before returning because the tests read the list right away.
        settle();
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rvDocumentList);
    }

    /**
     * Queries the Files collection with no selection, so it counts every row there, which in these
     * tests are the PDFs alone.
     */
    private static int pdfCount() {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Files.getContentUri("external"), null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void listsThePdfs() throws Exception {
        Activity activity = open(true);
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tvDocumentNoData).getVisibility());
    }

    @Test
    public void tapOpensThePdfOrToastsWithoutAViewer() throws Exception {
        Activity activity = open(true);
        // Position 0 holds second.pdf, as the later URI check shows; with no app for PDFs the tap
        // starts nothing and toasts instead.
        clickItem(list(activity), 0, R.id.llDocumentItemView);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.no_preveiw_app), toast());

        // Registering a resolver for ACTION_VIEW of application/pdf makes a viewer available, so
        // the same tap now starts a view intent on second's URI.
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "com.example.viewer";
        viewer.activityInfo.name = "Viewer";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setType("application/pdf"), viewer);
        clickItem(list(activity), 0, R.id.llDocumentItemView);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(second, view.getData());
    }

    /**
     * Opens the more menu of item 1, which is first.pdf, taps the given action and checks that the
     * tap dismissed the popup.
     */
    private static void popup(Activity activity, int action) {
        clickItem(list(activity), 1, R.id.ivDocumentItemMore);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(action));
        assertFalse(popup.isShowing());
    }

    @Test
    public void popupSharesShowsInfoAndDeletes() throws Exception {
        Activity activity = open(true);
        popup(activity, R.id.tvDialogXpopupShare);
        // The share arrives wrapped in an outer intent, so the ACTION_SEND intent is read from its
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(first, share.getParcelableExtra(Intent.EXTRA_STREAM));

        popup(activity, R.id.tvDialogXpopupInfo);
        TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogInfoName);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // 2048 bytes show as 2.0KB, and the date reads yyyy/MM/dd, three spaces, then HH:mm.
        assertEquals("Name: first.pdf", name.getText().toString());
        assertEquals("Size: 2.0KB", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogInfoSize)).getText().toString());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogInfoDate)).getText().toString().matches("Date: \\d{4}/\\d\\d/\\d\\d   \\d\\d:\\d\\d"));

        // Deleting from the popup removes first.pdf's MediaStore row as well as its list item.
        popup(activity, R.id.tvDialogXpopupDelete);
        settle();
        assertEquals(1, pdfCount());
        assertEquals(1, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void manageModeSelectsSharesDeletesAndCancels() throws Exception {
        Activity activity = open(true);
        // Outside manage mode, share and delete do nothing: no intent is started and no row is
        // removed.
        click(activity, R.id.tvDocumentShare);
        click(activity, R.id.tvDocumentDelete);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, pdfCount());

        click(activity, R.id.tvDocumentEdit);
        assertEquals(activity.getString(R.string.cancel_text), text(activity, R.id.tvDocumentEdit));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llDocumentBottom).getVisibility());
        // With both items checked, share sends ACTION_SEND_MULTIPLE carrying both URIs.
        clickItem(list(activity), 0, R.id.llDocumentItemView);
        clickItem(list(activity), 1, R.id.llDocumentItemView);
        click(activity, R.id.tvDocumentShare);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());

        // Leaving and re-entering manage mode clears the checks, so this delete removes nothing.
        click(activity, R.id.tvDocumentEdit);
        assertEquals(activity.getString(R.string.manage_text), text(activity, R.id.tvDocumentEdit));
        click(activity, R.id.tvDocumentEdit);
        click(activity, R.id.tvDocumentDelete);
        assertEquals(2, pdfCount());

        // Deleting one checked item leaves one row and hides the bottom bar.
        clickItem(list(activity), 0, R.id.llDocumentItemView);
        click(activity, R.id.tvDocumentDelete);
        settle();
        assertEquals(1, pdfCount());
        assertEquals(View.GONE, activity.findViewById(R.id.llDocumentBottom).getVisibility());
    }

    @Test
    public void anEmptyListShowsNoDataAndTheTopButtonsDoNothing() throws Exception {
        Activity activity = open(false);
        // With no rows the no-data text replaces the list, and the edit button stays on manage.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvDocumentNoData).getVisibility());
        assertEquals(View.GONE, list(activity).getVisibility());
        click(activity, R.id.tvDocumentEdit);
        assertEquals(activity.getString(R.string.manage_text), text(activity, R.id.tvDocumentEdit));
    }
}
