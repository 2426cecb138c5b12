package com.draralio.sdk.uibase.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draralio.sdk.uibase.ui.adapter.viewholder.ItemViewHolder;
import com.draralio.sdk.uibase.ui.adapter.viewholder.OnCreateHolderListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of mixed items. Each item is drawn by the OnCreateHolderListener when that
 * takes it, else by the first registered ItemViewHolder whose item type it is.
 */
public class MultiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Marks an item that nothing claims. It is never an index into holders.
     */
    private static final int NOT_HANDLED = -99;
    private final List<ItemViewHolder> holders = new ArrayList<>();
    private final List<Class<?>> itemTypes = new ArrayList<>();
    private List list;
    private OnCreateHolderListener onCreateHolderListener;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, RecyclerView.ViewHolder viewHolder, int position);
    }

    /**
     * The holder's class must extend ItemViewHolder with a concrete T, either directly or through
     * other classes. Its index in holders becomes its view type.
     */
    public void register(ItemViewHolder holder) {
        Type type = holder.getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == ItemViewHolder.class)) {
            type = ((Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type)).getGenericSuperclass();
        }
        Type item = ((ParameterizedType) type).getActualTypeArguments()[0];
        // For a T like List<String> only List is kept, so isInstance matches any List.
        itemTypes.add((Class<?>) (item instanceof ParameterizedType ? ((ParameterizedType) item).getRawType() : item));
        holders.add(holder);
    }

    public void set(List list) {
        this.list = list;
    }

    public void setOnCreateHolderListener(OnCreateHolderListener listener) {
        onCreateHolderListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The listener is asked first, so it can take items that a registered holder would also
        // match.
        if (onCreateHolderListener != null) {
            int type = onCreateHolderListener.getType(position);
            if (type != NOT_HANDLED) {
                return type;
            }
        }
        Object item = list.get(position);
        for (int i = 0; i < itemTypes.size(); i++) {
            if (itemTypes.get(i).isInstance(item)) {
                // The first matching class wins, so register a holder for a subclass before one
                // for its superclass.
                return i;
            }
        }
        return NOT_HANDLED;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Registered holders own types 0 to size-1, and everything else goes to the listener. The
        // listener's own types must therefore lie outside that range.
        if (viewType >= 0 && viewType < holders.size()) {
            holder = holders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
        } else if (onCreateHolderListener != null && viewType != NOT_HANDLED) {
            holder = onCreateHolderListener.onCreateHolder(parent, viewType);
        }
        if (holder == null) {
            // An item that nothing draws takes no room.
            holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Object item = list.get(position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, because the position bound earlier is
                    // stale after inserts or removals. It can be NO_POSITION (-1).
                    onItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            });
        }
        // The listener binds its own holders and returns false for others, which then fall through
        // to the registered holders.
        if (onCreateHolderListener != null && onCreateHolderListener.onBindHolder(position, holder, item)) {
            return;
        }
        // Uses the type the holder was created with, not a fresh lookup.
        int type = holder.getItemViewType();
        if (type >= 0 && type < holders.size()) {
            holders.get(type).onBindViewHolder(holder, position, item);
        }
    }

    @Override
    public int getItemCount() {
        // A list that is not set yet counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof OnViewAttachListener) {
            ((OnViewAttachListener) holder).onViewAttachedToWindow();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof OnViewAttachListener) {
            ((OnViewAttachListener) holder).onViewDetachedFromWindow();
        }
    }
}
