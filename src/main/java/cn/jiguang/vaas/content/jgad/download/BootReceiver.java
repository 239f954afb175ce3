/*
 * Listens for package broadcasts. When an app is added, it finds the matching download record, and
 * if that download finished but was not yet marked installed, it reports the install URLs, moves
 * the record to INSTALL and announces the change. The announcement is a DownEvent with a new
 * JGAdEntity posted on EventBus2, after which the record is written to the database on a
 * background worker.
 */
package cn.jiguang.vaas.content.jgad.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jiguang.vaas.content.adsupport.AdUrlUtils;
import cn.jiguang.vaas.content.common.event.EventBus2;
import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.coroutine.WorkerPool;
import cn.jiguang.vaas.content.jgad.download.db.DownloadDatabase;
import cn.jiguang.vaas.content.jgad.download.db.DownloadRecord;
import cn.jiguang.vaas.content.jgad.entity.AdReportParams;
import cn.jiguang.vaas.content.jgad.entity.ExtraData;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;
import cn.jiguang.vaas.content.jgad.report.ReportManager;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        
        if (intent == null) {
            return;
        }

        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            if (intent.getData() == null) {
                return;
            }
            // For package broadcasts the data URI has the form package:<name>, so the
            // scheme-specific part is the package name itself.
            String packageName = intent.getData().getSchemeSpecificPart();
            if (packageName == null) {
                return;
            }
            handlePackageAdded(context, packageName);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            // 删除App    
            
        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
            //Package覆盖
            
        }
    }

    public void handlePackageAdded(Context context, String packageName) {
        DownloadDatabase db = DownloadDatabase.getInstance(context);
        DownloadRecord record = db.queryByPackage(packageName);
        // Goes on only when the state is at least DOWNLOAD_SUCCESS and below INSTALL; once a
        // record is stored as INSTALL, later broadcasts for that package return here without
        // re-sending the install URLs.
        if (record.getState() < DownState.DOWNLOAD_SUCCESS.value
                || record.getState() >= DownState.INSTALL.value) {
            // 若未下载成功，则不做任何操作.
            // 若已安装完成, 则不做额外操作.
            return;
        }
        
        if (record.getDownData() == null) {
            return;
        }
        
        // downData holds a JSON-serialized ExtraData.Download; the install URLs and their header
        // come from it, and nothing is reported when it has no install URLs.
        ExtraData.Download dl = AdUrlUtils.gson.fromJson(record.getDownData(), ExtraData.Download.class);
        if (dl != null && dl.getInstall() != null) {
            AdReportParams params = new AdReportParams();
            params.timeStamp = System.currentTimeMillis();
            ReportManager.getInstance().sendUrls(dl.getInstall(), params, null, 0L, dl.getHeader());
        }
        
        //修改安装Record记录
        record.setState(DownState.INSTALL.value);
        Logger.logError("JG_AD_DOWN", "down_install");

        JGAdEntity entity = new JGAdEntity();
        DownEvent event = new DownEvent();

        // The entity is built from scratch and tied to the record through the record id, used as
        // the request id, and through the download hash.
        entity.getAdRequestBody().setReqID(record.getId());

        entity.getExtraData().setDown(dl);

        //安装完成进度100
        entity.getExtraData().getDown().setProgress(100);
        entity.getExtraData().getConf().setDown_hash(record.getDownHash());

        event.setEntity(entity);

        entity.getExtraData().getDown().setState(DownState.INSTALL);
        EventBus2.getInstance().post(event);

        //更新到数据库
        WorkerPool.instance.post(Dispatcher.BACKGROUND, new Runnable() {
            @Override
            public void run() {
                DownloadDatabase.getInstance(context).updateRecord(record);
            }
        });
    }
}
