/*
 * Holds an ad-configuration reply with a code, a message and a data block that lists ad sources
 * and ad slots. Each slot keeps its payload as an untyped result object. The getResult0 to
 * getResult3 methods convert that payload on demand through JsonUtils into one of four shapes, so
 * the caller must pick the method that matches the slot.
 */
package com.belvelor.xingkong.moduel.mvp.bean.response;

import com.belvelor.xingkong.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdCloudResponse implements Serializable {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    /**
     * Returns only the dspInfos list, or null when the reply had no data block; sourceInfos is not
     * reachable through this class's getters.
     */
    public List<DspInfosBean> getData() {
        return data == null ? null : data.dspInfos;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean implements Serializable {
        private List<SourceInfosBean> sourceInfos;
        private List<DspInfosBean> dspInfos;

        public List<DspInfosBean> getDspInfos() {
            return dspInfos;
        }

        public List<SourceInfosBean> getSourceInfos() {
            return sourceInfos;
        }
    }

    public static class SourceInfosBean implements Serializable {

        private int sourceId;
        private String appId;

        public String getAppId() {
            return appId;
        }

        public int getSourceId() {
            return sourceId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }
    }


    public static class DspInfosBean implements Serializable {

        private int siteType;
        private int siteId;
        private boolean open;
        /**
         * Holds whatever the parser produced for this key, so the same field can hold a list or a
         * single object depending on the slot.
         */
        private Object result;

        /**
         * result must be non-null, because calling toString on null throws NullPointerException.
         */
        public String getOriginResult() {
            return result.toString();
        }

        public Object getResult() {
            return result;
        }

        public List<Result0Bean> getResult0() {
            // A missing payload gives a new empty list without calling JsonUtils; getResult1 to
            // getResult3 have no such guard.
            if (null == result) {
                return new ArrayList<>();
            }
            return JsonUtils.listFromObject(result, Result0Bean.class);
        }

        public Result1Bean getResult1() {
            return JsonUtils.fromObject(result, Result1Bean.class);
        }

        public Result2Bean getResult2() {
            return JsonUtils.fromObject(result, Result2Bean.class);
        }

        public List<Result3Bean> getResult3() {
            return JsonUtils.listFromObject(result, Result3Bean.class);
        }

        public int getSiteId() {
            return siteId;
        }

        public int getSiteType() {
            return siteType;
        }

        public boolean isOpen() {
            return open;
        }
    }

    public static class Result0Bean {
        public int source;
        public boolean fill;
        public float ratio;
        public String code;
    }

    public static class Result1Bean {
        public String aliasName;
        public String skipUrl;
        public int skipType;
        public String iconUrl;
    }

    public static class Result2Bean {
        public String rollText;
        public String skipUrl;
        public int skipType;
    }

    public static class Result3Bean {
        public String aliasName;
        public String skipUrl;
        public int skipType;
        public String iconUrl;
        public int siteType;
    }
}
