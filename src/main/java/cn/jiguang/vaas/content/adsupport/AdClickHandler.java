/*
 * Routes a click on an ad to one of three outcomes and reports each step. handleClick tries the
 * first material's deep link first. If that fails, it shows the download dialog when a download
 * URL is present, or opens the web landing page otherwise. showDownloadDialog first installs an
 * APK that is already downloaded, or launches an app that is already installed. Otherwise it shows
 * a four-second countdown that starts the download service by itself unless a button is pressed
 * first. The static timers map ties each open dialog to its countdown so the buttons can cancel
 * it, and after an install scheduleActiveReport polls until the package appears and then sends the
 * activation report and event.
 */
package cn.jiguang.vaas.content.adsupport;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.event.EventBus2;
import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.common.util.AppContext;
import cn.jiguang.vaas.content.common.util.FileUtil;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.common.util.SystemUtils;
import cn.jiguang.vaas.content.coroutine.WorkerPool;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.jgad.download.DownEvent;
import cn.jiguang.vaas.content.jgad.download.DownState;
import cn.jiguang.vaas.content.jgad.download.JGAdDownloadService;
import cn.jiguang.vaas.content.jgad.entity.ExtraData;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;
import cn.jiguang.vaas.content.jgad.report.ReportManager;
import cn.jiguang.vaas.content.jgad.web.WebAdActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handle ad click logic
 */
public class AdClickHandler {

    /**
     * Holds one countdown per dialog that is shown. Each entry is removed when its countdown
     * finishes or is cancelled.
     */
    private static Map<Dialog, CountDownTimer> timers = new HashMap<>();

    /**
     * Schedule active reporting task
     *
     * @param count  schedule attempts
     * @param entity ad entity
     */
    public static void scheduleActiveReport(int count, final JGAdEntity entity) {
        // Counts 0 through 20 each post one check 3 seconds later, so a chain started at 0 makes
        // at most 21 checks over about 63 seconds; a call with 21 or a null entity schedules
        // nothing.
        if (count <= 20 && entity != null) {
            // Re-check every 3 seconds until the count passes 20
            WorkerPool.instance.postOnceDelayed(Dispatcher.MAIN, new Runnable() {
                @Override
                public void run() {
                    // Activation needs the package present as a user app and the download state
                    // exactly INSTALL; any other state keeps polling while the count allows.
                    if (SystemUtils.isUserApp(AppContext.getApplication(), entity.getExtraData().getConf().getPkg()) && entity.getExtraData().getDown().getState().value == DownState.INSTALL.value) {
                        // With no activation URLs the chain stops here without reporting or
                        // changing the state.
                        if (entity.getExtraData().getDown().getActive() != null) {
                            entity.getAdReportParams().timeStamp = System.currentTimeMillis();
                            ReportManager.getInstance().sendUrls(entity.getExtraData().getDown().getActive(), entity.getAdReportParams(), null, 0L, entity.getHeader());
                            DownEvent downEvent = new DownEvent();
                            downEvent.setEntity(entity);
                            // The state becomes ACTIVE before the event is posted, so subscribers
                            // reading the entity see the new state.
                            entity.getExtraData().getDown().setState(DownState.ACTIVE);
                            EventBus2.getInstance().post(downEvent);
                        }
                    } else {
                        scheduleActiveReport(count + 1, entity);
                    }
                }
            }, 3000L);
        }
    }

    /**
     * Handle ad click event
     *
     * @param activity current activity
     * @param entity   ad entity
     */
    public static void handleClick(Context activity, JGAdEntity entity) {
        // Nothing happens without at least one material, and only the first material is used
        // below.
        if (entity == null || entity.getMaterials() == null || entity.getMaterials().isEmpty()) {
            return;
        }

        JGAdEntity.Material material = entity.getMaterials().get(0);

        // A deep link that opens ends the click here; the dp config only decides whether the begin
        // report is sent, not whether the link is tried.
        if (openDeepLink(activity, material.getDeepLink(), entity.getExtraData() != null ? entity.getExtraData().getDp() : null, entity)) {
            return;
        }

        // Without a working deep link, a non-empty download URL leads to the dialog; otherwise the
        // material's landing URL opens in WebAdActivity.
        if (!TextUtils.isEmpty(material.getDownloadUrl())) {
            showDownloadDialog(activity, entity);
        } else {
            WebAdActivity.start(activity, material.getLand(), "");
        }
    }

