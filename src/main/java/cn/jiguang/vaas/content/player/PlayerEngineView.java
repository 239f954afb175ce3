/*
 * Android FrameLayout that exposes the PlayerBuilder interface but hands actual playback to a
 * lazily created AdStateCallback engine. Radius and loop start from XML attributes, and the last
 * value given to them and to the controller, callback and page is kept in fields, so settings made
 * before the first play are replayed onto the engine once it exists. The first play call builds
 * the engine, and release drops it so the next play builds a fresh one. While no engine exists,
 * getters return null, 0 or false, and control calls do nothing.
 */
package cn.jiguang.vaas.content.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.playmanager.AdStateCallback;
import cn.jiguang.vaas.content.playmanager.PlayerBuilder;
import cn.jiguang.vaas.content.playmanager.PlayerEngineFactory;
import cn.jiguang.vaas.content.playmanager.PlayerEngineImpl;
import cn.jiguang.vaas.content.player.ylplayer.JGPlayerView;
import cn.jiguang.vaas.content.player.ylplayer.PlayerState;
import cn.jiguang.vaas.content.player.ylplayer.VideoInfo;
import cn.jiguang.vaas.content.player.ylplayer.callback.OnPlayerCallBack;
import cn.jiguang.vaas.content.player.ylplayer.ui.PlayerComponent;

public class PlayerEngineView extends FrameLayout implements PlayerBuilder {

    /**
     * Null until the first play and again after release; every delegating method checks it before
     * use.
     */
    private AdStateCallback engine;

    public PlayerEngineView(Context context, AttributeSet attrs) {
        super(context,attrs);
        initAttributes(context, attrs); //自定义属性初始化
    }

    /**
     * 构建player
     *
     */
    private void initEngine(String mediaId){
        // Keeps a second call from replacing a live engine along with its playback state.
        if(engine!=null){
            return;
        }
        // The factory may return a ready engine for this media id. When it returns null, a
        // PlayerEngineImpl is built around a player the factory creates for this view.
        engine = PlayerEngineFactory.createEngine(mediaId);
        if(engine==null){
            engine = new PlayerEngineImpl(PlayerEngineFactory.createPlayer(this));
        }
        // Replays the cached settings; each setter now sees a non-null engine, forwards the value
        // and rewrites the same field. Speed is not among them, so a speed set before the first
        // play is dropped.
        setRadius(radius);
        setLoop(loop);
        setController(controller);
        setPlayerCallBack(playerCallBack);
        setPage(page);
    }

    /**
     * 参数
     */
    private int radius;
    /**
     * Each field mirrors the last value passed to its setter, whether or not an engine existed
     * then; radius and loop start from the XML attributes.
     */
    private boolean loop ;
    private PlayerComponent controller;
    private OnPlayerCallBack playerCallBack;
    private String page = "";
    /**
     * 初始化自定义属性
     * @param context  上下文对象
     * @param attrs  属性集合
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Reads the JGPlayer styleable with no default style attribute or resource, so unset
        // attributes fall back to the defaults given below: radius 0 and loop off.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JGPlayer, 0, 0);

        radius = typedArray.getInt(R.styleable.JGPlayer_player_radius, 0);

        loop = typedArray.getBoolean(R.styleable.JGPlayer_video_loop, false);

        typedArray.recycle(); //typedArray.recycle()来告诉系统，typedArray这个对象已经用不到了

    }

    @Override
    public PlayerBuilder setRadius(int radius) {
        // Forwards to a live engine and always caches the value, so a later initEngine reapplies
        // it.
        if(engine!=null) engine.setRadius(radius);
        this.radius = radius;
        return  this;
    }

    @Override
    public PlayerBuilder play(VideoInfo videoInfo, ViewGroup container) {
        // The first play's video id decides which engine is built, and later plays reuse that
        // engine for any id until release clears it.
        if(this.engine==null){
            this.initEngine(videoInfo.getVideoID());
        }
        this.engine.play(videoInfo,container);
        return this;
    }


    /**
     * Container binding and detach are no-ops; the view itself is returned as both the anchor and
     * the container.
     */
    @Override
    public void bindContainer(ViewGroup container) {
    }

    @Override
    public void bindContainerAt(ViewGroup container, int index) {
    }

    @Override
    public void detach() {
    }

