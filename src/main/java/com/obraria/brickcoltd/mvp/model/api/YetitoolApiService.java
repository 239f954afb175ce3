/*
 * Declares the Retrofit interface that maps each Java method to one HTTP call on the store
 * backend, and each call is returned as an RxJava 2 Observable. Retrofit builds the request only
 * when the Observable is subscribed, so calling a method on its own sends nothing. Callers pass
 * their parameters as a String map. With @Body the map is serialized as the request body by the
 * configured converter; with @QueryMap its entries are appended to the URL as query parameters,
 * even on POST methods. Several paths are declared twice, once returning a typed bean that the
 * converter parses and once returning the raw ResponseBody, which the caller must read and close
 * itself.
 */
package com.obraria.brickcoltd.mvp.model.api;

import com.obraria.brickcoltd.mvp.model.entity.AddCartGoodsBean;
import com.obraria.brickcoltd.mvp.model.entity.AddFavoriteBean;
import com.obraria.brickcoltd.mvp.model.entity.AddOrderBean;
import com.obraria.brickcoltd.mvp.model.entity.AddOrderRemarksBean;
import com.obraria.brickcoltd.mvp.model.entity.AddOrderSalesAfterInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.AddSalesAfterOtherInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.AddressListByUserIdBean;
import com.obraria.brickcoltd.mvp.model.entity.AliPayH5PayBean;
import com.obraria.brickcoltd.mvp.model.entity.CancelOrderStateBean;
import com.obraria.brickcoltd.mvp.model.entity.CartIsCanBuyBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteAddressBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteCartGoodsBean;
import com.obraria.brickcoltd.mvp.model.entity.DeleteOrderBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAddressBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAddressInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAndroidUpAppBean;
import com.obraria.brickcoltd.mvp.model.entity.GetAppVersionBean;
import com.obraria.brickcoltd.mvp.model.entity.GetCartGoodsBean;
import com.obraria.brickcoltd.mvp.model.entity.GetCateGoodsPageBean;
import com.obraria.brickcoltd.mvp.model.entity.GetCateListBean;
import com.obraria.brickcoltd.mvp.model.entity.GetCloudServiceUserSigBean;
import com.obraria.brickcoltd.mvp.model.entity.GetGoodsConfigInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.GetGoodsInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.GetIsCanCouponListBeam;
import com.obraria.brickcoltd.mvp.model.entity.GetNoticeListBean;
import com.obraria.brickcoltd.mvp.model.entity.GetNoticeListTopNewBean;
import com.obraria.brickcoltd.mvp.model.entity.GetOrderGiveCouponBean;
import com.obraria.brickcoltd.mvp.model.entity.GetOrderSalesAfterInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.GetOrderSecuritySelectBean;
import com.obraria.brickcoltd.mvp.model.entity.GetPayOrderAdDeliveryNumBean;
import com.obraria.brickcoltd.mvp.model.entity.GetPayOrderAddressConfigBean;
import com.obraria.brickcoltd.mvp.model.entity.GetPayOrderAddressListBean;
import com.obraria.brickcoltd.mvp.model.entity.GetPhoneCodeBean;
import com.obraria.brickcoltd.mvp.model.entity.GetPlatformConfigInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.GetProblemFeedbackTypeListBean;
import com.obraria.brickcoltd.mvp.model.entity.GetSalesAfterOtherInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.GetSalesAfterOtherTypeListBean;
import com.obraria.brickcoltd.mvp.model.entity.GetSalesAfterTypeListNBean;
import com.obraria.brickcoltd.mvp.model.entity.GetUpOrderAddressReasonBean;
import com.obraria.brickcoltd.mvp.model.entity.GetUserCouponListBean;
import com.obraria.brickcoltd.mvp.model.entity.GetUserInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.GetWechatCateListBean;
import com.obraria.brickcoltd.mvp.model.entity.GetlikeListBean;
import com.obraria.brickcoltd.mvp.model.entity.InsertAddressBean;
import com.obraria.brickcoltd.mvp.model.entity.LoginSmsBean;
import com.obraria.brickcoltd.mvp.model.entity.LoginUserRelationBdingPhoneBean;
import com.obraria.brickcoltd.mvp.model.entity.LoginUserRelationBean;
import com.obraria.brickcoltd.mvp.model.entity.LogoutUserBean;
import com.obraria.brickcoltd.mvp.model.entity.LogoutUserIsOkBean;
import com.obraria.brickcoltd.mvp.model.entity.OnlineH5PayBean;
import com.obraria.brickcoltd.mvp.model.entity.ReplyOrderSalesAfterInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.ReplySalesAfterOtherInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.SendPhoneVerifyNumberNewBean;
import com.obraria.brickcoltd.mvp.model.entity.SetDefaultAddressBean;
import com.obraria.brickcoltd.mvp.model.entity.SetOrderConfirmReceiptBean;
import com.obraria.brickcoltd.mvp.model.entity.SetUserInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.SubPayOrderAddressBean;
import com.obraria.brickcoltd.mvp.model.entity.SubProblemFeedbackBean;
import com.obraria.brickcoltd.mvp.model.entity.UpdateAddressBean;
import com.obraria.brickcoltd.mvp.model.entity.UpdateOrderAddressBean;
import com.obraria.brickcoltd.mvp.model.entity.WxappBdingPhoneBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * <p>描述：接口管理<p>
 */
