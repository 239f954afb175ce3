/*
 * Turns play events into reports sent through ReportManager: VIDEO_PLAY when playback starts,
 * VIDEO_BUFFER from the buffering callbacks, VIDEO_STUCK for stalls and VIDEO_PLAY_TM ticks for
 * time watched. Ticks cover the PlayData range from bt to et, divided by 1000, with an rt code: 0
 * heartbeat, 1 end, 2 pause or stop, 3 seek start, 4 seek. After a tick the start marker moves up
 * to the end, or back to 0 after a pause or end. The seeking and buffering flags belong to each
 * reporter instance and gate heartbeats and the end-of-play stall report.
 */
package cn.jiguang.vaas.content.reprotlib.body.player;

import android.os.SystemClock;

import cn.jiguang.vaas.content.data.user.JGUser;
import cn.jiguang.vaas.content.reprotlib.ReportEvent;
import cn.jiguang.vaas.content.reprotlib.ReportManager;
import cn.jiguang.vaas.content.reprotlib.body.VideoClickReportBody;
import cn.jiguang.vaas.content.util.AppInfo;

public class PlayReporter implements PlayEventListener {
    /**
     * True from onSeekStart until onSeekEnd; while it is set, onHeartbeat sends no ticks.
     */
    private boolean seeking = false;
    /**
     * Set by onStuckStart and cleared by onStuckEnd or onReady; onEnd checks it to close an open
     * stall.
     */
    private boolean buffering = false;

    public void onPlayStart(PlayData playData) {
        this.seeking = false;
        VideoClickReportBody videoClickReportBody = new VideoClickReportBody();
        videoClickReportBody.setRn(playData.rn);
        videoClickReportBody.setVideoid(playData.videoID);
        videoClickReportBody.setLogid(playData.logID);
        videoClickReportBody.setReferpage(playData.referPage);
        videoClickReportBody.setTaskid(playData.taskID);
        // The report identity is the SDK's app key and the signed-in user.
        ReportManager.getInstance().setAppKey(AppInfo.getAppKey());
        ReportManager.getInstance().setUserId(JGUser.getInstance().getUserHash());
        // rn counts play rounds; it starts at 1, and onPause adds one after each reported range.
        ReportManager.getInstance().report(ReportEvent.VIDEO_PLAY, videoClickReportBody);
    }

    public void onBuffering(PlayData playData, String reason) {
        BufferReportBody bufferReportBody = new BufferReportBody();
        bufferReportBody.setVideoid(playData.videoID);
        bufferReportBody.setTaskid(playData.taskID);
        // btm is preparedTime minus prepareTime as they stand; for example, 1800 and 1500 give
        // 300.
        long btm = playData.preparedTime - playData.prepareTime;
        bufferReportBody.setBtm(btm);
        // buffer 1 here and buffer 0 in onBufferEnd tell the two VIDEO_BUFFER reports apart.
        bufferReportBody.setBuffer(1);
        StringBuilder sb = new StringBuilder();
        sb.append(reason);
        sb.append(": ");
        sb.append(playData.msg);
        bufferReportBody.setResaon(sb.toString());
        bufferReportBody.setPlayUrl(playData.getPlayUrl());
        bufferReportBody.setLogid(playData.logID);
        ReportManager.getInstance().report(ReportEvent.VIDEO_BUFFER, bufferReportBody);
    }

    public void onReady(PlayData playData) {
        this.buffering = false;
    }

    /**
     * Play errors send nothing; prepare errors reach onBuffering through onPrepareError instead.
     */
    public void onPlayError(PlayData playData, String message) {
    }

    public void onBufferEnd(PlayData playData) {
        BufferReportBody bufferReportBody = new BufferReportBody();
        bufferReportBody.setVideoid(playData.videoID);
        bufferReportBody.setTaskid(playData.taskID);
        long btm = playData.preparedTime - playData.prepareTime;
        bufferReportBody.setBtm(btm);
        bufferReportBody.setBuffer(0);
        ReportManager.getInstance().report(ReportEvent.VIDEO_BUFFER, bufferReportBody);
        // Zeroing bt makes the first tick range start at position 0.
        playData.bt = 0;
    }

