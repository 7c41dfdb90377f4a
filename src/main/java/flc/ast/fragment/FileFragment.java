/*
 * Shows a storage dashboard: a used/total bar for internal storage, plus a summed byte size for
 * six file categories (pictures, videos, music, PDF documents, zip/rar archives and installed
 * apps), with each row opening a matching activity when tapped. Each category has its own
 * getXxxNum method that hands RxUtil a callback pair: doBackground gathers a list and passes it to
 * emitter.onNext, and accept sums the sizes and writes the text into one view of the data binding.
 * setFileNum starts all six, and onResume calls it, so the sizes are computed again on every
 * resume, while the storage bar is filled from initData. The six tasks write to six different
 * views, so no task reads another's result.
 */
package flc.ast.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.StatFs;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.activity.AppActivity;
import flc.ast.activity.DocumentActivity;
import flc.ast.activity.MusicActivity;
import flc.ast.activity.PictureActivity;
import flc.ast.activity.VideoActivity;
import flc.ast.activity.ZipActivity;
import flc.ast.bean.MyDocumentBean;
import flc.ast.databinding.FragmentFileBinding;

import gzjm.zjbs.zjbsf.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.device.StorageUtil;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.MediaInfo;
import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.RxUtil;

public class FileFragment extends BaseNoModelFragment<FragmentFileBinding> {
    /**
     * Totals the on-disk size of each installed package's APK file at applicationInfo.sourceDir,
     * so the view gets a byte total rather than a count of apps.
     */
    private void getAppNum() {
        RxUtil.create(new RxUtil.Callback<List<PackageInfo>>() {
            @Override
            public void accept(List<PackageInfo> packageInfos) {
                // An empty list skips the loop and shows the fixed text "0MB". Otherwise the total
                // is formatted with one decimal place, so 1,572,864 bytes shows as about 1.5MB.
                if (packageInfos.size() > 0) {
                    long totalLength = 0L;
                    for (PackageInfo packageInfo : packageInfos) {
                        // File.length returns 0 for a path that does not exist, so a package whose
                        // APK file is missing adds nothing instead of throwing.
                        totalLength += new File(packageInfo.applicationInfo.sourceDir).length();
                    }
                    mDataBinding.tvFileAppSize.setText(ConvertUtils.byte2FitMemorySize(totalLength, 1));
                } else {
                    mDataBinding.tvFileAppSize.setText("0MB");
                }
            }

            @Override
            public void doBackground(@NonNull ObservableEmitter<List<PackageInfo>> emitter) {
                List<PackageInfo> pkgInfoList = new ArrayList<>();
                // GET_UNINSTALLED_PACKAGES also asks for packages that were removed but whose data
                // was kept, so their entries are walked too.
                List<PackageInfo> pkgList = mContext.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
                // A null or empty result still emits an empty list, so accept always receives a
                // non-null list and takes the "0MB" branch.
                if (pkgList != null && pkgList.size() > 0) {
                    pkgInfoList.addAll(pkgList);
                }
                emitter.onNext(pkgInfoList);
            }
        });
    }

    /**
     * docType limits the document query to the PDF MIME type. It is built before RxUtil.create and
     * captured by the background callback.
     */
    private void getDocNum() {
        List<String> docType = new ArrayList<>();
        docType.add("application/pdf");
        RxUtil.create(new RxUtil.Callback<List<MyDocumentBean>>() {
            @Override
            public void accept(List<MyDocumentBean> myDocumentBeans) {
                if (myDocumentBeans.size() > 0) {
                    long totalLength = 0L;
                    for (MyDocumentBean myDocumentBean : myDocumentBeans) {
                        totalLength += myDocumentBean.getSize();
                    }
                    mDataBinding.tvFileDocumentSize.setText(ConvertUtils.byte2FitMemorySize(totalLength, 1));
                } else {
                    mDataBinding.tvFileDocumentSize.setText("0MB");
                }
            }

            @Override
            public void doBackground(@NonNull ObservableEmitter<List<MyDocumentBean>> emitter) {
                List<MyDocumentBean> resList = new ArrayList<>();
                List<MediaInfo> mediaInfoList = MediaLoader.loadDoc(docType);
                if (mediaInfoList != null && mediaInfoList.size() > 0) {
                    for (MediaInfo mediaInfo : mediaInfoList) {
                        // Each MediaInfo is copied into a MyDocumentBean, and only its size feeds
                        // the total shown here.
                        MyDocumentBean myDocumentBean = new MyDocumentBean(mediaInfo.getPath(), mediaInfo.getUri(), mediaInfo.getName(), mediaInfo.getSize(), false);
                        resList.add(myDocumentBean);
                    }
                }
                emitter.onNext(resList);
            }
        });
    }

