/*
 * Plays the video at the static videoPath with a seek bar and elapsed-time label, and lets the
 * user pick an output container, resolution factor, bitrate, frame rate and file name before
 * converting it. initView builds every dialog once and sends all clicks to onClickCallback, whose
 * cases write the sel* fields and mirror them into the page labels. initData sets default labels
 * and calls setPlayer, which records the video's size when the player is prepared and reads the
 * source bitrate in the background. The convert row reads that shared state through getFbl and
 * getMl, and startConv runs the shared editor, then copies the result to public storage.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.stark.ve.EditorHolder;
import com.stark.ve.core.EditorListener;
import com.stark.ve.core.epeditor.EpVideoEditor;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityPlayFormatBinding;

import gzjm.zjbs.zjbsf.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaMetadataInfo;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

public class PlayFormatActivity extends BaseAc<ActivityPlayFormatBinding> {
    /**
     * Must be set by the caller before this activity starts; it is static, so it is shared by
     * every instance. If it is empty, initData returns early and neither the player nor mHandler
     * is ever created.
     */
    public static String videoPath = "";
    /**
     * Built once in convDialog and reused for every conversion; startConv resets its two texts
     * each time it is shown.
     */
    Dialog myConvDialog;
    /**
     * videoWidth and videoHeight are written only in onPrepared, so they stay 0 if a conversion
     * starts before the player is prepared.
     */
    private int videoHeight;
    private TextView dialogConv1, dialogConv2;
    private EditText dialogRename;
    /**
     * The labels double as lookup keys: getFbl and getMl match them by string, and startConv
     * parses selZl, so "50fps" becomes 50. selFormat has no default and stays null until a format
     * is picked; it is both the container passed to convert and the extension appended to newName.
     */
    private String selFbl = "1080P", selFormat, selMl = "5000kbps", selZl = "50fps", newName;
    private int videoWidth;
    private Dialog myFblDialog, myFormatDialog, myMlDialog, myZlDialog, myRenameDialog;
    /**
     * Created in setPlayer with the no-argument constructor, so it posts to the looper of the
     * thread that runs initData.
     */
    private Handler mHandler;
    /**
     * Duration in milliseconds from MediaUtil; the seek bar works in whole seconds derived from
     * it.
     */
    private long videoLength;
    /**
     * Reposts itself every 500 ms until stopTime removes it. startTime and stopTime must stay
     * paired with play and pause, completion and onStop.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            mDataBinding.tvPlayTimeCurrent.setText(TimeUtil.getMmss(mDataBinding.videoView.getCurrentPosition()));
            // Seconds, to match the max set in setPlayer: 65,400 ms gives progress 65.
            mDataBinding.sbPlayFormat.setProgress(mDataBinding.videoView.getCurrentPosition() / 1000);
            mHandler.postDelayed(this, 500);
        }
    };
    /**
     * Stays 0 until the background metadata read in setPlayer finishes, and also if that read
     * returns null; getMl then uses the label's rate.
     */
    private int mOriVideoBitrate;

    @Override
    public int onCreate() {
        return R.layout.activity_play_format;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.event5Container);
        // The back arrow has its own listener and finishes directly; it never reaches
        // onClickCallback.
        mDataBinding.ivPlayFormatBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The rows and the play button use the activity as listener, and their ids are handled in
        // onClickCallback's switch.
        mDataBinding.ivVideoPlay.setOnClickListener(this);
        mDataBinding.llPlayFormatFormat.setOnClickListener(this);
        mDataBinding.llPlayFormatName.setOnClickListener(this);
        mDataBinding.llPlayFormatFbl.setOnClickListener(this);
        mDataBinding.llPlayFormatMl.setOnClickListener(this);
        mDataBinding.llPlayFormatZl.setOnClickListener(this);
        mDataBinding.llPlayFormatConv.setOnClickListener(this);
        // Each dialog is inflated once here, before initData, and its option views also use this
        // activity as listener. convDialog must run before any startConv, because it sets
        // dialogConv1 and dialogConv2.
        renameDialog();
        formatDialog();
        fblDialog();
        mlDialog();
        zlDialog();
        convDialog();
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }

        // The default output name is the source file name without its extension; the rename dialog
        // replaces it.
        newName = FileUtils.getFileNameNoExtension(videoPath);
        mDataBinding.tvPlayFormatName.setText(newName);
        // These labels repeat the initial values of selFbl, selMl and selZl, so the two must be
        // changed together.
        mDataBinding.tvPlayFormatFbl.setText("1080P");
        mDataBinding.tvPlayFormatMl.setText("5000kbps");
        mDataBinding.tvPlayFormatZl.setText("50fps");
        setPlayer();
    }

    private void convDialog() {
        myConvDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_conv, null);
        myConvDialog.setContentView(inflate);
        // Back cannot close the progress dialog. Only onFailed dismisses it, while success closes
        // the whole activity.
        myConvDialog.setCancelable(false);
        Window dialogWindow = myConvDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The dialog takes 90% of the screen width, e.g. 1080 px gives 972 px. Every dialog
        // builder here uses the same sizing.
        p.width = (int) (d.widthPixels * 0.9);
        dialogWindow.setAttributes(p);

        dialogConv1 = inflate.findViewById(R.id.tvDialogConvText1);
        dialogConv2 = inflate.findViewById(R.id.tvDialogConvText2);
    }

    /**
     * Builds the resolution picker. Each of its five options is an id handled in onClickCallback.
     */
    private void fblDialog() {
        myFblDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_fbl, null);
        myFblDialog.setContentView(inflate);
        Window dialogWindow = myFblDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.widthPixels * 0.9);
        dialogWindow.setAttributes(p);

        TextView text2k = inflate.findViewById(R.id.tvDialogFbl2k);
        TextView text1080p = inflate.findViewById(R.id.tvDialogFbl1080P);
        TextView text720p = inflate.findViewById(R.id.tvDialogFbl720P);
        TextView text540p = inflate.findViewById(R.id.tvDialogFbl540P);
        TextView text480p = inflate.findViewById(R.id.tvDialogFbl480P);

        text2k.setOnClickListener(this);
        text1080p.setOnClickListener(this);
        text720p.setOnClickListener(this);
        text540p.setOnClickListener(this);
        text480p.setOnClickListener(this);
    }

    private void formatDialog() {
        myFormatDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_format, null);
        myFormatDialog.setContentView(inflate);
        Window dialogWindow = myFormatDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.widthPixels * 0.9);
        dialogWindow.setAttributes(p);

        TextView tvMp4 = inflate.findViewById(R.id.tvDialogFormatMp4);
        TextView tvAvi = inflate.findViewById(R.id.tvDialogFormatAvi);
        TextView tvMkv = inflate.findViewById(R.id.tvDialogFormatMkv);
        TextView tv3gp = inflate.findViewById(R.id.tvDialogFormat3gp);
        TextView tvMov = inflate.findViewById(R.id.tvDialogFormatMov);

        tvMp4.setOnClickListener(this);
        tvAvi.setOnClickListener(this);
        tvMkv.setOnClickListener(this);
        tv3gp.setOnClickListener(this);
        tvMov.setOnClickListener(this);
    }

    /**
     * Returns the factor that startConv applies to both the prepared width and height. A label
     * matching no branch keeps the initial 1.
     */
    private float getFbl() {
        float fbl = 1f;

        if (selFbl.equals("2K")) {  //1，2K
            fbl = 1f;
        } else if (selFbl.equals("1080P")) {  //0.8，1080P
            fbl = 0.8f;
        } else if (selFbl.equals("720P")) {  //0.6,720P
            fbl = 0.6f;
        } else if (selFbl.equals("540P")) {  //0.5，540P
            fbl = 0.5f;
        } else if (selFbl.equals("480P")) {  //0.4,480P
            fbl = 0.4f;
        }
        return fbl;
    }

    /**
     * The bitrate label picks a factor of the source bitrate, or its own rate while that is unknown.
     * For example, 4,000,000 at "5000kbps" gives 3,200,000. Any label not listed gives factor 1.
     */
    private int getMl() {
        // The factor starts at 1, so a label matching no branch keeps the full source rate. With
        // no known source bitrate, "250kbps" instead gives 250 * 1000 = 250,000.
        float ml = 1f;

        if (selMl.equals("250kbps")) { //0.4，250kbps
            ml = 0.4f;
        } else if (selMl.equals("2000kbps")) { //0.6，2000kbps
            ml = 0.6f;
        } else if (selMl.equals("5000kbps")) { //0.8，5000kbps
            ml = 0.8f;
        } else if (selMl.equals("8000kbps")) { //1，8000kbps
            ml = 1f;
        }
        // If the metadata read has not finished or returned null, the label's own rate is used.
        int endMl = mOriVideoBitrate > 0 ? (int) (mOriVideoBitrate * ml) : Integer.parseInt(selMl.replace("kbps", "")) * 1000;
        return endMl;
    }

    private void mlDialog() {
        myMlDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_ml, null);
        myMlDialog.setContentView(inflate);
        Window dialogWindow = myMlDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.widthPixels * 0.9);
        dialogWindow.setAttributes(p);

        TextView text250 = inflate.findViewById(R.id.tvDialogMl250);
        TextView text2000 = inflate.findViewById(R.id.tvDialogMl2000);
        TextView text5000 = inflate.findViewById(R.id.tvDialogMl5000);
        TextView text8000 = inflate.findViewById(R.id.tvDialogMl8000);

        text250.setOnClickListener(this);
        text2000.setOnClickListener(this);
        text5000.setOnClickListener(this);
        text8000.setOnClickListener(this);
    }

    /**
     * Builds the rename dialog; its confirm and cancel ids are handled in onClickCallback, and the
     * text field is cleared each time the dialog opens.
     */
    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_format_rename, null);
        myRenameDialog.setContentView(inflate);
        Window dialogWindow = myRenameDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.widthPixels * 0.9);
        dialogWindow.setAttributes(p);

        TextView tvCancel = inflate.findViewById(R.id.tvDialogFormatRenameCancel);
        TextView tvRight = inflate.findViewById(R.id.tvDialogFormatRenameRight);
        dialogRename = inflate.findViewById(R.id.etDialogFormatRenameText);

        tvCancel.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    /**
     * The prepared listener is set before setVideoPath so the size is captured for this source.
     * Playback and the time loop start right away, while the bitrate read runs separately; getMl
     * falls back to the label's rate until that read has stored a value.
     */
    private void setPlayer() {
        mHandler = new Handler();
        videoLength = MediaUtil.getDuration(videoPath);
        // Integer division to whole seconds: 125,300 ms gives a max of 125, which matches the
        // progress set in mTaskUpdateTime.
        mDataBinding.sbPlayFormat.setMax((int) (videoLength / 1000));
        mDataBinding.tvPlayTimeCurrent.setText("00:00");
        mDataBinding.tvPlayTimeTotal.setText(TimeUtil.getMmss(videoLength));
        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The only place the size is recorded; startConv scales these values.
                videoWidth = mediaPlayer.getVideoWidth();
                videoHeight = mediaPlayer.getVideoHeight();
            }
        });
        mDataBinding.videoView.setVideoPath(videoPath);
        // Seeks to 1 ms so a frame is shown at the start.
        mDataBinding.videoView.seekTo(1);
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mDataBinding.ivVideoPlay.setImageResource(R.drawable.bofang1);
                // Rewinds after playback ends, so the next press of play starts over, and stops the
                // timer until then.
                mediaPlayer.seekTo(1);
                stopTime();
            }
        });
        mDataBinding.ivVideoPlay.setImageResource(R.drawable.zanting1);
        mDataBinding.videoView.start();
        startTime();
        // The metadata read runs in doBackground; accept stores the bitrate only when the result
        // is not null.
        RxUtil.create(new RxUtil.Callback() {
            @Override
            public void doBackground(ObservableEmitter emitter) {
                MediaMetadataInfo mediaMetadataInfo = MediaUtil.getMediaMetadataInfo(videoPath);
                emitter.onNext(mediaMetadataInfo);
            }

            @Override
            public void accept(Object o) {
                MediaMetadataInfo mediaMetadataInfo = (MediaMetadataInfo) o;
                if (mediaMetadataInfo != null) {
                    mOriVideoBitrate = mediaMetadataInfo.getBitrate();
                }
            }
        });
    }


    /**
     * Shows the progress dialog, scales the size and starts the editor. On success, the output
     * path s is copied in the background to public storage, the dialog switches to its completion
     * texts, and the activity finishes half a second later. On failure, the dialog closes and the
     * selections stay as they are, so the user can retry.
     */
    private void startConv(float fbl, int ml) {
        dialogConv1.setText(getString(R.string.dialog_conv_text1));
        dialogConv2.setText(getString(R.string.dialog_conv_text2));
        myConvDialog.show();

        // Truncating scale: a 1920x1080 source at "720P" (factor 0.6) gives 1152x648; an
        // unprepared player gives 0x0.
        int endWidth = (int) (videoWidth * fbl);
        int endHeight = (int) (videoHeight * fbl);

        EditorListener eCallback = new EditorListener() {
            @Override
            public void onProgress(int i) {
            }

            @Override
            public void onSuccess(String s) {
                RxUtil.create(new RxUtil.Callback() {
                    @Override
                    public void doBackground(ObservableEmitter emitter) {
                        // The public file name is newName plus the extension, e.g. "clip" and
                        // ".mkv" give "clip.mkv".
                        FileP2pUtil.copyPrivateVideoToPublic(mContext, s, newName + selFormat);
                        emitter.onNext("");
                    }

                    @Override
                    public void accept(Object o) {
                        dialogConv1.setText(getString(R.string.dialog_conv_text3));
                        dialogConv2.setText(getString(R.string.dialog_conv_text4));

                        // Leaves the completion texts on screen for 500 ms before the toast and
                        // finish.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(getString(R.string.conv_succ));
                                finish();
                            }
                        }, 500);
                    }
                });
            }

            @Override
            public void onFailed(String s) {
                myConvDialog.dismiss();
                ToastUtils.showShort(R.string.conv_def);
            }
        };
        // The shared editor must be an EpVideoEditor, or this cast throws ClassCastException.
        ((EpVideoEditor) EditorHolder.editor).convert(videoPath, endWidth, endHeight, ml, selFormat, Integer.parseInt(selZl.replace("fps", "")), eCallback);
    }

    /**
     * Each call posts one more self-reposting chain. removeCallbacks in stopTime drops every
     * pending post of this Runnable, so a single stopTime ends them all.
     */
    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    private void zlDialog() {
        myZlDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_zl, null);
        myZlDialog.setContentView(inflate);
        Window dialogWindow = myZlDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.widthPixels * 0.9);
        dialogWindow.setAttributes(p);

        TextView text80 = inflate.findViewById(R.id.tvDialogZl80);
        TextView text50 = inflate.findViewById(R.id.tvDialogZl50);
        TextView text40 = inflate.findViewById(R.id.tvDialogZl40);
        TextView text30 = inflate.findViewById(R.id.tvDialogZl30);
        TextView text20 = inflate.findViewById(R.id.tvDialogZl20);

        text80.setOnClickListener(this);
        text50.setOnClickListener(this);
        text40.setOnClickListener(this);
        text30.setOnClickListener(this);
        text20.setOnClickListener(this);
    }

    /**
     * A single switch handles the page rows, the play button and every dialog option. Each option
     * case dismisses its dialog, stores the choice and writes the same text to the page label, so
     * field and label always agree.
     */
    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.llPlayFormatName: //名称
                // Cleared on every open, so text typed before a cancel is discarded.
                dialogRename.setText("");
                myRenameDialog.show();
                break;
            case R.id.llPlayFormatFormat: //格式
                myFormatDialog.show();
                break;
            case R.id.llPlayFormatFbl: //分辨率
                myFblDialog.show();
                break;
            case R.id.llPlayFormatMl: //码率
                myMlDialog.show();
                break;
            case R.id.llPlayFormatZl: //帧率
                myZlDialog.show();
                break;
            case R.id.llPlayFormatConv: //转换
                // Only the format has no default; the other settings start at the values set in
                // initData.
                if (TextUtils.isEmpty(selFormat)) {
                    ToastUtils.showShort(R.string.please_sel_format);
                    return;
                }
                // The factor and bitrate are computed at click time, so they use the latest
                // selections and whatever source bitrate has been read by then.
                startConv(getFbl(), getMl());
                break;
            case R.id.ivVideoPlay:
                // The toggle follows isPlaying: the icon, the player and the time loop are
                // switched together.
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.ivVideoPlay.setImageResource(R.drawable.bofang1);
                    mDataBinding.videoView.pause();
                    stopTime();
                } else {
                    mDataBinding.ivVideoPlay.setImageResource(R.drawable.zanting1);
                    mDataBinding.videoView.start();
                    startTime();
                }
                break;
            case R.id.tvDialogFormatMp4:
                myFormatDialog.dismiss();
                selFormat = ".mp4";
                mDataBinding.tvPlayFormatFormat.setText(".mp4");
                break;
            case R.id.tvDialogFormatAvi:
                myFormatDialog.dismiss();
                selFormat = ".avi";
                mDataBinding.tvPlayFormatFormat.setText(".avi");
                break;
            case R.id.tvDialogFormatMkv:
                myFormatDialog.dismiss();
                selFormat = ".mkv";
                mDataBinding.tvPlayFormatFormat.setText(".mkv");
                break;
            case R.id.tvDialogFormat3gp:
                myFormatDialog.dismiss();
                selFormat = ".3gp";
                mDataBinding.tvPlayFormatFormat.setText(".3gp");
                break;
            case R.id.tvDialogFormatMov:
                myFormatDialog.dismiss();
                selFormat = ".mov";
                mDataBinding.tvPlayFormatFormat.setText(".mov");
                break;
            case R.id.tvDialogMl250:
                myMlDialog.dismiss();
                selMl = "250kbps";
                mDataBinding.tvPlayFormatMl.setText("250kbps");
                break;
            case R.id.tvDialogMl2000:
                myMlDialog.dismiss();
                selMl = "2000kbps";
                mDataBinding.tvPlayFormatMl.setText("2000kbps");
                break;
            case R.id.tvDialogMl5000:
                myMlDialog.dismiss();
                selMl = "5000kbps";
                mDataBinding.tvPlayFormatMl.setText("5000kbps");
                break;
            case R.id.tvDialogMl8000:
                myMlDialog.dismiss();
                selMl = "8000kbps";
                mDataBinding.tvPlayFormatMl.setText("8000kbps");
                break;
            case R.id.tvDialogFbl2k:
                myFblDialog.dismiss();
                selFbl = "2k";
                mDataBinding.tvPlayFormatFbl.setText("2k");
                break;
            case R.id.tvDialogFbl1080P:
                myFblDialog.dismiss();
                selFbl = "1080P";
                mDataBinding.tvPlayFormatFbl.setText("1080P");
                break;
            case R.id.tvDialogFbl720P:
                myFblDialog.dismiss();
                selFbl = "720P";
                mDataBinding.tvPlayFormatFbl.setText("720P");
                break;
            case R.id.tvDialogFbl540P:
                myFblDialog.dismiss();
                selFbl = "540P";
                mDataBinding.tvPlayFormatFbl.setText("540P");
                break;
            case R.id.tvDialogFbl480P:
                myFblDialog.dismiss();
                selFbl = "480P";
                mDataBinding.tvPlayFormatFbl.setText("480P");
                break;
            case R.id.tvDialogZl80:
                myZlDialog.dismiss();
                selZl = "80fps";
                mDataBinding.tvPlayFormatZl.setText("80fps");
                break;
            case R.id.tvDialogZl50:
                myZlDialog.dismiss();
                selZl = "50fps";
                mDataBinding.tvPlayFormatZl.setText("50fps");
                break;
            case R.id.tvDialogZl40:
                myZlDialog.dismiss();
                selZl = "40fps";
                mDataBinding.tvPlayFormatZl.setText("40fps");
                break;
            case R.id.tvDialogZl30:
                myZlDialog.dismiss();
                selZl = "30fps";
                mDataBinding.tvPlayFormatZl.setText("30fps");
                break;
            case R.id.tvDialogZl20:
                myZlDialog.dismiss();
                selZl = "20fps";
                mDataBinding.tvPlayFormatZl.setText("20fps");
                break;
            case R.id.tvDialogFormatRenameCancel:
                myRenameDialog.dismiss();
                break;
            case R.id.tvDialogFormatRenameRight:
                // newName is assigned only after the empty check.
                String name = dialogRename.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(R.string.please_input_name);
                    return;
                }
                // The file name and its label update only after a non-empty name is confirmed;
                // cancel leaves both unchanged.
                newName = name;
                mDataBinding.tvPlayFormatName.setText(newName);
                myRenameDialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mDataBinding.ivVideoPlay.setImageResource(R.drawable.bofang1);
        mDataBinding.videoView.pause();
        // With no video path the handler was never made.
        if (mHandler != null) stopTime();
    }
}
