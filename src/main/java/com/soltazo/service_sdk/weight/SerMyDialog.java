/*
 * Builds an Android dialog through chained setters and then creates it in builder(). Each setter
 * writes text, styles and callbacks straight into one inflated layout and records flags, and every
 * setter except setView and setBottomView returns this. builder() reads those flags and hides the
 * sections nobody asked for. It then wraps the button and list callbacks so each click also
 * dismisses, sizes the window and picks its animation. There are two layouts: a centered dialog
 * four fifths of the screen wide, and a bottom sheet pinned to the screen's lower edge. Configure
 * first, then call builder(), then show() or isShowing().
 */
package com.soltazo.service_sdk.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.bumptech.glide.Glide;
import com.soltazo.service_sdk.R;
import com.soltazo.service_sdk.utils.SerDensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SerMyDialog {
    private static final String TAG = "ContentValues";
    private Context mContext;
    private boolean mCancelable = true;
    /**
     * Visibility flags that only builder() reads. Any flag still false at that point hides its
     * view, so setting a flag after builder() has no effect on the shown dialog.
     */
    private boolean mIsShowTitle, mIsShowChildtitle, mIsShowChildContent, mIsShowH5, mIsShowInputView, mIsShowPayInputView;
    private boolean mIsShowNegativeButton, mIsShowPositiveButton;
    /**
     * Callbacks held until builder() wraps them. negativeButton is written by both
     * setNegativeButton and setBottomNegativeButton, so whichever runs last supplies it.
     */
    private View.OnClickListener negativeButton, positiveButton, imageView;
    /**
     * The single view tree every setter edits through findViewById. Text, colour and size changes
     * apply to it at once, while section visibility is decided only in builder(), which attaches
     * this tree to the Dialog.
     */
    private View mDialogLayout;
    private boolean mIsShowListView;
    /**
     * Rebuilt from scratch, together with mAdapter, by every setListView overload, so a later call
     * replaces the items of an earlier one instead of adding to them.
     */
    private List<SerStringItemBean> mDataList;
    private SerMyAdapter mAdapter;
    private AdapterView.OnItemClickListener mItemClickListener;
    /**
     * True only when a constructor received the string BOTTOM. It decides which of the two
     * branches builder() runs.
     */
    private boolean mIsBottomDialog;
    private int mCustomAnim;
    /**
     * Set by the constructors that take customAnim. If that id is 0, builder() skips
     * setWindowAnimations entirely instead of falling back to the default animation style.
     */
    private boolean mIsHaveCustomAnim;
    public static final String BOTTOM = "BOTTOM";
    private boolean mIsShowBottomTitle;
    private boolean mIsShowBottomNegativeButton;
    /**
     * Null until builder() runs; show() and isShowing() dereference it directly.
     */
    private Dialog dialog;
    /**
     * One listener shared by both input areas. setInputView(listener) and setOnlyInputView
     * overwrite each other, and both text watchers report to whichever was stored last.
     */
    private AddTextChangedListener addTextChangedListener;

    public SerMyDialog(Context context) {
        // Centered form. With no custom animation flag, builder() applies SerDialogInAndOutAnim.
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //通过LayoutInflater实例化布局
        //得到加载view
        mDialogLayout = inflater.inflate(R.layout.ser_my_custom_dialog_layout, null);
    }

    public SerMyDialog(Context context, int customAnim, String type) {
        mContext = context;
        // type must be non-null, since equals is called on it. The bottom layout is inflated
        // whatever type holds; only the value BOTTOM switches builder() to the bottom-sheet
        // branch.
        if (type.equals(BOTTOM))
            mIsBottomDialog = true;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //通过LayoutInflater实例化布局
        //得到加载view
        mDialogLayout = inflater.inflate(R.layout.ser_my_custom_bottom_dialog_layout, null);
        // Passing 0 here marks the animation as custom but leaves the window animations unset in
        // builder().
        mCustomAnim = customAnim;
        mIsHaveCustomAnim = true;
    }

    public SerMyDialog(Context context, String type) {
        mContext = context;
        // Same as the previous constructor without a custom animation, so a bottom dialog gets
        // SerBottomDialogInAndOutAnim in builder().
        if (type.equals(BOTTOM))
            mIsBottomDialog = true;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //通过LayoutInflater实例化布局
        //得到加载view
        mDialogLayout = inflater.inflate(R.layout.ser_my_custom_bottom_dialog_layout, null);
    }

    public SerMyDialog(Context context, int customAnim) {
        // Centered layout from the one-argument constructor, plus a custom window animation style.
        this(context);
        mCustomAnim = customAnim;
        mIsHaveCustomAnim = true;
    }

    /***
     * 设置不可取消(点击外部和返回不消失)
     *
     * @return
     */
    public SerMyDialog setCancelable(Boolean iscancel) {
        // Only stored here and applied to the Dialog in builder(). The Boolean is unboxed on
        // assignment, so passing null throws NullPointerException.
        mCancelable = iscancel;
        return this;
    }

    /***
     * 加载标题
     *
     * @param title
     * @return
     */
    public SerMyDialog setTitle(int title) {
        // Sets both title flags so builder() keeps title_background and title visible. The
        // argument is a string resource id.
        mIsShowTitle = true;
        mIsShowChildtitle = true;
        ((TextView) mDialogLayout.findViewById(R.id.title)).setText(title);
        return this;
    }

    /**
     * Limits the title to the given number of lines without changing its text or visibility.
     */
    public SerMyDialog setTitleLine(int line) {
        ((TextView) mDialogLayout.findViewById(R.id.title)).setMaxLines(line);
        return this;

    }

    /**
     * Values are raw pixels and replace all four paddings of the title view.
     */
    public SerMyDialog setTitlePadding(int left, int top, int right, int bottom) {
        ((TextView) mDialogLayout.findViewById(R.id.title)).setPadding(left, top, right, bottom);
        return this;

    }

    public SerMyDialog setH5Title(String title) {
        // The title string is parsed by Html.fromHtml, so markup in it becomes styled text; the
        // visibility flags match setTitle.
        mIsShowTitle = true;
        mIsShowChildtitle = true;
        ((TextView) mDialogLayout.findViewById(R.id.title)).setText(Html.fromHtml(title));
        return this;
    }

    /***
     * 加载标题
     *
     * @param title
     * @return
     */
    public SerMyDialog setTitle(String title) {
        mIsShowTitle = true;
        mIsShowChildtitle = true;
        ((TextView) mDialogLayout.findViewById(R.id.title)).setText(title);
        return this;
    }

    public SerMyDialog setTitlePaddingTopBottom(int top, int bottom) {
        ((TextView) mDialogLayout.findViewById(R.id.title)).setPadding(0, SerDensityUtil.dip2px(mContext, top), 0, SerDensityUtil.dip2px(mContext, bottom));
        return this;
    }

    /**
     * 标题大小
     *
     * @param titleSize
     * @return SerMyDialog
     */
    public SerMyDialog setTitleSize(int titleSize) {
        ((TextView) mDialogLayout.findViewById(R.id.title)).setTextSize(titleSize);
        // TextView.setTextSize(float) reads the value in scaled pixels (sp), not raw pixels.
        return this;

    }

    public SerMyDialog setTitleColor(int color) {
        ((TextView) mDialogLayout.findViewById(R.id.title)).setTextColor(mContext.getResources().getColor(color));
        return this;

    }

    public SerMyDialog setDifTitle(String title, int i) {
        mIsShowTitle = true;
        mIsShowChildtitle = true;
        // Colours from index i to the end of title with ser_color_select_button. For "Total: 10"
        // and i = 7, only "10" is coloured. i must lie between 0 and title.length() or setSpan
        // throws.
        SpannableStringBuilder style = new SpannableStringBuilder(title);
        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.ser_color_select_button)), i, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) mDialogLayout.findViewById(R.id.title)).setText(style);
        return this;
    }

    public SerMyDialog setTitleStyleBold() {
        ((TextView) mDialogLayout.findViewById(R.id.title)).getPaint().setFakeBoldText(true);
        return this;

    }

    public SerMyDialog setTitleBackgroundColor(int color) {
        // Colours the title_background container, not the title text view inside it.
        mDialogLayout.findViewById(R.id.title_background).setBackgroundColor(mContext.getResources().getColor(color));
        return this;

    }


    /***
     * 加载正文
     *
     * @param message
     * @return
     */
    public SerMyDialog setMessage(int message) {
        // Unlike the String overload, this always shows the content. It sets mIsShowTitle, so
        // title_background stays visible, but the title view itself stays hidden unless a setTitle
        // variant also runs.
        mIsShowTitle = true;
        mIsShowChildContent = true;
        (mDialogLayout.findViewById(R.id.tv_content)).setVisibility(View.VISIBLE);
        ((TextView) mDialogLayout.findViewById(R.id.tv_content)).setText(message);
        return this;
    }

    /***
     * 加载正文
     *
     * @param message
     * @return
     */
    public SerMyDialog setMessage(String message) {
        // A null or empty message changes nothing, so the content view stays hidden in builder()
        // unless something else shows it.
        if (!TextUtils.isEmpty(message)) {
            mIsShowTitle = true;
            mIsShowChildContent = true;
            (mDialogLayout.findViewById(R.id.tv_content)).setVisibility(View.VISIBLE);
            ((TextView) mDialogLayout.findViewById(R.id.tv_content)).setText(message);
        }
        return this;
    }

    public SerMyDialog setMessageColor(int color) {
        ((TextView) mDialogLayout.findViewById(R.id.tv_content)).setTextColor(mContext.getResources().getColor(color));
        return this;

    }

    public SerMyDialog setMessageGravity(int gravity) {
        ((TextView) mDialogLayout.findViewById(R.id.tv_content)).setGravity(gravity);
        return this;

    }


    public SerMyDialog setMessageBackground(int color) {
        (mDialogLayout.findViewById(R.id.tv_content)).setBackgroundColor(mContext.getResources().getColor(color));
        return this;

    }

    /***
     * 加载一个取消按钮
     *
     * @param strNegative
     * @return
     */
    public SerMyDialog setNegativeButton(String strNegative, View.OnClickListener onclick) {
        // Text shows immediately. The callback is stored and, in builder(), wrapped so that a
        // click runs it and then dismisses the dialog.
        mIsShowNegativeButton = true;
        ((TextView) mDialogLayout.findViewById(R.id.negative)).setText(strNegative);
        negativeButton = onclick;
        return this;
    }

    public SerMyDialog setNegativeButtonColor(int color) {
        ((TextView) mDialogLayout.findViewById(R.id.negative)).setTextColor(mContext.getResources().getColor(color));
        return this;

    }

    public SerMyDialog setNegativeButtonBackGround(int bg) {
        ((TextView) mDialogLayout.findViewById(R.id.negative)).setBackgroundDrawable(mContext.getResources().getDrawable(bg));
        return this;
    }

    public SerMyDialog setNegativeButtonTextSize(int size) {
        ((TextView) mDialogLayout.findViewById(R.id.negative)).setTextSize(size);
        return this;
    }

    public SerMyDialog setNegativeButtonStyleBold() {
        ((TextView) mDialogLayout.findViewById(R.id.negative)).getPaint().setFakeBoldText(true);
        return this;
    }

    public SerMyDialog setPositiveButton(String strPositive, View.OnClickListener onclick) {
        // Mirror of setNegativeButton for the positive view; builder() hides positive and line3
        // when this is never called.
        mIsShowPositiveButton = true;
        ((TextView) mDialogLayout.findViewById(R.id.positive)).setText(strPositive);
        positiveButton = onclick;
        return this;
    }

    public SerMyDialog setPositiveButtonColor(int color) {
        ((TextView) mDialogLayout.findViewById(R.id.positive)).setTextColor(mContext.getResources().getColor(color));
        return this;

    }

    public SerMyDialog setPositiveButtonBackGround(int bg) {
        ((TextView) mDialogLayout.findViewById(R.id.positive)).setBackgroundDrawable(mContext.getResources().getDrawable(bg));
        return this;
    }

    public SerMyDialog setPositiveButtonEnable(boolean enable) {
        ((TextView) mDialogLayout.findViewById(R.id.positive)).setEnabled(enable);
        return this;

    }

    public SerMyDialog setNegativeButtonEnable(boolean enable) {
        ((TextView) mDialogLayout.findViewById(R.id.negative)).setEnabled(enable);
        return this;
    }

    public SerMyDialog setPositiveButtonSize(int size) {
        ((TextView) mDialogLayout.findViewById(R.id.positive)).setTextSize(size);
        return this;
    }

    public SerMyDialog setPositiveButtonStyleBold() {
        ((TextView) mDialogLayout.findViewById(R.id.positive)).getPaint().setFakeBoldText(true);
        return this;
    }

    /***
     * 加载自定义View
     *
     * @return
     */
    public SerMyDialog setView(View view) {
        ((FrameLayout) mDialogLayout.findViewById(R.id.sv)).removeAllViews();
        // Clears the sv container first, so only the newest view remains. sv is cast to
        // FrameLayout here and to ScrollView in builder(), which agree because ScrollView extends
        // FrameLayout.
        ViewGroup vg = (ViewGroup) view.getParent();
        if (vg != null) {
            // A view with an existing parent cannot be added again. Clearing the whole parent
            // detaches it, but it also removes every sibling from that parent.
            vg.removeAllViews();
        }
        ((FrameLayout) mDialogLayout.findViewById(R.id.sv)).addView(view);
        return this;
    }

    public SerMyDialog setInputView(AddTextChangedListener addTextChangedListener) {
        // Shows the ll_input area at builder() time and forwards its text changes to the listener.
        mIsShowInputView = true;
        this.addTextChangedListener = addTextChangedListener;
        return this;
    }

    public SerMyDialog setOnlyInputView(AddTextChangedListener addTextChangedListener) {
        // Shows the second area, ll_inputs with et_inputs, instead of ll_input; its watcher feeds
        // the same shared listener.
        mIsShowPayInputView = true;
        this.addTextChangedListener = addTextChangedListener;
        return this;
    }

    public SerMyDialog setInputView() {
        mIsShowInputView = true;
        return this;
    }

    public SerMyDialog setInputViewMaxLength(int length) {
        ((EditText) mDialogLayout.findViewById(R.id.et_input)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        mIsShowInputView = true;
        return this;
    }

    public String getInputViewInput() {
        // Reads et_input, not et_inputs, and trims surrounding whitespace. The view tree outlives
        // the dialog, so this still works after dismissal.
        return ((EditText) mDialogLayout.findViewById(R.id.et_input)).getText().toString().trim();

    }

    /**
     * Switches et_inputs, the second input area, to numeric input; et_input keeps its own input
     * type.
     */
    public SerMyDialog setInputViewInput() {

        ((EditText) mDialogLayout.findViewById(R.id.et_inputs)).setInputType(InputType.TYPE_CLASS_NUMBER);
        return this;
    }

    public SerMyDialog setInputViewBackgound(int img) {
        ((LinearLayout) mDialogLayout.findViewById(R.id.ll_input)).setBackground(mContext.getResources().getDrawable(img));
        return this;
    }

    public SerMyDialog setInputViewHint(String hint) {
        ((TextView) mDialogLayout.findViewById(R.id.et_input)).setHint(hint);
        return this;

    }


    public SerMyDialog setPayInputViewHint(String hint) {
        ((TextView) mDialogLayout.findViewById(R.id.et_inputs)).setHint(hint);
        return this;

    }

    public SerMyDialog setPayInputViewPwd() {
        ((TextView) mDialogLayout.findViewById(R.id.et_inputs)).setTransformationMethod(
                new PasswordTransformationMethod());
        return this;

    }


    public SerMyDialog setInputViewText(String text) {
        ((TextView) mDialogLayout.findViewById(R.id.et_input)).setText(text);
        return this;

    }

    public SerMyDialog setInputViewText(int color) {
        ((TextView) mDialogLayout.findViewById(R.id.et_input)).setTextColor(mContext.getResources().getColor(color));
        return this;

    }

    public SerMyDialog setInputViewTextSize(int size) {
        ((TextView) mDialogLayout.findViewById(R.id.et_input)).setTextSize(size);
        return this;

    }

    public SerMyDialog setInputViewImage(Bitmap bitmap, View.OnClickListener onClickListener) {
        ((ImageView) mDialogLayout.findViewById(R.id.iv_input)).setImageBitmap(bitmap);
        // The click callback is wired onto iv_input in builder(), and only when an input view is
        // shown.
        imageView = onClickListener;
        return this;
    }

    public SerMyDialog setInputViewImage(Bitmap bitmap) {
        ((ImageView) mDialogLayout.findViewById(R.id.iv_input)).setImageBitmap(bitmap);
        return this;

    }


    public SerMyDialog setInputViewImage(String img, View.OnClickListener onClickListener) {
        if (!img.startsWith("http")) {
            img = "http:" + img;
        }
        Glide.with(mContext).load(img)
                .into((ImageView) mDialogLayout.findViewById(R.id.iv_input));
        imageView = onClickListener;
        return this;

    }

    public SerMyDialog setInputViewImage(String img) {
        // Same URL rule as the overload above, but no click callback is stored.
        if (!img.startsWith("http")) {
            img = "http:" + img;
        }
        Glide.with(mContext).load(img)
                .into((ImageView) mDialogLayout.findViewById(R.id.iv_input));
        return this;

    }

    public SerMyDialog setInputViewStatusSrouce(int img) {
        ((ImageView) mDialogLayout.findViewById(R.id.iv_input_status)).setImageResource(img);
        return this;
    }

    public SerMyDialog setInputViewStatusSrouce(boolean isShow) {
        ImageView iv = mDialogLayout.findViewById(R.id.iv_input_status);
        // true shows the status icon; false uses GONE, so it also gives up its layout space.
        if (isShow)
            iv.setVisibility(View.VISIBLE);
        else
            iv.setVisibility(View.GONE);
        return this;
    }

    public SerMyDialog setListView(String[] strItem, AdapterView.OnItemClickListener itemlistener) {
        // Wraps the array with Arrays.asList. Every array and list overload funnels into one of
        // the two List-based setListView versions.
        setListView(Arrays.asList(strItem), itemlistener);
        return this;

    }

    public SerMyDialog setListView(List<String> strItemList, AdapterView.OnItemClickListener itemlistener) {
        mItemClickListener = itemlistener;
        mIsShowListView = true;
        // Each string becomes one SerStringItemBean in order, and a new adapter replaces any
        // earlier one.
        mDataList = new ArrayList<>();
        for (String strItem : strItemList) {
            mDataList.add(new SerStringItemBean(strItem));
        }
        mAdapter = new SerMyAdapter(mContext, R.layout.ser_string_item_layout, mDataList);
        return this;
    }

    public SerMyDialog setListView(String[] strItem, Integer[] imgRes, AdapterView.OnItemClickListener itemlistener) {
        setListView(Arrays.asList(strItem), Arrays.asList(imgRes), itemlistener);
        return this;
    }

    public SerMyDialog setListView(List<String> strItemList, Integer[] imgRes, AdapterView.OnItemClickListener itemlistener) {
        setListView(strItemList, Arrays.asList(imgRes), itemlistener);
        return this;
    }

    public SerMyDialog setListView(String[] strItem, List<Integer> imgResList, AdapterView.OnItemClickListener itemlistener) {
        setListView(Arrays.asList(strItem), imgResList, itemlistener);
        return this;
    }

    public SerMyDialog setListView(List<String> strItemList, List<Integer> imgResList, AdapterView.OnItemClickListener itemlistener) {
        mIsShowListView = true;
        // The image resource list goes straight to SerMyAdapter alongside the strings; how the two
        // are paired is decided there.
        mItemClickListener = itemlistener;
        mDataList = new ArrayList<>();
        for (String strItem : strItemList) {
            mDataList.add(new SerStringItemBean(strItem));
        }
        mAdapter = new SerMyAdapter(mContext, R.layout.ser_string_item_layout, mDataList, imgResList);
        return this;
    }

    public SerMyDialog setBottomView(View view) {
        ((LinearLayout) mDialogLayout.findViewById(R.id.list_content)).removeAllViews();
        // view is later cast to ListView for measuring, so any other view type throws
        // ClassCastException. Clearing its old parent removes its siblings as well.
        ViewGroup vg = (ViewGroup) view.getParent();
        if (vg != null) {
            vg.removeAllViews();
        }
        // Only a list taller than three fifths of the screen gets a fixed height on list_content;
        // shorter lists keep the layout's own parameters.
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // 得到屏幕的高
        int screenH = manager.getDefaultDisplay().getHeight();
        // 得到ListView的总高度
        int listH = getMsgListViewHeight((ListView) view);
        // 设置ListView的布局参数
        LinearLayout.LayoutParams params;
        // ListView的最大高度为屏幕高度的3/5
        if (listH > screenH / 5 * 3) {
            // Divides before multiplying, so a 1004 px screen caps here at 200 * 3 = 600, while
            // builder()'s centered branch computes 3012 / 5 = 602.
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenH / 5 * 3);
            mDialogLayout.findViewById(R.id.list_content).setLayoutParams(params);
        }
        ((LinearLayout) mDialogLayout.findViewById(R.id.list_content)).addView(view);
        return this;
    }

    public SerMyDialog setBottomTitle(int title) {
        // Sets the bottom title flag so builder() keeps bottom_title_content visible; title is a
        // string resource id.
        mIsShowBottomTitle = true;
        ((TextView) mDialogLayout.findViewById(R.id.bottom_title)).setText(title);
        return this;

    }

    public SerMyDialog setBottomTitle(String title) {
        mIsShowBottomTitle = true;
        ((TextView) mDialogLayout.findViewById(R.id.bottom_title)).setText(title);
        return this;
    }

    public SerMyDialog setBottomTitleColor(int color) {
        ((TextView) mDialogLayout.findViewById(R.id.bottom_title)).setTextColor(mContext.getResources().getColor(color));
        return this;

    }

    public SerMyDialog setBottomTitleSize(int size) {
        ((TextView) mDialogLayout.findViewById(R.id.bottom_title)).setTextSize(size);
        return this;

    }

    public SerMyDialog setBottomTitleBackground(int color) {
        // Also sets the bottom title flag, so a background alone keeps the bottom title container
        // visible.
        mIsShowBottomTitle = true;
        mDialogLayout.findViewById(R.id.bottom_title_content).setBackgroundColor(mContext.getResources().getColor(color));
        return this;
    }

    /***
     * 加载底边部分取消按钮
     *
     * @param strNegative
     * @return
     */
    public SerMyDialog setBottomNegativeButton(String strNegative, View.OnClickListener onclick) {
        // Writes the same negativeButton field as setNegativeButton, so whichever of the two runs
        // last supplies the callback.
        mIsShowBottomNegativeButton = true;
        ((TextView) mDialogLayout.findViewById(R.id.bottom_negative)).setText(strNegative);
        negativeButton = onclick;
        return this;
    }

    public boolean isShowing() {
        // Requires builder() to have run; before that dialog is null.
        return dialog.isShowing();
    }

    public void show() {
        // Shows the Dialog created by builder(), which must run first.
        dialog.show();
    }

    public SerMyDialog setBottomNegativeButtonColor(int color) {
        ((TextView) mDialogLayout.findViewById(R.id.bottom_negative)).setTextColor(mContext.getResources().getColor(color));
        return this;
    }

    public SerMyDialog setBottomNegativeButtonSize(int size) {
        ((TextView) mDialogLayout.findViewById(R.id.bottom_negative)).setTextSize(size);
        return this;
    }

    public SerMyDialog setBottomNegativeButtomStyleBold() {
        ((TextView) mDialogLayout.findViewById(R.id.bottom_negative)).getPaint().setFakeBoldText(true);
        return this;
    }

    public SerMyDialog setBottomNegativeButtonBackground(int color) {
        // Colours the bottom_negative_content container, which is also where builder() attaches
        // the click listener.
        mDialogLayout.findViewById(R.id.bottom_negative_content).setBackgroundColor(mContext.getResources().getColor(color));
        return this;
    }

    /***
     * 获取ListView的总高度
     *
     * @param list
     * @return
     */
    private int getMsgListViewHeight(ListView list) {
        // Measures a list that has not been laid out yet. Without an adapter there is nothing to
        // measure, so the height is 0.
        ListAdapter listAdapter = list.getAdapter();
        if (listAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        // Each position inflates a fresh item, because null is passed as convertView, so the cost
        // grows with the item count.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, list);
            // Width is AT_MOST the list width, or the screen width before layout. The height spec 0
            // is UNSPECIFIED, letting items take their natural height.
            int listW = list.getWidth() > 0 ? list.getWidth() : mContext.getResources().getDisplayMetrics().widthPixels;
            listItem.measure(View.MeasureSpec.makeMeasureSpec(listW, View.MeasureSpec.AT_MOST), 0);
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            Log.d(TAG, "每项item的高度：" + listItem.getMeasuredHeight());
        }
        // 由于使用了分隔线，这里加上分隔线的总高度
        totalHeight += list.getDividerHeight() * (listAdapter.getCount() - 1);
        // Adds one divider between each pair of items. Three items of 48 px with a 2 px divider
        // give 144 + 2 * 2 = 148. With zero items the divider term is negative, so the result is
        // minus the divider height.
        return totalHeight;

    }


    /**
     * Called from afterTextChanged with the whole current text, untrimmed, after every edit of
     * whichever input area is shown.
     */
    public interface AddTextChangedListener {
        void inputStr(String str);
    }

    /***
     * 创建dialog
     *
     * @return
     */
    public Dialog builder() {

        // Builds a new Dialog on each call. It must run once per instance, because a second call
        // would add mDialogLayout to a new window while it still has a parent.
        dialog = new Dialog(mContext, R.style.SerMyDialogTheme);
        // 定义Dialog布局和参数

        dialog.setCancelable(mCancelable);
        // Attaches the shared layout tree to the dialog window at full size; the visible panel is
        // sized separately below.
        dialog.addContentView(mDialogLayout, new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (!mIsBottomDialog) {
            // 获取屏幕宽度
            WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            // The display's width and height in pixels at the moment builder() runs.
            int width = m.getDefaultDisplay().getWidth();
            int height = m.getDefaultDisplay().getHeight();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Fixes ll_all to four fifths of the screen width, for example 1080 px gives 864 px,
            // with height wrapping its content.
            lp.width = width * 4 / 5; // 宽度为屏幕宽度的4/5
            mDialogLayout.findViewById(R.id.ll_all).setLayoutParams(lp);//宽度是屏幕达到80%


            // Each section stays visible only if a setter raised its flag. setMessage raises
            // mIsShowTitle without mIsShowChildtitle, so the title background can show while the
            // title text stays hidden.
            if (!mIsShowTitle) {
                mDialogLayout.findViewById(R.id.title_background).setVisibility(View.GONE);
            }
            if (!mIsShowChildtitle) {
                mDialogLayout.findViewById(R.id.title).setVisibility(View.GONE);

            }
            if (!mIsShowChildContent) {
                (mDialogLayout.findViewById(R.id.tv_content)).setVisibility(View.GONE);
            }
            if (!mIsShowH5) {
                (mDialogLayout.findViewById(R.id.sl_h5)).setVisibility(View.GONE);
            }

            if (mIsShowListView) {
                // The list is built here from the adapter prepared by setListView, then measured
                // before it is placed in the dialog.
                ListView lvSerMyDialog = new ListView(mContext);
                LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lvSerMyDialog.setLayoutParams(listParams);
                lvSerMyDialog.setAdapter(mAdapter);


                // 得到ListView的总高度
                int listH = getMsgListViewHeight(lvSerMyDialog);
                Log.v(TAG, "List的总高度为：" + listH);
                // 设置ListView的布局参数
                WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                // 得到屏幕的高
                int screenH = manager.getDefaultDisplay().getHeight();
                Log.d(TAG, "屏幕高度：" + screenH);
                // ListView的最大高度为屏幕高度的3/5
                LinearLayout.LayoutParams params;
                // Caps the list at three fifths of the screen. For example, on a 1920 px screen
                // the cap is 1152, so 30 items of 48 px plus 29 dividers of 2 px, 1498 px in all,
                // become 1152.
                if (listH > screenH * 3 / 5) {
                    listH = screenH * 3 / 5;
                }
                // The sv container gets this exact height even when the list is shorter, so a
                // short list leaves no spare space below it.
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listH);
                ((ScrollView) mDialogLayout.findViewById(R.id.sv)).setLayoutParams(params);
                // Runs after the height is set, since setView only swaps the container's children
                // and keeps its layout parameters.
                setView(lvSerMyDialog);
                if (mItemClickListener != null) {
                    lvSerMyDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // Runs the caller's handler before dismissing, so the handler still
                            // sees the dialog as showing.
                            mItemClickListener.onItemClick(parent, view, position, id);
                            // 点击之后关闭窗口
                            dialog.dismiss();
                        }
                    });
                } else {
                    lvSerMyDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // 点击之后关闭窗口
                            dialog.dismiss();
                        }
                    });
                }

            }

            // Shows the second input area and forwards its text changes to the shared listener; it
            // is independent of mIsShowInputView, so both areas can appear together.
            if (mIsShowPayInputView) {
                mDialogLayout.findViewById(R.id.ll_inputs).setVisibility(View.VISIBLE);
                ((EditText) mDialogLayout.findViewById(R.id.et_inputs)).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (addTextChangedListener != null) {
                            addTextChangedListener.inputStr(s.toString());
                        }
                    }
                });
            }

            if (mIsShowInputView) {
                mDialogLayout.findViewById(R.id.ll_input).setVisibility(View.VISIBLE);
                // The image click callback is wired only here, so an image callback without an
                // input view is never attached.
                if (imageView != null)
                    mDialogLayout.findViewById(R.id.iv_input).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageView.onClick(v);
                        }
                    });
                ((EditText) mDialogLayout.findViewById(R.id.et_input)).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (addTextChangedListener != null) {
                            addTextChangedListener.inputStr(s.toString());
                        }
                    }
                });
            }

            //底部按钮布局
            // 底部按钮初始化
            //分三种情况，两个按钮、一个按钮、无按钮
            if (mIsShowNegativeButton) {
                // Stored callback first, then dismiss; without a callback the button just
                // dismisses.
                if (negativeButton != null) {
                    mDialogLayout.findViewById(R.id.negative).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    negativeButton.onClick(v);
                                    dialog.dismiss();
                                }
                            });
                } else {
                    mDialogLayout.findViewById(R.id.negative).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 点击取消之后关闭窗口
                                    dialog.dismiss();
                                }
                            });
                }

            } else {
                (mDialogLayout.findViewById(R.id.negative)).setVisibility(View.GONE);
                (mDialogLayout.findViewById(R.id.line3)).setVisibility(View.GONE);
            }
            // Hiding either button also hides line3, so line3 stays visible only when both buttons
            // are shown.
            if (mIsShowPositiveButton) {
                if (positiveButton != null) {
                    mDialogLayout.findViewById(R.id.positive).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    positiveButton.onClick(v);
                                    dialog.dismiss();
                                }
                            });
                } else {
                    mDialogLayout.findViewById(R.id.positive).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 点击之后关闭窗口
                                    dialog.dismiss();
                                }
                            });
                }

            } else {
                (mDialogLayout.findViewById(R.id.positive)).setVisibility(View.GONE);
                (mDialogLayout.findViewById(R.id.line3)).setVisibility(View.GONE);
            }
            // Replaces whichever negative listener the branch above installed. In effect a
            // negative click always runs negativeButton when set and then dismisses, even when the
            // button is hidden.
            mDialogLayout.findViewById(R.id.negative).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (negativeButton != null)
                                negativeButton.onClick(v);
                            // 点击取消之后关闭窗口
                            dialog.dismiss();
                        }
                    });
            // A custom animation id of 0 leaves the window animations unset; otherwise the given
            // style, or SerDialogInAndOutAnim when none was supplied, is applied.
            if (mIsHaveCustomAnim) {
                if (mCustomAnim != 0)
                    dialog.getWindow().setWindowAnimations(mCustomAnim);
            } else {
                dialog.getWindow().setWindowAnimations(R.style.SerDialogInAndOutAnim);
            }
        } else {
            // Bottom sheet: only the bottom title, list and bottom negative button are handled,
            // and the window is not resized to four fifths.
            if (!mIsShowBottomTitle) {
                (mDialogLayout.findViewById(R.id.bottom_title_content)).setVisibility(View.GONE);
            }

            if (mIsShowListView) {
                ListView lvSerMyDialog = new ListView(mContext);
                LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lvSerMyDialog.setLayoutParams(listParams);
                lvSerMyDialog.setAdapter(mAdapter);

                // Height capping happens inside setBottomView, which measures this list through
                // getMsgListViewHeight.
                setBottomView(lvSerMyDialog);
                if (mItemClickListener != null) {
                    lvSerMyDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            mItemClickListener.onItemClick(parent, view, position, id);
                            // 点击之后关闭窗口
                            dialog.dismiss();
                        }
                    });
                } else {
                    lvSerMyDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // 点击之后关闭窗口
                            dialog.dismiss();
                        }
                    });
                }

            }

            //底部取消按钮初始化
            if (mIsShowBottomNegativeButton) {
                // The listener goes on the bottom_negative_content container rather than the
                // bottom_negative text, so taps anywhere in the container count.
                if (negativeButton != null) {
                    mDialogLayout.findViewById(R.id.bottom_negative_content).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    negativeButton.onClick(v);
                                    dialog.dismiss();
                                }
                            });
                } else {
                    mDialogLayout.findViewById(R.id.bottom_negative_content).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 点击取消之后关闭窗口
                                    dialog.dismiss();
                                }
                            });
                }

            } else {
                (mDialogLayout.findViewById(R.id.bottom_negative_content)).setVisibility(View.GONE);
            }

            // Same animation rule as the centered branch, with SerBottomDialogInAndOutAnim as the
            // default.
            if (mIsHaveCustomAnim) {
                if (mCustomAnim != 0)
                    dialog.getWindow().setWindowAnimations(mCustomAnim);
            } else {
                dialog.getWindow().setWindowAnimations(
                        R.style.SerBottomDialogInAndOutAnim);
            }

            // Gravity.BOTTOM pins the window to the lower screen edge, which makes this a bottom
            // sheet.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }


        // Returns the Dialog without showing it; the caller shows it directly or through show().
        return dialog;
    }

}
