/*
 * Holds the cloud control payload: a master switch that defaults to 1, priority lists for ads and
 * content, and a list of named services, each with a domain map and a report map. Lookups go from
 * a service name through findDataByName to a ControlService, then by key into one of its maps;
 * each step yields null when the data is absent. ControlService also keeps static tables that sort
 * report events into type strings.
 */
package cn.jiguang.vaas.content.control2;

import cn.jiguang.vaas.content.reprotlib.ReportEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @des 云端控制字段信息
 */
public class ControlData {

    //总控开关
    private int enabled = 1;

    private List<ControlPriority> ad;
    private List<ControlPriority> content;
    //key可查询服务id,domain,report
    private List<ControlService> dataMap;

    public int getEnabled() {
        return enabled;
    }

    /**
     * Linear scan that returns the first service whose name equals the argument, so duplicate
     * names resolve to the earliest entry; it returns null when the list is unset or nothing
     * matches. The argument must not be null because equals is called on it; services with a null
     * name never match.
     */
    public ControlService findDataByName(String name) {
        if (dataMap == null) return null;
        for (int i = 0; i < dataMap.size(); i++) {
            if (name.equals(dataMap.get(i).name)) {
                return dataMap.get(i);
            }
        }
        return null;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setAd(List<ControlPriority> ad) {
        this.ad = ad;
    }

    public List<ControlPriority> getAd() {
        return ad;
    }

    public void setContent(List<ControlPriority> content) {
        this.content = content;
    }

    public List<ControlPriority> getContent() {
        return content;
    }

    public void setDataMap(List<ControlService> dataMap) {
        this.dataMap = dataMap;
    }

    @Override
    public String toString() {
        return "ControlData{" +
                "enabled=" + enabled +
                ", ad=" + ad +
                ", content=" + content +
                ", dataMap=" + dataMap +
                '}';
    }

    /**
     * @des 优先级描述
     */
    public static class ControlPriority {
        //优先级
        private int no;
        private String name;

        public int getNo() {
            return no;
        }

        public void setNo(int no) {
            this.no = no;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return "Priority{" +
                    "no=" + no +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * @des 服务描述
     */
    public static class ControlService {
        /**
         * Filled once in the static block and not changed afterwards, so reads need no locking;
         * adEventTypes repeats exactly the five AD_ entries of eventTypes.
         */
        private static final Map<ReportEvent, String> eventTypes = new HashMap<>();
        private static final Map<ReportEvent, String> adEventTypes = new HashMap<>();

        static {
            eventTypes.put(ReportEvent.VIDEO_BUFFER, "play");
            eventTypes.put(ReportEvent.VIDEO_FEED, "play");
            eventTypes.put(ReportEvent.VIDEO_PLAY, "play");
            eventTypes.put(ReportEvent.VIDEO_PLAY_TM, "play");
            eventTypes.put(ReportEvent.VIDEO_SHOW, "play");
            eventTypes.put(ReportEvent.VIDEO_STUCK, "play");
            eventTypes.put(ReportEvent.USER_EVENT, "action");
            eventTypes.put(ReportEvent.AD_REQUEST, "adopt");
            eventTypes.put(ReportEvent.AD_CLICK, "adopt");
            eventTypes.put(ReportEvent.AD_RESPONSE, "adopt");
            eventTypes.put(ReportEvent.AD_SHOW, "adopt");
            eventTypes.put(ReportEvent.AD_LAND, "adopt");
            eventTypes.put(ReportEvent.API_STATE, "apierr");
            adEventTypes.put(ReportEvent.AD_REQUEST, "adopt");
            adEventTypes.put(ReportEvent.AD_CLICK, "adopt");
            adEventTypes.put(ReportEvent.AD_RESPONSE, "adopt");
            adEventTypes.put(ReportEvent.AD_SHOW, "adopt");
            adEventTypes.put(ReportEvent.AD_LAND, "adopt");
        }

        /**
         * Returns null for an event with no entry, meaning any event outside the thirteen listed,
         * so callers must handle a missing type.
         */
        public static String getEventType(ReportEvent event) {
            return eventTypes.get(event);
        }

        /**
         * True only for AD_REQUEST, AD_CLICK, AD_RESPONSE, AD_SHOW and AD_LAND, the only keys with
         * a non-null value in adEventTypes.
         */
        public static boolean isAdEvent(ReportEvent event) {
            return adEventTypes.get(event) != null;
        }

        //服务名
        String name;
        //具体服务地址
        Map<String, String> domain;
        //上报开关，
        Map<String, Integer> report;

        public void setName(String name) {
            this.name = name;
        }

        public void setDomain(Map<String, String> domain) {
            this.domain = domain;
        }

        /**
         * Returns null both when no domain map was set and when the key is absent, so callers
         * cannot tell the two cases apart.
         */
        public String getDomainValue(String key) {
            if (domain == null) return null;
            return domain.get(key);
        }

        public void setReport(Map<String, Integer> report) {
            this.report = report;
        }

        /**
         * Returns a boxed Integer that is null when the map or the key is missing; unboxing it
         * straight into an int would throw a NullPointerException.
         */
        public Integer getReportValue(String key) {
            if (report == null) return null;
            return report.get(key);
        }

        @Override
        public String toString() {
            return "Data{" +
                    "name='" + name + '\'' +
                    ", domain=" + domain +
                    ", report=" + report +
                    '}';
        }
    }
}
