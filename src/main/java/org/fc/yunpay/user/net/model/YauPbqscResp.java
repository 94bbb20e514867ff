package org.fc.yunpay.user.net.model;

import android.support.annotation.NonNull;

import com.basiclib.XcSingletons;

import java.io.Serializable;
import java.util.List;

/**
 * Response of yau/pbqsc.do: the platforms (unionPath) with their name and link.
 */
public class YauPbqscResp extends BaseResp {

    @NonNull
    @Override
    public Data toData() {
        return XcSingletons.INSTANCE.obtainGson().fromJson(getData(), Data.class);
    }

    public static class Data implements Serializable {
        private List<ListData> list;

        public List<ListData> getList() {
            return list;
        }

        public static class ListData implements Serializable {
            private String unionName;
            private String unionPath;
            private String unionUrl;

            public String getUnionName() {
                return unionName;
            }

            public String getUnionPath() {
                return unionPath;
            }

            public String getUnionUrl() {
                return unionUrl;
            }
        }
    }
}
