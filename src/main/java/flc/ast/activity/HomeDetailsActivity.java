/*
 * Shows a resource's web page in a WebView and records the visit in shared preferences. Its input
 * arrives through static fields that the caller sets before starting it. With an empty URL nothing
 * loads and sharing does nothing. The history is a JSON list under the key HOME_RECORD, and the
 * current entry is moved to its end.
 */
package flc.ast.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;

import flc.ast.BaseAc;
import flc.ast.bean.MyRecordBean;
import flc.ast.databinding.ActivityHomeDetailsBinding;

import gzjm.zjbs.zjbsf.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.SPUtil;

public class HomeDetailsActivity extends BaseAc<ActivityHomeDetailsBinding> {
    /**
     * Static hand-off values, set by HomeMoreActivity before launch; they keep their last values
     * until overwritten.
     */
    public static String beanUrl = "";
    public static String beanImg = "";
    public static String beanName = "";
    public static String beanDesc = "";

    @Override
    public int onCreate() {
        return R.layout.activity_home_details;
    }

    @Override
    public void initData() {
        // With an empty URL, the title, the page and the history all stay untouched.
        if (TextUtils.isEmpty(beanUrl)) return;
        mDataBinding.tvHomeDetailsTitle.setText(beanName);
        loadUrl(beanUrl);
        addRecord();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.event1Container);
        mDataBinding.ivHomeDetailsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mDataBinding.ivHomeDetailsShare.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        if (TextUtils.isEmpty(beanUrl)) return;
        switch (view.getId()) {
            case R.id.ivHomeDetailsShare:
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                // The page URL is shared as plain text through a chooser.
                share_intent.putExtra(Intent.EXTRA_TEXT, beanUrl);
                share_intent.setType("text/plain");
                startActivity(Intent.createChooser(share_intent, "Share"));
                break;
        }
    }

    private void loadUrl(String url) {
        mDataBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links stay in this WebView; any other scheme goes to the system
                // as ACTION_VIEW, and if no activity can take it the exception is only printed.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url); //加载新的连接地址
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;  //return true;拦截url,不执行
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });  //设置webview打开网页
        // JavaScript is enabled before the first load so the initial page gets it.
        mDataBinding.webView.getSettings().setJavaScriptEnabled(true);
        mDataBinding.webView.loadUrl(url);
    }

    /**
     * Moves this visit to the end of the stored history. Example: stored [A, B] and a visit to B
     * gives [A, B] with a fresh B last; a visit to C gives [A, B, C]. An empty string or an
     * unparseable or empty list is replaced by just this entry.
     */
    private void addRecord() {
        List<MyRecordBean> list = new ArrayList<>();
        MyRecordBean Bean = new MyRecordBean(beanUrl, beanImg, beanName, beanDesc);
        list.add(Bean);
        String str = SPUtil.getString(mContext, "HOME_RECORD", "");
        if (!TextUtils.isEmpty(str)) {
            Type listType = new TypeToken<List<MyRecordBean>>() {
            }.getType();
            List<MyRecordBean> list1 = GsonUtils.fromJson(str, listType);
            if (list1 != null && list1.size() > 0) {
                for (int i = 0; i < list1.size(); i++) {
                    if (list1.get(i).getUrl().equals(beanUrl)) {
                        list1.remove(i);
                    }
                }
                list1.addAll(list);
                String str2 = GsonUtils.toJson(list1);
                SPUtil.putString(mContext, "HOME_RECORD", str2);
            } else {
                String str2 = GsonUtils.toJson(list);
                SPUtil.putString(mContext, "HOME_RECORD", str2);
            }
        } else {
            String str2 = GsonUtils.toJson(list);
            SPUtil.putString(mContext, "HOME_RECORD", str2);
        }
    }
}
