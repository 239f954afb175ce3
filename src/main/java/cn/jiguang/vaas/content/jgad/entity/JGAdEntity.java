/*
 * Holds one delivered ad together with the client-side state built around it. The serializable
 * part travels in an Intent extra to the download service. The transient fields hold the request,
 * the source choice, report data and display state, and exist only in the current object. The
 * download service reads the first material's download URL, the request id and conf values, and
 * writes the download state into extraData.
 */
package cn.jiguang.vaas.content.jgad.entity;

import cn.jiguang.vaas.content.jgad.report.ReportEvent;
import cn.jiguang.vaas.content.jgad.request.AdRequestBody;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * One ad as the ad service delivers it: the slot (pid) and source (alli), its materials, tracking
 * URLs and extra data, plus what the client adds: the request it answers, the third-party source
 * chosen, report parameters and state, the expected size and the like state of a video ad.
 */
public class JGAdEntity implements Serializable {
    private String pid;
    private int alli;
    /**
     * May be null or empty; the download service checks both before it uses the first entry.
     */
    private List<Material> materials;
    private List<String> monitor_url;
    private List<String> click_m_url;
    /**
     * header and extraData start non-null, so callers can chain into them without checks.
     */
    private HashMap<String, String> header = new HashMap<>();
    private ExtraData extraData = new ExtraData();
    /**
     * Transient fields are not serialized. A deserialized copy holds null, 0 or false in each of
     * them, because field initializers such as the one on adRequestBody do not run during Java
     * deserialization.
     */
    private transient AdBottom adBottom;
    /**
     * Its reqID becomes the id of the download record.
     */
    private transient AdRequestBody adRequestBody = new AdRequestBody();
    private transient AdReportParams adReportParams = new AdReportParams();
    private transient ReportEvent reportEvent;
    private transient int expectWith;
    private transient int expectHeight;
    /**
     * like is transient but likeCount is not, so a serialized copy keeps the count and loses the
     * flag.
     */
    private transient boolean like;
    private int likeCount;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getAlli() {
        return alli;
    }

    public List<Material> getMaterials() {
        return materials;
    }

    public void setMaterials(List<Material> materials) {
        this.materials = materials;
    }

    public List<String> getMonitor_url() {
        return monitor_url;
    }

    public List<String> getClick_m_url() {
        return click_m_url;
    }

    public HashMap<String, String> getHeader() {
        return header;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public AdBottom getAdBottom() {
        return adBottom;
    }

    public void setAdBottom(AdBottom adBottom) {
        this.adBottom = adBottom;
    }

    public AdRequestBody getAdRequestBody() {
        return adRequestBody;
    }

    public AdReportParams getAdReportParams() {
        return adReportParams;
    }

    public ReportEvent getReportEvent() {
        return reportEvent;
    }

    public void setReportEvent(ReportEvent reportEvent) {
        this.reportEvent = reportEvent;
    }

    public void setExpectWith(int expectWith) {
        this.expectWith = expectWith;
    }

    public void setExpectHeight(int expectHeight) {
        this.expectHeight = expectHeight;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * One creative of the ad: texts, images, video and download link.
     */
    public static class Material implements Serializable {
        /**
         * title, subTitle and downloadUrl are the only fields with setters; the rest can only be
         * read here.
         */
        private String title;
        private String subTitle;
        private String icon;
        private String imgUrl;
        private String videoUrl;
        /**
         * The download service takes this from the first material only.
         */
        private String downloadUrl;
        private String deepLink;
        private String land;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getDeepLink() {
            return deepLink;
        }

        public String getLand() {
            return land;
        }

        public String getIcon() {
            return icon;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}
