/*
 * Drives the video detail screen: a 16:9 player area above a list of related videos, ads and
 * headers, with a VideoPresenter2 holding the current media, related list and ad engines. initView
 * binds the views, reuses or creates a player, and then builds the list adapter; methods that use
 * the player or header holder without null checks rely on it having run. The presenter calls the
 * package-private methods to show loading, bind header content and load the cover or player.
 * Selecting a media item, from the list or from the activity, updates the presenter and then plays
 * it, while visibility changes resume or pause playback.
 */
package cn.jiguang.vaas.content.ui.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.AttachListener;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.adapter.MultiTypeAdapter;
import cn.jiguang.vaas.content.adapter.MultiTypeAdapter2;
import cn.jiguang.vaas.content.adapter.ViewHolderCreator;
import cn.jiguang.vaas.content.common.ui.mvp.JGBaseFragment;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.common.util.ViewUtils.FragmentSwitcher;
import cn.jiguang.vaas.content.data.entity.AdEngine;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.Provider;
import cn.jiguang.vaas.content.image.ImageLoader2;
import cn.jiguang.vaas.content.item.AdItemHolder;
import cn.jiguang.vaas.content.item.AlbumItemHolder;
import cn.jiguang.vaas.content.item.MediaDetailHolder;
import cn.jiguang.vaas.content.item.OnItemClickListener;
import cn.jiguang.vaas.content.item.OnMediaSelectedListener;
import cn.jiguang.vaas.content.item.VideoHeaderHolder;
import cn.jiguang.vaas.content.jgad.view.AdPlayerUi;
import cn.jiguang.vaas.content.playmanager.AdStateCallback;
import cn.jiguang.vaas.content.playmanager.PlayerEngineFactory;
import cn.jiguang.vaas.content.player.ylplayer.ui.FeedPlayerUi;
import cn.jiguang.vaas.content.player.ylplayer.ui.TouchGestureUi;
import cn.jiguang.vaas.content.reprotlib.ReportManager;
import cn.jiguang.vaas.content.reprotlib.body.UserEvent;
import cn.jiguang.vaas.content.ui.album.AlbumPopFragment;
import cn.jiguang.vaas.content.ui.configs.FeedConfig;
import cn.jiguang.vaas.content.ui.feed.LoadingFooterHolder;
import cn.jiguang.vaas.content.uibase.ui.widget.LoadingView;

/**
 * 视频consumer ui层
 * */
public final class JGVideoFragment extends JGBaseFragment<VideoPresenter2> implements OnMediaSelectedListener {
	RelativeLayout rootLayout;
	private RecyclerView recyclerView;
	private ImageView coverImage;
	private FrameLayout playerLayout;
	private LoadingView loadingView;
	private FrameLayout adBannerContainer;
	private MultiTypeAdapter adapter;
	private AdPlayerUi adView;
	/**
	 * Header holder built in setUpAdapters; getHeaderContainer and getFooterContainer dereference
	 * it directly, so they need setUpAdapters to have run.
	 */
	private VideoHeaderHolder relateAdapter;
	private AlbumItemHolder albumHolder;
	/**
	 * Created on the first popup request and only shown again afterwards; onBackPressed closes it
	 * while visible.
	 */
	private AlbumPopFragment albumFragment;
	/**
	 * Set in initView and used without null checks by onBackPressed and onDestroyView.
	 */
	private AdStateCallback player;

	/**
	 * @brief 用于构造JGVideoFragment的简单工厂方法
	 * @return JGVideoFragment
	 */
	public static JGVideoFragment newInstance() {
		return new JGVideoFragment();
	}

