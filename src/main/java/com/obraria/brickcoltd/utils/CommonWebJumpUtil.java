/*
 * Routes a tap on a message, banner or list item to a screen chosen by a link type code. The two
 * message routers take the code as an int with loose arguments and share one table, except that
 * type 1 goes to a different screen in each. The JSON router reads a string code and its ids from
 * a JSONObject and uses its own numbering. Each call creates one Intent and checks the stored
 * user_id before screens that need a session, sending a logged-out user to LoginActivity instead.
 * A code with no case starts nothing.
 */
package com.obraria.brickcoltd.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.base.baselibrary.rxkit.RxSPTool;
import com.soltazo.service_sdk.activity.SerChatActivity;
import com.jess.arms.integration.EventBusManager;
import com.obraria.brickcoltd.mvp.model.entity.EventChangeIndex;
import com.obraria.brickcoltd.mvp.ui.activity.CommonSearchActivity;
import com.obraria.brickcoltd.mvp.ui.activity.WebViewActivity;
import com.obraria.brickcoltd.mvp.ui.broker.BrokerApplyActivity;
import com.obraria.brickcoltd.mvp.ui.discount.DiscountListActivity;
import com.obraria.brickcoltd.mvp.ui.freedraw.FreeDrawActivity;
import com.obraria.brickcoltd.mvp.ui.freedraw.FreeDrawOrderDetailActivity;
import com.obraria.brickcoltd.mvp.ui.freedraw.PrizeListActivity;
import com.obraria.brickcoltd.mvp.ui.goods.GoodsDetailActivity;
import com.obraria.brickcoltd.mvp.ui.login.LoginActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderChangeListActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderDetailActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderListActivity;
import com.obraria.brickcoltd.mvp.ui.order.OrderTrueActivity;
import com.obraria.brickcoltd.mvp.ui.pickUp.SelfPickUpActivity;
import com.obraria.brickcoltd.mvp.ui.point.PointShopActivity;
import com.obraria.brickcoltd.mvp.ui.sign.SignUpDetailActivity;
import com.obraria.brickcoltd.mvp.ui.user.NoticeCenterActivity;
import com.obraria.brickcoltd.mvp.ui.user.NoticeCenterDetailActivityActivity;

import org.json.JSONObject;

/**
 * Has no fields, so separate calls share nothing except the values that RxSPTool.getString returns
 * at call time.
 */
public class CommonWebJumpUtil {

