/*
 * Lists the files of one of two album folders in a four-column grid, split into a picture tab and
 * a video tab, with the folder chosen by the static isPrivacy flag that the caller sets before
 * launch. initView wires every click to onClickCallback, builds the adapter and prebuilds the move
 * dialog; initData then picks the folder and title and calls getData, which rescans the folder and
 * shows the active tab's list or an empty image. In edit mode, taps tick beans and collect their
 * paths in listPath, which delete and move process on a background thread through RxUtil before
 * cancelEdit and getData reset the screen.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.MyAlbumAdapter;
import flc.ast.bean.MyAlbumBean;
import flc.ast.databinding.ActivityAlbumBinding;

import gzjm.zjbs.zjbsf.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.UriUtil;

public class AlbumActivity extends BaseAc<ActivityAlbumBinding> {

    /**
     * Static switch read by initData, moveDialog and moveAlbum: true means this screen shows
     * /albumPrivacy and moves into /albumPublic; false means the reverse.
     */
    public static boolean isPrivacy;
    private MyAlbumAdapter albumAdapter;
    /**
     * Relative folder appended to PathUtils.getFilesPathExternalFirst(); it stays empty until initData runs.
     */
    private String fileName = "";
    private List<MyAlbumBean> listVideo = new ArrayList<>();
    private List<MyAlbumBean> listPicture = new ArrayList<>();
    /**
     * Selects which list getData hands to the adapter; it starts false, so the picture tab is
     * shown first.
     */
    private boolean isVideo = false;
    /**
     * Decides whether an item tap toggles selection or opens a viewer.
     */
    private boolean isEdit = false;
    /**
     * Paths of the ticked items, kept in step with each bean's isSelected flag; a path is added
     * only when its bean was unticked, so a path is not added twice.
     */
    private List<String> listPath = new ArrayList<>();
    /**
     * Built once by moveDialog during initView and then only shown or dismissed.
     */
    private Dialog myMoveDialog;

    /**
     * Leaves edit mode: it restores the manage bar, empties listPath and unticks every bean the
     * adapter holds, then redraws the whole grid so the selection marks disappear.
     */
    final void cancelEdit() {
        mDataBinding.llAlbumManage.setVisibility(View.VISIBLE);
        mDataBinding.llAlbumEdit.setVisibility(View.GONE);
        listPath.clear();
        isEdit = false;
        for (MyAlbumBean videoBean : albumAdapter.getValidData()) {
            videoBean.isSelected = false;
        }
        albumAdapter.isEditMode = false;
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * Deletes everything directly in the current album folder, whichever tab is active, on the
     * calling thread; the 500 ms delay only keeps the progress dialog visible before the rescan.
     */
    private void clearAlbum() {
        showDialog(getString(R.string.clear_ing));
        FileUtils.deleteAllInDir(FileUtils.getFileByPath(PathUtils.getFilesPathExternalFirst() + fileName));
        new Handler().postDelayed(() -> {
            dismissDialog();
            getData();
        }, 500);

    }

    /**
     * Deletes the ticked files off the main thread, then waits 500 ms, leaves edit mode and
     * rescans, so the grid shows neither the deleted items nor any selection marks.
     */
    private void deleteAlbum() {
        showDialog(getString(R.string.delete_ing));
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter emitter) {
                for (String s : listPath) {
                    FileUtils.delete(s);
                }
                // One empty emission serves only as the signal that runs accept; its value is
                // ignored.
                emitter.onNext("");
            }

            @Override
            public void accept(String s) {
                new Handler().postDelayed(() -> {
                    dismissDialog();
                    cancelEdit();
                    getData();
                }, 500);
            }
        });
    }

    /**
     * Rescans the album folder without descending into subfolders and rebuilds both lists. It also
     * uses albumAdapter, so it must not run before initView has created the adapter.
     */
    final void getData() {
        listVideo.clear();
        listPicture.clear();
        // The beans are rebuilt unticked, so no path stays ticked unseen.
        listPath.clear();
        List<File> files = FileUtils.listFilesInDir(FileUtils.getFileByPath(PathUtils.getFilesPathExternalFirst() + fileName), false);
        if (files.size() > 0) {
            for (File file : files) {
                // Files for which ImageUtils.isImage returns true go to the picture list; all others go to the
                // video list.
                if (ImageUtils.isImage(file)) {
                    listPicture.add(new MyAlbumBean(file.getPath(), false));
                } else {
                    listVideo.add(new MyAlbumBean(file.getPath(), false));
                }
            }
        }
        // Only the active tab's list goes to the adapter; when that list is empty, the adapter
        // keeps its previous items, hidden behind the empty image.
        if (isVideo) {
            if (listVideo.size() > 0) {
                albumAdapter.setList(listVideo);
                mDataBinding.rvAlbumList.setVisibility(View.VISIBLE);
                mDataBinding.llAlbumManage.setVisibility(View.VISIBLE);
                mDataBinding.ivAlbumEmpty.setVisibility(View.GONE);
            } else {
                mDataBinding.rvAlbumList.setVisibility(View.GONE);
                mDataBinding.llAlbumManage.setVisibility(View.GONE);
                // Each tab has its own empty-state image.
                mDataBinding.ivAlbumEmpty.setImageResource(R.drawable.zwspjl1);
                mDataBinding.ivAlbumEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            if (listPicture.size() > 0) {
                albumAdapter.setList(listPicture);
                mDataBinding.rvAlbumList.setVisibility(View.VISIBLE);
                mDataBinding.llAlbumManage.setVisibility(View.VISIBLE);
                mDataBinding.ivAlbumEmpty.setVisibility(View.GONE);
            } else {
                mDataBinding.rvAlbumList.setVisibility(View.GONE);
                mDataBinding.llAlbumManage.setVisibility(View.GONE);
                mDataBinding.ivAlbumEmpty.setImageResource(R.drawable.zwtpjl1);
                mDataBinding.ivAlbumEmpty.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Copies each ticked file to a new path from FileUtil.generateFilePath under the other album's folder, then
     * deletes the sources whose copy succeeded in a second pass, so no source is removed before every copy has run.
     */
    private void moveAlbum() {
        RxUtil.create(new RxUtil.Callback<String>() {
            @Override
            public void doBackground(ObservableEmitter emitter) {
                // copied[i] records the result for listPath.get(i), so the delete pass can skip
                // any source whose copy failed.
                boolean[] copied = new boolean[listPath.size()];
                for (int i = 0; i < listPath.size(); i++) {
                    String suffix = "." + FileUtils.getFileExtension(listPath.get(i));
                    // The target is the other album: with isPrivacy true, a ticked file such as
                    // a.jpg gets the suffix ".jpg" and a new path generated under /albumPublic.
                    String filePath = FileUtil.generateFilePath(isPrivacy ? "/albumPublic" : "/albumPrivacy", suffix);
                    copied[i] = FileUtils.copy( listPath.get(i) ,filePath);
                }
                for (int i = 0; i < listPath.size(); i++) {
                    if (copied[i]) FileUtils.delete(listPath.get(i));
                }
                emitter.onNext("");
            }

            @Override
            public void accept(String s) {
                // Runs after the single emission and closes the dialog, leaves edit mode and
                // rescans, so the moved files drop out of this album's grid.
                dismissDialog();
                cancelEdit();
                getData();
            }
        });
    }

    /**
     * The dialog takes 90% of the screen width, for example 1080 px gives 972 px, and it shows
     * only the button for the other album. Both buttons run the same case, and moveAlbum picks the
     * target from isPrivacy.
     */
    private void moveDialog() {
        myMoveDialog = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_move, null);
        myMoveDialog.setContentView(view);
        myMoveDialog.setCancelable(true);
        Window window = myMoveDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics d = this.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.widthPixels * 0.9);
        window.setAttributes(p);
        TextView publicView = view.findViewById(R.id.tvDialogMovePublic);
        TextView privacyView = view.findViewById(R.id.tvDialogMovePrivacy);
        publicView.setOnClickListener(this);
        privacyView.setOnClickListener(this);
        publicView.setVisibility(isPrivacy ? View.VISIBLE : View.GONE);
        privacyView.setVisibility(isPrivacy ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initData() {
        // The title and the folder both follow isPrivacy, so the heading always names the folder
        // being listed.
        mDataBinding.tvAlbumTitle.setText(getString(isPrivacy ? R.string.album_privacy_text : R.string.album_public_text));
        fileName = isPrivacy ? "/albumPrivacy" : "/albumPublic";
        getData();
    }

    @Override
    public void initView() {
        mDataBinding.ivAlbumBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumActivity.this.finish();
            }
        });
        mDataBinding.ivAlbumAdd.setOnClickListener(this);
        mDataBinding.llAlbumVideo.setOnClickListener(this);
        mDataBinding.llAlbumPicture.setOnClickListener(this);
        mDataBinding.tvAlbumManage.setOnClickListener(this);
        mDataBinding.tvAlbumClear.setOnClickListener(this);
        mDataBinding.tvAlbumCancel.setOnClickListener(this);
        mDataBinding.tvAlbumMove.setOnClickListener(this);
        mDataBinding.tvAlbumDelete.setOnClickListener(this);
        // The grid shows four cells per row.
        mDataBinding.rvAlbumList.setLayoutManager(new GridLayoutManager(mContext, 4));
        albumAdapter = new MyAlbumAdapter();
        mDataBinding.rvAlbumList.setAdapter(albumAdapter);
        // Item taps reach onItemClickCallback; the view clicks above reach onClickCallback.
        albumAdapter.setOnItemClickListener(this);

        // The dialog is built ahead of time, so the move button only has to show it.
        moveDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 is shared by the add screen and both viewers, so an OK result from any of
        // them triggers a rescan.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            getData();
        }
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivAlbumAdd:
                // SelAlbumActivity is configured through its static fields before launch, and it
                // receives this album's isPrivacy value.
                SelAlbumActivity.isFormat = false;
                SelAlbumActivity.isPrivacy = isPrivacy;
                startActivityForResult(new Intent(this, SelAlbumActivity.class), 1001);
                break;
            case R.id.llAlbumPicture:
                isVideo = false;
                // A tab switch swaps the icons, text colours and highlight background, then
                // rescans so the other list is shown.
                mDataBinding.ivAlbumVideo.setImageResource(R.drawable.shipin99);
                mDataBinding.ivAlbumPicture.setImageResource(R.drawable.tupian00);
                mDataBinding.tvAlbumVideo.setTextColor(Color.parseColor("#FFDC2F"));
                mDataBinding.tvAlbumPicture.setTextColor(Color.parseColor("#333333"));
                mDataBinding.llAlbumVideo.setBackground(null);
                mDataBinding.llAlbumPicture.setBackgroundResource(R.drawable.shape_album_btn);
                getData();
                break;
            case R.id.llAlbumVideo:
                isVideo = true;
                mDataBinding.ivAlbumVideo.setImageResource(R.drawable.shipin00);
                mDataBinding.ivAlbumPicture.setImageResource(R.drawable.tupian99);
                mDataBinding.tvAlbumVideo.setTextColor(Color.parseColor("#333333"));
                mDataBinding.tvAlbumPicture.setTextColor(Color.parseColor("#FFDC2F"));
                mDataBinding.llAlbumVideo.setBackgroundResource(R.drawable.shape_album_btn);
                mDataBinding.llAlbumPicture.setBackground(null);
                getData();
                break;
            case R.id.tvAlbumManage:
                // Swaps the manage bar for the edit bar and tells the adapter to draw the cells in
                // edit mode.
                mDataBinding.llAlbumManage.setVisibility(View.GONE);
                mDataBinding.llAlbumEdit.setVisibility(View.VISIBLE);
                isEdit = true;
                albumAdapter.isEditMode = true;
                albumAdapter.notifyDataSetChanged();
                break;
            case R.id.tvAlbumCancel:
                cancelEdit();
                break;
            case R.id.tvAlbumMove:
                // With nothing ticked, neither the dialog nor the delete runs.
                if (listPath.size() == 0) {
                    return;
                }
                myMoveDialog.show();
                break;
            case R.id.tvAlbumDelete:
                if (listPath.size() == 0) {
                    return;
                }
                deleteAlbum();
                break;
            case R.id.tvAlbumClear:
                clearAlbum();
                break;
            case R.id.tvDialogMovePublic:
            case R.id.tvDialogMovePrivacy:
                // Both buttons take the same path; the target folder depends only on isPrivacy.
                myMoveDialog.dismiss();
                moveAlbum();
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Tapping an unticked cell at position 3 ticks it and adds its path; tapping it again
        // unticks it and removes that path.
        if (isEdit) {
            if (albumAdapter.getItem(position).isSelected) {
                albumAdapter.getItem(position).isSelected = false;
                listPath.remove(albumAdapter.getItem(position).getPath());
            } else {
                albumAdapter.getItem(position).isSelected = true;
                listPath.add(albumAdapter.getItem(position).getPath());
            }
            // Redraws only the tapped cell.
            albumAdapter.notifyItemChanged(position);
        } else {
            // Outside edit mode, a tap opens the file in a viewer.
            String path = albumAdapter.getItem(position).getPath();
            // Same ImageUtils.isImage test as getData, so a file opens in the viewer matching its tab. The path
            // travels in static fields, not Intent extras.
            if (ImageUtils.isImage(path)) {
                LookPictureActivity.imgPath = path;
                LookPictureActivity.imgUri = UriUtil.path2Uri(mContext, path).toString();
                startActivityForResult(new Intent(this, LookPictureActivity.class), 1001);
            } else {
                LookVideoActivity.videoPath = path;
                LookVideoActivity.videoUri = UriUtil.path2Uri(mContext, path).toString();
                startActivityForResult(new Intent(this, LookVideoActivity.class), 1001);
            }
        }
    }

    /**
     * Supplies the layout resource for this screen.
     */
    @Override
    public int onCreate() {
        return R.layout.activity_album;
    }

}
