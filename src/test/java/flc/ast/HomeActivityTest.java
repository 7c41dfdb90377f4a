package flc.ast;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

import gzjm.zjbs.zjbsf.R;

public class HomeActivityTest extends TestBase {
    @Test
    public void homeShowsStorageUsageFromTheHostsFigures() {
        // 4 KiB blocks: 1000 in all, 250 available, so 75% used
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 250, 250);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
        assertEquals(75, ((ProgressBar) home.findViewById(R.id.pbFileStorage)).getProgress());
        assertEquals("75%", text(home, R.id.tvStorageUsedPercent));
        assertEquals("3MB/", text(home, R.id.tvStorageUsed));
        assertEquals("4MB", text(home, R.id.tvStorageTotal));
    }
}