    public PlayerBuilder setController(PlayerComponent controller) {
        if(engine!=null) engine.setController(controller);
        this.controller = controller;
        return this;
    }

    public PlayerBuilder setPage(String page) {
        if(engine!=null) engine.setPage(page);
        this.page = page;
        return this;
    }

    public PlayerBuilder setLoop(boolean loop) {
        if(engine!=null) engine.setLoop(loop);
        this.loop = loop;
        return this;
    }

    @Override
    public ViewGroup getAnchorView() {
        return this;
    }

    @Override
    public Bitmap getBitmap() {
        // Without an engine, getters return null or 0, so a 0 result can mean either no engine or
        // a real zero.
        if(engine!=null) {return engine.getBitmap();}
        return null;
    }

    @Override
    public ViewGroup getContainer() {
        return this;
    }

    @Override
    public PlayerComponent getController() {
        if(engine!=null) {return engine.getController();}
        return null;
    }

    @Override
    public JGPlayerView getCurrentPlayerView() {
        if(engine!=null) {return engine.getCurrentPlayerView();}
        return null;
    }

    @Override
    public String getCurrentVideoID() {
        if(engine!=null) {return engine.getCurrentVideoID();}
        return null;
    }

    @Override
    public int getMaxVolume() {
        if(engine!=null) {return engine.getMaxVolume();}
        return 0;
    }

    @Override
    public int getCurrentVolume() {
        if(engine!=null) {return engine.getCurrentVolume();}
        return 0;
    }

    @Override
    public long getDuration() {
        if(engine!=null) {return engine.getDuration();}
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        if(engine!=null) {return engine.getCurrentPosition();}
        return 0;
    }

    @Override
    public float getSpeed() {
        if(engine!=null) {return engine.getSpeed();}
        return 0;
    }


    @Override
    public String getPage() {
        // Getters never read the cached fields, so before the first play getPage returns null and
        // getRadius returns 0 even when values were set or read from XML.
        if(engine!=null) {return engine.getPage();}
        return null;
    }

    @Override
    public PlayerState getPlayerState() {
        if(engine!=null) {return engine.getPlayerState();}
        return null;
    }

    @Override
    public int getRadius() {
        if(engine!=null) {return engine.getRadius();}
        return 0;
    }

    @Override
    public boolean seekTo(long pos) {
        // Short-circuit evaluation makes this return false without seeking before the first play
        // or after release.
        return engine != null && engine.seekTo(pos);
    }

    @Override
    public boolean isPlaying() {
        return engine != null && engine.isPlaying();
    }

    @Override
    public boolean isPrepared() {
        return engine != null && engine.isPrepared();
    }

    @Override
    public boolean isMuted() {
        return engine != null && engine.isMuted();
    }

    @Override
    public boolean isCompleted() {
        return engine != null && engine.isCompleted();
    }


    @Override
    public OnPlayerCallBack getPlayerCallBack(){
        if(engine!=null) {return engine.getPlayerCallBack();}
        return null;
    }

    @Override
    public boolean isFullScreen() {
        return engine != null && engine.isFullScreen();
    }

    @Override
    public void setPlayerCallBack(OnPlayerCallBack callback) {
        if(this.engine!=null){
            this.engine.setPlayerCallBack(callback);
        }
        // The callback is cached even with no engine, so initEngine can attach it on the first
        // play.
        playerCallBack = callback;
    }

    @Override
    public void setSpeed(float speed) {
        // Unlike the other setters, speed is not cached and takes effect only while an engine
        // exists.
        if(engine!=null){
            engine.setSpeed(speed);
        }
    }

    @Override
    public void pause(){
        if (engine != null){
            engine.pause();
        }
    }

    @Override
    public void resume(){
        if (engine != null){
            engine.resume();
        }
    }

    @Override
    public void start() {
        if(engine!=null){
            engine.start();
        }
    }

    @Override
    public void stop(){
        if(engine!=null){
            engine.stop();
        }
    }

    @Override
    public void reset(){
        if(engine!=null){
            engine.reset();
        }
    }

    @Override
    public void release(){
        if(engine!=null){
            // Nulling the engine makes the next play create a new one through initEngine, which
            // reapplies the cached settings.
            engine.release();
            engine = null;
        }
    }

    @Override
    public int adjustVolume(int index) {
        // With no engine, the adjustment is skipped and 0 is returned.
        return engine != null ? engine.adjustVolume(index):0;
    }

}
