package stark.common.api;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stark.common.base.ResultCallback;
import stark.common.basic.utils.RxUtil;
import stark.common.bean.StkResBean;

/**
 * Stand-in for the client of the maker's resource server, which can't be had. It asks the replacement
 * server (host.ResServer) with a real HTTP GET: the system property "stk.api.base" names its address
 * (such as http://127.0.0.1:8080), which takes the place of http://api.example in the urls.
 */
public class StkResApi {
    private static final String MAKER_BASE = "http://api.example";

    public static Map<String, Object> createParamMap(int page, int pageSize) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        return map;
    }

    /** A page of resources (a JSON list of StkResBean); owner is not used. */
    public static void getTagResourceList(LifecycleOwner owner, String url, Map<String, Object> params, ResultCallback<List<StkResBean>> callback) {
        StringBuilder address = new StringBuilder(url.replace(MAKER_BASE, System.getProperty("stk.api.base", MAKER_BASE)));
        char separator = '?';
        for (Map.Entry<String, Object> param : params.entrySet()) {
            address.append(separator).append(param.getKey()).append('=').append(param.getValue());
            separator = '&';
        }
        RxUtil.create(new RxUtil.Callback<Object[]>() {
            @Override
            public void doBackground(ObservableEmitter<Object[]> emitter) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(address.toString()).openConnection();
                    connection.setConnectTimeout(5000);
                    try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                        List<StkResBean> list = new Gson().fromJson(reader, new TypeToken<List<StkResBean>>() {
                        }.getType());
                        emitter.onNext(new Object[]{list});
                    }
                } catch (Exception e) {
                    emitter.onNext(new Object[]{null, e.toString()});
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            public void accept(Object[] result) {
                callback.onResult(result[0] != null, result.length > 1 ? (String) result[1] : "", (List<StkResBean>) result[0]);
            }
        });
    }
}
