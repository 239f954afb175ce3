/*
 * Binds JGVideoFragment to VideoModel2: it turns fragment arguments and taps into model calls and
 * passes model callbacks back to the view, mostly through runOnView. The order matters:
 * readArguments stores the MediaInfo, then initAds binds the ad managers, requests the container
 * ads, calls refreshModel to start the data loads and may open the comment sheet. Like, follow and
 * comment actions update the shared MediaInfo and Provider objects and the MediaCache entries.
 * They also post EventBus2 events and report user events through ReportManager.
 */
package cn.jiguang.vaas.content.ui.video;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.comments.CommentBottomSheet;
import cn.jiguang.vaas.content.common.event.EventBus2;
import cn.jiguang.vaas.content.common.ui.mvp.BasePresenter2;
import cn.jiguang.vaas.content.common.util.MediaCache;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.Provider;
import cn.jiguang.vaas.content.data.user.JGUser;
import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;
import cn.jiguang.vaas.content.jgad.engine.IJGAdEngine;
import cn.jiguang.vaas.content.jgad.manager.AdManager;
import cn.jiguang.vaas.content.jgad.service.AdConfigService;
import cn.jiguang.vaas.content.media.MediaInfoHolder;
import cn.jiguang.vaas.content.provider.ProviderHolder;
import cn.jiguang.vaas.content.provider.ProviderTag;
import cn.jiguang.vaas.content.reprotlib.ReportManager;
import cn.jiguang.vaas.content.reprotlib.body.UserEvent;
import cn.jiguang.vaas.content.ui.configs.FeedConfig;
import cn.jiguang.vaas.content.ui.configs.PlayerConfig;
import cn.jiguang.vaas.content.ui.cp.CpDetailActivity;
import cn.jiguang.vaas.content.uibase.ui.widget.LoadingView;

import java.io.Serializable;
import java.util.List;

public class VideoPresenter2 extends BasePresenter2<JGVideoFragment, VideoModel2> {

    private IJGAdEngine collEngine;
    private IJGAdEngine bannerEngine;
    private IJGAdEngine expressBannerEngine;
    private IJGAdEngine interstitialEngine;
    private IJGAdEngine prePlayerEngine;
    private IJGAdEngine postPlayerEngine;
    private IJGAdEngine pausePlayerEngine;
    private AdManager adManager;
    private AdManager relateAdManager;
    /**
     * Comes from the show_comment argument. When it is true, initAds opens the comment sheet with
     * callbacks skipped, because it passes !showComment, which is false.
     */
    boolean showComment;

    @Override
    protected void readArguments() {
        super.readArguments();
        runOnView(new Runnable() {
            @Override
            public void run() {
                Bundle vars = viewRef.get().getArguments();
                if (vars != null) {
                    Serializable tmp = vars.getSerializable("data");
                    // Only a MediaInfo under "data" is stored, so other values leave the model's
                    // media unset.
                    if (tmp instanceof MediaInfo) {
                        applyMediaInfo((MediaInfo) tmp);
                    }

                    showComment = vars.getBoolean("show_comment");
                }
            }
        });
    }


    void onClick(View view, final int position) {
        runOnView(new Runnable() {
            @Override
            public void run() {
                if (view.getId() == R.id.ui_video_cp_h) {
                    //进入作者主页
                    openCp();
                } else if (view.getId() == R.id.layout_comment) {
                    openComment(true);
                } else if (view.getId() == R.id.layout_praise) {
                    onLike();
                } else if (view.getId() == R.id.layout_share) {
                    // The host share callback, if one is set, runs before the share report.
                    if (PlayerConfig.getInstance().getShareCallback() != null) {
                        PlayerConfig.getInstance().getShareCallback().onShare(view.getContext(), getCurrentMedia());
                    }
                    share(view);
                } else if (view.getId() == R.id.bt_video_follow) {
                    onFollow();
                }
            }
        });
    }

    private void share(View view) {
        if (getCurrentMedia() != null) {
            ReportManager.getInstance().reportUser(UserEvent.CLICK_SHARE, getCurrentMedia().getProvider().getId(), getCurrentMedia().getVideo_id(), 0);
        }
    }