    public void onStuckStart(PlayData playData) {
        this.buffering = true;
        // The stall start is stamped on the uptime clock even when no report is sent, so
        // onStuckEnd and onEnd can still measure it.
        playData.bufferStartTime = SystemClock.uptimeMillis();
        // Stalls within 500 of either end are not reported; with duration 60000, pos 300 and pos
        // 59700 are skipped and pos 30000 is sent.
        if (playData.pos > 500 && playData.pos < playData.duration - 500) {
            StuckReport stuckReport = new StuckReport();
            stuckReport.setAction(0);
            stuckReport.setSpos(playData.pos);
            stuckReport.setVideoid(playData.videoID);
            stuckReport.setTaskid(playData.taskID);
            ReportManager.getInstance().report(ReportEvent.VIDEO_STUCK, stuckReport);
        }
    }

    public void onStuckEnd(PlayData playData) {
        playData.bufferEndTime = SystemClock.uptimeMillis();
        if (playData.pos > 500 && playData.pos < playData.duration - 500) {
            StuckReport stuckReport = new StuckReport();
            stuckReport.setAction(1);
            // Stall length is the end stamp minus the start stamp; for example, 12000 and 10500
            // give 1500.
            stuckReport.setBtm(playData.bufferEndTime - playData.bufferStartTime);
            stuckReport.setBuffer(0);
            stuckReport.setSpos(playData.pos);
            stuckReport.setVideoid(playData.videoID);
            stuckReport.setTaskid(playData.taskID);
            ReportManager.getInstance().report(ReportEvent.VIDEO_STUCK, stuckReport);
        }
        this.buffering = false;
    }

    public void onPause(PlayData playData) {
        this.seeking = false;
        // On pause, et is taken from the current position. Range reason code 2.
        long bt = playData.bt;
        playData.et = playData.pos;
        // Nothing is sent when both bounds are 0 or the range is empty or reversed. For example,
        // bt 12000 and pos 18500 report 12 to 18, because the division drops the remainder.
        if (bt == 0 && playData.et == 0) {
            return;
        }
        if (bt >= playData.et) {
            return;
        }
        TickReportBody tickReportBody = new TickReportBody();
        tickReportBody.setTaskid(playData.taskID);
        tickReportBody.setVideoid(playData.videoID);
        tickReportBody.setBt(bt / 1000);
        tickReportBody.setEt(playData.et / 1000);
        tickReportBody.setRt(2);
        ReportManager.getInstance().report(ReportEvent.VIDEO_PLAY_TM, tickReportBody);
        // bt goes back to 0 and rn moves to the next round; onResume resets bt to pos before play
        // goes on.
        playData.bt = 0;
        playData.rn++;
    }

    public void onStop(PlayData playData) {
        // A stop is reported exactly like a pause, with rt 2.
        onPause(playData);
    }

    public void onSeek(PlayData playData) {
        long bt = playData.bt;
        playData.et = playData.pos;
        if (bt == 0 && playData.et == 0) {
            return;
        }
        if (bt >= playData.et) {
            return;
        }
        TickReportBody tickReportBody = new TickReportBody();
        tickReportBody.setTaskid(playData.taskID);
        tickReportBody.setVideoid(playData.videoID);
        tickReportBody.setBt(bt / 1000);
        tickReportBody.setEt(playData.et / 1000);
        tickReportBody.setRt(4);
        ReportManager.getInstance().report(ReportEvent.VIDEO_PLAY_TM, tickReportBody);
        // Unlike onPause, bt moves to et and rn stays the same.
        playData.bt = playData.et;
    }

    public void onResetPosition(PlayData playData) {
        // Opens an empty range at the current pos, so only playback after this point is counted.
        playData.bt = playData.pos;
        playData.et = playData.bt;
    }

