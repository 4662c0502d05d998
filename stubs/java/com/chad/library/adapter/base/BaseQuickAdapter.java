// Stand-in for BaseRecyclerViewAdapterHelper 2.x: list adapter that inflates a layout per row and binds it in convert.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * VH is what convert receives: a BaseViewHolder (or a subclass with a (View) constructor), or a
 * helper class that wraps a RecyclerView.ViewHolder. A wrapper is built through its public
 * constructor: the ViewHolder parameter gets a new holder of that type over the row view, a
 * parameter this adapter is an instance of gets the adapter, and any other interface parameter
 * gets a listener that reports (view, holder) calls as child clicks of this adapter.
 */
public abstract class BaseQuickAdapter<T, VH> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int HEADER_VIEW = 0x00000111;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private RecyclerView recyclerView;
    private LinearLayout mHeaderLayout;
    private OnItemClickListener onItemClickListener;
    private com.chad.library.adapter.base.listener.OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private boolean loading;
    private int preLoadNumber = 1;
    private final Map<RecyclerView.ViewHolder, VH> helpers = new WeakHashMap<>();

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        if (layoutResId != 0) this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(VH helper, T item);

    public Context getContext() {
        return mContext;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public List<T> getData() {
        return mData;
    }

    private QuickAdapterBridge<T> quickAdapter;

    /** This adapter as a BRVAH 4 adapter (for QuickAdapterHelper); it shows this adapter's rows. */
    public com.chad.library.adapter4.BaseQuickAdapter<T, RecyclerView.ViewHolder> asQuickAdapter() {
        if (quickAdapter == null) quickAdapter = new QuickAdapterBridge<>(this);
        return quickAdapter;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        loading = false;
        notifyDataSetChanged();
    }

    /** Copies the items into the adapter's own list. */
    public void setList(Collection<? extends T> list) {
        if (list != mData) {
            List<T> copy = new ArrayList<>();
            if (list != null) copy.addAll(list);
            mData = copy;
        }
        loading = false;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1) notifyItemInserted(0);
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** The view with viewId in the row of the given data position, or null when the row is not laid out. */
    public View getViewByPosition(int position, int viewId) {
        if (recyclerView == null) return null;
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position + getHeaderLayoutCount());
        return holder == null ? null : holder.itemView.findViewById(viewId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemChildClickListener(com.chad.library.adapter.base.listener.OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public final com.chad.library.adapter.base.listener.OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.loadMoreEnable = true;
        if (this.recyclerView == null) this.recyclerView = recyclerView;
    }

    public void setEnableLoadMore(boolean enable) {
        this.loadMoreEnable = enable;
        if (!enable) loading = false;
    }

    /** A row bound within this many rows of the end asks for the next page. */
    public void setPreLoadNumber(int preLoadNumber) {
        if (preLoadNumber > 1) this.preLoadNumber = preLoadNumber;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    /** No more pages: load-more stays off until it is enabled again. */
    public void loadMoreEnd() {
        loading = false;
        loadMoreEnable = false;
    }

    @Override
    public int getItemCount() {
        // Only the header and data rows are counted; BRVAH 2.x also counts its empty, footer and
        // load-more rows, so this adapter never shows a load-more row and loadMoreEnd shows no end
        // view.
        return mData.size() + getHeaderLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) return HEADER_VIEW;
        return getDefItemViewType(position - headers);
    }

    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) {
            ViewGroup old = (ViewGroup) mHeaderLayout.getParent();
            if (old != null) old.removeView(mHeaderLayout);
            return new BaseViewHolder(mHeaderLayout);
        }
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        RecyclerView.ViewHolder holder = createRowHolder(view);
        if (holder instanceof BaseViewHolder) ((BaseViewHolder) holder).setAdapter(this);
        if (onItemClickListener != null) {
            view.setOnClickListener(v -> {
                int position = dataPosition(holder);
                if (position >= 0 && onItemClickListener != null) onItemClickListener.onItemClick(this, v, position);
            });
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == HEADER_VIEW) return;
        int index = position - getHeaderLayoutCount();
        VH helper = helpers.containsKey(holder) ? helpers.get(holder) : (VH) holder;
        convert(helper, mData.get(index));
        if (loadMoreEnable && !loading && loadMoreListener != null && index >= mData.size() - preLoadNumber) {
            loading = true;
            RequestLoadMoreListener listener = loadMoreListener;
            if (recyclerView != null) recyclerView.post(listener::onLoadMoreRequested);
            else listener.onLoadMoreRequested();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        this.mContext = recyclerView.getContext();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof BaseViewHolder) onViewRecycled((BaseViewHolder) holder);
    }

    /** Overridden by adapters whose rows are BaseViewHolders. */
    public void onViewRecycled(BaseViewHolder holder) {
    }

    void dispatchChildClick(RecyclerView.ViewHolder holder, View view) {
        int position = dataPosition(holder);
        if (position >= 0 && onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    private int dataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        return position == RecyclerView.NO_POSITION ? -1 : position - getHeaderLayoutCount();
    }

    private RecyclerView.ViewHolder createRowHolder(View view) {
        Class<?> k = helperClass();
        if (k == null || k.isAssignableFrom(BaseViewHolder.class)) return new BaseViewHolder(view);
        // A reflective failure, or a class with no fitting public constructor, ends here in an
        // IllegalStateException; BRVAH 2.x instead falls back to a plain BaseViewHolder when it
        // cannot build VH.
        try {
            if (RecyclerView.ViewHolder.class.isAssignableFrom(k)) return newHolder(k, view);
            for (Constructor<?> ctor : k.getConstructors()) {
                Class<?>[] types = ctor.getParameterTypes();
                Object[] args = new Object[types.length];
                RecyclerView.ViewHolder row = null;
                for (int i = 0; i < types.length; i++) {
                    Class<?> type = types[i];
                    if (RecyclerView.ViewHolder.class.isAssignableFrom(type)) {
                        row = newHolder(type, view);
                        args[i] = row;
                    } else if (type.isInstance(this)) {
                        args[i] = this;
                    } else if (type.isInterface()) {
                        args[i] = childClickProxy(type);
                    } else {
                        row = null;
                        break;
                    }
                }
                if (row != null) {
                    @SuppressWarnings("unchecked") VH helper = (VH) ctor.newInstance(args);
                    helpers.put(row, helper);
                    return row;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + k.getName() + " for " + getClass().getName(), e);
        }
        throw new IllegalStateException("no usable constructor in " + k.getName());
    }

    private RecyclerView.ViewHolder newHolder(Class<?> type, View view) throws ReflectiveOperationException {
        if (type.isAssignableFrom(BaseViewHolder.class)) return new BaseViewHolder(view);
        if (type.isMemberClass() && !Modifier.isStatic(type.getModifiers())) {
            Constructor<?> ctor = type.getDeclaredConstructor(type.getDeclaringClass(), View.class);
            ctor.setAccessible(true);
            return (RecyclerView.ViewHolder) ctor.newInstance(this, view);
        }
        Constructor<?> ctor = type.getDeclaredConstructor(View.class);
        ctor.setAccessible(true);
        return (RecyclerView.ViewHolder) ctor.newInstance(view);
    }

    private Object childClickProxy(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return type.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                }
            }
            View clicked = null;
            RecyclerView.ViewHolder holder = null;
            if (args != null) {
                for (Object arg : args) {
                    if (arg instanceof View) clicked = (View) arg;
                    else if (arg instanceof RecyclerView.ViewHolder) holder = (RecyclerView.ViewHolder) arg;
                }
            }
            if (clicked != null && holder != null) {
                // The app's row helpers report a tapped view to the adapter: to its child listener, or, on a
                // screen that listens to whole rows only, as a tap on the row.
                int position = dataPosition(holder);
                if (onItemChildClickListener == null && onItemClickListener != null && position >= 0) {
                    onItemClickListener.onItemClick(this, clicked, position);
                } else dispatchChildClick(holder, clicked);
            }
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
    }

    /** The class bound to VH by the concrete adapter, or null when it cannot be read. */
    private Class<?> helperClass() {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> c = getClass();
        while (c != null && c != BaseQuickAdapter.class) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType) {
                Class<?> raw = (Class<?>) ((ParameterizedType) sup).getRawType();
                Type[] actual = ((ParameterizedType) sup).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    Type a = actual[i];
                    if (a instanceof TypeVariable && bound.containsKey(a)) a = bound.get(a);
                    bound.put(vars[i], a);
                }
                c = raw;
            } else {
                c = c.getSuperclass();
            }
        }
        Type t = bound.get(BaseQuickAdapter.class.getTypeParameters()[1]);
        if (t instanceof ParameterizedType) t = ((ParameterizedType) t).getRawType();
        return t instanceof Class ? (Class<?>) t : null;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemChildClickListener extends com.chad.library.adapter.base.listener.OnItemChildClickListener {
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
