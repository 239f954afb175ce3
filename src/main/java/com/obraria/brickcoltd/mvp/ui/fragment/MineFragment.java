/*
 * Shows the signed-in user's profile page: the user's name, phone, avatar, level, points, counts,
 * order shortcuts and a grid of feature entries. initData first fills the header from values
 * cached with RxSPTool, and onResume asks the presenter for fresh user info whenever a user_id is
 * stored. getUserInfoShow writes the reply back into UserBean and the cache, refreshes every
 * counter and badge, and rebuilds the grid. Almost every entry point reads the stored user_id on
 * each click and opens LoginActivity instead when it is empty. Two eye icons toggle state: one
 * masks the phone number for the session only, and the other shows or hides the order badges and
 * is saved under "Is_Order_Num".
 */
package com.obraria.brickcoltd.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.base.baselibrary.rxkit.RxSPTool;
import com.base.baselibrary.utils.StringUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.di.component.DaggerMessageComponent;
import com.obraria.brickcoltd.mvp.contract.MessageContract;
import com.obraria.brickcoltd.mvp.model.entity.GetUserInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.UserBean;
import com.obraria.brickcoltd.mvp.presenter.MessagePresenter;
import com.obraria.brickcoltd.mvp.ui.activity.ChangeLanguageActivity;
import com.obraria.brickcoltd.mvp.ui.address.AddressManagerNewActivity;
import com.obraria.brickcoltd.mvp.ui.christmas.ChristmasScanActivity;
import com.obraria.brickcoltd.mvp.ui.circle.PointDetailActivity;
import com.obraria.brickcoltd.mvp.ui.draw.MyDrawedListActivity;
import com.obraria.brickcoltd.mvp.ui.login.LoginActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderChangeListActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderListActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderSaleListActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderTrueActivity;
import com.obraria.brickcoltd.mvp.ui.other.OtherOrderListActivity;
import com.obraria.brickcoltd.mvp.ui.outLine.OutLineApplyActivity;
import com.obraria.brickcoltd.mvp.ui.outLine.OutLineOrderListActivity;
import com.obraria.brickcoltd.mvp.ui.outLine.OutLineScanActivity;
import com.obraria.brickcoltd.mvp.ui.sign.SignUpListActivity;
import com.obraria.brickcoltd.mvp.ui.star.StarInfoListActivity;
import com.obraria.brickcoltd.mvp.ui.user.MyCollectionActivity;
import com.obraria.brickcoltd.mvp.ui.user.MyCouponActivity;
import com.obraria.brickcoltd.mvp.ui.user.SettingActivity;
import com.obraria.brickcoltd.mvp.ui.weidian.OrderWeDianActivity;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.obraria.brickcoltd.weight.MyYetiGridView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class MineFragment extends BaseFragment<MessagePresenter> implements MessageContract.View {
    @BindView(R.id.iv_user_header)
    CircleImageView ivUserHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.ic_setting)
    ImageView icSetting;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_level_type)
    GifImageView ivLevelType;
    @BindView(R.id.tv_level)
    TextView tvLevel;

    @BindView(R.id.tv_ji_fen)
    TextView tvJiFen;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.tv_collection_num)
    TextView tvCollectionNum;
    @BindView(R.id.iv_order_open)
    ImageView ivOrderOpen;
    @BindView(R.id.ll_order_all)
    LinearLayout llOrderAll;
    @BindView(R.id.ll_order_waite)
    LinearLayout llOrderWaite;
    @BindView(R.id.ll_order_waite_driving)
    LinearLayout llOrderWaiteDriving;
    @BindView(R.id.ll_order_receive)
    LinearLayout llOrderReceive;
    @BindView(R.id.ll_order_refund)
    LinearLayout llOrderRefund;
    @BindView(R.id.ll_order_complete)
    LinearLayout llOrderComplete;
    @BindView(R.id.tv_coupons_num)
    TextView tvCoponsNum;
    @BindView(R.id.ll_coupons)
    LinearLayout llCoupons;
    @BindView(R.id.tv_point_num)
    TextView tvPointNum;
    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    @BindView(R.id.gv)
    MyYetiGridView gv;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.tv_server_time)
    TextView tvServerTime;
    @BindView(R.id.ll_num1)
    LinearLayout llNum1;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.ll_num2)
    LinearLayout llNum2;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.ll_num3)
    LinearLayout llNum3;
    @BindView(R.id.tv_num3)
    TextView tvNum3;
    @BindView(R.id.ll_num4)
    LinearLayout llNum4;
    @BindView(R.id.tv_num4)
    TextView tvNum4;
    /**
     * True means the phone number is shown in full; it starts false on each new instance and is
     * never saved, so the number always opens masked.
     */
    private boolean isOpen = false;
    /**
     * Whether the per-state order badges are shown; initData replaces this default with the value
     * saved under "Is_Order_Num", which defaults to true.
     */
    private boolean isOrderOpen = true;
    /**
     * Replaced with a new adapter on every initUseData call, so each user-info reply rebuilds the
     * grid rather than updating it in place.
     */
    private MineAdapter adapter;
    /**
     * Latest user-info reply; it stays null until the first response, and initOrderNum hides all
     * four badges while it is null.
     */
    private GetUserInfoBean infoBean;
    /**
     * Grid entries in display order, each with name, tag and a drawable id under "url"; an adapter
     * position indexes straight into this array.
     */
    private JSONArray array = new JSONArray();

    /**
     * Builds the fragment with no arguments bundle; all data comes from the cache and the
     * presenter later.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    /**
     * Builds the Dagger component with the app component and this view bound, then injects the
     * fields the framework needs, such as mPresenter.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerMessageComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Inflates without attaching (false), leaving the fragment framework to add the view to its
     * container.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    /**
     * Runs once per view setup and paints only cached values; the server data that arrives later
     * through getUserInfoShow overwrites them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets isInitBar to false on the host activity's intent before ImmersionBar applies dark
        // status-bar text; onResume repeats both steps so they hold again each time the page
        // returns.
        getActivity().getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Restores the saved badge choice so the eye icon matches it; the badges themselves are
        // not drawn until initOrderNum runs after a reply.
        isOrderOpen = RxSPTool.getBoolean(getActivity(), "Is_Order_Num", true);
        if (isOrderOpen) {
            ivOrderOpen.setImageResource(R.mipmap.ic_eye_open_new);
        } else {
            ivOrderOpen.setImageResource(R.mipmap.ic_eye_close_new);
        }

        tvName.setText(RxSPTool.getString(getActivity(), "user_nick"));
        tvId.setText(getResources().getString(R.string.phone_num_add) + RxSPTool.getString(getActivity(), "phone_zone") + " " + RxSPTool.getString(getActivity(), "user_phone"));
        String url = RxSPTool.getString(getActivity(), "user_header");
        // Loads the cached avatar URL with Glide, falling back to the default header drawable when
        // the URL is empty or fails.
        GlideWithLineUtils.setImage(getActivity(), ivUserHeader, url, GlideWithLineUtils.setDefault(R.mipmap.ic_min_def_top));
        // The bottom service text is applied only when UserBean holds a non-empty value; otherwise
        // the layout's own text stays.
        if (!TextUtils.isEmpty(UserBean.getUser_center_bottom_sv())) {
            tvServerTime.setText(UserBean.getUser_center_bottom_sv());
        }
        // isOpen is always false at this point on a fresh instance, so this normally writes the
        // masked phone over the plain text set just above.
        if (!isOpen) {
            tvId.setText(getResources().getString(R.string.phone_num_add) + RxSPTool.getString(getActivity(), "phone_zone") + " " + StringUtil.phoneHidden((RxSPTool.getString(getActivity(), "user_phone"))));
            ivOpen.setImageResource(R.mipmap.ic_eye_close_new);
        } else {
            tvId.setText(getResources().getString(R.string.phone_num_add) + RxSPTool.getString(getActivity(), "phone_zone") + " " + (RxSPTool.getString(getActivity(), "user_phone")));
            ivOpen.setImageResource(R.mipmap.ic_eye_open_new);
        }
        // Each header click listener below reads user_id at click time, not at setup, so logging
        // in or out while the page is alive is picked up.
        icSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), SettingActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Opens the full order list with state -1, the same target as the ll_order_all case in
        // onViewClicked.
        llOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), OrderListActivity.class);
                    intent.putExtra("state", -1);
                    startActivity(intent);
                }
            }
        });
        llCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), MyCollectionActivity.class);
                    startActivity(intent);
                }
            }
        });
        llCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), MyCouponActivity.class);
                    startActivity(intent);
                }
            }
        });
        llPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), PointDetailActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Rebuilds the feature grid from the flags in the latest reply and binds a fresh adapter and
     * click handler. Entries are JSON objects whose "tag" holds the same localized string as
     * "name", and clicks are routed by comparing that tag against the resource strings. Some
     * objects are built but never added, so they neither render nor match clicks. The
     * isOfflineEvent flag is accepted but nothing in this method reads it.
     */
    private void initUseData(boolean isOfflineShop, boolean isOpenOfflineShopApply, boolean isOfflineEvent) {
        // Assigning a new array before filling it keeps entries from an earlier reply from piling
        // up across repeated calls.
        array = new JSONArray();
        try {
            //门店自提
            JSONObject object = new JSONObject();
            object.put("name", getResources().getString(R.string.store_pickup));
            object.put("tag", getResources().getString(R.string.store_pickup));
            object.put("url", R.mipmap.ic_mine_list_01);

            //我的转让
            JSONObject object2 = new JSONObject();
            object2.put("name", getResources().getString(R.string.my_transfers));
            object2.put("tag", getResources().getString(R.string.my_transfers));
            object2.put("url", R.mipmap.ic_mine_list_02);

            //中奖活动
            JSONObject object3 = new JSONObject();
            object3.put("name", getResources().getString(R.string.winning_events));
            object3.put("tag", getResources().getString(R.string.winning_events));
            object3.put("url", R.mipmap.ic_mine_list_03);

            //地址管理
            JSONObject object4 = new JSONObject();
            object4.put("name", getResources().getString(R.string.address_management));
            object4.put("tag", getResources().getString(R.string.address_management));
            object4.put("url", R.mipmap.ic_mine_list_04);

            //我的抽奖记录
            JSONObject object5 = new JSONObject();
            object5.put("name", getResources().getString(R.string.my_lottery_record));
            object5.put("tag", getResources().getString(R.string.my_lottery_record));
            object5.put("url", R.mipmap.ic_mine_list_05);

            //订单鉴定
            JSONObject object6 = new JSONObject();
            object6.put("name", getResources().getString(R.string.order_authentication));
            object6.put("tag", getResources().getString(R.string.order_authentication));
            object6.put("url", R.mipmap.ic_mine_list_06);

            //微店订单
            JSONObject object7 = new JSONObject();
            object7.put("name", getResources().getString(R.string.we_dian_order));
            object7.put("tag", getResources().getString(R.string.we_dian_order));
            object7.put("url", R.mipmap.ic_mine_list_07);

            //售后订单
            JSONObject object9 = new JSONObject();
            object9.put("name", getResources().getString(R.string.after_sales_orders));
            object9.put("tag", getResources().getString(R.string.after_sales_orders));
            object9.put("url", R.mipmap.ic_mine_list_09);

            //其它售后订单
            JSONObject object10 = new JSONObject();
            object10.put("name", getResources().getString(R.string.other_after_sales_orders));
            object10.put("tag", getResources().getString(R.string.other_after_sales_orders));
            object10.put("url", R.mipmap.ic_mine_list_10);

            //扫码兑奖
            JSONObject object11 = new JSONObject();
            object11.put("name", getResources().getString(R.string.scan_to_redeem));
            object11.put("tag", getResources().getString(R.string.scan_to_redeem));
            object11.put("url", R.mipmap.ic_mine_list_11);

            //门店申请
            JSONObject object12 = new JSONObject();
            object12.put("name", getResources().getString(R.string.outlin_apply));
            object12.put("tag", getResources().getString(R.string.outlin_apply));
            object12.put("url", R.mipmap.ic_mine_list_12);

            //申请信息
            JSONObject object13 = new JSONObject();
            object13.put("name", getResources().getString(R.string.application_info));
            object13.put("tag", getResources().getString(R.string.application_info));
            object13.put("url", R.mipmap.ic_mine_list_13);

            //圣诞游戏
            JSONObject object14 = new JSONObject();
            object14.put("name", getResources().getString(R.string.christmas_scan));
            object14.put("tag", getResources().getString(R.string.christmas_scan));
            object14.put("url", R.mipmap.ic_mine_list_14);

            //语言切换
            JSONObject object15 = new JSONObject();
            object15.put("name", getActivity().getString(R.string.xuanzeyuyan));
            object15.put("tag", getActivity().getString(R.string.xuanzeyuyan));
            object15.put("url", R.mipmap.ic_mine_change_language);

            // Store pickup, address management, application info, after-sales orders and language
            // switch are always added; the scan and apply entries depend on the flags. For
            // example, with isOfflineShop true and isOpenOfflineShopApply false the grid holds six
            // entries, with the scan entry at position 4 and language at 5.
            array.put(object);
            array.put(object4);
            array.put(object13);
            array.put(object9);
            // Comes from is_offline_shop == 1 in the reply; any other value leaves the
            // scan-to-redeem entry out.
            if (isOfflineShop) {
                array.put(object11);
            }
            if (isOpenOfflineShopApply) {
                array.put(object12);
            }
            // Language switching is added last, so its position always equals the array length
            // minus one.
            array.put(object15);
            // The adapter receives the same array instance that the click handler reads through
            // the field, so positions line up as long as no later call replaces it.
            adapter = new MineAdapter(getActivity(), array);
            gv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            gv.invalidate();
            // Turning off focus and nested scrolling keeps the grid from taking scroll focus
            // inside the enclosing scrolling layout.
            gv.setFocusable(false);
            gv.setNestedScrollingEnabled(false);
            // The handler reads the field array when a click happens, not a copy taken here, so it
            // always matches whichever array was built last.
            adapter.setOnClickListener(new MineAdapter.OnClickListener() {
                @Override
                public void itemClick(int position) {
                    Intent intent = new Intent();
                    // Tags are compared with freshly resolved strings, so a tag matches only while
                    // the app language is the one in effect when the grid was built.
                    JSONObject object = array.optJSONObject(position);
                    String name = object.optString("tag");
                    if (name.equals(getResources().getString(R.string.store_pickup))) {
                        if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                            intent.setClass(getActivity(), LoginActivity.class);
                        } else {
                            intent.setClass(getActivity(), OutLineOrderListActivity.class);
                        }
                        startActivity(intent);
                    } else if (name.equals(getResources().getString(R.string.my_transfers))) {
                        if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                            intent.setClass(getActivity(), LoginActivity.class);
                        } else {
                            intent.setClass(getActivity(), OrderChangeListActivity.class);
                        }
                        startActivity(intent);
                    } else if (name.equals(getResources().getString(R.string.winning_events))) {
                        if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                            intent.setClass(getActivity(), LoginActivity.class);
                        } else {
                            intent.setClass(getActivity(), MyDrawedListActivity.class);
                        }
                        startActivity(intent);
                    } else if (name.equals(getResources().getString(R.string.address_management))) {
                        if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                            intent.setClass(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            intent.setClass(getActivity(), AddressManagerNewActivity.class);
                            startActivity(intent);
                        }
                    } else if (name.equals(getResources().getString(R.string.my_lottery_record))) {
                        if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                            intent.setClass(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            intent.setClass(getActivity(), SignUpListActivity.class);
                            startActivity(intent);
                        }
                    } else if (name.equals(getResources().getString(R.string.order_authentication))) {
                        if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                            intent.setClass(getActivity(), LoginActivity.class);
                        } else {
                            intent.setClass(getActivity(), OrderTrueActivity.class);
                        }
                        startActivity(intent);
                    } else if (name.equals(getResources().getString(R.string.we_dian_order))) {
                        if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                            intent.setClass(getActivity(), LoginActivity.class);
                        } else {
                            intent.setClass(getActivity(), OrderWeDianActivity.class);
                        }
                        startActivity(intent);
                    } else if (name.equals(getResources().getString(R.string.after_sales_orders))) {
                        if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                            intent.setClass(getActivity(), LoginActivity.class);
                        } else {
                            intent.setClass(getActivity(), OrderSaleListActivity.class);
                        }
                        startActivity(intent);
                    } else if (name.equals(getResources().getString(R.string.other_after_sales_orders))) {
                        if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                            intent.setClass(getActivity(), LoginActivity.class);
                        } else {
                            intent.setClass(getActivity(), OtherOrderListActivity.class);
                        }
                        startActivity(intent);
                    } else if (name.equals(getResources().getString(R.string.scan_to_redeem))) {
                        if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                            intent.setClass(getActivity(), LoginActivity.class);
                        } else {
                            intent.setClass(getActivity(), OutLineScanActivity.class);
                        }
                        startActivity(intent);
                    } else if (name.equals(getResources().getString(R.string.outlin_apply))) {
                        if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                            intent.setClass(getActivity(), LoginActivity.class);
                        } else {
                            intent.setClass(getActivity(), OutLineApplyActivity.class);
                        }
                        startActivity(intent);
                    } else if (name.equals(getResources().getString(R.string.application_info))) {
                        if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                            intent.setClass(getActivity(), LoginActivity.class);
                        } else {
                            intent.setClass(getActivity(), StarInfoListActivity.class);
                        }
                        startActivity(intent);
                    } else if (name.equals(getResources().getString(R.string.christmas_scan))) {
                        if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                            intent.setClass(getActivity(), LoginActivity.class);
                        } else {
                            intent.setClass(getActivity(), ChristmasScanActivity.class);
                        }
                        startActivity(intent);
                    } else if (name.equals(getActivity().getString(R.string.xuanzeyuyan))) {
                        intent.setClass(getActivity(), ChangeLanguageActivity.class);
                        startActivity(intent);
                    }
                }
            });
        } catch (JSONException e) {
            // JSONObject.put throws a checked JSONException; it is rethrown unchecked so the
            // exception propagates out of initUseData and on to its caller, getUserInfoShow.
            throw new RuntimeException(e);
        }
    }

    /**
     * Wraps the id in a one-entry map under "user_id" for the presenter; the reply is rendered
     * through getUserInfoShow, the contract callback that takes a GetUserInfoBean.
     */
    private void getUserInfo(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", id);
        mPresenter.getUserInfo(map);
    }

    /**
     * Refreshes on every resume, so returning from settings, login or an order screen reloads
     * counts and profile data.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().getIntent().putExtra("isInitBar", false);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // With no stored user_id no request is made; the page keeps whatever initData drew from
        // the cache and the grid stays unbuilt.
        if (!TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
            getUserInfo(RxSPTool.getString(getActivity(), "user_id"));
        }
    }

    /**
     * checkNotNull throws on a null message before the snackbar is shown.
     */
    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * Rejects a null intent before starting it through ArmsUtils.
     */
    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Required by the view contract; this fragment takes no action when asked to close itself.
     */
    @Override
    public void killMyself() {

    }

    /**
     * Required by the framework; data is not pushed in through this path.
     */
    @Override
    public void setData(Object data) {

    }

    /**
     * ButterKnife routes every listed view id to this one handler, which then dispatches on the
     * clicked view's id.
     */
    @OnClick({R.id.iv_open, R.id.iv_order_open, R.id.ll_order_all, R.id.ll_order_complete, R.id.ll_order_receive, R.id.ll_order_refund, R.id.ll_order_waite, R.id.ll_order_waite_driving, R.id.ll_num1, R.id.ll_num2})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_open:
                // Flips the session-only mask flag and redraws the phone line with either the full
                // number or StringUtil.phoneHidden's form of it.
                if (!isOpen) {
                    isOpen = true;
                    tvId.setText(getResources().getString(R.string.phone_num_add) + RxSPTool.getString(getActivity(), "phone_zone") + " " + (RxSPTool.getString(getActivity(), "user_phone")));
                    ivOpen.setImageResource(R.mipmap.ic_eye_open_new);

                } else {
                    isOpen = false;
                    tvId.setText(getResources().getString(R.string.phone_num_add) + RxSPTool.getString(getActivity(), "phone_zone") + " " + StringUtil.phoneHidden((RxSPTool.getString(getActivity(), "user_phone"))));
                    ivOpen.setImageResource(R.mipmap.ic_eye_close_new);
                }
                break;
            case R.id.iv_order_open:
                // Flips the badge flag, saves it under "Is_Order_Num" and redraws the badges at
                // once, so the choice survives a restart.
                if (isOrderOpen) {
                    isOrderOpen = false;
                    ivOrderOpen.setImageResource(R.mipmap.ic_eye_close_new);
                } else {
                    isOrderOpen = true;
                    ivOrderOpen.setImageResource(R.mipmap.ic_eye_open_new);
                }
                RxSPTool.putBoolean(getActivity(), "Is_Order_Num", isOrderOpen);
                initOrderNum();
                break;
            // The order shortcuts open OrderListActivity with a "state" extra: all is -1, waite 0,
            // waite_driving 1, receive 2, complete 3 and refund 4, so refund and complete do not
            // follow their layout order.
            case R.id.ll_order_all:
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), OrderListActivity.class);
                    intent.putExtra("state", -1);
                    startActivity(intent);
                }
                break;
            case R.id.ll_order_waite:
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), OrderListActivity.class);
                    intent.putExtra("state", 0);
                    startActivity(intent);
                }
                break;
            case R.id.ll_order_waite_driving:
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), OrderListActivity.class);
                    intent.putExtra("state", 1);
                    startActivity(intent);
                }
                break;
            case R.id.ll_order_receive:
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), OrderListActivity.class);
                    intent.putExtra("state", 2);
                    startActivity(intent);
                }
                break;
            case R.id.ll_order_refund:
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), OrderListActivity.class);
                    intent.putExtra("state", 4);
                    startActivity(intent);
                }
                break;
            // Complete sends state 3, one below refund's 4, as the mapping noted above the
            // ll_order_all case shows.
            case R.id.ll_order_complete:
                if (TextUtils.isEmpty(RxSPTool.getString(getActivity(), "user_id"))) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), OrderListActivity.class);
                    intent.putExtra("state", 3);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Loading indicators are not shown on this page.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Shows a full-screen popup built from view_person_more at the bottom of the anchor view's
     * window, with only the right button wired. Both the right button and a tap on the root ll_all
     * layout dismiss it.
     */
    private void initPop(View view) {
        View layout = View.inflate(getActivity(), R.layout.view_person_more, null);
        // The last argument makes the popup focusable, so it takes input while open and the back
        // key can close it.
        PopupWindow mShowPopWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Outside touches are off, but the popup fills the whole screen, so taps on its backdrop
        // reach ll_all and dismiss it there.
        mShowPopWindow.setOutsideTouchable(false);

        LinearLayout mLlAll = layout.findViewById(R.id.ll_all);
        LinearLayout mLlDialog = layout.findViewById(R.id.ll_dialog);
        TextView mTvTitle = layout.findViewById(R.id.tv_title);
        TextView mTvContent = layout.findViewById(R.id.tv_content);
        TextView mTvLeft = layout.findViewById(R.id.tv_left);
        TextView mTvRight = layout.findViewById(R.id.tv_right);
        // Only the right button is made visible here; the title, content and left views are found
        // but left as the layout defines them.
        mTvRight.setVisibility(View.VISIBLE);

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });


        mLlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShowPopWindow.dismiss();
            }
        });
        // Gravity.BOTTOM with zero offsets anchors the popup to the bottom of the window that
        // holds the given view.
        mShowPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Re-applies the cached nickname, avatar and phone number to the header without a network
     * call, keeping the current mask state.
     */
    public void updateView() {
        if (!isOpen) {
            tvId.setText(getResources().getString(R.string.phone_num_add) + RxSPTool.getString(getActivity(), "phone_zone") + " " + StringUtil.phoneHidden((RxSPTool.getString(getActivity(), "user_phone"))));
            ivOpen.setImageResource(R.mipmap.ic_eye_close_new);
        } else {
            tvId.setText(getResources().getString(R.string.phone_num_add) + RxSPTool.getString(getActivity(), "phone_zone") + " " + (RxSPTool.getString(getActivity(), "user_phone")));
            ivOpen.setImageResource(R.mipmap.ic_eye_open_new);
        }
        tvName.setText(RxSPTool.getString(getActivity(), "user_nick"));
        String url = RxSPTool.getString(getActivity(), "user_header");
        GlideWithLineUtils.setImage(getActivity(), ivUserHeader, url, GlideWithLineUtils.setDefault(R.mipmap.ic_min_def_top));
    }

    /**
     * Draws the four per-state order badges from infoBean, showing them only when a reply exists
     * and the badge eye is open. A count of 0 makes its badge INVISIBLE, which keeps its space so
     * the row does not shift. Counts above 99 are capped: 150 shows "99+", while 99 shows "99".
     */
    private void initOrderNum() {
        // Either condition failing hides all four badges, which also covers the time before the
        // first reply.
        if (infoBean != null && isOrderOpen) {
            // Badge 1 shows user_order_count_0, and badges 2 to 4 follow with counts 1, 2 and 3 in
            // the same way.
            if (infoBean.getData().getUser_order_count_0() == 0) {
                llNum1.setVisibility(View.INVISIBLE);
            } else {
                llNum1.setVisibility(View.VISIBLE);
                if (infoBean.getData().getUser_order_count_0() > 99) {
                    tvNum1.setText("99+");
                } else {
                    tvNum1.setText(String.valueOf(infoBean.getData().getUser_order_count_0()));
                }
            }

            if (infoBean.getData().getUser_order_count_1() == 0) {
                llNum2.setVisibility(View.INVISIBLE);
            } else {
                llNum2.setVisibility(View.VISIBLE);
                if (infoBean.getData().getUser_order_count_1() > 99) {
                    tvNum2.setText("99+");
                } else {
                    tvNum2.setText(String.valueOf(infoBean.getData().getUser_order_count_1()));
                }
            }

            if (infoBean.getData().getUser_order_count_2() == 0) {
                llNum3.setVisibility(View.INVISIBLE);
            } else {
                llNum3.setVisibility(View.VISIBLE);
                if (infoBean.getData().getUser_order_count_2() > 99) {
                    tvNum3.setText("99+");
                } else {
                    tvNum3.setText(String.valueOf(infoBean.getData().getUser_order_count_2()));
                }
            }

            if (infoBean.getData().getUser_order_count_3() == 0) {
                llNum4.setVisibility(View.INVISIBLE);
            } else {
                llNum4.setVisibility(View.VISIBLE);
                if (infoBean.getData().getUser_order_count_3() > 99) {
                    tvNum4.setText("99+");
                } else {
                    tvNum4.setText(String.valueOf(infoBean.getData().getUser_order_count_3()));
                }
            }
        } else {
            // The flag being off or no reply yet both end here, so turning the eye off clears
            // badges that were showing.
            llNum1.setVisibility(View.INVISIBLE);
            llNum2.setVisibility(View.INVISIBLE);
            llNum3.setVisibility(View.INVISIBLE);
            llNum4.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Handles a user-info reply by first caching identity fields, then painting the header, level,
     * points and counters, and finally rebuilding the grid. The order matters: infoBean must be
     * set before initOrderNum reads it, and the cached values written here are what initData and
     * updateView read later.
     */
    @Override
    public void getUserInfoShow(GetUserInfoBean bean) {
        // Stored before anything else so initOrderNum, both here and on later eye toggles, works
        // from this reply.
        infoBean = bean;
        // UserBean keeps account, nickname and avatar in its static setters, and the cache writes
        // below use the same values, so the next initData or updateView shows them.
        UserBean.setAccount(bean.getData().getAccount());
        UserBean.setNickName(bean.getData().getNick_name());
        UserBean.setUserHeader(bean.getData().getHead_img_url());
        RxSPTool.putString(getActivity(), "phone_zone", bean.getData().getPhone_zone());
        RxSPTool.putString(getActivity(), "user_phone", bean.getData().getPhone());
        RxSPTool.putString(getActivity(), "user_account", UserBean.getAccount());
        RxSPTool.putString(getActivity(), "user_nick", UserBean.getNickName());
        RxSPTool.putString(getActivity(), "user_header", bean.getData().getHead_img_url());
        // The alias is both cached and registered with the push SDK through
        // JPushInterface.setAlias, passing the fixed number 100011 along with it.
        RxSPTool.putString(getActivity(), "jpush_alias", bean.getData().getJpush_alias());
        JPushInterface.setAlias(getActivity(), 100011, bean.getData().getJpush_alias());

        // An empty or null address is replaced with a fixed placeholder text before the region
        // prefix is added.
        String addressText = bean.getData().getAddress();
        if (TextUtils.isEmpty(addressText)) {
            addressText = "未设置";
        }
        //地址
        tvAddress.setText("地区: " + addressText);
        //个人介绍
        tvDes.setText(bean.getData().getAutograph().equals("null") ? "" : bean.getData().getAutograph());
        //背景图
        String bg = bean.getData().getHome_img();
        // With no home image, the bundled background is set and the viewBg overlay is hidden; with
        // one, Glide loads it and the overlay is shown.
        if (TextUtils.isEmpty(bg)) {
            ivBg.setBackground(getResources().getDrawable(R.mipmap.ic_mine_bg));
            viewBg.setVisibility(View.GONE);
        } else {
            GlideWithLineUtils.setImage(getActivity(), ivBg, bg);
            viewBg.setVisibility(View.VISIBLE);
        }
        //等级
        int level = bean.getData().getGrade_level();
        // A level of 0 is treated as level 1, so a new account shows the first badge; levels 1 to
        // 5 each pick a circle background and a GIF badge.
        if (level == 0) {
            level = 1;
        }
        // des stays 0 for any level outside 1 to 5, since the switch has no default branch.
        int des = 0;
        switch (level) {
            case 1:
                tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_1);
                des = R.mipmap.vip_01;
                break;
            case 2:
                tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_2);
                des = R.mipmap.vip_02;
                break;
            case 3:
                tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_3);
                des = R.mipmap.vip_03;
                break;
            case 4:
                tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_4);
                des = R.mipmap.vip_04;
                break;
            case 5:
                tvLevel.setBackgroundResource(R.mipmap.ic_circle_level_5);
                des = R.mipmap.vip_05;
                break;
        }
        ivLevelType.setImageResource(des);
        // Points are shown here with a fixed suffix and again as a bare number in tvPointNum
        // further down.
        tvJiFen.setText(bean.getData().getPoints() + "分");
        // Runs after infoBean was set above, so the badges reflect this reply and the current eye
        // state.
        initOrderNum();
        // Each flag is true only when its field equals exactly 1; any other value counts as off.
        boolean isOfflineShop = bean.getData().getIs_offline_shop() == 1;
        boolean isOpenOfflineShopApply = bean.getData().getIs_open_offline_shop_apply() == 1;
        boolean isOfflineEvent = bean.getData().getIs_open_offline_event() == 1;
        //订单数量
        tvOrderNum.setText(String.valueOf(bean.getData().getUser_order_count()));
        tvCollectionNum.setText(String.valueOf(bean.getData().getUser_favorite_count()));
        tvCoponsNum.setText(String.valueOf(bean.getData().getUser_coupon_count()));
        tvPointNum.setText(String.valueOf(bean.getData().getPoints()));

        // Runs last, so if building the grid fails, the header and counters above are already
        // updated.
        initUseData(isOfflineShop, isOpenOfflineShopApply, isOfflineEvent);
    }
}
