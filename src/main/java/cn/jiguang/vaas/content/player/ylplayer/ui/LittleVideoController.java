/*
 * Builds and drives the small-video player overlay, a play icon over a progress bar. createView
 * inflates the layout and wires the bar's touch listener: starting a drag posts Flag(true), and
 * releasing seeks the host's current player view to the bar's progress before posting Flag(false).
 * onDataChanged, onStateChanged and onResume each queue their view updates with View.post rather
 * than touching the views directly. onEvent treats its event code as extra bottom padding in
 * pixels, added to the configured seek bar padding.
 */
package cn.jiguang.vaas.content.player.ylplayer.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.state.Flag;
import cn.jiguang.vaas.content.common.event.EventBus2;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.player.ylplayer.JGPlayerConfig;
import cn.jiguang.vaas.content.player.ylplayer.PlayerState;
import cn.jiguang.vaas.content.reprotlib.body.player.PlayData;

import static cn.jiguang.vaas.content.common.util.FSDevice.isDeviceIdEnabled;

public class LittleVideoController extends BasePlayerComponent {

    private View playIcon;
    private UGCSeekBar seekBar;

    @Override
    public int getPriority() {
        return R.id.controller_ugc;
    }

    @Override
    protected View createView(ViewGroup container) {
        // Inflated with a null parent, so the XML root's layout params are not applied until
        // rootView is added to a container by the caller.
        rootView = LayoutInflater.from(container.getContext()).inflate(
                R.layout.jg_little_player_ui, null);
        playIcon = rootView.findViewById(R.id.play_icon);
        seekBar = (UGCSeekBar) rootView.findViewById(R.id.little_video_progress);

        // The configured bottom padding is in dp and is converted to pixels here; onEvent later
        // recomputes it from the same base plus an offset.
        seekBar.setPadding(0, 0, 0, ScreenUtil.dpToPx(JGPlayerConfig.config().getSeekBarBottomPadding()));
        // Touch seeking is enabled only when isDeviceIdEnabled() returns true; a disabled SeekBar
        // ignores touches and only shows progress.
        seekBar.setEnabled(isDeviceIdEnabled());

        seekBar.setOnSeekListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Flag(true) while dragging is paired with Flag(false) on release, so subscribers
                // can tell when a drag is in progress.
                EventBus2.getInstance().post(new Flag(true));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // hostRef can be null, its get() can return null, and the host can have no current
                // player view; in any of these cases the seek is skipped but Flag(false) below is
                // still posted, so the drag state is always closed.
                if(hostRef != null && hostRef.get() != null && hostRef.get().getCurrentPlayerView() != null) {
                    // Progress shares its units with the max set from data.duration in
                    // onDataChanged, so it is passed straight to seekTo as a position.
                    hostRef.get().getCurrentPlayerView().seekTo((long) seekBar.getProgress());
                }
                EventBus2.getInstance().post(new Flag(false));
            }
        });
        return rootView;
    }

    @Override
    public void onEvent(int eventCode) {
        super.onEvent(eventCode);
        if (seekBar != null) {
            // eventCode is added as raw pixels to the dp-converted base. For example, a 10dp base
            // at density 3 gives 30px, and eventCode 50 makes 80px. Recomputing from the base each
            // time keeps repeated events from stacking.
            seekBar.setPadding(0, 0, 0, ScreenUtil.dpToPx(JGPlayerConfig.config().getSeekBarBottomPadding()) + eventCode);
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataChanged(final PlayData data) {
        super.onDataChanged(data);
        if(seekBar != null) {
            seekBar.post(new Runnable() {
                @Override
                public void run() {
                    // The max is set before the progress, so setProgress clamps against the new
                    // duration rather than the old one.
                    seekBar.setMax((int) data.duration);
                    seekBar.setProgress((int) data.pos);
                }
            });
        }
    }

    @Override
    public void onStateChanged(PlayData data, PlayerState oldState, final PlayerState newState) {
        super.onStateChanged(data, oldState, newState);
        if(rootView != null) {
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    // PAUSE shows the play icon and pauses the bar. Any other state hides the icon
                    // with INVISIBLE, which keeps its layout space, and only RESUME also resumes
                    // the bar.
                    if (newState == PlayerState.PAUSE) {
                        if(playIcon != null) {
                            playIcon.setVisibility(View.VISIBLE);
                        }
                        if(seekBar != null) {
                            seekBar.pause();
                        }
                    } else {
                        if(playIcon != null) {
                            playIcon.setVisibility(View.INVISIBLE);
                        }
                        if (newState == PlayerState.RESUME) {
                            if(seekBar != null) {
                                seekBar.resume();
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(rootView != null) {
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    if(seekBar != null) {
                        // On resume the bar is reset and the icon is set to GONE, unlike the
                        // INVISIBLE used for non-pause states in onStateChanged.
                        seekBar.reset();
                    }

                    if(playIcon != null) {
                        playIcon.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onRelease() {

    }
}
