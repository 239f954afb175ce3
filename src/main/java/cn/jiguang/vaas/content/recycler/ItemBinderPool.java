/*
 * Registry that maps model classes to ItemBinders and gives each class an integer view type.
 * register reads the binder's first generic argument to find the model class and appends new
 * classes to a list, so a type is the class's registration index; getItemType and getBinder
 * convert between items, types and binders.
 */
package cn.jiguang.vaas.content.recycler;

import android.util.Log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jiguang.vaas.content.base.ItemBinder;

public class ItemBinderPool {
    public static final String TAG = "a";
    private Map<Class, ItemBinder> binders;
    private List<Class> types;

    /**
     * Looks for a parameterized superclass at most two levels above the direct one; for FooBinder
     * extends ItemBinder<Foo, VH>, index 0 gives Foo.class. Returns Object.class when none is
     * found, the index is out of range, or the argument is not a plain class.
     */
    public static Class<Object> getTypeArgument(Class cls, int genericSuperClassIndex) {
        Type type = cls.getGenericSuperclass();
        int index = 2;
        boolean isParameterizedType = type instanceof ParameterizedType;
        while (index > 0 && !isParameterizedType) {
            index--;
            cls = cls.getSuperclass();
            type = cls.getGenericSuperclass();
            isParameterizedType = type instanceof ParameterizedType;
        }
        if (!isParameterizedType) return Object.class;
        Type[] params = ((ParameterizedType) type).getActualTypeArguments();
        if (genericSuperClassIndex >= params.length || genericSuperClassIndex < 0)
            return Object.class;
        if (!(params[genericSuperClassIndex] instanceof Class)) return Object.class;
        return (Class) params[genericSuperClassIndex];
    }

    public int getItemType(Object item) {
        Class clzz = item.getClass();
        if (clzz == null) return 0;
        // Exact class match only; subclasses and unregistered classes fall back to 0.
        return types != null && types.contains(clzz) ? types.indexOf(clzz) : 0;
    }

    public ItemBinderPool register(ItemBinder itemBinder) {
        if (binders == null) binders = new HashMap<>();
        if (types == null) types = new ArrayList<>();
        Class cls = getTypeArgument(itemBinder.getClass(), 0);
        // Re-registering a class replaces its binder but keeps its original type index.
        if (binders.get(cls) != null)
            Log.e(TAG, "ViewHolderPool has register entity:" + itemBinder.getClass().getName() + ",will be replaced");
        else
            types.add(cls);
        binders.put(cls, itemBinder);
        return this;
    }

    public ItemBinder getBinder(int itemType) {
        return types != null && itemType < types.size() && itemType >= 0 ? binders.get(types.get(itemType)) : null;
    }

    public ItemBinder getBinderFor(Object item) {
        return binders.get(item.getClass());
    }
}