    /**
     * With notify true, the host comment callback is first told of the click, and if its
     * onCommentShow returns true the host has shown comments itself and the built-in sheet is
     * skipped. With notify false, both callbacks are bypassed.
     */
    private void openComment(boolean notify) {
        if (notify) {
            if (FeedConfig.getInstance().getCommentCallback() != null && getCurrentMedia() != null) {
                FeedConfig.getInstance().getCommentCallback().onCommentClick(getCurrentMedia().getVideo_id());
            }
            if (FeedConfig.getInstance().getCommentCallback() != null && getCurrentMedia() != null) {
                if (FeedConfig.getInstance().getCommentCallback().onCommentShow(getCurrentMedia().getVideo_id())) {
                    return;
                }
            }
        }
        // The sheet is built only while the fragment has a FragmentManager and a current media
        // exists.
        if (viewRef.get().getFragmentManager() != null && getCurrentMedia() != null) {
            ReportManager.getInstance().reportUser(UserEvent.CLICK_COMMENT, getCurrentMedia().getProvider().getId(), getCurrentMedia().getVideo_id(), 0);
            CommentBottomSheet sheet = new CommentBottomSheet(viewRef.get().getActivity(), viewRef.get().getFragmentManager(), getCurrentMedia().getVideo_id(), PlayerConfig.getInstance().getCommentType(), 0);
            sheet.show();
        }
    }

    private void onFollow() {
        // toggleFollow flips the follow state at once, and its own guards decide whether anything
        // changes. The report below is still sent for every tap that has a current media.
        model.toggleFollow();

        if (getCurrentMedia() != null) {
            ReportManager.getInstance().reportUser(UserEvent.CLICK_FOLLOW, getCurrentMedia().getProvider().getId(), getCurrentMedia().getVideo_id(), 1);
        }
    }

    private void openCp() {
        if (getCurrentMedia() != null) {
            CpDetailActivity.start(viewRef.get().getActivity(), getCurrentMedia().getProvider(), 1);
            ReportManager.getInstance().reportUser(UserEvent.CLICK_CP, getCurrentMedia().getProvider().getId(), getCurrentMedia().getVideo_id(), 0);
        }
    }

    /**
     * Order matters. The host callback gets the target state, syncLike sends the state from before
     * the flip, and only then is the count adjusted. For example, isLike() false with like_num 5
     * gives the callback true and leaves like_num 6 and isLike 1.
     */
    private void onLike() {
        if (FeedConfig.getInstance().getLikeCallback() != null && getCurrentMedia() != null) {
            FeedConfig.getInstance().getLikeCallback().onLike(getCurrentMedia().getVideo_id(), !getCurrentMedia().isLike());
        }

        if (JGUser.getInstance().isLogin()) {
            model.syncLike(getCurrentMedia());
        }

        if (getCurrentMedia().isLike()) {
            getCurrentMedia().setLike_num(getCurrentMedia().getLike_num() - 1);
            getCurrentMedia().setIsLike(0);
        } else {
            getCurrentMedia().setLike_num(getCurrentMedia().getLike_num() + 1);
            getCurrentMedia().setIsLike(1);
        }
        // The updated media is cached, redrawn, and posted on EventBus2 so other screens holding
        // the same video can refresh.
        MediaCache.getInstance().putMediaInfo(getCurrentMedia().getVideo_id(), getCurrentMedia());
        showMediaInfo(getCurrentMedia());

        EventBus2.getInstance().post(new MediaInfoHolder(getCurrentMedia()));

        if (getCurrentMedia() != null) {
            // After the flip above sets isLike to 1 or 0, the modulo reports 1 for a like and 0
            // for an unlike.
            ReportManager.getInstance().reportUser(UserEvent.CLICK_LIKE, getCurrentMedia().getProvider().getId(), getCurrentMedia().getVideo_id(), getCurrentMedia().getIsLike() % 2);
        }
    }

    void applyMediaInfo(MediaInfo info) {
        model.setMediaInfo(info);
    }

    //关注回传
    void onFollowChanged(Provider provider) {
        toast("关注成功");

        provider.setFans(provider.getFans() + (provider.isFollowd() ? 1 : -1));
        MediaCache.getInstance().putProvider(provider.getId(), provider);
        EventBus2.getInstance().post(new ProviderHolder(provider));
        EventBus2.getInstance().post(new ProviderTag());
    }

    /**
     * Earlier related ads are destroyed before new ones are inserted into the list. Nothing
     * happens before initAds has bound relateAdManager.
     */
    void showRelateAds(final List list) {
        runOnView(new Runnable() {
            @Override
            public void run() {
                if (relateAdManager != null) {
                    relateAdManager.destroyAll();
                    relateAdManager.insertAdsDefault(JGAdConstants.AdName.RELATE, list);
                }
            }
        });
    }