    /**
     * Music sizes come straight from the AudioBean entries returned by MediaLoader.loadAudio and
     * are summed like the other categories.
     */
    private void getMusicNum() {
        RxUtil.create(new RxUtil.Callback<List<AudioBean>>() {
            @Override
            public void accept(List<AudioBean> audioBeans) {
                if (audioBeans.size() > 0) {
                    long totalLength = 0L;
                    for (AudioBean audioBean : audioBeans) {
                        totalLength += audioBean.getSize();
                    }
                    mDataBinding.tvFileMusicSize.setText(ConvertUtils.byte2FitMemorySize(totalLength, 1));
                } else {
                    mDataBinding.tvFileMusicSize.setText("0MB");
                }
            }

            @Override
            public void doBackground(@NonNull ObservableEmitter<List<AudioBean>> emitter) {
                List<AudioBean> resList = new ArrayList<>();
                List<AudioBean> audioBeans = MediaLoader.loadAudio();
                if (audioBeans != null && audioBeans.size() > 0) {
                    resList.addAll(audioBeans);
                }
                emitter.onNext(resList);
            }
        });
    }

    /**
     * Pictures and videos use the picselect library's MediaLoader, a different class from the
     * imported stark MediaLoader. This method and getVideoNum differ only in the second argument
     * to loadMedia and the view they update.
     */
    private void getPictureNum() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void accept(List<SelectMediaEntity> selectMediaEntities) {
                if (selectMediaEntities.size() > 0) {
                    long totalLength = 0L;
                    for (SelectMediaEntity selectMediaEntity : selectMediaEntities) {
                        totalLength += selectMediaEntity.getSize();
                    }
                    mDataBinding.tvFilePictureSize.setText(ConvertUtils.byte2FitMemorySize(totalLength, 1));
                } else {
                    mDataBinding.tvFilePictureSize.setText("0MB");
                }
            }

