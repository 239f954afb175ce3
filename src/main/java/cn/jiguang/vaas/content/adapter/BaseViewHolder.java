/*
 * Base RecyclerView holder that keeps the bound item and its position, and turns clicks on the
 * item view, or on any view passed to bindClick, into listener callbacks carrying position and
 * item. The adapter calls setItem before bind, so onItemChanged sees the old and new item and
 * getItem is already current inside bind and the click handlers. getItemClass reads the subclass's
 * generic argument, which the adapter uses to find the matching delegate.
 */
package cn.jiguang.vaas.content.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.callback2.OnItemClickListener;
import cn.jiguang.vaas.content.callback2.OnItemEventListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

//itemView -> 点击事件
public abstract class BaseViewHolder<D> extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected boolean checked = false;
    /**
     * Position from the last bind, written by the adapter; getItemPosition falls back to it when
     * the holder has no adapter position.
     */
    protected int position = 0;


    public BaseViewHolder(Context context, int layoutRes) {
        this(View.inflate(context, layoutRes, null));
    }

    public BaseViewHolder(Context context, ViewGroup parent, int layoutRes) {
        this(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        // Runs inside the base constructor, before any subclass field initializers, so initView
        // must not rely on subclass fields set there.
        initView();
    }

    abstract protected void initView();

    @SuppressWarnings("unchecked")
    Class getItemClass() {
        // Requires the holder class to extend BaseViewHolder directly with a concrete type
        // argument, e.g. class A extends BaseViewHolder<Video> yields Video.class; otherwise the
        // casts throw ClassCastException.
        Type clsType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return (Class) clsType;
    }

    public void bindClick(View view){
        if (view!=null){
            view.setOnClickListener(this);
        }
    }

    private OnItemClickListener<D> clickListener;
    private OnItemEventListener<D> longClickListener;

    void setClickListener(OnItemClickListener<D> clickListener) {
        this.clickListener = clickListener;
    }

    void setLongClickListener(OnItemEventListener<D> longClick) {
        this.longClickListener = longClick;
    }

    protected D item;

    void setItem(D nextItem) {
        D previous = item;
        item = nextItem;
        onItemChanged(nextItem, previous);
    }

    protected void onItemChanged(D newItem, D oldItem) {
        //DO NOTHING
    }

    public abstract void bind(D item, List<D> itemList);

    public void bindPayloads(D item, List<D> itemList, List<Object> payloads) {
        //DO NOTHING
    }

    public D getItem() {
        return item;
    }

    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, getItemPosition(), getItem());
        }
    }

    /**
     * Uses the event listener, unlike onClick, which uses clickListener; both do nothing when
     * their listener is null.
     */
    public void onItemClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemClick(v, getItemPosition(), getItem());
        }
    }

    public void onItemLongClick(View v) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(v, getItemPosition(), getItem());
        }
    }

    public void check() {
        checked = true;
    }

    public void uncheck() {
        checked = false;
    }

    public int getItemPosition() {
        int adapterPosition = getAdapterPosition();
        // While a removal or change is pending, getAdapterPosition returns NO_POSITION, so the
        // position saved at bind time is reported instead.
        return adapterPosition != RecyclerView.NO_POSITION ? adapterPosition : position;
    }

}
