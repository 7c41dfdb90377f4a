/*
 * Concrete subclasses only provide loadFiles; this class owns the layout, the adapter and the
 * load. initView must create the adapter before initData, whose callback fills it. doBackground
 * emits the result of loadFiles once, and accept shows it. toBeans converts media-loader results
 * for subclasses in this package.
 */
package flc.ast.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import flc.ast.BaseAc;
import flc.ast.adapter.FileAdapter;
import flc.ast.bean.MyDocumentBean;
import flc.ast.databinding.ActivityFileListBinding;

import gzjm.zjbs.zjbsf.R;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.MediaInfo;
import stark.common.basic.utils.RxUtil;

/**
 * The items of one file category, loaded as the storage overview counts them, or the no-data text.
 * The title is the screen's label.
 */
public abstract class FileListActivity extends BaseAc<ActivityFileListBinding> {
    /**
     * Created in initView and read only from the accept callback.
     */
    private FileAdapter fileAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_file_list;
    }

    @Override
    public void initView() {
        mDataBinding.ivFileListBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mDataBinding.tvFileListTitle.setText(getTitle());
        mDataBinding.rvFileList.setLayoutManager(new LinearLayoutManager(mContext));
        fileAdapter = new FileAdapter();
        mDataBinding.rvFileList.setAdapter(fileAdapter);
    }

    @Override
    public void initData() {
        RxUtil.create(new RxUtil.Callback<List<MyDocumentBean>>() {
            @Override
            public void accept(List<MyDocumentBean> list) {
                fileAdapter.setList(list);
                // Exactly one of the list and the no-data text is visible: with 0 entries the list
                // is GONE and the text VISIBLE, and with 3 entries it is the reverse.
                mDataBinding.rvFileList.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
                mDataBinding.tvFileListNoData.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void doBackground(ObservableEmitter<List<MyDocumentBean>> emitter) {
                emitter.onNext(loadFiles());
            }
        });
    }

    /**
     * Must not return null, since accept reads size() of the result.
     */
    protected abstract List<MyDocumentBean> loadFiles();

    /**
     * Copies the path, uri, name and size of each item in input order, with select set to false,
     * so 5 media items give 5 unselected beans.
     */
    static List<MyDocumentBean> toBeans(List<? extends MediaInfo> mediaInfos) {
        List<MyDocumentBean> list = new ArrayList<>();
        for (MediaInfo info : mediaInfos) {
            list.add(new MyDocumentBean(info.getPath(), info.getUri(), info.getName(), info.getSize(), false));
        }
        return list;
    }
}
