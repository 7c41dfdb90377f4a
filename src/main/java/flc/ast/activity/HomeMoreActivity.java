/*
 * Shows a paged grid of resources from one of two tag endpoints, chosen by the static isKind flag
 * set before launch: two columns with Home2Adapter or three with Home1Adapter. page starts at 1.
 * Pull-to-refresh resets it to 1 and load-more raises it by one, and getData asks for 12 items of
 * the current page. Page 1 replaces the list; later pages are appended. Tapping an item copies its
 * fields into HomeDetailsActivity's static fields and opens that activity.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import flc.ast.BaseAc;
import flc.ast.adapter.Home1Adapter;
import flc.ast.adapter.Home2Adapter;
import flc.ast.databinding.ActivityHomeMoreBinding;

import gzjm.zjbs.zjbsf.R;

import java.util.List;

import stark.common.api.StkResApi;
import stark.common.base.ResultCallback;
import stark.common.basic.event.EventStatProxy;
import stark.common.bean.StkResBean;

public class HomeMoreActivity extends BaseAc<ActivityHomeMoreBinding> {

    /**
     * Milliseconds passed to finishRefresh and finishLoadMore, which run right after getData
     * starts, not from its result callback.
     */
    private int refreshTime = 200;
    /**
     * Read both in initData and in every getData result, so it picks the endpoint, layout and
     * adapter.
     */
    public static boolean isKind;

    private int page = 1;
    private Home1Adapter home1Adapter;
    private Home2Adapter home2Adapter;
    private String selUrl = "";

    @Override
    public int onCreate() {
        return R.layout.activity_home_more;
    }

    @Override
    public void initData() {
        // Only one adapter is created, so the other stays null; getData picks the adapter by the
        // same flag.
        if (isKind) {
            mDataBinding.rvHomeMoreList.setLayoutManager(new GridLayoutManager(mContext, 2));
            home2Adapter = new Home2Adapter();
            mDataBinding.rvHomeMoreList.setAdapter(home2Adapter);
            home2Adapter.setOnItemClickListener(this);

            selUrl = "http://api.example/api/tag/getTagResourceList/XaCmJmygzGJ";
            mDataBinding.tvHomeMoreTitle.setText(R.string.home_subtitle2);
        } else {
            mDataBinding.rvHomeMoreList.setLayoutManager(new GridLayoutManager(mContext, 3));
            home1Adapter = new Home1Adapter();
            mDataBinding.rvHomeMoreList.setAdapter(home1Adapter);
            home1Adapter.setOnItemClickListener(this);

            selUrl = "http://api.example/api/tag/getTagResourceList/T3xRmeaIrjv";
            mDataBinding.tvHomeMoreTitle.setText(R.string.home_subtitle1);
        }
        // The first page is requested before the refresh listener is attached.
        getData();
        mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mDataBinding.refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // one listener serves both refresh and load-more
        mDataBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                page++;
                getData();
                mDataBinding.refreshLayout.finishLoadMore(refreshTime);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                page = 1;
                getData();
                mDataBinding.refreshLayout.finishRefresh(refreshTime);
            }
        });
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivHomeMoreBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void getData() {
        // Asks selUrl for the current page with 12 items per page; the result arrives
        // asynchronously in onResult.
        StkResApi.getTagResourceList(null, selUrl, StkResApi.createParamMap(page, 12), new ResultCallback<List<StkResBean>>() {
            @Override
            public void onResult(boolean success, String msg, @Nullable List<StkResBean> stkResBeans) {
                // Example: load-more raises page from 2 to 3, and an empty or failed reply sets it
                // back to 2. A failed refresh leaves page at 1 and the list unchanged.
                if (!success || stkResBeans == null || stkResBeans.size() == 0) {
                    // The page is asked for again at the next load-more.
                    if (page > 1) page--;
                    return;
                }
                if (isKind) {
                    // The first page replaces the adapter's items; later pages are appended after
                    // them.
                    if (page == 1) {
                        home2Adapter.setList(stkResBeans);
                    } else {
                        home2Adapter.addData(stkResBeans);
                    }
                } else {
                    if (page == 1) {
                        home1Adapter.setList(stkResBeans);
                    } else {
                        home1Adapter.addData(stkResBeans);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The cast holds because both adapters are filled only with StkResBean lists in getData.
        StkResBean bean = (StkResBean) adapter.getItem(position);
        // The details screen reads these static fields in its initData, so they must be set before
        // startActivity.
        HomeDetailsActivity.beanUrl = bean.getUrl();
        HomeDetailsActivity.beanImg = bean.getThumbUrl();
        HomeDetailsActivity.beanName = bean.getName();
        HomeDetailsActivity.beanDesc = bean.getDesc();
        startActivity(HomeDetailsActivity.class);
    }
}
