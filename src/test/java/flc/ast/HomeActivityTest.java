/*
 * Checks the home screen's storage figures, fed through Robolectric's StatFs shadow, and which
 * screen each home button opens along with the static mode flags it sets.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

import flc.ast.activity.AlbumActivity;
import flc.ast.activity.HomeMoreActivity;
import flc.ast.activity.PlayLocationActivity;
import flc.ast.activity.SelAlbumActivity;
import flc.ast.activity.ShootImportActivity;
import gzjm.zjbs.zjbsf.R;

public class HomeActivityTest extends TestBase {
    @Test
    public void homeShowsStorageUsageFromTheHostsFigures() {
        // 4 KiB blocks: 1000 in all, 250 available, so 75% used
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        // The stats above are registered before launch, so the activity computes usage from them.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        // Progress and percent both come from 750 of 1000 blocks used; the used text ends in a
        // slash and the total follows it.
        assertEquals(75, ((ProgressBar) home.findViewById(R.id.pbFileStorage)).getProgress());
        assertEquals("75%", text(home, R.id.tvStorageUsedPercent));
        assertEquals("3MB/", text(home, R.id.tvStorageUsed));
        assertEquals("4MB", text(home, R.id.tvStorageTotal));
    }

    @Test
    public void homeOpensTheScreensWithTheirModes() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Object[][] buttons = {{R.id.tvHomeMore, HomeMoreActivity.class}, {R.id.tvHomeKind, HomeMoreActivity.class},
                {R.id.tvHomePublic, AlbumActivity.class}, {R.id.tvHomePrivacy, AlbumActivity.class}, {R.id.tvHomeFormat, SelAlbumActivity.class},
                {R.id.tvHomeLocation, PlayLocationActivity.class}, {R.id.tvHomeShoot, ShootImportActivity.class}};
        // Starting from isKind and isPrivacy true and isFormat false, each flip in modes shows
        // what a button set. More clears isKind and Kind sets it; Public clears isPrivacy and
        // Privacy sets it; Format sets isFormat; Location and Shoot change none.
        HomeMoreActivity.isKind = AlbumActivity.isPrivacy = true;
        SelAlbumActivity.isFormat = false;
        String modes = "";
        for (Object[] button : buttons) {
            click(home, (int) button[0]);
            assertEquals(((Class<?>) button[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            modes += HomeMoreActivity.isKind + "," + AlbumActivity.isPrivacy + "," + SelAlbumActivity.isFormat + ";";
        }
        assertEquals("false,true,false;true,true,false;true,false,false;true,true,false;true,true,true;true,true,true;true,true,true;", modes);
    }
}