    /**
     * Runs a 4 second countdown in 1 second steps on the dialog's button and starts the download
     * when it ends uncancelled. The label uses integer division, so 2999 ms left shows 2.
     */
    private static void startCountdown(final TextView button, final JGAdEntity entity, final Dialog dialog) {
        CountDownTimer timer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                button.setText("立即下载(" + seconds + ")");
            }

            @Override
            public void onFinish() {
                button.setText("立即下载");
                // The service is started with the application context, so it does not depend on
                // the dialog's context, which is dismissed on the next line; the map entry is then
                // dropped.
                startDownloadService(button.getContext().getApplicationContext(), entity);
                dialog.dismiss();
                timers.remove(dialog);
            }
        };
        timer.start();
        // Stored under its dialog so the yes and no handlers can reach it through cancelCountdown.
        timers.put(dialog, timer);
    }

    /**
     * Returns true only when some activity can handle url as an ACTION_VIEW intent and it was
     * started. Each report gets a fresh timeStamp just before it is sent. An empty url returns
     * false with no reports; no handler, or a parse or start failure, sends the error report and
     * returns false so the caller falls back.
     */
    private static boolean openDeepLink(final Context activity, final String url, final ExtraData.Dp dp, final JGAdEntity entity) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (dp != null) {
            entity.getAdReportParams().timeStamp = System.currentTimeMillis();
            ReportManager.getInstance().reportDpBegin(entity, false);
        }

        try {
            final Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK lets the intent start from a non-activity context, such as the application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Checking for a handler first avoids the ActivityNotFoundException that startActivity
            // would throw when none exists.
            List<ResolveInfo> resolveInfos = activity.getPackageManager().queryIntentActivities(intent, 0);
            if (resolveInfos != null && !resolveInfos.isEmpty()) {
                activity.startActivity(intent);
                entity.getAdReportParams().timeStamp = System.currentTimeMillis();
                ReportManager.getInstance().reportDpFinish(entity, false);
                return true;
            }

            entity.getAdReportParams().timeStamp = System.currentTimeMillis();
            ReportManager.getInstance().reportDpError(entity, false);
        } catch (Exception e) {
            entity.getAdReportParams().timeStamp = System.currentTimeMillis();
            ReportManager.getInstance().reportDpError(entity, false);
        }
        return false;
    }

    /**
     * A dialog whose countdown already finished has no entry left, so this does nothing for it.
     */
    private static void cancelCountdown(Dialog dialog) {
        CountDownTimer timer = timers.remove(dialog);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Display app download dialog after user clicks ad
     *
     * @param activity current activity
     * @param entity   ad entity
     */
    public static void showDownloadDialog(final Context activity, final JGAdEntity entity) {
        // Check if entity exists
        if (entity == null) {
            return;
        }

        // Already downloaded: install it; already installed: launch it
        DownState state = entity.getExtraData().getDown().getState();
        // A finished download with a known local path goes straight to the installer and starts
        // activation polling instead of showing the dialog.
        if (state == DownState.DOWNLOAD_SUCCESS &&
                !TextUtils.isEmpty(entity.getExtraData().getDown().getLocalPath())) {
            FileUtil.installApk(activity, entity.getExtraData().getDown().getLocalPath());
            // Schedule activation reporting task
            scheduleActiveReport(0, entity);
            return;
        } else if (state.value >= DownState.INSTALL.value && !TextUtils.isEmpty(entity.getExtraData().getDown().getLocalPath())) {
            try {
                // Get installed package name
                ApplicationInfo packageInfo = SystemUtils.getArchiveAppInfo(activity, entity.getExtraData().getDown().getLocalPath());
                if (packageInfo != null) {
                    Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);
                    activity.startActivity(intent);
                    return;
                }
            } catch (Exception e) {
                // Jump failed, redownload
                Logger.logError("JG_AD_JUMP", "跳转失败，重新下载");
            }
        }

        try {
            int layoutResId = R.layout.jg_dialog_download;
            // The star layout is used only for a score above 0 and at most 5: 4.5 picks it, while
            // 0 or 6 keep the plain layout.
            if (entity.getExtraData().getConf().getApp_score() != 0f && entity.getExtraData().getConf().getApp_score() <= 5f) {
                layoutResId = R.layout.jg_dialog_download_star;
            }
            View dialogView = LayoutInflater.from(activity).inflate(layoutResId, null);

            // Not cancelable, so back presses and outside touches don't close it; only the two
            // buttons or the end of the countdown do.
            final Dialog adDialog = new AlertDialog.Builder(activity).setCancelable(false).create();

            ImageView icon = dialogView.findViewById(R.id.icon);

            String thum = entity.getExtraData().getConf().getThumbnail();
            // A thumbnail URL loads with 8 dp rounded corners; without one the built-in ad icon is
            // shown.
            if (!TextUtils.isEmpty(thum)) {
                ImageLoader2.loadRoundedImageWithPlaceholder(icon, thum, ScreenUtil.dpToPx(8), 0);
            } else {
                icon.setImageResource(R.drawable.jg_ic_ad_icon);
            }

            if (layoutResId == R.layout.jg_dialog_download_star) {
                RatingBar ratingBar = dialogView.findViewById(R.id.rating_star);
                ratingBar.setRating(entity.getExtraData().getConf().getApp_score());
                TextView scoreText = dialogView.findViewById(R.id.star_text);
                scoreText.setText(String.format("%s", entity.getExtraData().getConf().getApp_score()));
            }

            final TextView yes = dialogView.findViewById(R.id.yes);
            TextView title = dialogView.findViewById(R.id.title);

            if (entity.getMaterials() != null && entity.getMaterials().get(0) != null) {
                title.setText(entity.getMaterials().get(0).getSubTitle());
                // This text on the yes button is replaced by the countdown label on its first
                // tick.
                yes.setText(entity.getMaterials().get(0).getTitle());
            }

            TextView desc = dialogView.findViewById(R.id.desc);
            desc.setText(entity.getMaterials().get(0).getTitle());

            dialogView.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdClickHandler.startDownloadService(activity.getApplicationContext(), entity);
                    adDialog.dismiss();
                    // Cancelling after a manual start keeps onFinish from starting the download
                    // service a second time.
                    cancelCountdown(adDialog);
                }
            });

            dialogView.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adDialog.dismiss();
                    // Cancelling here means closing the dialog never starts a download.
                    cancelCountdown(adDialog);
                }
            });

            adDialog.show();
            Window window = adDialog.getWindow();

            // The custom view goes in after show() because AlertDialog installs its own content
            // when first shown; the null background removes the default dialog frame.
            window.setBackgroundDrawable(null);
            window.setContentView(dialogView);

            WindowManager.LayoutParams params = window.getAttributes();
            // Width is the screen's short side minus 96 dp; a 1080 px short side at density 3
            // gives 1080 - 288 = 792 px.
            params.width = ScreenUtil.getShortSide() - ScreenUtil.dpToPx(96);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            // The countdown starts only once the dialog is on screen; any exception above skips it
            // and is only logged.
            startCountdown(yes, entity, adDialog);

        } catch (Exception e) {
            Logger.logError("JG_AD_JUMP", "ad download cause error");
        }
    }

    /**
     * Start download service
     *
     * @param activity context used to start the service
     * @param entity   ad entity
     */
    public static void startDownloadService(Context activity, JGAdEntity entity) {
        // Requires a context and an entity with at least one material; otherwise nothing starts.
        if (activity == null || entity == null || entity.getMaterials() == null || entity.getMaterials().isEmpty()) {
            return;
        }

        Intent intent = new Intent(activity, JGAdDownloadService.class);
        // The whole entity travels in the intent under the AD_ENTITY key for the service to read.
        intent.putExtra("AD_ENTITY", entity);
        // From Android O a service started this way must be a foreground service, and the platform
        // expects it to call startForeground soon after starting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent);
        } else {
            activity.startService(intent);
        }
    }
}
