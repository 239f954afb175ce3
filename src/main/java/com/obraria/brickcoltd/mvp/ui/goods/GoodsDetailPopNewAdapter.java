/*
 * Drives a product spec picker: each row is one property type from list, shown as a name plus its
 * values as tags in a TagFlowLayout, and defList holds the purchasable combinations with their
 * stock, price and images. listSelect holds the chosen value for each row by row index, and an
 * empty string means nothing is chosen in that row. A tag click toggles that row's entry, then
 * initData recomputes every value's selected, selectable and sold-out flags from the combinations
 * that fit the other rows' choices, redraws, and fires the listener. getSelect turns a full
 * selection into a SelectBean for the matching combination.
 */
package com.obraria.brickcoltd.mvp.ui.goods;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraria.brickcoltd.R;
import com.obraria.brickcoltd.mvp.model.entity.GetGoodsInfoBean;
import com.obraria.brickcoltd.mvp.model.entity.SelectBean;
import com.obraria.brickcoltd.mvp.model.entity.TypeBean;
import com.obraria.brickcoltd.utils.GlideWithLineUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * ListView adapter with one row per property type. It stores the caller's lists by reference, so
 * edits to listSelect and to the TypeBean/ValueBean flags are visible to whoever passed them in.
 */
public class GoodsDetailPopNewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Rows of the picker. Each TypeBean's getList() and getValue() are read with the same index k,
     * so value k in one is treated as value k in the other.
     */
    private List<TypeBean> list;
    /**
     * Purchasable combinations; each entry's getPropertyListN() gives name/value pairs plus
     * inventory, price and images. The constructor replaces this initial empty list.
     */
    private List<GetGoodsInfoBean.DataBean.PropertyListBeanX> defList = new ArrayList<>();
    /**
     * Chosen value for each row, indexed like list; it must have an entry for every row because
     * initData and the click handler call get(i) with row indexes.
     */
    private List<String> listSelect ;
    /**
     * Scratch list that initData rebuilds for each row in turn; after a pass it holds the
     * combinations compatible with the last row processed.
     */
    private List<GetGoodsInfoBean.DataBean.PropertyListBeanX> select = new ArrayList<>();
    private String lastName = "";
    private OnClickListener onClickListener;
    /**
     * Chooses the alternate drawables used to draw a selected tag.
     */
    private boolean isCcl;



    /**
     * Callback fired after a tag click has changed listSelect and the flags have been recomputed.
     */
    public interface OnClickListener {
        void onClick();
    }


    /**
     * initData runs here before the first getView, so the value flags and selectable lists exist
     * from the start. It already ends by calling notifyDataSetChanged.
     */
    public GoodsDetailPopNewAdapter(Context mContext, List<TypeBean> list, List<GetGoodsInfoBean.DataBean.PropertyListBeanX> defList, List<String> listSelect, boolean ccl) {
        this.context = mContext;
        this.list = list;
        this.defList = defList;
        this.listSelect = listSelect;
        this.isCcl = ccl;
        initData();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TypeBean getItem(int position) {
        // Returns null for an empty list; getCount is then 0, so getView does not ask for a row.
        if (list.size() == 0) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds a SelectBean for the current choice. Unless every row has a value, the result keeps
     * the empty name and id with price 0 and inventory 0.
     */
    public SelectBean getSelect() {

        SelectBean selectBean = new SelectBean();

        // Counts rows with no choice; one empty row is enough to return the placeholder bean.
        int i = 0;
        for (int s = 0; s < listSelect.size(); s++) {
            if (TextUtils.isEmpty(listSelect.get(s))) {
                i++;
            }
        }
        if (i > 0) {
            selectBean.setName("");
            selectBean.setId("");
            selectBean.setPrice(0f);
            selectBean.setInventory(0);
        } else {
            selectBean.setName("");
            selectBean.setId("");
            selectBean.setPrice(0f);
            selectBean.setInventory(0);
            for (int s = 0; s < defList.size(); s++) {
                // Only combinations whose first property value equals the first row's choice are
                // checked further.
                if (defList.get(s).getPropertyListN().get(0).getValue().equals(listSelect.get(0))) {
                    String sub = "";
                    String parent_sub = "";
                    int x = 0;
                    // Properties are compared by position: property k of the combination against
                    // listSelect entry k, so property order is assumed to follow row order.
                    // Example: choices ["Red","L"] against properties [(color,Red),(size,L)] give
                    // x = 2, name "Red - L" and parentName "color - size".
                    for (int k = 0; k < defList.get(s).getPropertyListN().size(); k++) {
                        if (listSelect.get(k).equals(defList.get(s).getPropertyListN().get(k).getValue())) {
                            x = x + 1;
                            if (TextUtils.isEmpty(sub)) {
                                sub = listSelect.get(k);
                            } else {
                                sub += " - " + listSelect.get(k);
                            }
                            if (TextUtils.isEmpty(parent_sub)) {
                                parent_sub = defList.get(s).getPropertyListN().get(k).getName();
                            } else {
                                parent_sub += " - " + defList.get(s).getPropertyListN().get(k).getName();
                            }

                            // The bean is filled only once every chosen value has matched. If
                            // several combinations match fully, the last one in defList wins.
                            if (x == listSelect.size()) {
                                selectBean.setName(sub);
                                selectBean.setParentName(parent_sub);
                                selectBean.setInventory(defList.get(s).getInventory());
                                selectBean.setPrice(defList.get(s).getPrice());
                                selectBean.setId(String.valueOf(defList.get(s).getId()));
                                selectBean.setImg_thumb(defList.get(s).getImg_thumb());
                                selectBean.setImg_url(defList.get(s).getImg_url());

                                selectBean.setOri_price(defList.get(s).getOri_price());
                                selectBean.setGoods_limit(defList.get(s).getGoods_limit());
                                selectBean.setGoods_num_max(defList.get(s).getGoods_num_max());
                                selectBean.setIs_push_goods_inventory(defList.get(s).getIs_push_goods_inventory());
                                selectBean.setDiscount_now_price(defList.get(s).getDiscount_now_price());
                                selectBean.setHot_tag(defList.get(s).getHot_tag());
                            }

                        }

                    }

                }

            }
        }

        return selectBean;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        // Standard holder reuse: the inflated row keeps its ViewHolder in the view tag.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_goods_detail_pop, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(getItem(position).getName());
        // 数值们
        List<TypeBean.ValueBean> value = getItem(position).getValue();
        // A new TagAdapter is built on every getView, so tags always reflect the flags initData
        // has just set on each ValueBean.
        TagAdapter typeAdapter = new TagAdapter<TypeBean.ValueBean>(value) {
            @Override
            public View getView(FlowLayout parent, int position_f, TypeBean.ValueBean valuesBean) {


                LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_tag_for_goods, parent, false);
                FrameLayout fl_text = view.findViewById(R.id.fl_text);
                TextView tv = view.findViewById(R.id.tv);

                TextView tv_limit = view.findViewById(R.id.tv_limit);
                TextView tv_sale_out = view.findViewById(R.id.tv_sale_out);


                FrameLayout fl_image = view.findViewById(R.id.fl_image);
                FrameLayout fl_img_second = view.findViewById(R.id.fl_img_second);
                LinearLayout ll_img_all = view.findViewById(R.id.ll_img_all);
                ImageView iv_goods_img = view.findViewById(R.id.iv_goods_img);
                TextView tv_goods_title = view.findViewById(R.id.tv_goods_title);
                View view_tran = view.findViewById(R.id.view_tran);
                TextView tv_img_limite = view.findViewById(R.id.tv_img_limite);
                TextView tv_img_sold_out = view.findViewById(R.id.tv_img_sold_out);


                LinearLayout ll_text = view.findViewById(R.id.ll_text);
                ImageView iv_text_goods = view.findViewById(R.id.iv_text_goods);

                LinearLayout ll_text_hot = view.findViewById(R.id.ll_text_hot);
                LinearLayout ll_img_hot = view.findViewById(R.id.ll_img_hot);

                // Text style is used when there is no image URL, when the URL is the literal
                // "null", or when view_type is 1 or 3; otherwise the tag is drawn as an image
                // card.
                if (TextUtils.isEmpty(valuesBean.getImg_url()) || valuesBean.getImg_url().equals("null") || valuesBean.getView_type() == 1 || valuesBean.getView_type() == 3) {
                    fl_text.setVisibility(View.VISIBLE);
                    fl_image.setVisibility(View.GONE);

                    //hot
                    if (valuesBean.getHot_tag() > 0){
                        // The hot badge is repeated getHot_tag() times. Old badges are cleared
                        // first so that a redraw does not stack them; for example, a hot_tag of 2
                        // gives exactly two icons.
                        ll_text_hot.setVisibility(View.VISIBLE);
                        if (ll_text_hot.getChildCount() > 0){
                            ll_text_hot.removeAllViews();
                        }
                        for (int i = 0; i < valuesBean.getHot_tag(); i++){
                            ll_text_hot.addView(View.inflate(context,R.layout.view_goods_hot_img,null));
                        }

                    }else {
                        ll_text_hot.setVisibility(View.GONE);
                    }


                    tv.setText(valuesBean.getSunName());

                    // Selected beats selectable: a selected value uses the filled background with
                    // white text, a selectable one the plain background, and anything else the
                    // grey disabled look.
                    if (valuesBean.isSelect()){
                        if (isCcl){
                            ll_text.setBackgroundResource(R.drawable.shape_roud_2_5a);
                        }else {
                            ll_text.setBackgroundResource(R.drawable.shape_roud_2_48);
                        }
                        tv.setTextColor(context.getResources().getColor(R.color.white));
                    }else {
                        if (valuesBean.isIsCanSelect()){
                            ll_text.setBackgroundResource(R.drawable.shape_roud_2_ff_dp);
                            tv.setTextColor(context.getResources().getColor(R.color.color_black));
                        }else {
                            ll_text.setBackgroundResource(R.drawable.shape_roud_2_e1);
                            tv.setTextColor(context.getResources().getColor(R.color.color_a2a2a2));
                        }
                    }

                    // A small inline thumbnail appears in text style only when a URL exists and
                    // view_type is not 1, for example view_type 3 with an image.
                    if (!TextUtils.isEmpty(valuesBean.getImg_url()) && valuesBean.getView_type() != 1){
                        iv_text_goods.setVisibility(View.VISIBLE);
                    GlideWithLineUtils.setImageWithLine(context,iv_text_goods,valuesBean.getImg_url(),1f,2f,R.color.transparent);
                    }
                    else iv_text_goods.setVisibility(View.GONE);

                    // Sold out hides the purchase-limit label. Otherwise the sold-out label is
                    // made INVISIBLE rather than GONE, so it still keeps its space.
                    if (valuesBean.isSaleOut()) {
                        tv_sale_out.setVisibility(View.VISIBLE);
                        tv_limit.setVisibility(View.GONE);
                    }  else {
                        //来个限购
                        tv_sale_out.setVisibility(View.INVISIBLE);
                        // The limit label shows "限购" followed by the number, and only when
                        // goods_limit is positive.
                        if (valuesBean.getGoods_limit() > 0) {
                            tv_limit.setVisibility(View.VISIBLE);
                            tv_limit.setText("限购"+valuesBean.getGoods_limit());
                        }else {
                            tv_limit.setVisibility(View.GONE);
                        }
                    }



                } else {
                    // Image-card style: the same hot, selected and sold-out rules apply, using the
                    // card's own views.
                    fl_text.setVisibility(View.GONE);
                    fl_image.setVisibility(View.VISIBLE);
                    //hot img
                    if (valuesBean.getHot_tag() > 0){
                        ll_img_hot.setVisibility(View.VISIBLE);

                        if (ll_img_hot.getChildCount() > 0){
                            ll_img_hot.removeAllViews();
                        }

                        for (int i = 0; i < valuesBean.getHot_tag(); i++){
                            ll_img_hot.addView(View.inflate(context,R.layout.view_goods_hot_img,null));

                        }
                    }else {
                        ll_img_hot.setVisibility(View.GONE);
                    }


                    GlideWithLineUtils.setImage(context, iv_goods_img, valuesBean.getImg_url());
                    tv_goods_title.setText(valuesBean.getSunName());

                    // A selected card gets a border whose colour depends on isCcl. An unselected
                    // card gets the plain border, and view_tran is shown over it when the value
                    // cannot be picked.
                    if (valuesBean.isSelect()){
                        if (isCcl){
                            fl_img_second.setBackgroundResource(R.drawable.shape_roud_0_ff_line_5a);
                        }else {
                            fl_img_second.setBackgroundResource(R.drawable.shape_roud_0_ff_line_black);
                        }
                    }else {
                        if (valuesBean.isIsCanSelect()){
                            view_tran.setVisibility(View.GONE);
                        }else {
                            view_tran.setVisibility(View.VISIBLE);
                        }
                        fl_img_second.setBackgroundResource(R.drawable.shape_roud_0_on_line_black);
                    }


                    if (valuesBean.isSaleOut()) {
                        tv_img_sold_out.setVisibility(View.VISIBLE);
                        tv_img_limite.setVisibility(View.GONE);

                    }  else {
                            // As in text style, the sold-out label stays INVISIBLE rather than
                            // GONE when the value is in stock.
                            tv_img_sold_out.setVisibility(View.INVISIBLE);
                        if (valuesBean.getGoods_limit() > 0) {
                            tv_img_limite.setVisibility(View.VISIBLE);
                            tv_img_limite.setText("限购"+valuesBean.getGoods_limit());
                        }else {
                            tv_img_limite.setVisibility(View.GONE);
                        }
                    }

                }
//这里控制宽
                int W = (DensityUtil.getScreenWidth() - DensityUtil.dip2px(30)) / 3;
                // W is a third of the screen width minus 30dp, giving three cards per line. For
                // example, on a 1080px screen at density 3, W = (1080 - 90) / 3 = 330px. These
                // params are applied even in text style, where fl_image is hidden.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width = W;
                fl_image.setLayoutParams(params);

                FrameLayout.LayoutParams params_fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Continuing the example, the inner card is 300px wide and 411px tall with a 30px
                // top margin, and the picture below is 294px square.
                params_fl.width = W - DensityUtil.dip2px(10);
                params_fl.height = W + DensityUtil.dip2px(27);
                params_fl.setMargins(0,DensityUtil.dip2px(10),0,0);
                fl_img_second.setLayoutParams(params_fl);

                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params2.width = W - DensityUtil.dip2px(12);
                params2.height = W - DensityUtil.dip2px(12);
                iv_goods_img.setLayoutParams(params2);


                return view;
            }

        };


        holder.idFlowlayout.setAdapter(typeAdapter);
        // The click handler captures the row position, so each row's tags update only that row's
        // entry in listSelect.
        holder.idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position_flow, FlowLayout parent) {
                // Clicks on values that are not selectable are ignored entirely: listSelect stays
                // unchanged and no callback fires.
                if (list.get(position).getValue().get(position_flow).isIsCanSelect()) {


                    String string2 = list.get(position).getValue().get(position_flow).getSunName();

                    // Clicking the value already chosen clears it to ""; any other value replaces
                    // the current choice in that row.
                    if (listSelect.get(position).equals(string2)) {
                        listSelect.set(position, "");
                    } else {
                        listSelect.set(position, string2);
                    }
                    lastName = string2;
                    // Flags must be recomputed before the callback so that a listener calling
                    // getSelect sees the new state; initData also redraws every row.
                    initData();
                    if (onClickListener != null) {
                        onClickListener.onClick();
                    }
                }

                // Returning false tells TagFlowLayout that the click was not consumed.
                return false;
            }
        });
        return convertView;
    }

    /**
     * Recomputes the rows in two phases. First each row's selectList and selectItemBeans are
     * rebuilt from the compatible combinations, then every ValueBean's select, isCanSelect and
     * saleOut flags, along with some display fields, are reset and set again.
     */
    private void initData() {
        // Each row's selectList is reset to an empty list; a row whose getList() is empty is
        // skipped by the inner loop and keeps its old list.
        for (int i = 0; i < list.size(); i++) {
            for (int k = 0; k < list.get(i).getList().size(); k++) {
                list.get(i).setSelectList(new ArrayList<>());
            }
        }

        // With one row there are no other choices to filter by, so the selectable list is built
        // straight from the first combination's property values. This needs defList to be
        // non-empty.
        if (list.size() == 1) {

            List<String> list1_sele_str = new ArrayList<>();
            List<TypeBean.SelectItemBean> list_sele_item = new ArrayList<>();

            for (int s = 0; s < defList.get(0).getPropertyListN().size(); s++) {
                list1_sele_str.add(defList.get(0).getPropertyListN().get(s).getValue());

                TypeBean.SelectItemBean itemBean = new TypeBean.SelectItemBean();
                itemBean.setSelectName(defList.get(0).getPropertyListN().get(s).getValue());
                itemBean.setInventory(defList.get(0).getInventory());
                // Display data comes from the row's getList() entry at the same index s as the
                // property, so the two lists are read in step.
                itemBean.setImg_url(list.get(0).getList().get(s).getImg_url());
                itemBean.setImg_thumb(list.get(0).getList().get(s).getImg_thumb());
                itemBean.setGoods_limit(list.get(0).getList().get(s).getGoods_limit());
                itemBean.setGoods_num_max(list.get(0).getList().get(s).getGoods_num_max());
                itemBean.setView_type(list.get(0).getList().get(s).getView_type());
                itemBean.setHot_tag(list.get(0).getList().get(s).getHot_tag());
                list_sele_item.add(itemBean);

            }

            list.get(0).setSelectList(list1_sele_str);
            list.get(0).setSelectItemBeans(list_sele_item);

        } else {
            // Several rows: for each row i, the compatible combinations are those that contain
            // every value chosen in the other rows, each matched by both value and row name.
            for (int i = 0; i < list.size(); i++) {
                select = new ArrayList<>();
                int u = 0;
                // u is the number of other rows that have a choice. Row i's own choice is left out
                // so that the user can still switch to another value in that row.
                for (int k = 0; k < listSelect.size(); k++) {
                    if (i != k && !TextUtils.isEmpty(listSelect.get(k))) {
                        u = u + 1;
                    }
                }


                for (int s = 0; s < defList.size(); s++) {
                    int j = 0;
                    // j counts how many of the other rows' choices this combination contains. When
                    // j equals u, every one of them is present, and with u = 0 every combination
                    // qualifies.
                    for (int o = 0; o < listSelect.size(); o++) {
                        if (i == o) {
                            continue;
                        }

                        String name = listSelect.get(o);
                        if (!TextUtils.isEmpty(name)) {
                            String rowName = list.get(o).getName();
                            for (int k = 0; k < defList.get(s).getPropertyListN().size(); k++) {

                                if (defList.get(s).getPropertyListN().get(k).getValue().equals(name)
                                        && defList.get(s).getPropertyListN().get(k).getName().equals(rowName)) {
                                    j = j + 1;
                                }

                            }


                        }


                    }

                    // Example with rows Color and Size and choices ["Red",""]: for Size, u = 1,
                    // and the combinations (Red,S,0), (Red,M,5) are kept while (Blue,L,3) is
                    // dropped, so Size offers S with stock 0 and M with stock 5.
                    if (j == u) {
                        select.add(defList.get(s));
                    }
                }


                //获取应该能选哪一项


                list.get(i).getName();
                List<String> list1_sele_str = new ArrayList<>();
                List<TypeBean.SelectItemBean> list_sele_item = new ArrayList<>();
                for (int s = 0; s < select.size(); s++) {
                    for (int o = 0; o < select.get(s).getPropertyListN().size(); o++) {
                        for (int k = 0; k < list.get(i).getList().size(); k++) {
                            // Row values are matched against the compatible combinations' property
                            // values by value alone, and each row value is taken at most once.
                            if (list.get(i).getList().get(k).getValue().equals(select.get(s).getPropertyListN().get(o).getValue())) {
                                // The contains check stops one value from being added again when
                                // it shows up in several compatible combinations. The largest
                                // inventory among those combinations is kept for it.
                                if (!list1_sele_str.contains(select.get(s).getPropertyListN().get(o).getValue())) {
                                    list1_sele_str.add(select.get(s).getPropertyListN().get(o).getValue());

                                    TypeBean.SelectItemBean itemBean = new TypeBean.SelectItemBean();
                                    itemBean.setSelectName(select.get(s).getPropertyListN().get(o).getValue());
                                    itemBean.setInventory(select.get(s).getInventory());
                                    itemBean.setImg_url(list.get(i).getList().get(k).getImg_url());
                                    itemBean.setImg_thumb(list.get(i).getList().get(k).getImg_thumb());
                                    itemBean.setGoods_limit(list.get(i).getList().get(k).getGoods_limit());
                                    itemBean.setGoods_num_max(list.get(i).getList().get(k).getGoods_num_max());
                                    itemBean.setView_type(list.get(i).getList().get(k).getView_type());
                                    itemBean.setHot_tag(list.get(i).getList().get(k).getHot_tag());
                                    list_sele_item.add(itemBean);

                                } else {
                                    // On a repeat the stored entry keeps the highest inventory.
                                    // Continuing the example, for the Color row no other row has a
                                    // choice, so every combination fits; Red gets max(0, 5) = 5
                                    // and therefore is not marked sold out.
                                    int idx = list1_sele_str.indexOf(select.get(s).getPropertyListN().get(o).getValue());
                                    if (select.get(s).getInventory() > list_sele_item.get(idx).getInventory()) {
                                        list_sele_item.get(idx).setInventory(select.get(s).getInventory());
                                    }
                                }

                            }

                        }
                    }
                }
                // These lists feed the flag pass below, which reads selectItemBeans by the same
                // index as selectList.
                list.get(i).setSelectList(list1_sele_str);
                list.get(i).setSelectItemBeans(list_sele_item);

            }

        }





        // s counts rows that have a choice and decides which flag strategy applies.
        int s = 0;
        for (int x = 0; x < listSelect.size(); x++) {
            if (!TextUtils.isEmpty(listSelect.get(x))) {
                s = s + 1;
            }
        }

        if (s > 0) {//代表有选项

            // With one row, each value is checked directly against the combinations whose property
            // name matches the row name.
            if (list.size() == 1) {
                // Every flag is cleared first, so values that appear in no combination end up
                // unselectable.
                for (int o = 0; o < list.get(0).getList().size(); o++) {//种类
                    list.get(0).getValue().get(o).setSelect(false);//选中状态变为未选，下面重新赋值
                    list.get(0).getValue().get(o).setIsCanSelect(false);//默认都不能选
                    list.get(0).getValue().get(o).setSaleOut(false);
                    // A matching combination makes the value selectable and copies its image URL,
                    // while the other display fields come from the row's getList() entry. The
                    // value is marked sold out if any matching combination has inventory of 0 or
                    // less.
                    for (int k = 0; k < defList.size(); k++) { //填充，
                        for (int l = 0; l < defList.get(k).getPropertyListN().size(); l++) {
                            if (list.get(0).getName().equals(defList.get(k).getPropertyListN().get(l).getName()) && list.get(0).getValue().get(o).getSunName().equals(defList.get(k).getPropertyListN().get(l).getValue())) {
                                //相等的话把当前的可选属性的图片放进去
                                if (defList.get(k).getInventory() <= 0){
                                    list.get(0).getValue().get(o).setSaleOut(true);
                                }
                                list.get(0).getValue().get(o).setImg_url(defList.get(k).getImg_url());
                                list.get(0).getValue().get(o).setImg_thumb(list.get(0).getList().get(o).getImg_thumb());
                                list.get(0).getValue().get(o).setView_type(list.get(0).getList().get(o).getView_type());
                                list.get(0).getValue().get(o).setGoods_limit(list.get(0).getList().get(o).getGoods_limit());
                                list.get(0).getValue().get(o).setGoods_num_max(list.get(0).getList().get(o).getGoods_num_max());
                                list.get(0).getValue().get(o).setHot_tag(list.get(0).getList().get(o).getHot_tag());
                                list.get(0).getValue().get(o).setIsCanSelect(true);
                            }

                        }

                    }
                    // The selected value is found by comparing the getList() value with the only
                    // entry in listSelect.
                    if (list.get(0).getList().get(o).getValue().equals(listSelect.get(0))) {
                        //如果等于当前的数值，则修改属性
                        list.get(0).getValue().get(o).setSelect(true);
                    }


                }
            } else {
                // With several rows, a value is selectable when it appears in the row's
                // selectList. This branch does not refresh image, limit or hot-tag fields, so
                // those keep whatever an earlier pass set.
                for (int i = 0; i < list.size(); i++) {
                    for (int k = 0; k < list.get(i).getList().size(); k++) {
                        list.get(i).getValue().get(k).setSelect(false);//选中状态变为未选，下面重新赋值
                        list.get(i).getValue().get(k).setIsCanSelect(false);//默认都不能选
                        list.get(i).getValue().get(k).setSaleOut(false);
                        // Because selectItemBeans keeps the highest inventory per value, this flag
                        // means that no compatible combination has stock.
                        boolean isLastSaleOut = false;

                        for (int j = 0; j < list.get(i).getSelectList().size(); j++) {
                            if (list.get(i).getSelectList().get(j).equals(list.get(i).getValue().get(k).getSunName())) {
                                list.get(i).getValue().get(k).setIsCanSelect(true);

                                if (list.get(i).getSelectItemBeans().get(j).getInventory() <= 0){
                                    isLastSaleOut = true;//查看可选item的库存 有无
                                }


                            }
                        }

                        if (isLastSaleOut){
                            list.get(i).getValue().get(k).setSaleOut(true);
                        }


                        // The row's own choice stays selected and selectable even if it is missing
                        // from the compatible list.
                        if (list.get(i).getList().get(k).getValue().equals(listSelect.get(i))) {
                            list.get(i).getValue().get(k).setSelect(true);
                            list.get(i).getValue().get(k).setIsCanSelect(true);

                        }
                        // A second check by selectName, against the getList() value instead of the
                        // display name, also marks a value selectable.
                        for (int l = 0; l < list.get(i).getSelectItemBeans().size(); l++) {
                            if (list.get(i).getList().get(k).getValue().equals(list.get(i).getSelectItemBeans().get(l).getSelectName())) {
                                Log.e("=====s=>>>", i + "--" + l + "LLLL" + list.get(i).getList().get(k).getValue() + "=======>" + list.get(i).getSelectItemBeans().get(l).getSelectName());
                                list.get(i).getValue().get(k).setIsCanSelect(true);
                            }
                        }
                    }
                }


            }
        } else {
            // Nothing is chosen: a value is selectable if any combination has it under the row's
            // name, and its display fields are filled from that combination and from getList().
            for (int i = 0; i < list.size(); i++) {
                for (int k = 0; k < list.get(i).getList().size(); k++) {
                    list.get(i).getValue().get(k).setSelect(false);//选中状态变为未选，下面重新赋值
                    list.get(i).getValue().get(k).setIsCanSelect(false);//默认都不能选
                    list.get(i).getValue().get(k).setSaleOut(false);
                    for (int p = 0; p < defList.size(); p++) {//定义
                        for (int q = 0; q < defList.get(p).getPropertyListN().size(); q++) {//定义属性
                            if (list.get(i).getName().equals(defList.get(p).getPropertyListN().get(q).getName())
                                    && list.get(i).getValue().get(k).getSunName().equals(defList.get(p).getPropertyListN().get(q).getValue())) {
                                // Only a single-row picker marks sold out here; with several rows
                                // no value is flagged sold out until some row has a choice.
                                if (list.size() == 1) {
                                    if (defList.get(p).getInventory() <= 0){
                                        list.get(i).getValue().get(k).setSaleOut(true);
                                    }
                                }
                                list.get(i).getValue().get(k).setIsCanSelect(true);
                                list.get(i).getValue().get(k).setImg_url(defList.get(p).getImg_url());
                                list.get(i).getValue().get(k).setImg_thumb(list.get(i).getList().get(k).getImg_thumb());
                                list.get(i).getValue().get(k).setView_type(list.get(i).getList().get(k).getView_type());
                                list.get(i).getValue().get(k).setGoods_limit(list.get(i).getList().get(k).getGoods_limit());
                                list.get(i).getValue().get(k).setGoods_num_max(list.get(i).getList().get(k).getGoods_num_max());
                                list.get(i).getValue().get(k).setHot_tag(list.get(i).getList().get(k).getHot_tag());
                            }
                        }

                    }
                    // listSelect entries are all empty in this branch, so this match can succeed
                    // only when a getList() value is itself an empty string.
                    if (list.get(i).getList().get(k).getValue().equals(listSelect.get(i))) {
                        list.get(i).getValue().get(k).setSelect(true);
                    }
                }
            }
        }


        // Redraws the list so that getView builds new TagAdapters from the updated flags.
        this.notifyDataSetChanged();
    }

    /**
     * ButterKnife binds the row's name label and the tag container from the inflated item layout.
     */
    public static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.id_flowlayout)
        TagFlowLayout idFlowlayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Setting a new listener replaces the earlier one; passing null stops the callbacks, because
     * the click handler checks for null.
     */
    public void setOnClickListener(final OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