    public void onEnd(PlayData playData) {
        this.seeking = false;
        playData.et = playData.pos;
        // A stall still open at the end, past the first 1000 of play, is closed here with buffer
        // 1.
        if (this.buffering && playData.pos > 1000) {
            playData.bufferEndTime = SystemClock.uptimeMillis();
            StuckReport stuckReport = new StuckReport();
            stuckReport.setAction(1);
            stuckReport.setBtm(playData.bufferEndTime - playData.bufferStartTime);
            stuckReport.setBuffer(1);
            stuckReport.setSpos(playData.pos);
            stuckReport.setVideoid(playData.videoID);
            stuckReport.setTaskid(playData.taskID);
            ReportManager.getInstance().report(ReportEvent.VIDEO_STUCK, stuckReport);
        }
        long bt = playData.bt;
        // The next round starts at 0 (a loop or a replay seeks there), so a repeated end before
        // any progress reports nothing.
        playData.bt = 0;
        playData.pos = 0;
        if (bt == 0 && playData.et == 0) {
            return;
        }
        if (bt >= playData.et) {
            return;
        }
        // For example, bt 20000 and pos 35000 send 20 to 35 with rt 1.
        TickReportBody tickReportBody = new TickReportBody();
        tickReportBody.setTaskid(playData.taskID);
        tickReportBody.setVideoid(playData.videoID);
        tickReportBody.setBt(bt / 1000);
        tickReportBody.setEt(playData.et / 1000);
        tickReportBody.setRt(1);
        ReportManager.getInstance().report(ReportEvent.VIDEO_PLAY_TM, tickReportBody);
    }

    public void onHeartbeat(PlayData playData) {
        playData.et = playData.pos;
        // report a play-time tick every 10 seconds of playback unless a seek is in progress
        if (playData.pos - playData.bt >= 10000 && !this.seeking) {
            // For example, bt 5000 and pos 15200 send 5 to 15 and move bt to 15200.
            long bt = playData.bt;
            long et = playData.et;
            if (bt == 0 && et == 0) {
                return;
            }
            if (bt >= et) {
                return;
            }
            TickReportBody tickReportBody = new TickReportBody();
            tickReportBody.setTaskid(playData.taskID);
            tickReportBody.setVideoid(playData.videoID);
            tickReportBody.setBt(bt / 1000);
            tickReportBody.setEt(et / 1000);
            tickReportBody.setRt(0);
            ReportManager.getInstance().report(ReportEvent.VIDEO_PLAY_TM, tickReportBody);
            playData.bt = playData.et;
        }
    }

    public void onSeekStart(PlayData playData) {
        this.seeking = true;
        // An empty range, or one spanning more than 11000 up to the last et, is dropped: bt jumps
        // to et, seeking is cleared and nothing is sent.
        if (playData.bt >= playData.et || playData.et - playData.bt > 11000) {
            playData.bt = playData.et;
            this.seeking = false;
            return;
        }
        long bt = playData.bt;
        // The check above used the old et, but the report ends at the fresh pos. For example, bt
        // 4000, et 9000 and pos 9500 send 4 to 9 and leave bt at 9500.
        playData.et = playData.pos;
        TickReportBody tickReportBody = new TickReportBody();
        tickReportBody.setTaskid(playData.taskID);
        tickReportBody.setVideoid(playData.videoID);
        tickReportBody.setBt(bt / 1000);
        tickReportBody.setEt(playData.et / 1000);
        tickReportBody.setRt(3);
        ReportManager.getInstance().report(ReportEvent.VIDEO_PLAY_TM, tickReportBody);
        playData.bt = playData.et;
    }

    public void onSeekEnd(PlayData playData) {
        // A pos of 0 keeps the old bounds; otherwise the range restarts at the seek target.
        if (playData.pos > 0) {
            playData.bt = playData.pos;
            playData.et = playData.pos;
        }
        this.seeking = false;
    }

    public void onRelease(PlayData playData) {
    }

    public void onDestroy(PlayData playData) {
    }
}