            @Override
            public void doBackground(@NonNull ObservableEmitter<List<SelectMediaEntity>> emitter) {
                List<SelectMediaEntity> resList = new ArrayList<>();
                // Unlike the other loaders, this result is used without a null check, so this
                // branch depends on loadMedia returning a list.
                List<SelectMediaEntity> selectMediaEntities = com.stark.picselect.utils.MediaLoader.loadMedia(mContext, 1);
                if (selectMediaEntities.size() > 0) {
                    resList.addAll(selectMediaEntities);
                }
                emitter.onNext(resList);
            }
        });
    }

    /**
     * Follows the same flow as getPictureNum, passing 2 to loadMedia and writing the result to
     * tvFileVideoSize.
     */
    private void getVideoNum() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void accept(List<SelectMediaEntity> selectMediaEntities) {
                if (selectMediaEntities.size() > 0) {
                    long totalLength = 0L;
                    for (SelectMediaEntity selectMediaEntity : selectMediaEntities) {
                        totalLength += selectMediaEntity.getSize();
                    }
                    mDataBinding.tvFileVideoSize.setText(ConvertUtils.byte2FitMemorySize(totalLength, 1));
                } else {
                    mDataBinding.tvFileVideoSize.setText("0MB");
                }
            }

            @Override
            public void doBackground(@NonNull ObservableEmitter<List<SelectMediaEntity>> emitter) {
                List<SelectMediaEntity> resList = new ArrayList<>();
                // As with pictures, size is called on this result with no null check first.
                List<SelectMediaEntity> selectMediaEntities = com.stark.picselect.utils.MediaLoader.loadMedia(mContext, 2);
                if (selectMediaEntities.size() > 0) {
                    resList.addAll(selectMediaEntities);
                }
                emitter.onNext(resList);
            }
        });
    }

    /**
     * Archives are found through the same loadDoc query as PDFs, matching the zip and rar MIME
     * types here. The MediaInfo list is summed directly, with no conversion to a bean.
     */
    private void getZipNum() {
        List<String> zipType = new ArrayList<>();
        zipType.add("application/zip");
        zipType.add("application/rar");
        RxUtil.create(new RxUtil.Callback<List<MediaInfo>>() {
            @Override
            public void accept(List<MediaInfo> mediaInfos) {
                if (mediaInfos.size() > 0) {
                    long totalLength = 0L;
                    for (MediaInfo mediaInfo : mediaInfos) {
                        totalLength += mediaInfo.getSize();
                    }
                    mDataBinding.tvFileZipSize.setText(ConvertUtils.byte2FitMemorySize(totalLength, 1));
                } else {
                    mDataBinding.tvFileZipSize.setText("0MB");
                }
            }

            @Override
            public void doBackground(@NonNull ObservableEmitter<List<MediaInfo>> emitter) {
                List<MediaInfo> resList = new ArrayList<>();
                List<MediaInfo> mediaInfoList = MediaLoader.loadDoc(zipType);
                if (mediaInfoList != null && mediaInfoList.size() > 0) {
                    resList.addAll(mediaInfoList);
                }
                emitter.onNext(resList);
            }
        });
    }

    /**
     * Starts six independent tasks. Each writes only its own TextView, so no category relies on
     * another having finished.
     */
    private void setFileNum() {
        getPictureNum();
        getVideoNum();
        getMusicNum();
        getDocNum();
        getZipNum();
        getAppNum();
    }

    /**
     * used = total − available, and the percent is computed in float and then truncated by the int
     * cast. For example, 64 GB total with 16 GB available gives 48 GB used and 48·100/64 = 75, so
     * the bar is set to 75 and the text shows "75%".
     */
    private void setStorageData() {
        StatFs statFs = StorageUtil.getInternalMemory();
        long usedSize = statFs.getTotalBytes() - statFs.getAvailableBytes();
        long totalSize = statFs.getTotalBytes();
        int p = (int) (((statFs.getTotalBytes() - statFs.getAvailableBytes()) * 100.f) / statFs.getTotalBytes());
        mDataBinding.pbFileStorage.setProgress(p);
        // Used size gets zero decimal places and a trailing slash, so together with tvStorageTotal
        // it reads like "48GB/64GB".
        mDataBinding.tvStorageUsed.setText(ConvertUtils.byte2FitMemorySize(usedSize, 0) + "/");
        mDataBinding.tvStorageTotal.setText(ConvertUtils.byte2FitMemorySize(totalSize, 0));
        mDataBinding.tvStorageUsedPercent.setText(p + "%");
    }

    @Override
    public void initData() {
        // Only the storage figures are set here; the per-category sizes are left to onResume.
        setStorageData();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(mActivity, mDataBinding.event5Container);
        // Each row registers the fragment itself as its click listener, and the taps are told
        // apart by view id in onClickCallback.
        mDataBinding.llFilePicture.setOnClickListener(this);
        mDataBinding.llFileVideo.setOnClickListener(this);
        mDataBinding.llFileMusic.setOnClickListener(this);
        mDataBinding.llFileDocument.setOnClickListener(this);
        mDataBinding.llFileZip.setOnClickListener(this);
        mDataBinding.llFileApp.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        // Each row id opens one activity class. Any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.llFileApp:
                startActivity(AppActivity.class);
                break;
            case R.id.llFileDocument:
                startActivity(DocumentActivity.class);
                break;
            case R.id.llFileMusic:
                startActivity(MusicActivity.class);
                break;
            case R.id.llFilePicture:
                startActivity(PictureActivity.class);
                break;
            case R.id.llFileVideo:
                startActivity(VideoActivity.class);
                break;
            case R.id.llFileZip:
                startActivity(ZipActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling setFileNum here queries every category again each time the fragment resumes,
        // including after returning from an activity opened in onClickCallback.
        setFileNum();
    }

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public int onCreate() {
        // Returns the fragment_file layout, whose views are reached through the
        // FragmentFileBinding fields used above.
        return R.layout.fragment_file;
    }
}
