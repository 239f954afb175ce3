/*
 * Groups the per-ad data that travels with an ad entity: display settings, the app download, and
 * tracking URL lists for deep links, video play, skip and close, and timed buffering. Only conf
 * and down start non-null; every other part stays null unless filled in, so readers must check it
 * before use. The download service writes progress, state and local path into down through its
 * setters, and copies down_hash and pkg from conf into its record.
 */
package cn.jiguang.vaas.content.jgad.entity;

import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.jgad.download.DownState;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The extra data of an ad: display settings (conf, cool), the download of its app, deep link,
 * play, report and buffer tracking URLs, and how a click is handled.
 */
public class ExtraData implements Serializable {
    /**
     * Created eagerly so getConf never returns null, which the download service relies on when it
     * reads down_hash and pkg without a check.
     */
    private Conf conf = new Conf();
    private Cool cool;
    /**
     * Also created eagerly; setDown can swap in another Download object, and later reads and
     * writes then go to that one.
     */
    private Download down = new Download();
    /**
     * These parts have no initializer and stay null when the ad carries none of them.
     */
    private Dp dp;
    private Play play;
    private Report report;
    /**
     * One entry per playback point; each Buffer pairs a time with the URLs reported at it.
     */
    private List<Buffer> buffer;
    private MediaInfo video;
    private int clktype;

    public Conf getConf() {
        return conf;
    }

    public Cool getCool() {
        return cool;
    }

    public Download getDown() {
        // Returns the live object, so setProgress or setState on the result changes this ad's
        // state directly.
        return down;
    }

    public void setDown(Download down) {
        this.down = down;
    }

    public Dp getDp() {
        return dp;
    }

    public Play getPlay() {
        return play;
    }

    public Report getReport() {
        return report;
    }

    public List<Buffer> getBuffer() {
        return buffer;
    }

    public MediaInfo getVideo() {
        return video;
    }

    public void setClktype(int clktype) {
        this.clktype = clktype;
    }

    /**
     * Display and app settings of the ad; every field has a getter, and down_hash is the only one
     * with a setter.
     */
    public static class Conf implements Serializable {
        private float app_score;
        private String button_text;
        private String cp_head;
        /**
         * Copied as is into the download record's down hash.
         */
        private String down_hash;
        private int front_skip;
        private String goods_btn_gif;
        private int goods_duration;
        private String goods_price;
        private String goods_sales;
        /**
         * The package name, copied into the download record.
         */
        private String pkg;
        private String thumbnail;
        private int video_total;

        public float getApp_score() {
            return app_score;
        }

        public String getButton_text() {
            return button_text;
        }

        public String getCp_head() {
            return cp_head;
        }

        public String getDown_hash() {
            return down_hash;
        }

        public void setDown_hash(String down_hash) {
            this.down_hash = down_hash;
        }

        public int getFront_skip() {
            return front_skip;
        }

        public String getGoods_btn_gif() {
            return goods_btn_gif;
        }

        public int getGoods_duration() {
            return goods_duration;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_sales() {
            return goods_sales;
        }

        public String getPkg() {
            return pkg;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getVideo_total() {
            return video_total;
        }
    }

    /**
     * Place (x, y), size (w, h) and position mode p of a floating ad, in dp.
     */
    public static class Cool implements Serializable {
        public int x;
        public int y;
        public int w;
        public int h;
        public int p;
    }

    /**
     * The download of the ad's app: tracking URLs per step, request headers, the local file,
     * progress and state.
     */
    public static class Download implements Serializable {
        /**
         * Each list is null unless the ad supplies URLs for that download step.
         */
        private List<String> begin;
        private List<String> finish;
        private List<String> install;
        private List<String> ready_install;
        private List<String> active;
        /**
         * Starts empty, so getHeader can be filled or read without a null check.
         */
        private HashMap<String, String> header = new HashMap<>();
        /**
         * Set only after the file has been fully written; before that, or after a failure, it
         * keeps its earlier value.
         */
        private String localPath;
        /**
         * A percentage from 0 to 100 while the download size is known. When the size is unknown it
         * is left unchanged, and it jumps to 100 on success.
         */
        private int progress;
        /**
         * Starts at NONE; the service moves it to DOWNLOAD_ING, then to DOWNLOAD_SUCCESS or back
         * to NONE.
         */
        private DownState state = DownState.NONE;

        public List<String> getBegin() {
            return begin;
        }

        public List<String> getFinish() {
            return finish;
        }

        public List<String> getInstall() {
            return install;
        }

        public List<String> getReady_install() {
            return ready_install;
        }

        public List<String> getActive() {
            return active;
        }

        public HashMap<String, String> getHeader() {
            return header;
        }

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public DownState getState() {
            return state;
        }

        public void setState(DownState state) {
            this.state = state;
        }
    }

    /**
     * Deep link tracking URLs.
     */
    public static class Dp implements Serializable {
        private List<String> begin;
        private List<String> finish;
        private List<String> fail;

        public List<String> getBegin() {
            return begin;
        }

        public List<String> getFinish() {
            return finish;
        }

        public List<String> getFail() {
            return fail;
        }
    }

    /**
     * Video play tracking URLs.
     */
    public static class Play implements Serializable {
        private List<String> begin;
        private List<String> resume;
        private List<String> pause;
        private List<String> fail;
        private List<String> finish;

        public List<String> getBegin() {
            return begin;
        }

        public List<String> getResume() {
            return resume;
        }

        public List<String> getPause() {
            return pause;
        }

        public List<String> getFail() {
            return fail;
        }

        public List<String> getFinish() {
            return finish;
        }
    }

    /**
     * Skip and close tracking URLs.
     */
    public static class Report implements Serializable {
        private List<String> skip;
        private List<String> close;

        public List<String> getSkip() {
            return skip;
        }

        public List<String> getClose() {
            return close;
        }
    }

    /**
     * URLs reported once the ad video has played time seconds.
     */
    public static class Buffer implements Serializable {
        private int time;
        private List<String> url;

        public int getTime() {
            return time;
        }

        public List<String> getUrl() {
            return url;
        }
    }
}
