package flc.ast.activity;

/** Plays the video just recorded, whose path the shooting screen puts in videoPath. */
public class ShootResultActivity extends LookVideoActivity {
    public static String videoPath = "";

    @Override
    protected String getVideoPath() {
        return videoPath;
    }
}