public interface YetitoolApiService {

    /**
     * 修改基础URL
     */
    @Headers({"Domain-Name: yetimall"})
    @GET("/BaseUrl-Solution")
    Observable<ResponseBody> requestDefault();

    /**
     * 发送手机验证码
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/sendPhoneNumNewT")
    Observable<ResponseBody> sendPhoneNumNewT(@Body Map<String, String> params);

    /**
     * APP 支付
     */
    @GET("extend/pay/request/AppPay.php")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> appPay(@QueryMap Map<String, String> params);

    /**
     * 微信小程序公共接口-获取应用配置信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getPlatformConfigInfo")
    Observable<ResponseBody> getPlatformConfigInfos(@Body Map<String, String> params);

    /**
     * 微信小程序公共接口-获取应用配置信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getPlatformConfigInfo")
    Observable<GetPlatformConfigInfoBean> getPlatformConfigInfo(@Body Map<String, String> params);

    /**
     * 微信小程序公共接口-获取首页幻灯片
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getSlideListNew")
    Observable<ResponseBody> getSlideList(@Body Map<String, String> params);

    /**
     * 微信小程序公共接口-获取首页幻灯片
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getIndexSlideGoodsListH")
    Observable<ResponseBody> getIndexSlideGoodsListH(@Body Map<String, String> params);

    /**
     * 微信小程序公共接口-获取首页主页Top置顶幻灯片
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getIndexSlideGoodsListTopH")
    Observable<ResponseBody> getIndexSlideGoodsListTopH(@Body Map<String, String> params);

    /**
     * 微信小程序公共接口-获取首页所有数据
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getIndexDataInfo")
    Observable<ResponseBody> getIndexDataInfo(@Body Map<String, String> params);

    /**
     * 微信小程序公共接口-获取首页新推荐商品列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getIndexNewTjGoodsList")
    Observable<ResponseBody> getIndexNewTjGoodsList(@Body Map<String, String> params);

    /**
     * 微信小程序公共接口-根据分类ID获取分类的商品信息列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getCateGoodsPage")
    Observable<ResponseBody> getCateGoodsPages(@Body Map<String, String> params);

    /**
     * 微信小程序公共接口-根据分类ID获取分类的商品信息列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getCateGoodsPage")
    Observable<GetCateGoodsPageBean> getCateGoodsPage(@Body Map<String, String> params);

    /**
     * 微信小程序公共接口-获取商品一级分类
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getCateList")
    Observable<GetCateListBean> getCateList(@Body Map<String, String> params);

    /**
     * 微信小程序公共接口-根据用户 token 获取用户信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getUserInfo")
    Observable<ResponseBody> getUserInfos(@Body Map<String, String> params);

    /**
     * 微信小程序公共接口-根据用户 token 获取用户信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getUserInfo")
    Observable<GetUserInfoBean> getUserInfo(@Body Map<String, String> params);

    /**
     * 微信小程序公共接口-获取微信公众号分类列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getWechatCateList")
    Observable<GetWechatCateListBean> getWechatCateList(@Body Map<String, String> params);

    /**
     * 微信小程序公共接口-根据用户登录 token 获取用户资料
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getUserPageInfo")
    Observable<ResponseBody> getUserPageInfo(@Body Map<String, String> params);

    /**
     * 微信小程序登录接口-微信小程序登录登录
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/loginUserRelation")
    Observable<LoginUserRelationBean> loginUserRelation(@Body Map<String, String> params);

    /**
     * 微信小程序公共接口-商品列表正常等级搜索/价格筛选/销量筛选接口
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/seacheGoodsListPage")
    Observable<ResponseBody> seacheGoodsListPage(@Body Map<String, String> params);

    /**
     * 微信小程序登录退出登录登录
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/logoutUser")
    Observable<LogoutUserBean> logoutUser(@Body Map<String, String> params);

    /**
     * 微信小程序登录接口-微信小程序登录登录注册
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/loginUserRelationBdingPhone")
    Observable<LoginUserRelationBdingPhoneBean> loginUserRelationBdingPhone(@Body Map<String, String> params);


    /**
     * 微信小程序登录接口-微信小程序登录登录引用
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/wxappBdingPhone")
    Observable<WxappBdingPhoneBean> wxappBdingPhone(@Body Map<String, String> params);

    /**
     * Sends the params map as the POST body to the sendPhoneVerifyNumberNew path, which resolves
     * against the configured base URL because it has no leading slash, and has the converter parse
     * the reply into SendPhoneVerifyNumberNewBean. It is a separate endpoint from both
     * getPhoneCode and sendPhoneNumNewT, and sendPhoneNumNewT returns an unparsed body, so
     * switching between these three changes both the server path and how the result must be
     * handled. A non-2xx reply reaches the subscriber as an error rather than as a bean.
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/sendPhoneVerifyNumberNew")
    Observable<SendPhoneVerifyNumberNewBean> sendPhoneVerifyNumberNew(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取手机验证码
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getPhoneCode")
    Observable<GetPhoneCodeBean> getPhoneCode(@Body Map<String, String> params);

    /**
     * Posts the params map as the request body to getGoodsInfo and delivers the converter-parsed
     * GetGoodsInfoBean on the Observable. The map is serialized as the body, not as query
     * parameters, so keys the server reads from the URL are not sent there. Each subscription runs
     * a new HTTP request, so subscribing twice to the same returned Observable fetches the goods
     * data twice.
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getGoodsInfo")
    Observable<GetGoodsInfoBean> getGoodsInfo(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口 检测登录用户是否退出
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/logoutUserIsOk")
    Observable<LogoutUserIsOkBean> logoutUserIsOk(@Body Map<String, String> params);

    /**
     * 微信小程序公共接口-获取商品配置列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getGoodsConfigInfo")
    Observable<GetGoodsConfigInfoBean> getGoodsConfigInfo(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-根据产品 ID 添加产品到购物车
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/addCartGoods")
    Observable<AddCartGoodsBean> addCartGoods(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-设置商品到货推送
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/setGoodsInventoryIsokPush")
    Observable<ResponseBody> setGoodsInventoryIsokPush(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-微信小程序登录登录注册
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/loginSms")
    Observable<LoginSmsBean> loginSms(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-根据用户登录 token 获取推荐商品信息接口
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getlikeListV1")
    Observable<GetlikeListBean> getlikeListV1(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-根据用户登录 token 设置用户信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/setUserInfo")
    Observable<SetUserInfoBean> setUserInfo(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取多地址信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getAddress")
    Observable<GetAddressBean> getAddress(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取用户地址列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/addressListByUserId")
    Observable<AddressListByUserIdBean> addressListByUserId(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取用户地址列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/addressListByUserId")
    Observable<ResponseBody> addressListByUserIdNew(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-根据地址 ID 获取地址信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getAddressInfo")
    Observable<GetAddressInfoBean> getAddressInfo(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-根据地址 ID 删除地址信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/deleteAddress")
    Observable<DeleteAddressBean> deleteAddress(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-根据地址 ID 删除地址信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/deleteAddress")
    Observable<ResponseBody> deleteAddressNew(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-根据地址 ID 设置默认地址信息接口
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/setDefaultAddress")
    Observable<SetDefaultAddressBean> setDefaultAddress(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-根据地址 ID 设置默认地址信息接口
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/setDefaultAddress")
    Observable<ResponseBody> setDefaultAddressNew(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-新增地址信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/insertAddress")
    Observable<InsertAddressBean> insertAddress(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-根据地址 ID 修改会员地址信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/updateAddress")
    Observable<UpdateAddressBean> updateAddress(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取购物车信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getCartGoods")
    Observable<GetCartGoodsBean> getCartGoods(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-设置购物车商品信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/setCartGoodsInfo")
    Observable<ResponseBody> setCartGoodsInfo(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-根据产品 ID 和用户 ID 删除购物车商品
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/deleteCartGoods")
    Observable<DeleteCartGoodsBean> deleteCartGoods(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取购物车商品是否可以购买
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/cartIsCanBuy")
    Observable<CartIsCanBuyBean> cartIsCanBuy(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-插入订单信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/addOrder")
    Observable<AddOrderBean> addOrder(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-ccl 订单 H5 支付
     */
    @Headers({"Domain-Name: yetimall"})
    @GET("extend/pay/request/cclH5Pay.php")
    Observable<ResponseBody> cclH5Pay(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-线上 H5 支付
     */
    @GET("extend/pay/request/onlineH5Pay.php")
    @Headers({"Domain-Name: yetimall"})
    Observable<OnlineH5PayBean> onlineH5Pay(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-支付宝 H5 支付
     */
    @GET("extend/pay/request/AliPayH5Pay.php")
    @Headers({"Domain-Name: yetimall"})
    Observable<AliPayH5PayBean> aliPayH5Pay(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-订单信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getOrderInfo")
    Observable<ResponseBody> getOrderInfo(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-新增商品收藏
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/addFavorite")
    Observable<AddFavoriteBean> addFavorite(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取消息通知
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getUserNewsList")
    Observable<GetNoticeListBean> getNoticeList(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取消息通知
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getUserNewsList")
    Observable<ResponseBody> getNoticeListNew(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取消息置顶&通知
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getNoticeListTopNew")
    Observable<GetNoticeListTopNewBean> getNoticeListTopNew(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-查看消息内容
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getNoticeInfo")
    Observable<ResponseBody> getNoticeInfo(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取修改订单地址原因
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getUpOrderAddressReason")
    Observable<GetUpOrderAddressReasonBean> getUpOrderAddressReason(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-根据订单ID更新订单信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/updateOrderAddressWeidian")
    Observable<ResponseBody> updateOrderAddressWeidian(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-根据订单ID更新订单信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/updateOrderAddress")
    Observable<UpdateOrderAddressBean> updateOrderAddress(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-根据订单ID更新订单信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/updateOrderAddress")
    Observable<ResponseBody> updateOrderAddressObject(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取可用优惠券列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getIsCanCouponList")
    Observable<GetIsCanCouponListBeam> getIsCanCouponList(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取用户优惠券列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getUserCouponList")
    Observable<GetUserCouponListBean> getUserCouponList(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取推荐列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getcommondList")
    Observable<ResponseBody> getcommondList(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取支付订单修改地址配置项
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getPayOrderAddressConfig")
    Observable<GetPayOrderAddressConfigBean> getPayOrderAddressConfig(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取支付订单修改地址提示内容
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getPayOrderAddressTipContent")
    Observable<ResponseBody> getPayOrderAddressTipContent(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-提交支付订单修改地址申请
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/subPayOrderAddress")
    Observable<SubPayOrderAddressBean> subPayOrderAddress(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取订单安全信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getOrderSecuritySelect")
    Observable<GetOrderSecuritySelectBean> getOrderSecuritySelect(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取订单安全信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getOrderSecuritySelect")
    Observable<ResponseBody> getOrderSecuritySelectObject(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-根据产品 ID 和用户 ID 删除订单信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/deleteOrder")
    Observable<DeleteOrderBean> deleteOrder(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-用户修改取消订单状态
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/cancelOrderState")
    Observable<CancelOrderStateBean> cancelOrderState(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-用户修改确认收获状态
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/setOrderConfirmReceiptWeidian")
    Observable<ResponseBody> setOrderConfirmReceiptWeidian(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-用户修改确认收获状态
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/setOrderConfirmReceipt")
    Observable<SetOrderConfirmReceiptBean> setOrderConfirmReceipt(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-提交问题反馈
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/subProblemFeedback")
    Observable<SubProblemFeedbackBean> subProblemFeedback(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取问题反馈类型列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getProblemFeedbackTypeList")
    Observable<GetProblemFeedbackTypeListBean> getProblemFeedbackTypeList(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取支付订单发货数量
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getPayOrderAdDeliveryNum")
    Observable<GetPayOrderAdDeliveryNumBean> getPayOrderAdDeliveryNum(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取支付订单修改地址列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getPayOrderAddressList")
    Observable<GetPayOrderAddressListBean> getPayOrderAddressList(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-订单信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getOrderInfoWeidian")
    Observable<ResponseBody> getOrderInfoWeidian(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-新增订单备注
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/addOrderRemarksWeidian")
    Observable<ResponseBody> addOrderRemarksWeidian(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-新增订单备注
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/addOrderRemarks")
    Observable<AddOrderRemarksBean> addOrderRemarks(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-合并支付订单支付
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/buyOrderGoodsList")
    Observable<ResponseBody> buyOrderGoodsList(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取是否可以添加进购物车
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getOrderGoodsIsAddCart")
    Observable<ResponseBody> getOrderGoodsIsAddCart(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-创建店铺申请
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/applyOfflineShopAgreement")
    Observable<ResponseBody> applyOfflineShopAgreement(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-创建店铺申请
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/applyOfflineShop")
    Observable<ResponseBody> applyOfflineShop(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-分页获取转单列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/pagingOrderTransfer")
    Observable<ResponseBody> pagingOrderTransfer(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-分页获取店铺订单列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/pagingOrderOShop")
    Observable<ResponseBody> pagingOrderOShop(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取店铺推广商品列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getDeliveryGoodsList")
    Observable<ResponseBody> getDeliveryGoodsList(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取拼团商品列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getDiscountGoodsList")
    Observable<ResponseBody> getDiscountGoodsList(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取团购首页
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getGroupBuyIndexData")
    Observable<ResponseBody> getGroupBuyIndexData(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取积分充值积分详情
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getPointDescribeInfo")
    Observable<ResponseBody> getPointDescribeInfo(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取会员购买列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getVipGoodsList")
    Observable<ResponseBody> getVipGoodsList(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取店铺列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getOfflineShopList")
    Observable<ResponseBody> getOfflineShopList(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-扫码引导授权，返回订单信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/scanTheCodeGetOrder")
    Observable<ResponseBody> scanTheCodeGetOrder(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取我的店铺返回数据
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getOfflineShopInfo")
    Observable<ResponseBody> getOfflineShopInfo(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-店铺订单管理
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/pagingOrderWeidian")
    Observable<ResponseBody> pagingOrderWeidian(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-分页获取订单列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/PubApi/pagingOrder")
    Observable<ResponseBody> pagingOrder(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-分页获取订单列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/pagingOrderV2")
    Observable<ResponseBody> pagingOrderV2(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取用户活动信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getUserActivityInfo")
    Observable<ResponseBody> getUserActivityInfo(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取用户活动列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getUserActivityList")
    Observable<ResponseBody> getUserActivityList(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取阿里云 STS 临时凭证
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/Kefu/getAliyunStsTokenWeb")
    Observable<GetAliyunStsTokenAdminBean> getAliyunStsTokenAdmin(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取腾讯云服务 UserSig
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/TencentCloud/getCloudServiceUserSig")
    Observable<GetCloudServiceUserSigBean> getCloudServiceUserSig(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-积分兑换商品
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/userDhPointGoods")
    Observable<ResponseBody> userDhPointGoods(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取积分商品配置信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getPointGoodsList")
    Observable<ResponseBody> getPointGoodsList(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取用户积分信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getUserPointList")
    Observable<ResponseBody> getUserPointList(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取用户积分兑换产品记录
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getUserPointGoodsLog")
    Observable<ResponseBody> getUserPointGoodsLog(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取代言配置信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getProxySolicitationConfig")
    Observable<ResponseBody> getProxySolicitationConfig(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-消息一键已读
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/noticeOneTouchRead")
    Observable<ResponseBody> noticeOneTouchRead(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取新闻消息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getNewInfoOne")
    Observable<ResponseBody> getNewInfoOne(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取新闻消息分类
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getNewsTypeList")
    Observable<ResponseBody> getNewsTypeList(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取群拼购配置信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getGoodsGroupList")
    Observable<ResponseBody> getGoodsGroupList(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-设置订单收货
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/setOrderTakeDelivery")
    Observable<ResponseBody> setOrderTakeDelivery(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-设置发货信息接口
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/setOrderDeliveryGoodsMobile")
    Observable<ResponseBody> setOrderDeliveryGoodsMobile(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-设置商品推送提示接口
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/set_goods_push_tip")
    Observable<ResponseBody> setGoodsPushTip(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取圈子文章页面配置参数
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/Circle/getCircleConfig")
    Observable<ResponseBody> getCircleConfig(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取圈子文章类型列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/Circle/getCircleArticleType")
    Observable<ResponseBody> getCircleArticleType(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取圈子文章列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/Circle/getCircleArticleList")
    Observable<ResponseBody> getCircleArticleList(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取圈子文章点赞类型
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/Circle/getCircleArticlePraiseType")
    Observable<ResponseBody> getCircleArticlePraiseType(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取当前登录用户的圈子文章列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/Circle/getUserCircleArticleList")
    Observable<ResponseBody> getUserCircleArticleList(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取圈子文章详情
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/Circle/getCircleArticleInfo")
    Observable<ResponseBody> getCircleArticleInfo(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取圈子文章评论/回复列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/Circle/getCircleArticleCmtList")
    Observable<ResponseBody> getCircleArticleCmtList(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-圈子文章删除
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/Circle/deleteArticle")
    Observable<ResponseBody> deleteArticle(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-圈子文章评论删除
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/Circle/deleteArticleCmt")
    Observable<ResponseBody> deleteArticleCmt(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-新增圈子文章
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/Circle/addCircleArticle")
    Observable<ResponseBody> addCircleArticle(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-新增圈子文章评论
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/Circle/addCircleArticleCmt")
    Observable<ResponseBody> addCircleArticleCmt(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-圈子文章点赞/取消点赞
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/Circle/setArticlePraise")
    Observable<ResponseBody> setArticlePraise(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-收藏/取消收藏
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/Circle/setArticleCollect")
    Observable<ResponseBody> setArticleCollect(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取我的关注频道
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/Circle/getCircleChannelUserSet")
    Observable<ResponseBody> getCircleChannelUserSet(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-设置我的关注频道
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/Circle/setCircleChannelUserSet")
    Observable<ResponseBody> setCircleChannelUserSet(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取圈子文章投诉类型列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/Circle/getComplaintTypeList")
    Observable<ResponseBody> getComplaintTypeList(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-投诉文章
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/Circle/addCircleArticleComplaint")
    Observable<ResponseBody> addCircleArticleComplaint(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取抽奖规则信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getLotteryRuleInfo")
    Observable<ResponseBody> getLotteryRuleInfo(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-获取抽奖结果
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getLotteryResult")
    Observable<ResponseBody> getLotteryResult(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-获取用户离线事件
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/User/getUserOfflineEvent")
    Observable<ResponseBody> getUserOfflineEvent(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-根据登录TOKEN设置用户离线提示消息是否可见
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/User/SetUserOfflineEventHx")
    Observable<ResponseBody> SetUserOfflineEventHx(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-扫码处理用户离线事件
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/User/ScanCodeUserOfflineEvent")
    Observable<ResponseBody> ScanCodeUserOfflineEvent(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取appversion
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getAppVersion")
    Observable<GetAppVersionBean> getAppVersion(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-会员获取安卓升级APP信息接口
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getAndroidUpApp")
    Observable<GetAndroidUpAppBean> getAndroidUpApp(@Body Map<String, String> params);

    /**
     * 微信小程序公共接口-根据分类获取商品分页列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/PubApi/getCateGoodsPage")
    Observable<ResponseBody> getCircleCateGoodsPage(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取团购商品优惠券
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getOrderGiveCoupon")
    Observable<GetOrderGiveCouponBean> getOrderGiveCoupon(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取活动配置信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getActivityConfig")
    Observable<ResponseBody> getActivityConfig(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-获取商品签到领取配置信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getGoodsStarSigningConfig")
    Observable<ResponseBody> getGoodsStarSigningConfig(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-获取订单信息追踪信息
     */
    @GET("public/home/WxStore/getOrderInfoTrajectory")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getOrderInfoTrajectory(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-获取提交订单是否需要签到领取信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/StarSigning/getStarSigningConfig")
    Observable<ResponseBody> getStarSigningConfig(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取用户签到领取信息列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/StarSigning/getUserStarSigningList")
    Observable<ResponseBody> getUserStarSigningList(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取用户签到领取信息详情
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/StarSigning/getUserStarSigningInfo")
    Observable<ResponseBody> getUserStarSigningInfo(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-设置默认签到领取信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/StarSigning/setDefaultUserStarSigning")
    Observable<ResponseBody> setDefaultUserStarSigning(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-新增签到领取信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/StarSigning/userStarSigningAdd")
    Observable<ResponseBody> userStarSigningAdd(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-删除签到领取信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/StarSigning/userStarSigningDel")
    Observable<ResponseBody> userStarSigningDel(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-设置订单签到领取详情
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/setOrderStarSigningInfo")
    Observable<ResponseBody> setOrderStarSigningInfo(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-设置订单签到领取地址
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/setOrderSignAdr")
    Observable<ResponseBody> setOrderSignAdr(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-用户签到领取信息列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/StarSigning/userStarSigningList")
    Observable<ResponseBody> userStarSigningList(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-修改签到领取信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/StarSigning/userStarSigningUp")
    Observable<ResponseBody> userStarSigningUp(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-圈子文章分享
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/Circle/addArticleShare")
    Observable<ResponseBody> addArticleShare(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取0元祈福列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getZeroPrizeList")
    Observable<ResponseBody> getZeroPrizeList(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-获取用户最后一个0元祈福订单
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getZeroPrizeOrderInfo")
    Observable<ResponseBody> getZeroPrizeOrderInfo(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-提交用户 0 元祈福订单填写地址
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/subZeroPrizeOrder")
    Observable<ResponseBody> subZeroPrizeOrder(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-获取 0 元祈福参与规则
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getZeroPrizeRuleInfo")
    Observable<ResponseBody> getZeroPrizeRuleInfo(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-获取全部 0 元祈福均已开奖的活动产品
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getZeroPrizeIsOkUserList")
    Observable<ResponseBody> getZeroPrizeIsOkUserList(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-用户参与 0 元祈福
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/userPartZeroPrize")
    Observable<ResponseBody> userPartZeroPrize(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-获取全部 0 元祈福均已开奖的产品记录
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getAllZeroPrizeLogList")
    Observable<ResponseBody> getAllZeroPrizeLogList(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-获取用户的0元祈福产品记录
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getUserZeroPrizeLogList")
    Observable<ResponseBody> getUserZeroPrizeLogList(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-购买彩池订单
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/subBuyLotterysNum")
    Observable<ResponseBody> subBuyLotterysNum(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-获取用户抽奖次数
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getUserLotteryCount")
    Observable<ResponseBody> getUserLotteryCount(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-购买彩池订单支付金额
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getBuyLotterysPrice")
    Observable<ResponseBody> getBuyLotterysPrice(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-获取用户是否设置收货地址
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getUserIsSetAddress")
    Observable<ResponseBody> getUserIsSetAddress(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-设置用户中奖收货地址
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/setUserLotteryAddress")
    Observable<ResponseBody> setUserLotteryAddress(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-购物车列表商品数量
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/User/getCartGoodsCount")
    Observable<ResponseBody> getCartGoodsCount(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-提交转单申请
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/subOrderTransferApply")
    Observable<ResponseBody> subOrderTransferApply(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-新增其他售后信息
     */
    @GET("public/home/WxStore/addSalesAfterOtherInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<AddSalesAfterOtherInfoBean> addSalesAfterOtherInfo(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-获取其他售后信息
     */
    @GET("public/home/WxStore/getSalesAfterOtherInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetSalesAfterOtherInfoBean> getSalesAfterOtherInfo(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-获取其他售后类型列表
     */
    @GET("public/home/WxStore/getSalesAfterOtherTypeList")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetSalesAfterOtherTypeListBean> getSalesAfterOtherTypeList(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-获取售后类型列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getSalesAfterTypeListN")
    Observable<GetSalesAfterTypeListNBean> getSalesAfterTypeListN(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-新增订单售后信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/addOrderSalesAfterInfo")
    Observable<AddOrderSalesAfterInfoBean> addOrderSalesAfterInfo(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取其他售后列表
     */
    @GET("public/home/WxStore/getSalesAfterOtherList")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getSalesAfterOtherList(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-获取订单售后信息
     */
    @GET("public/home/WxStore/getOrderSalesAfterInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetOrderSalesAfterInfoBean> getOrderSalesAfterInfo(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-回复订单售后信息
     */
    @GET("public/home/WxStore/replyOrderSalesAfterInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<ReplyOrderSalesAfterInfoBean> replyOrderSalesAfterInfo(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-回复其他售后信息
     */
    @GET("public/home/WxStore/replySalesAfterOtherInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<ReplySalesAfterOtherInfoBean> replySalesAfterOtherInfo(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-处理转单申请
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/decideOrderTransferApply")
    Observable<ResponseBody> decideOrderTransferApply(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-关注用户
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/BaseUser/subFollowUser")
    Observable<ResponseBody> subFollowUser(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-拉黑用户
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/BaseUser/subBlackUser")
    Observable<ResponseBody> subBlackUser(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-屏蔽用户
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/BaseUser/subShieldUser")
    Observable<ResponseBody> subShieldUser(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-移出黑名单
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/BaseUser/deleteBlackUser")
    Observable<ResponseBody> deleteBlackUser(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取黑名单用户列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/BaseUser/getBlacklistUser")
    Observable<ResponseBody> getBlacklistUser(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取 ccl 用户奖品列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getCclUserPrizeList")
    Observable<ResponseBody> getCclUserPrizeList(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-分页获取用户 ccl 订单
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/pagingUserCclOrder")
    Observable<ResponseBody> pagingUserCclOrder(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-获取用户 ccl 订单详情
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getUserCclOrderInfo")
    Observable<ResponseBody> getUserCclOrderInfo(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-提交 ccl 订单
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/subCclOrder")
    Observable<ResponseBody> subCclOrder(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-设置 ccl 订单状态
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/setCclOrderState")
    Observable<ResponseBody> setCclOrderState(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-获取 ccl 已开奖奖品列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getCclIsOkPrizeList")
    Observable<ResponseBody> getCclIsOkPrizeList(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-设置 ccl 订单用户备注
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/setCclOrderRemarksUser")
    Observable<ResponseBody> setCclOrderRemarksUser(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-用户设置签到信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/userSignSub")
    Observable<ResponseBody> userSignSub(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取用户签到配置信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getUserSigninConfig")
    Observable<ResponseBody> getUserSigninConfig(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取确认订单信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getConfirmInfoNewV1")
    Observable<ResponseBody> getConfirmInfoNewV1(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-翻牌抽奖，查询用户以及平台的抽奖信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getCclFlipCardInfo")
    Observable<ResponseBody> getCclFlipCardInfo(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取翻牌抽奖结果
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getCclFlipCardRes")
    Observable<ResponseBody> getCclFlipCardRes(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取 ccl 商品分页列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getCclGoodsPage")
    Observable<ResponseBody> getCclGoodsPage(@Body Map<String, String> params);

    /**
     * 微信小程序会员接口-获取 ccl 信息
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getCclInfo")
    Observable<ResponseBody> getCclInfo(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-获取 ccl 列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getCclList")
    Observable<ResponseBody> getCclList(@QueryMap Map<String, String> params);

    /**
     * 微信小程序会员接口-获取 ccl 奖品列表
     */
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/WxStore/getCclPrizeList")
    Observable<ResponseBody> getCclPrizeList(@QueryMap Map<String, String> params);

}