    @Override
    protected void initAds() {
        super.initAds();
        runOnView(new Runnable() {
            @Override
            public void run() {
                // Two managers are bound: relateAdManager inserts ads into the related list, and
                // adManager serves the fixed containers inside the player container.
                relateAdManager = AdManager.bind(viewRef.get());
                adManager = AdManager.bind(viewRef.get());
                adManager = adManager.setContainer((ViewGroup) viewRef.get().rootLayout.findViewById(R.id.feed_player_container_inner));
                collEngine = adManager.createAndTrackEngine(JGAdConstants.AdName.COLL, "");
                collEngine.request(viewRef.get().getHeaderContainer());
                bannerEngine = adManager.createAndTrackEngine(JGAdConstants.AdName.BANNER, "");
                bannerEngine.request(viewRef.get().getFooterContainer());
                expressBannerEngine = adManager.createAndTrackEngine(JGAdConstants.AdName.EXPRESS_BANNER, "");
                expressBannerEngine.request(viewRef.get().getAdContainer());
                interstitialEngine = adManager.createAndTrackEngine(JGAdConstants.AdName.PLAYER_INTERSTITIAL, "");
                interstitialEngine.request(viewRef.get().getRootContainer());

                // Player engines are created only when an ad config exists for them, so their
                // getters can return null.
                if (AdConfigService.service.getAdConfig(JGAdConstants.AdName.PRE_PLAYER.value) != null) {
                    prePlayerEngine = adManager.createAndTrackEngine(JGAdConstants.AdName.PRE_PLAYER, "");
                }
                if (AdConfigService.service.getAdConfig(JGAdConstants.AdName.POST_PLAYER.value) != null) {
                    postPlayerEngine = adManager.createAndTrackEngine(JGAdConstants.AdName.POST_PLAYER, "");
                }
                if (AdConfigService.service.getAdConfig(JGAdConstants.AdName.PAUSE_PLAYER.value) != null) {
                    pausePlayerEngine = adManager.createAndTrackEngine(JGAdConstants.AdName.PAUSE_PLAYER, "");
                }
                // Data loading starts only here, after every ad engine exists, so later callbacks
                // such as showRelateAds find relateAdManager bound.
                viewRef.get().updateAdInfo();
                refreshModel();
                if (showComment) {
                    openComment(!showComment);
                }
            }
        });
    }

    void showMediaInfo(final MediaInfo info) {
        runOnView(new Runnable() {
            @Override
            public void run() {
                viewRef.get().updateRelate(info);
            }
        });
    }

    void showProvider(final Provider provider) {
        runOnView(new Runnable() {
            @Override
            public void run() {
                viewRef.get().showProvider(provider);
            }
        });
    }

    public void showToast(String text) {

    }

    void showNetError(String data) {
        runOnView(new Runnable() {
            @Override
            public void run() {
                viewRef.get().showLoading(LoadingView.Type.NONET);
            }
        });
    }

    /**
     * Only the three container engines are reset and re-requested, and the null checks make a call
     * before initAds do nothing.
     */
    public void refreshAds() {
        if (collEngine != null) {
            collEngine.reset();
            collEngine.request(viewRef.get().getHeaderContainer());
        }
        if (bannerEngine != null) {
            bannerEngine.reset();
            bannerEngine.request(viewRef.get().getFooterContainer());
        }
        if (expressBannerEngine != null) {
            expressBannerEngine.reset();
            expressBannerEngine.request(viewRef.get().getAdContainer());
        }
    }

    MediaInfo getCurrentMedia() {
        return model.getMediaInfo();
    }

    /**
     * The cover is shown at once. The three loads run independently, and their callbacks can
     * arrive in any order.
     */
    void refreshModel() {
        viewRef.get().loadCover(model.getMediaInfo());
        model.loadMediaDetail(model.getMediaInfo());
        model.loadLikeState(model.getMediaInfo());
        model.loadRelatedVideos(model.getMediaInfo());
    }

    void showRelated() {
        runOnView(new Runnable() {
            @Override
            public void run() {
                viewRef.get().resetContent();
            }
        });
    }

    void showNoData() {
        // Unlike the other show methods, this one calls the view directly instead of going through
        // runOnView.
        viewRef.get().showLoading(LoadingView.Type.NODATA);
    }

    List getRelatedList() {
        return model.getMediaList();
    }

    /**
     * True only when a current media exists and it carries album info.
     */
    boolean hasAlbum() {
        if (model.getMediaInfo() == null || model.getMediaInfo().getAlbumInfo() == null) {
            return false;
        }
        return true;
    }


    public IJGAdEngine getPrePlayerEngine() {
        return prePlayerEngine;
    }

    public IJGAdEngine getPostPlayerEngine() {
        return postPlayerEngine;
    }

    public IJGAdEngine getPausePlayerEngine() {
        return pausePlayerEngine;
    }
}