	/**
	 * Builds one adapter with a delegate for AdEngine rows and one for MediaInfo rows, the
	 * related-info header, an optional album header and a no-data footer, filled from the
	 * presenter's related list.
	 */
	private void setUpAdapters() {
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setHasFixedSize(true);
		MultiTypeAdapter2<AdEngine> adEngineDelegate = new MultiTypeAdapter2<AdEngine>()
				.setItemFactory(new ViewHolderCreator<AdEngine>() {
					@Override
					public BaseViewHolder<AdEngine> createViewHolder(Context context,
							ViewGroup parent, int viewType) {
						return new AdItemHolder(context, parent);
					}
				});

		MultiTypeAdapter2<MediaInfo> mediaDelegate = new MultiTypeAdapter2<MediaInfo>()
				.setItemFactory(new ViewHolderCreator<MediaInfo>() {
					@Override
					public BaseViewHolder<MediaInfo> createViewHolder(Context context,
							ViewGroup parent, int viewType) {
						return new MediaDetailHolder(context, parent);
					}
				})
				.setItemClickListener(new cn.jiguang.vaas.content.callback2.OnItemClickListener<MediaInfo>() {
					@Override
					public void onItemClick(View view, int position, MediaInfo item) {
						// A related row click goes through the same path as a new intent and then
						// returns the list to its top. After that, any registered external
						// listener gets the video id.
						onMediaSelected(item);
						// 播放新的视频需要滚动列表到顶部
						scrollToTop();
						if (FeedConfig.getInstance().getOnRelateVideoListener() != null && item !=
								null) {
							FeedConfig.getInstance().getOnRelateVideoListener()
									.onRelateClick(item.getVideo_id());
						}
					}
				})
				.setAttachListener(new AttachListener<MediaDetailHolder>() {
					@Override
					public void onViewAttached(MediaDetailHolder holder) {
                        // Reports a show event, with the row position, each time a media row is
                        // attached with an item.
                        if (holder.getItem() != null) {
                            ReportManager.getInstance().reportVideoShow(holder.getItem(), holder.getItemPosition());
                        }
					}

					@Override
					public void onViewDetached(MediaDetailHolder holder) {

					}
				});
		// The header factory below returns this single instance, so showProvider and updateRelate
		// bind to the same holder the list displays.
		relateAdapter = new VideoHeaderHolder(getContext(), recyclerView);
		adapter = new MultiTypeAdapter()
				.registerDelegates(new MultiTypeAdapter2[]{adEngineDelegate, mediaDelegate})
				.addHeader(new ViewHolderCreator<Object>() {
					@Override
					public BaseViewHolder<Object> createViewHolder(Context context, ViewGroup parent,
							int viewType) {
						relateAdapter.setClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(View view, int position) {
								// Header clicks are passed to the presenter with the clicked view
								// and position.
								presenter.onClick(view, position);
							}
						});
						return relateAdapter;
					}
				});
		// The album header exists only when the presenter reports an album, and albumHolder stays
		// null until the adapter creates that header.
		if (presenter.hasAlbum()) {
			adapter.addHeader(new ViewHolderCreator<Object>() {
				@Override
				public BaseViewHolder<Object> createViewHolder(Context context, ViewGroup parent, int viewType) {
					albumHolder = new AlbumItemHolder(context, parent);
					albumHolder.setClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(View view, int position) {
							showAlbumPopup();
						}
					});
					return albumHolder;
				}
			});
		}
		adapter.addFooter(new ViewHolderCreator<Object>() {
			@Override
			public BaseViewHolder<Object> createViewHolder(Context context, ViewGroup parent,
					int viewType) {
				LoadingFooterHolder holder = new LoadingFooterHolder(context, parent);
				holder.setStyle(LoadingFooterHolder.Style.NO_DATA);
				return holder;
			}
		});
		// Items are set before the adapter is attached, so the first layout already has the
		// related list.
		adapter.setItems(presenter.getRelatedList());
		recyclerView.setAdapter(adapter);
	}

	// 列表滚动到顶部
	private void scrollToTop() {
		if (recyclerView != null) {
			// During a layout pass the scroll is posted to run afterwards instead of being applied
			// mid-layout.
			if (recyclerView.isComputingLayout()) {
				recyclerView.post(new Runnable() {
					@Override
					public void run() {
						recyclerView.scrollToPosition(0);
					}
				});
			} else {
				recyclerView.scrollToPosition(0);
			}
		}
	}

	private void showAlbumPopup() {
		MediaInfo mediaInfo = presenter.getCurrentMedia();
		if (mediaInfo != null && mediaInfo.getAlbumInfo() != null) {
			// The first open creates the popup for the current media and places it in the album
			// container; later opens show the existing instance with the same bottom animations.
			if (albumFragment == null) {
				albumFragment = AlbumPopFragment.newInstance(1, mediaInfo);
				FragmentSwitcher.from(getChildFragmentManager())
						.setBottomAnimations()
						.replace2(R.id.album_frag_content, albumFragment);
			} else {
				FragmentSwitcher.from(getChildFragmentManager())
						.setBottomAnimations()
						.show2(albumFragment);
			}

			// The album click is reported only when the media has album info, with its refer page,
			// album id and video id.
			ReportManager.getInstance().reportAlbum(UserEvent.ALBUM_CLICK, mediaInfo.getReferpage(),
					mediaInfo.getAlbumInfo().getAlbum_id(), mediaInfo.getVideo_id());
		}
	}

	@Override
	public void onMediaSelected(MediaInfo mediaInfo) {
		// Null is ignored, which covers activity intents that carry no media.
		if (mediaInfo == null) {
			return;
		}
		// The presenter is updated first so that the model refresh, the ad refresh and
		// getCurrentMedia all see the new media before playback starts.
		presenter.applyMediaInfo(mediaInfo);
		presenter.refreshModel();
		presenter.refreshAds();
		loadPlayer(presenter.getCurrentMedia());
	}

	void showProvider(Provider provider) {
		if (relateAdapter != null) {
			relateAdapter.bindProvider(provider);
		}
	}

	void showLoading(LoadingView.Type type) {
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
			loadingView.show(type);
		}
	}

	void updateAdInfo() {
		// Passes the pre-roll, pause and post-roll engines to the ad UI created in initView, so
		// this must run after initView.
		adView.setMainEngine(presenter.getPrePlayerEngine());
		adView.setPauseEngine(presenter.getPausePlayerEngine());
		adView.setCompleteEngine(presenter.getPostPlayerEngine());
	}

	void loadPlayer(MediaInfo mediaInfo) {
		// Nothing plays while the fragment is hidden or has no player; the visibility state is
		// logged.
		if (!isShow() || player == null) {
			Logger.logError("JG_VIDEO_DETAIL", "当前状态：" + isShow());
			return;
		}
		// Media without a video id recycles the player instead of playing.
		if (mediaInfo == null || TextUtils.isEmpty(mediaInfo.getVideo_id())) {
			player.recycle();
			return;
		}
		// Plays into the player layout, anchored on the cover image view.
		player.playMedia(mediaInfo, playerLayout, R.id.iv_media_cover);
	}

	void resetContent() {
		if (loadingView != null) {
			loadingView.hide();
		}
		if (adapter != null) {
			// Redraws the list after the loading view is hidden, so rows reflect the presenter's
			// current data.
			adapter.notifyDataChanged();
		}
	}

	void updateRelate(MediaInfo mediaInfo) {
		if (null != relateAdapter) relateAdapter.bindInfo(mediaInfo);
	}

	ViewGroup getHeaderContainer() {
		return relateAdapter.getImageAdContainer();
	}

	void loadCover(MediaInfo mediaInfo) {
		if (mediaInfo != null) {
			// Shows the media image with a placeholder; null media leaves the cover unchanged.
			ImageLoader2.loadImageWithPlaceholder(coverImage, mediaInfo.getImage(), R.drawable.jg_ui_bg_video_place_holder);
		}
	}

	ViewGroup getFooterContainer() {
		return relateAdapter.getBannerContainer();
	}

	ViewGroup getAdContainer() {
		return adBannerContainer;
	}

	ViewGroup getRootContainer() {
		return rootLayout;
	}

	/**
	 * @brief 初始化FragmentView
	 */
	@Override
	public void initView(View view) {
		rootLayout = (RelativeLayout) view.findViewById(R.id.root_layout);
		recyclerView = (RecyclerView) view.findViewById(R.id.ui_recycler_relation);
		coverImage = (ImageView) view.findViewById(R.id.iv_media_cover);
		playerLayout = (FrameLayout) view.findViewById(R.id.player_layout);
		view.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getActivity() != null) {
					getActivity().finish();
				}
			}
		});

		// The player is sized from the screen's short side at 16:9; a short side of 1080 gives
		// 1080 * 9 / 16 = 607 after integer division.
		int adapterW = ScreenUtil.getShortSide();
		int adapterH = adapterW * 9 / 16;
		ViewGroup.LayoutParams params = playerLayout.getLayoutParams();
		params.width = adapterW;
		params.height = adapterH;
		playerLayout.setLayoutParams(params);

		loadingView = (LoadingView) view.findViewById(R.id.ui_loading);
		adBannerContainer = (FrameLayout) view.findViewById(R.id.ad_banner_container);
		adView = new AdPlayerUi();
		// A player already registered for the current video id is reused and moved into this
		// layout; otherwise a new one is created with auto-show off. Both get the same controller
		// chain, which includes adView, so adView must exist first.
		AdStateCallback videoPlayer = presenter.getCurrentMedia() != null ? PlayerEngineFactory.findPlayer
				(presenter.getCurrentMedia().getVideo_id()) : null;
		if (videoPlayer != null) {
			player = videoPlayer;
			player.setContainer(playerLayout);
			player.setAnchor(playerLayout, R.id.iv_media_cover);
			player.setController(new FeedPlayerUi().setTitlePadding(28).addChild(adView).addChild(new TouchGestureUi()));
		} else {
			player = PlayerEngineFactory.createPlayerView(playerLayout)
					.setAutoShow(false)
					.setController(new FeedPlayerUi().setTitlePadding(28).addChild(adView).addChild(new
							TouchGestureUi()));
		}
		player.setPage("PAGE_DETAIL");
		loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
			@Override
			public void onRetry() {
				// Retry reloads the presenter's model.
				presenter.refreshModel();
			}
		});
		// Runs last because the adapters need recyclerView, which is bound above.
		setUpAdapters();
	}

	@Override
	public boolean onBackPressed() {
		// Back first leaves full screen, then closes a visible album popup, and only then falls to
		// the default; true means the press was consumed.
		if(player.exitFullScreen()){
			return true;
		}
		if (albumFragment != null && albumFragment.isVisible()) {
			albumFragment.closePopup();
			return true;
		}
		return super.onBackPressed();
	}

	@Override
	public View onCreateContentView(LayoutInflater layoutInflater) {
		return layoutInflater.inflate(R.layout.jg_fragment_video_new, null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the player once the view is gone.
		player.destroy();
	}

	@Override
	protected void onShow(boolean show) {
		super.onShow(show);
		// Without a player or current media, visibility changes are ignored.
		if (player == null || presenter.getCurrentMedia() == null) {
			return;
		}
		if (show) {
			// If the player cannot resume this media, a fresh load is posted; loadPlayer checks
			// isShow again, so it still skips if the fragment was hidden in the meantime.
			if (!player.resumeMedia(presenter.getCurrentMedia())) {
				playerLayout.post(new Runnable() {
					@Override
					public void run() {
						loadPlayer(presenter.getCurrentMedia());
					}
				});
			}
		} else {
			// Hiding pauses the current media.
			player.pauseMedia(presenter.getCurrentMedia());
		}
	}

	/**
	 * Null-safe pause hook, called by VideoActivity.pauseVideo.
	 */
	public void pausePlayer() {
		if (player != null) {
			player.pause();
		}
	}

	/**
	 * Null-safe resume hook, called by VideoActivity.resumeVideo.
	 */
	public void resumePlayer() {
		if (player != null) {
			player.resume();
		}
	}

}