    /**
     * Uses pubLinkId as a web address for types 0, 16 and 17, and pubLinkClassId as the id for the
     * order, notice, draw order and sign-up screens. It uses msgID only for the message detail of
     * types 1 and 4. For example, type 2 with pubLinkClassId "88" and a stored user id opens
     * OrderDetailActivity with the extra oid="88". The same call with no stored user id opens
     * LoginActivity, and the id is dropped.
     */
    public static void commonJumpForMsgNew(Context mContext,int msgID,int orderID,int pubLinkType, String pubLinkId
            , String pubLinkClassId
    ){
        // One Intent serves whichever screen is picked. Cases that open their screen through a
        // static launcher such as getDef touch it only to start the login screen.
        Intent intent=new Intent();
        // A type with no case, such as 12 or any negative value, skips every branch, and the
        // method returns without starting anything.
        switch (pubLinkType){
            case 0:
                // Type 0 hands pubLinkId straight to the web screen with no empty check and no
                // login check, unlike types 16 and 17.
                WebViewActivity.getDefaultJust(mContext,pubLinkId);
                break;
            case 1:
            case 4://消息详情
                intent.setClass(mContext,NoticeCenterDetailActivityActivity.class);
                // msgID is sent as a String, so 105 becomes the extra "105". This screen opens
                // without any login check.
                intent.putExtra("id",String.valueOf(msgID));
                mContext.startActivity(intent);
                break;
            case 2://订单详情
                // An empty or null stored user_id counts as logged out, because TextUtils.isEmpty
                // is true for both.
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    intent.setClass(mContext, OrderDetailActivity.class);
                    intent.putExtra("oid",pubLinkClassId);
                }
                // Runs after either branch, so the login screen and the target share one launch.
                // The oid extra is attached only on the logged-in branch.
                mContext.startActivity(intent);
                break;
            case 3://客服
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    intent.setClass(mContext, SerChatActivity.class);
                    // The chat screen gets the stored id, nickname and header values as read at
                    // the moment of the tap; nothing is cached here.
                    intent.putExtra("userId", RxSPTool.getString(mContext, "user_id"));
                    intent.putExtra("userName", RxSPTool.getString(mContext, "user_nick"));
                    intent.putExtra("userHeaderImg", RxSPTool.getString(mContext, "user_header"));
                }
                mContext.startActivity(intent);
                break;
            case 5: //免费抽奖活动详情
                // Type 5 opens the draw screen through its own launcher with no login check. Types
                // 8 and 11 reach the same FreeDrawActivity class only after login.
                FreeDrawActivity.getDef(mContext);
                break;
            case 6: //抽奖记录
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    intent.setClass(mContext, PrizeListActivity.class);
                }
                mContext.startActivity(intent);
                break;
            case 7:
                //系统公介
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    // The return is needed because the target opens through a static launcher that
                    // does not use this Intent. Without it, both the login screen and the notice
                    // list would be started.
                    return;
                }
                NoticeCenterActivity.getDef(mContext,pubLinkClassId);
                break;
            case 8:
                //免费抽奖
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    intent.setClass(mContext, FreeDrawActivity.class);
                }
                mContext.startActivity(intent);
                break;
            case 9:
                //抽奖商品详情
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                // pubLinkClassId is passed as the draw order id. This line is reached only when
                // the stored user id is not empty.
                FreeDrawOrderDetailActivity.getDef(mContext,pubLinkClassId);
                break;
            case 10:
                //申请经纪人
                intent.setClass(mContext,BrokerApplyActivity.class);
                // Type 10 needs no login and carries no extras.
                mContext.startActivity(intent);
                break;
            case 11:
                // Type 11 behaves the same as type 8: FreeDrawActivity after login, with no
                // extras.
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    intent.setClass(mContext, FreeDrawActivity.class);
                }
                mContext.startActivity(intent);
                break;
            case 13:
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    // OrderTrueActivity receives no extras from this router, so no id or link
                    // value reaches it.
                    intent.setClass(mContext, OrderTrueActivity.class);
                }
                mContext.startActivity(intent);
                break;
            case 14:
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    intent.setClass(mContext, SignUpDetailActivity.class);
                    // The sign-up screen gets pubLinkClassId as the extra "id", and only on the
                    // logged-in branch.
                    intent.putExtra("id",pubLinkClassId);
                }
                mContext.startActivity(intent);
                break;
            case 15:
                //自提点
                SelfPickUpActivity.getDef(mContext);
                break;
            case 16:
                //直接打开活动链接
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                // The login check above runs before the empty check, so a logged-out user is sent
                // to login even when pubLinkId is empty.
                if (!TextUtils.isEmpty(pubLinkId)) {
                    // Types 16 and 17 append the user id and "&source=app" with "&" when pubLinkId
                    // already has a query string and with "?" otherwise. An
                    // empty link after login does nothing.
                    WebViewActivity.getDefaultJustShowTitle(mContext, pubLinkId + (pubLinkId.contains("?") ? "&" : "?") + "userId=" + RxSPTool.getString(mContext, "user_id") + "&source=app"
                            ,"",true);
                }
                break;

            case 17:
                //直接打开活动链接
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                if (!TextUtils.isEmpty(pubLinkId)) {
                    // Identical to type 16 except that the last argument to
                    // getDefaultJustShowTitle is false.
                    WebViewActivity.getDefaultJustShowTitle(mContext, pubLinkId + (pubLinkId.contains("?") ? "&" : "?") + "userId=" + RxSPTool.getString(mContext, "user_id") + "&source=app"
                            ,"",false);
                }
                break;
            case 18:
                //订单换货中
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                intent.setClass(mContext,OrderChangeListActivity.class);
                // isLeft is the constant false for every type 18 call; no argument of this method
                // reaches OrderChangeListActivity.
                intent.putExtra("isLeft",false);
                mContext.startActivity(intent);
                break;
            case 19:
                //待发货订单列表
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                intent.setClass(mContext,OrderListActivity.class);
                // state is the constant 1 for every type 19 call.
                intent.putExtra("state",1);
                mContext.startActivity(intent);
                break;
        }
    }



    /**
     * Routes the same way as commonJumpForMsgNew for every type except 1, which here opens
     * GoodsDetailActivity with pubLinkClassId as the goods id. So in this router, type 4 is the
     * only code that sends msgID to the message detail.
     */
    public static void commonJumpForMsg(Context mContext,int msgID,int orderID,int pubLinkType, String pubLinkId
                                        , String pubLinkClassId
            ){
        Intent intent=new Intent();
        // As in the other int router, codes outside 0–11 and 13–19 match nothing, and the call has
        // no effect.
        switch (pubLinkType){
            case 0:
                WebViewActivity.getDefaultJust(mContext,pubLinkId);
                break;
            case 1://商品详情
                // The goods screen opens with no login check, and an empty or null pubLinkClassId
                // is passed through unchanged.
                GoodsDetailActivity.getDef(mContext,pubLinkClassId);
                break;
            case 2:
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    intent.setClass(mContext, OrderDetailActivity.class);
                    intent.putExtra("oid",pubLinkClassId);
                }
                mContext.startActivity(intent);
                break;
            case 3://客服
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    intent.setClass(mContext, SerChatActivity.class);
                    intent.putExtra("userId", RxSPTool.getString(mContext, "user_id"));
                    intent.putExtra("userName", RxSPTool.getString(mContext, "user_nick"));
                    intent.putExtra("userHeaderImg", RxSPTool.getString(mContext, "user_header"));
                }
                mContext.startActivity(intent);
                break;
            case 4: //消息详情
                intent.setClass(mContext,NoticeCenterDetailActivityActivity.class);
                // The message detail opens without a login check, with msgID converted to text.
                intent.putExtra("id",String.valueOf(msgID));
                mContext.startActivity(intent);
                break;
            case 5: //免费抽奖活动详情
                // No login check here, unlike types 8 and 11, which open the same activity class.
                FreeDrawActivity.getDef(mContext);
                break;
            case 6: //抽奖记录
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    intent.setClass(mContext, PrizeListActivity.class);
                }
                mContext.startActivity(intent);
                break;
            case 7:
                //系统公介
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                NoticeCenterActivity.getDef(mContext,pubLinkClassId);
                break;
            case 8:
                //免费抽奖
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    intent.setClass(mContext, FreeDrawActivity.class);
                }
                mContext.startActivity(intent);
                break;
            case 9:
                //抽奖商品详情
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                FreeDrawOrderDetailActivity.getDef(mContext,pubLinkClassId);
                break;
            case 10:
                //申请经纪人
                intent.setClass(mContext,BrokerApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case 11:
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    intent.setClass(mContext, FreeDrawActivity.class);
                }
                mContext.startActivity(intent);
                break;
            case 13:
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    intent.setClass(mContext, OrderTrueActivity.class);
                }
                mContext.startActivity(intent);
                break;
            case 14:
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    intent.setClass(mContext, SignUpDetailActivity.class);
                    intent.putExtra("id",pubLinkClassId);
                }
                mContext.startActivity(intent);
                break;
            case 15:
                //自提点
                SelfPickUpActivity.getDef(mContext);
                break;
            case 16:
                //直接打开活动链接
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                if (!TextUtils.isEmpty(pubLinkId)) {
                    // With pubLinkId "page?x=1" and stored user id "42", the address becomes
                    // "page?x=1&userId=42&source=app". With "page" it becomes
                    // "page?userId=42&source=app". The test only looks for a "?" anywhere in the
                    // string.
                    WebViewActivity.getDefaultJustShowTitle(mContext, pubLinkId + (pubLinkId.contains("?") ? "&" : "?") + "userId=" + RxSPTool.getString(mContext, "user_id") + "&source=app"
                    ,"",true);
                }
                break;
            case 17:
                //直接打开活动链接
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                if (!TextUtils.isEmpty(pubLinkId)) {
                    // Same address as type 16; only the final boolean differs.
                    WebViewActivity.getDefaultJustShowTitle(mContext, pubLinkId + (pubLinkId.contains("?") ? "&" : "?") + "userId=" + RxSPTool.getString(mContext, "user_id") + "&source=app"
                            ,"",false);
                }
                break;
            case 18:
                //订单换货中
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                intent.setClass(mContext,OrderChangeListActivity.class);
                intent.putExtra("isLeft",false);
                mContext.startActivity(intent);
                break;
            case 19:
                //待发货订单列表
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                intent.setClass(mContext,OrderListActivity.class);
                intent.putExtra("state",1);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * Because optString turns a non-string value into text, an integer 2 under pub_link_type
     * matches case "2", and a missing key yields "", which matches no case. Ids come from
     * pub_link_id, the category from pub_link_class_id, the search term from pub_link_keyword and
     * web addresses from pub_link_url. Each of these is "" when absent.
     */
    public static void commonJump(Context mContext, JSONObject item) {
        // Logs the whole item at error level on every call. A null item throws
        // NullPointerException here, before any routing.
        Log.e("==============>>",item.toString());
        Intent intent=new Intent();
        // "0", "12" and any code above "21" match no case and do nothing.
        switch (item.optString("pub_link_type")){
            case "1"://自定义链接
                // Unlike type 0 of the int routers, an empty URL is skipped, and no login is
                // needed.
                if (!TextUtils.isEmpty(item.optString("pub_link_url"))) {
                    WebViewActivity.getDefaultJust(mContext,item.optString("pub_link_url"));
                }
                break;
            case "2"://商品详情
                GoodsDetailActivity.getDef(mContext,item.optString("pub_link_id"));
                break;
            case "3"://分类
                String classId = item.optString("pub_link_class_id");
                // Type 3 starts no screen. It posts an EventChangeIndex carrying the class id and
                // an empty second value, so it only has an effect when a subscriber is registered
                // on the event bus.
                EventBusManager.getInstance().post(new EventChangeIndex(classId, ""));
                break;
            case "4"://搜索
                // The keyword goes to the search screen as given, "" when absent, with no login
                // check.
                CommonSearchActivity.getDef(mContext,item.optString("pub_link_keyword"));
                break;
            case "5"://订单详情
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    intent.setClass(mContext, OrderDetailActivity.class);
                    // Here the order id comes from pub_link_id, while the int routers take it from
                    // pubLinkClassId.
                    intent.putExtra("oid",item.optString("pub_link_id"));
                }
                mContext.startActivity(intent);
                break;
            case "6"://客服
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    // Same chat extras as in the int routers, read from RxSPTool at tap time.
                    intent.setClass(mContext, SerChatActivity.class);
                    intent.putExtra("userId", RxSPTool.getString(mContext, "user_id"));
                    intent.putExtra("userName", RxSPTool.getString(mContext, "user_nick"));
                    intent.putExtra("userHeaderImg", RxSPTool.getString(mContext, "user_header"));
                }
                mContext.startActivity(intent);
                break;
            case "7"://消息详情
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    // Unlike the int routers, message detail here requires login, and its id is
                    // pub_link_id rather than a separate message id.
                    return;
                }
                intent.setClass(mContext, NoticeCenterDetailActivityActivity.class);
                intent.putExtra("id",item.optString("pub_link_id"));
                mContext.startActivity(intent);
                break;

            case "8"://免费抽奖
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    intent.setClass(mContext, FreeDrawActivity.class);
                }
                mContext.startActivity(intent);
                break;

            case "9"://抽奖商品详情
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                // The draw order id is pub_link_id and is passed even when it is "".
                FreeDrawOrderDetailActivity.getDef(mContext,item.optString("pub_link_id"));
                break;
            case "10"://申请经纪人
                intent.setClass(mContext,BrokerApplyActivity.class);
                mContext.startActivity(intent);
                break;
            case "11":
                // Type "11" repeats type "8": login first, then FreeDrawActivity with no extras.
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    intent.setClass(mContext, FreeDrawActivity.class);
                }
                mContext.startActivity(intent);
                break;
            case "13":
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    intent.setClass(mContext, OrderTrueActivity.class);
                }
                mContext.startActivity(intent);
                break;

            case "14":
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                } else {
                    intent.setClass(mContext, SignUpDetailActivity.class);
                    // The sign-up id is pub_link_id; on the logged-out branch it is not attached.
                    intent.putExtra("id",item.optString("pub_link_id"));
                }
                mContext.startActivity(intent);
                break;

            case "15":
                // Type "15" has no login check and passes no id.
                SelfPickUpActivity.getDef(mContext);
                break;

            case "16":
                //直接打开活动链接
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                // Read once into a local, so the empty check and the address building use the same
                // value.
                String pub_link_url_six=item.optString("pub_link_url");
                if (!TextUtils.isEmpty(pub_link_url_six)) {
                    // Same userId and source suffix as in the message routers, with the flag set to
                    // true here and false in type 17.
                    WebViewActivity.getDefaultJustShowTitle(mContext, pub_link_url_six + (pub_link_url_six.contains("?") ? "&" : "?") + "userId=" + RxSPTool.getString(mContext, "user_id") + "&source=app"
                            ,"",true);
                }
                break;

            case "17":
                //直接打开活动链接
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                String pub_link_url=item.optString("pub_link_url");
                if (!TextUtils.isEmpty(pub_link_url)) {
                    // Same userId and source suffix as type "16"; only the final boolean passed is
                    // false.
                    WebViewActivity.getDefaultJustShowTitle(mContext, pub_link_url + (pub_link_url.contains("?") ? "&" : "?") + "userId=" + RxSPTool.getString(mContext, "user_id") + "&source=app"
                            ,"",false);
                }
                break;
            case "18":
                //订单换货中
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                intent.setClass(mContext,OrderChangeListActivity.class);
                // As in the int routers, isLeft is fixed at false.
                intent.putExtra("isLeft",false);
                mContext.startActivity(intent);
                break;
            case "19":
                //待发货订单列表
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                intent.setClass(mContext,OrderListActivity.class);
                // state is fixed at 1, matching type 19 of the int routers.
                intent.putExtra("state",1);
                mContext.startActivity(intent);
                break;
            case "20":
                //优惠券列表更多
                intent.setClass(mContext,DiscountListActivity.class);
                // DiscountListActivity opens with no login check and no extras.
                mContext.startActivity(intent);
                break;
            case "21"://积分
                if (TextUtils.isEmpty(RxSPTool.getString(mContext, "user_id"))) {
                    intent.setClass(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    // The return matters because the Intent is reused. Without it, the next lines
                    // would retarget the same Intent to PointShopActivity and start it right after
                    // the login screen.
                    return;
                }
                intent.setClass(mContext, PointShopActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }
}
