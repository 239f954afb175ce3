/*
 * Helpers around ad entities: choosing the call-to-action label, telling download ads from
 * deep-link ads, filling report URL macros, substituting a click id into tracking URLs, and
 * assembling a ReportEvent from tracking URL lists. Macro filling rests on replaceAll, which
 * rewrites a StringBuilder in place. fillReportParams and fillReportParamsExcept walk
 * JGAdConstants.REPORT_MACROS in step with AdReportParams values. replaceClickId mutates the
 * entity's own material and tracking lists and calls fillReportParamsExcept, so the timestamp
 * macro is left unfilled. The label and download checks share one rule: a deep link on the first
 * material wins over a download URL.
 */
package cn.jiguang.vaas.content.adsupport;

import android.text.TextUtils;

import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;
import cn.jiguang.vaas.content.jgad.entity.AdReportParams;
import cn.jiguang.vaas.content.jgad.entity.ExtraData;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;
import cn.jiguang.vaas.content.jgad.report.BufferData;
import cn.jiguang.vaas.content.jgad.report.ReportData;
import cn.jiguang.vaas.content.jgad.report.ReportEvent;

import com.google.gson.Gson;

import java.util.List;

public class AdUrlUtils {

    public static final Gson gson = new Gson();

    public static String getButtonLabel(JGAdEntity ad) {
        // A non-null ad must carry extra data with a conf object, since both are dereferenced
        // without checks.
        if(ad == null) return "";
        // Configured button text takes precedence over anything derived from the materials.
        if (!TextUtils.isEmpty(ad.getExtraData().getConf().getButton_text())) {
            return ad.getExtraData().getConf().getButton_text();
        } else {
            if (ad.getMaterials() != null && !ad.getMaterials().isEmpty()) {
                // Only the first material decides. A deep link gives "查看详情", otherwise a download
                // URL gives "立即下载"; with neither, or with no materials, the label falls back to
                // "查看详情".
                final JGAdEntity.Material material = ad.getMaterials().get(0);
                //有deeplink走deeplink
                if (!TextUtils.isEmpty(material.getDeepLink())) {
                    return "查看详情";
                } else {
                    //无deeplink时，判断应用下载
                    if (!TextUtils.isEmpty(material.getDownloadUrl())) {
                        return "立即下载";
                    }
                }
            }
        }
        return "查看详情";
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both come back as "".
     */
    public static String nullToEmpty(String source) {
        return TextUtils.isEmpty(source) ? "" : source;
    }

    public static String fillReportParams(String request, AdReportParams reportParams) {
        // A null or empty request yields "" rather than null.
        if (request == null || request.length() < 1) return "";
        StringBuilder sb = new StringBuilder(request);
        if (reportParams != null) {
            // Macro i in JGAdConstants.REPORT_MACROS is replaced by reportParams value i, so both must
            // stay in the same order.
            for (int i = 0; i < JGAdConstants.REPORT_MACROS.length; i++) {
                replaceAll(sb, JGAdConstants.REPORT_MACROS[i], reportParams.getValue(i));
            }
        }
        return sb.toString();
    }

    /**
     * Fills macros as fillReportParams does but leaves one macro unreplaced. exceptParams must be
     * non-null when reportParams is set, since it is the receiver of equals; replaceClickId passes
     * "_TIMESTAMP_".
     */
    public static String fillReportParamsExcept(String request, AdReportParams reportParams, String exceptParams) {
        if (request == null || request.length() < 1) return "";
        StringBuilder sb = new StringBuilder(request);
        if (reportParams != null) {
            for (int i = 0; i < JGAdConstants.REPORT_MACROS.length; i++) {
                // Exact string match, so only the macro equal to exceptParams is skipped.
                if (!exceptParams.equals(JGAdConstants.REPORT_MACROS[i])) {
                    replaceAll(sb, JGAdConstants.REPORT_MACROS[i], reportParams.getValue(i));
                }
            }
        }
        return sb.toString();
    }


    /**
     * Replaces every occurrence of src in place and returns the same builder; null arguments, an
     * empty builder or an empty src return it unchanged.
     */
    public static StringBuilder replaceAll(StringBuilder sb, String src, String target) {
        if (sb == null || src == null || target == null) return sb;
        if (sb.length() == 0 || src.length() == 0) return sb;
        int i = sb.indexOf(src);
        // When src equals target nothing would change, so the loop is skipped.
        if (i > -1 && !src.equals(target)) {
            while (i > -1) {
                sb.replace(i, i + src.length(), target);
                // Resuming at i + target.length() keeps a target that contains src from being
                // matched again, which would loop forever. Example: "a__X__b__X__" with src
                // "__X__" and target "1" becomes "a1b__X__", the search resumes at index 2 and
                // finds the second match at 3, ending as "a1b1".
                i = sb.indexOf(src, i + target.length());
            }
        }
        return sb;
    }

    /**
     * Mutates the entity in place. adEntity and clickId must be non-null, since String.replace
     * rejects a null replacement.
     */
    public static void replaceClickId(JGAdEntity adEntity, String clickId) {
        ExtraData extraData = adEntity.getExtraData();
        String downloadUrl = "";
        // The first material's download URL gets the click id first, and that updated URL is what
        // replaces __DST_LINK__ below. With no download URL, __DST_LINK__ becomes "".
        if (adEntity.getMaterials() != null && !adEntity.getMaterials().isEmpty() && adEntity.getMaterials().get(0).getDownloadUrl() != null) {
            adEntity.getMaterials().get(0).setDownloadUrl(adEntity.getMaterials().get(0).getDownloadUrl().replace("__CLICK_ID__", clickId));
            downloadUrl = adEntity.getMaterials().get(0).getDownloadUrl();
        }
        if (extraData != null) {
            if (extraData.getDown() != null) {
                // Each download-tracking list (begin, install, ready_install, finish, active) is
                // rewritten URL by URL: click id first, then the destination link, then every
                // report macro except "_TIMESTAMP_".
                if (extraData.getDown().getBegin() != null && !extraData.getDown().getBegin().isEmpty()) {
                    for (int i = 0; i < extraData.getDown().getBegin().size(); i++) {
                        extraData.getDown().getBegin().set(i, extraData.getDown().getBegin().get(i).replace("__CLICK_ID__", clickId));
                        extraData.getDown().getBegin().set(i, extraData.getDown().getBegin().get(i).replace("__DST_LINK__", downloadUrl));
                        extraData.getDown().getBegin().set(i, AdUrlUtils.fillReportParamsExcept(extraData.getDown().getBegin().get(i), adEntity.getAdReportParams(), "_TIMESTAMP_"));
                    }
                }
                if (extraData.getDown().getInstall() != null && !extraData.getDown().getInstall().isEmpty()) {
                    for (int i = 0; i < extraData.getDown().getInstall().size(); i++) {
                        extraData.getDown().getInstall().set(i, extraData.getDown().getInstall().get(i).replace("__CLICK_ID__", clickId));
                        extraData.getDown().getInstall().set(i, extraData.getDown().getInstall().get(i).replace("__DST_LINK__", downloadUrl));
                        extraData.getDown().getInstall().set(i, AdUrlUtils.fillReportParamsExcept(extraData.getDown().getInstall().get(i), adEntity.getAdReportParams(), "_TIMESTAMP_"));
                    }
                }
                if (extraData.getDown().getReady_install() != null && !extraData.getDown().getReady_install().isEmpty()) {
                    for (int i = 0; i < extraData.getDown().getReady_install().size(); i++) {
                        extraData.getDown().getReady_install().set(i, extraData.getDown().getReady_install().get(i).replace("__CLICK_ID__", clickId));
                        extraData.getDown().getReady_install().set(i, extraData.getDown().getReady_install().get(i).replace("__DST_LINK__", downloadUrl));
                        extraData.getDown().getReady_install().set(i, AdUrlUtils.fillReportParamsExcept(extraData.getDown().getReady_install().get(i), adEntity.getAdReportParams(), "_TIMESTAMP_"));
                    }
                }
                if (extraData.getDown().getFinish() != null && !extraData.getDown().getFinish().isEmpty()) {
                    for (int i = 0; i < extraData.getDown().getFinish().size(); i++) {
                        extraData.getDown().getFinish().set(i, extraData.getDown().getFinish().get(i).replace("__CLICK_ID__", clickId));
                        extraData.getDown().getFinish().set(i, extraData.getDown().getFinish().get(i).replace("__DST_LINK__", downloadUrl));
                        extraData.getDown().getFinish().set(i, AdUrlUtils.fillReportParamsExcept(extraData.getDown().getFinish().get(i), adEntity.getAdReportParams(), "_TIMESTAMP_"));
                    }
                }
                if (extraData.getDown().getActive() != null && !extraData.getDown().getActive().isEmpty()) {
                    for (int i = 0; i < extraData.getDown().getActive().size(); i++) {
                        extraData.getDown().getActive().set(i, extraData.getDown().getActive().get(i).replace("__CLICK_ID__", clickId));
                        extraData.getDown().getActive().set(i, extraData.getDown().getActive().get(i).replace("__DST_LINK__", downloadUrl));
                        extraData.getDown().getActive().set(i, AdUrlUtils.fillReportParamsExcept(extraData.getDown().getActive().get(i), adEntity.getAdReportParams(), "_TIMESTAMP_"));
                    }
                }
            }
            // getDp, getFinish and getBegin are null-checked here, like the down
            // lists.
            if (extraData.getDp() != null && extraData.getDp().getFinish() != null && !extraData.getDp().getFinish().isEmpty()) {
                for (int i = 0; i < extraData.getDp().getFinish().size(); i++) {
                    extraData.getDp().getFinish().set(i, extraData.getDp().getFinish().get(i).replace("__CLICK_ID__", clickId));
                }
            }
            if (extraData.getDp() != null && extraData.getDp().getBegin() != null && !extraData.getDp().getBegin().isEmpty()) {
                for (int i = 0; i < extraData.getDp().getBegin().size(); i++) {
                    extraData.getDp().getBegin().set(i, extraData.getDp().getBegin().get(i).replace("__CLICK_ID__", clickId));
                }
            }
        }
    }

    //判断广告是否为下载广告
    public static boolean isDownloadAd(JGAdEntity adData) {
        // Same first-material rule as getButtonLabel: a deep link means not a download ad, even
        // when a download URL is also present.
        if (adData == null) return false;
        if (adData.getMaterials() != null && !adData.getMaterials().isEmpty()) {
            final JGAdEntity.Material material = adData.getMaterials().get(0);
            //有deeplink为跳转广告，否则可能为下载广告
            if (!TextUtils.isEmpty(material.getDeepLink())) {
                return false;
            } else {
                //无deeplink时，判断应用下载
                if (!TextUtils.isEmpty(material.getDownloadUrl())) {
                    return true;
                }
            }
        }
        return false;
    }

    //构建数据上报事件
    public static ReportEvent buildReportEvent(JGAdEntity adEntity) {
        // Every event built here starts with state 0. Show uses monitor_url and click uses
        // click_m_url, and these two events are always created.
        ReportEvent reportEvent = new ReportEvent();
        reportEvent.setShow(new ReportData());
        reportEvent.getShow().setUrls(adEntity.getMonitor_url());
        reportEvent.getShow().setState(0);

        //广告点击事件
        reportEvent.setClick(new ReportData());
        reportEvent.getClick().setUrls(adEntity.getClick_m_url());
        reportEvent.getClick().setState(0);

        //视频缓冲事件
        List<ExtraData.Buffer> buffers = adEntity.getExtraData().getBuffer();
        if (buffers != null && !buffers.isEmpty()) {
            reportEvent.setBuffer(new BufferData());
            for (ExtraData.Buffer bf : buffers) {
                if (bf != null) {
                    // Each non-null buffer entry keeps its own time and URL list.
                    BufferData.BufferItem bufferItem = new BufferData.BufferItem();
                    bufferItem.setState(0);
                    bufferItem.setTime(bf.getTime());
                    bufferItem.setUrls(bf.getUrl());
                    reportEvent.getBuffer().getBuffers().add(bufferItem);
                }
            }
        }

        // Play, report and dp sections are optional; when one is absent, the setters for its
        // events are never called.
        if (adEntity.getExtraData().getPlay() != null) {
            ExtraData.Play play = adEntity.getExtraData().getPlay();
            //视频开始事件
            reportEvent.setVideoBegin(new ReportData());
            // Begin, resume, pause, fail and finish each wrap the matching play URL list.
            reportEvent.getVideoBegin().setUrls(play.getBegin());
            reportEvent.getVideoBegin().setState(0);
            //视频恢复事件
            reportEvent.setVideoResume(new ReportData());
            reportEvent.getVideoResume().setUrls(play.getResume());
            reportEvent.getVideoResume().setState(0);
            //视频暂停事件
            reportEvent.setVideoPause(new ReportData());
            reportEvent.getVideoPause().setUrls(play.getPause());
            reportEvent.getVideoPause().setState(0);
            //视频播放失败事件
            reportEvent.setVideoFail(new ReportData());
            reportEvent.getVideoFail().setUrls(play.getFail());
            reportEvent.getVideoFail().setState(0);
            //视频播放结束事件
            reportEvent.setVideoFinish(new ReportData());
            reportEvent.getVideoFinish().setUrls(play.getFinish());
            reportEvent.getVideoFinish().setState(0);
        }

        if (adEntity.getExtraData().getReport() != null) {
            ExtraData.Report report = adEntity.getExtraData().getReport();
            //跳过事件
            reportEvent.setSkip(new ReportData());
            // Skip and close wrap the report section's URL lists.
            reportEvent.getSkip().setUrls(report.getSkip());
            reportEvent.getSkip().setState(0);
            //关闭事件
            reportEvent.setClose(new ReportData());
            reportEvent.getClose().setUrls(report.getClose());
            reportEvent.getClose().setState(0);
        }

        if (adEntity.getExtraData().getDp() != null) {
            ExtraData.Dp dp = adEntity.getExtraData().getDp();
            //深度事件开始
            reportEvent.setDpBegin(new ReportData());
            reportEvent.getDpBegin().setUrls(dp.getBegin());
            reportEvent.getDpBegin().setState(0);
            //深度事件完成
            reportEvent.setDpFinish(new ReportData());
            reportEvent.getDpFinish().setUrls(dp.getFinish());
            reportEvent.getDpFinish().setState(0);
            //深度事件失败
            reportEvent.setDpError(new ReportData());
            // The dp fail URLs feed the DpError event.
            reportEvent.getDpError().setUrls(dp.getFail());
            reportEvent.getDpError().setState(0);
        }

        return reportEvent;
    }
}
