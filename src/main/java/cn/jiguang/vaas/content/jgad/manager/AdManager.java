/*
 * Places ad engines into a page's list at configured positions and manages their lifecycle and
 * view holders. A caller binds a manager to a fragment, sets a container and a listener, then
 * passes each loaded page to an insert method. fillSlots reads the page config and either inserts
 * engines into the list or attaches them to existing items. It keeps a SlotState for each ad name,
 * so spacing carries over from one page to the next. Every created engine is tracked in engineMap,
 * and the hidden fragment's callbacks resume, pause or destroy all of them. Holders are pooled by
 * style type through obtainHolder and recycleHolder.
 */
package cn.jiguang.vaas.content.jgad.manager;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.jiguang.vaas.content.adholder.BannerAdHolder;
import cn.jiguang.vaas.content.common.util.ViewUtils;
import cn.jiguang.vaas.content.adholder.BaseAdHolder;
import cn.jiguang.vaas.content.adholder.BigImageAdHolder;
import cn.jiguang.vaas.content.adholder.BottomImageAdHolder;
import cn.jiguang.vaas.content.adholder.ImageAdHolder;
import cn.jiguang.vaas.content.adholder.LeftImageRightWordHolder;
import cn.jiguang.vaas.content.adholder.LittleAdHolder;
import cn.jiguang.vaas.content.common.util.FormatUtils;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.data.entity.AdEngineStore;
import cn.jiguang.vaas.content.jgad.IJGAdListener;
import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;
import cn.jiguang.vaas.content.jgad.engine.BaseAdEngine;
import cn.jiguang.vaas.content.jgad.engine.IJGAdEngine;
import cn.jiguang.vaas.content.jgad.entity.AdIDConfig;
import cn.jiguang.vaas.content.jgad.entity.AdMarkNum;
import cn.jiguang.vaas.content.jgad.entity.AdPageConfig;
import cn.jiguang.vaas.content.jgad.service.AdConfigService;
import cn.jiguang.vaas.content.jgad.service.AdEngineService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AdManager {
    /**
     * Held weakly so the manager does not keep the view tree alive; it is read through
     * getContainer.
     */
    private WeakReference<ViewGroup> containerRef;
    private IJGAdListener adListener;

    /**
     * bind registers this with the support fragment, and each lifecycle event is passed on to
     * every tracked engine.
     */
    private final AdLifecycleListener engineListener = new AdLifecycleListener() {
        @Override
        public void onResume() {
            Logger.logWarn("JG_AD_MANAGER", "AdManager onResume");
            for (Map.Entry<String, ArrayList<IJGAdEngine>> entry : engineMap.entrySet()) {
                ArrayList<IJGAdEngine> value = entry.getValue();
                if (value != null) {
                    for (IJGAdEngine engine : value) {
                        engine.onResume();
                    }
                }
            }
        }

        @Override
        public void onPause() {
            Logger.logWarn("JG_AD_MANAGER", "AdManager onPause");
            for (Map.Entry<String, ArrayList<IJGAdEngine>> entry : engineMap.entrySet()) {
                ArrayList<IJGAdEngine> value = entry.getValue();
                if (value != null) {
                    for (IJGAdEngine engine : value) {
                        engine.onPause();
                    }
                }
            }
        }

        @Override
        public void onDestroy() {
            Logger.logWarn("JG_AD_MANAGER", "AdManager onDestroy");
            for (Map.Entry<String, ArrayList<IJGAdEngine>> entry : engineMap.entrySet()) {
                ArrayList<IJGAdEngine> value = entry.getValue();
                if (value != null) {
                    for (IJGAdEngine engine : value) {
                        engine.onDestroy();
                    }
                }
            }
            // After destroy, the manager drops its listener, container, spacing state and engines,
            // so later inserts start again from a fresh first slot; the holder pool is kept.
            setAdListener(null);
            containerRef = null;
            slotStates.clear();
            engineMap.clear();
        }
    };

   /**
    * One SlotState per ad name, not per key; it carries spacing between successive fillSlots
    * calls.
    */
   private HashMap<JGAdConstants.AdName, SlotState> slotStates = new HashMap<>();


    /**
     * Engines are grouped under the string of the ad name followed by the key, so lifecycle events
     * can reach every engine created by an insert.
     */
    private HashMap<String, ArrayList<IJGAdEngine>> engineMap = new HashMap<>();

    /**
     * Free holders for each style type, used as a stack: recycleHolder pushes to the front and
     * obtainHolder takes from the front.
     */
    private SparseArray<LinkedList<BaseAdHolder>> holderPool = new SparseArray<>(6);

    /**
     * The tagged support fragment is looked up in the child fragment manager and added only if
     * absent, so several managers bound to one fragment share it; each call still returns a new
     * manager.
     */
    public static AdManager bind(Fragment fragment) {
        //添加AdSupportFragment用以监听Fragment生命周期
        FragmentManager fm = fragment.getChildFragmentManager();
        Fragment findFragment = fm.findFragmentByTag("AD_FRAGMENT");
        if (findFragment == null) {
            findFragment = new AdSupportManagerFragment();
            // commitNow adds the fragment at once, so a bind right after this finds it by tag
            // instead of adding a second one.
            fm.beginTransaction().add(findFragment, "AD_FRAGMENT").commitNowAllowingStateLoss();
        }
        AdManager adManager = new AdManager();
        ((AdSupportManagerFragment) findFragment).addListener(adManager.engineListener);
        return adManager;
    }

    /**
     * The new engine is appended to the list for name+key; a null engine is neither tracked nor
     * linked, and null is returned.
     */
    public IJGAdEngine createAndTrackEngine(JGAdConstants.AdName name, String key) {
        IJGAdEngine adEngine = AdEngineService.instance.createEngine(name, key);
        if (adEngine != null) {
            ArrayList<IJGAdEngine> list = null;
            if (engineMap.containsKey(name + key)) list = engineMap.get(name + key);
            if (list == null) {
                list = new ArrayList<>();
                engineMap.put(name + key, list);
            }
            list.add(adEngine);
        }
        if (adEngine instanceof BaseAdEngine) ((BaseAdEngine) adEngine).setManager(this);
        return adEngine;
    }

    public AdManager setContainer(ViewGroup container) {
        this.containerRef = new WeakReference<>(container);
        return this;
    }

    public AdManager setAdListener(IJGAdListener listener) {
        this.adListener = listener;
        return this;
    }

    /**
     * Returns a pooled holder for the style if one is free, otherwise builds one. Styles 1, 2, 3,
     * 5 and 10 have their own holder classes; any other value, negative ones included, gets
     * LittleAdHolder.
     */
    public BaseAdHolder obtainHolder(int style) {
        Logger.logWarn("JG_AD_MANAGER","AdManager holder获取：" + style);
        // A negative style is only logged and still gets a holder, but recycleHolder will not pool
        // it.
        if (style < 0) Logger.logWarn("JG_AD_MANAGER","AdManager holder style 错误：" + style);
        LinkedList<BaseAdHolder> holders = holderPool.get(style);
        BaseAdHolder holder = null;
        if (holders != null && !holders.isEmpty()) {
            Logger.logWarn("JG_AD_MANAGER","AdManager holder复用");
            holder = holders.removeFirst();
        }
        if (null != holder) return holder;
        Logger.logWarn("JG_AD_MANAGER","AdManager holder创建");

        switch (style) {
            case 1:
                holder = new LeftImageRightWordHolder(style);
                break;
            case 2:
                holder = new ImageAdHolder(style);
                break;
            case 3:
                holder = new BigImageAdHolder(style);
                break;
            case 5:
                holder = new BannerAdHolder(style);
                break;
            case 10:
                holder = new BottomImageAdHolder(style);
                break;
            default:
                holder = new LittleAdHolder(style);
                break;
        }
        return holder;
    }

    /**
     * Works like the fragment's onDestroy but keeps the listener and the container, so the manager
     * can be filled again afterwards.
     */
    public void destroyAll() {
        slotStates.clear();
        for (Map.Entry<String, ArrayList<IJGAdEngine>> entry : engineMap.entrySet()) {
            ArrayList<IJGAdEngine> value = entry.getValue();
            if (value != null) {
                for (IJGAdEngine engine : value) {
                    engine.onDestroy();
                }
            }
        }
        engineMap.clear();
    }

    /**
     * A null key is treated as empty. The config is looked up by name.value + key, the same string
     * used later for the mark positions.
     */
    public void insertAds(JGAdConstants.AdName name, String key, List list) {
        if (list == null || list.isEmpty()) return;
        if (key == null) key = "";
        fillSlots(name, key, list, AdConfigService.service.getAdConfig(name.value + key), false);
    }

    /**
     * Used for lists whose items carry their own engine. Only the first element is checked for
     * AdEngineStore. Ads are attached to existing items instead of being inserted, and the config
     * is looked up by name.value alone.
     */
    public void insertDataAds(JGAdConstants.AdName name, List list) {
        if (list == null || list.isEmpty()) return;
        if (!(list.get(0) instanceof AdEngineStore)) {
            Logger.logError("JG_AD_MANAGER", "被插入的集合中，必须继承AdData或实现IAdData");
            return;
        }
        fillSlots(name, "", list, AdConfigService.service.getAdConfig(name.value), true);
    }

    public void insertAdsDefault(JGAdConstants.AdName name, List list) {
        insertAds(name, "", list);
    }

    /**
     * Walks the list from the last slot, leaving intervalNum items between ads, and takes ad ids
     * from the config in order. Example: a plain list of 10 with first_pos 3, interval 4, three
     * ids and no loop. An engine goes to index 3 (size 11), then to index 8 (size 12). The next
     * slot, 13, is past 12, so skipCount = 12-1-8 = 3 trailing items, and positionOffset becomes
     * 12.
     */
    private void fillSlots(JGAdConstants.AdName name, String key, List list, AdPageConfig config, boolean isDataList) {
        try {
            if (config == null || config.getIdConfigs() == null || config.getIdConfigs().isEmpty()) {
                Logger.logError("JG_AD_MANAGER", "没有找到此类型的广告->" + name.value);
                return;
            }
            SlotState state = slotStates.get(name);
            if (state == null) {
                state = new SlotState();
                slotStates.put(name, state);
            }
            boolean hasAdd = false;
            int firstPos = config.getFirst_pos();
            int intervalNum = config.getInterval_num();
            // lastPosition is reset to -1 so that on a new page, lastPosition + intervalNum + 1 -
            // skipCount counts the previous page's trailing items toward the interval. Continuing
            // the example with the next page: -1 + 4 + 1 - 3 = 1, so the ad goes to index 1 with
            // reported position 12 + 1 = 13.
            state.lastPosition = -1;

            //无法插入广告时，skipCount累加list.size
            int slotPos = firstPos - state.skipCount;
            // skipCount holds the items already passed before the first ad, so the first slot
            // moves back by that many on later pages; the slot is clamped at the start of the
            // list.
            if (slotPos < 0) slotPos = 0;
            // A data list needs an existing item at the slot, so the slot must be below the size;
            // a plain list may append at index size.
            if (isDataList) hasAdd = slotPos < list.size();
            else hasAdd = slotPos <= list.size();

            //第一次插入.
            if (state.configIndex == -1) {
                // If the first slot lies beyond this page, the whole page counts as skipped. For
                // example, first_pos 15 on a page of 10 leaves skipCount 10, so the next page gets
                // its first ad at index 5.
                if (!hasAdd) {
                    state.skipCount += list.size();
                    return;
                }

                int last = slotPos;
                // The first ad always uses the first id config, and its position is the raw index
                // without positionOffset.
                if (!isDataList) {
                    IJGAdEngine adEngine = createAndTrackEngine(name, key);
                    ((BaseAdEngine) adEngine).setIdConfig(config.getIdConfigs().get(0)).setPosition(last).setAdListener(adListener);
                    list.add(last, adEngine);
                } else {
                    Object obj = list.get(last);
                    if (obj instanceof AdEngineStore) {
                        IJGAdEngine adEngine = createAndTrackEngine(name, key);
                        ((BaseAdEngine) adEngine).setIdConfig(config.getIdConfigs().get(0)).setPosition(last).setAdListener(adListener);
                        ((AdEngineStore) obj).setAdEngine(name.value, adEngine);
                    }
                }

                // configIndex 0 marks that the first ad is placed, so later pages skip this block
                // and continue from the interval.
                state.configIndex = 0;
                state.positionOffset = 0;
                state.lastPosition = last;
                state.skipCount = 0;
            }
            // The first mark key above configIndex sets intervalNum, as keys are kept in ascending
            // order. With min 2 and max 5 the interval is 2 plus the random offset.
            SparseArray<AdMarkNum> sparseArray = AdConfigService.service.getMarkPos(name.value + key);
            //根据位置标记配置调整广告间隔
            if (sparseArray != null) {
                int size = sparseArray.size();
                for (int i = 0; i < size; i++) {
                    if (state.configIndex < sparseArray.keyAt(i)) {
                        AdMarkNum adMarkNum = sparseArray.valueAt(i);
                        if (adMarkNum.getMin() == adMarkNum.getMax()) {
                            intervalNum = sparseArray.valueAt(i).getMin();
                        } else {
                            intervalNum = FormatUtils.nextRandom(adMarkNum.getMax() - adMarkNum.getMin()) + sparseArray.valueAt(i).getMin();
                        }
                        break;
                    }
                }
            }

            // A plain list with no positive interval gets only the first ad. A data list goes on,
            // and an interval of 0 gives an engine to each following item.
            if (intervalNum <= 0 && !isDataList) return;

            //找到在column范围内的广告位置
            int nextSlot = state.lastPosition + intervalNum + 1 - state.skipCount;
            // Clamped because skipCount can exceed the gap; the ad then goes to index 0.
            if (nextSlot < 0) nextSlot = 0;
            // The <= lets a plain list append an ad at its end; for a data list, an index equal to
            // the size gets nothing attached below.
            while (nextSlot <= list.size()) {
                state.configIndex++;
                // With is_loop "1" the ids cycle modulo their count, so the loop ends only when
                // the page is filled.
                if ("1".equals(config.getIs_loop())) {
                    state.configIndex = state.configIndex % config.getIdConfigs().size();
                } else if (state.configIndex >= config.getIdConfigs().size()) {
                    //配置的id用完后，使用重复配置填充剩余位置
                    AdIDConfig repeatedConfig = config.getRepeatedConfig();
                    // Once the ids run out, repeatedConfig fills every further slot strictly
                    // inside the list, so no ad is appended at the end. Without repeatedConfig, no
                    // more ads are placed on this page or on later ones, because configIndex stays
                    // past the end.
                    if (repeatedConfig != null) {

                        while (nextSlot < list.size()) {
                            if (!isDataList) {
                                int last = nextSlot;
                                IJGAdEngine adEngine = createAndTrackEngine(name, key);
                                ((BaseAdEngine) adEngine).setIdConfig(repeatedConfig).setPosition(state.positionOffset + last).setAdListener(adListener);
                                list.add(last, adEngine);
                            } else {
                                int last = nextSlot;
                                Object obj = list.get(last);
                                if (obj instanceof AdEngineStore) {
                                    IJGAdEngine adEngine = createAndTrackEngine(name, key);
                                    ((BaseAdEngine) adEngine).setIdConfig(repeatedConfig).setPosition(state.positionOffset + last).setAdListener(adListener);
                                    ((AdEngineStore) obj).setAdEngine(name.value, adEngine);
                                }
                            }
                            state.lastPosition = nextSlot;
                            nextSlot = state.lastPosition + intervalNum + 1;
                        }
                        // The trailing items after the last ad are saved so the next page's
                        // spacing continues from them.
                        state.skipCount = list.size() - 1 - state.lastPosition;
                    }
                    break;
                }
                AdIDConfig idConfig = config.getIdConfigs().get(state.configIndex);

                int last = nextSlot;
                if (!isDataList) {
                    IJGAdEngine adEngine = createAndTrackEngine(name, key);
                    ((BaseAdEngine) adEngine).setIdConfig(idConfig).setPosition(state.positionOffset + last).setAdListener(adListener);
                    list.add(last, adEngine);
                } else if (last < list.size()) {
                    Object obj = list.get(last);
                    if (obj instanceof AdEngineStore) {
                        IJGAdEngine adEngine = createAndTrackEngine(name, key);
                        ((BaseAdEngine) adEngine).setIdConfig(idConfig).setPosition(state.positionOffset + last).setAdListener(adListener);
                        ((AdEngineStore) obj).setAdEngine(name.value, adEngine);
                    }
                }

                state.lastPosition = last;
                nextSlot = state.lastPosition + intervalNum + 1;
                // skipCount is set only when the next slot falls off the page, which also ends the
                // loop.
                if (nextSlot > list.size())
                    state.skipCount = list.size() - 1 - state.lastPosition;
            }
            // positionOffset grows by the page size after insertion, ads included, so positions
            // reported on later pages count across all pages.
            state.positionOffset += list.size();
        } catch (Exception e) {
            // Any exception, such as one from a null engine, is only logged; ads placed before it
            // stay in the list.
            Logger.logError("JG_AD_MANAGER", "广告处理失败：" + name.value + "  msg:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Holders with a negative style are not pooled. Others go to the front of their style's list,
     * so the most recently recycled holder is reused first.
     */
    public void recycleHolder(BaseAdHolder holder) {
        if (holder.getStyleType() < 0) return;
        Logger.logWarn("JG_AD_MANAGER","AdManager holder回收：" + holder);
        LinkedList<BaseAdHolder> holders = holderPool.get(holder.getStyleType());
        if (holders == null) {
            holders = new LinkedList<>();
            holderPool.put(holder.getStyleType(), holders);
        }
        holders.addFirst(holder);
    }

    public void onHolderRecycled(BaseAdHolder holder) {

    }

    /**
     * A holder put on screen leaves the pool, so it is not handed out twice.
     */
    public void attachHolder(BaseAdHolder holder) {
        // Every style's list is scanned, and each list loses only the first occurrence, matched by
        // equals.
        for (int i = 0; i < holderPool.size(); i++) {
            holderPool.valueAt(i).remove(holder);
        }
    }

    /**
     * The activity the ad container is shown in, or null.
     */
    public Activity getHost() {
        ViewGroup container = getContainer();
        return container == null ? null : ViewUtils.getActivity(container.getContext());
    }

    public ViewGroup getContainer() {
        // Returns null when no container was set, after onDestroy, or once the weakly held view
        // has been collected.
        return containerRef == null ? null : containerRef.get();
    }

    /**
     * Kept across fillSlots calls for one ad name; lastPosition starts at 0, but fillSlots resets
     * it to -1 on every call.
     */
    class SlotState {
        //配置中的位置
        int configIndex = -1;
        //跳过多少个数据
        int skipCount = 0;
        //最后的插入位置
        int lastPosition = 0;
        //插入之前，之前一共插入了多少条数据
        int positionOffset = 0;
    }

}
