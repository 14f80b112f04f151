package com.beltetor.chatview.widgetlibrary.multitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 按 item 的类型交给注册的 ItemViewProvider 创建与绑定视图
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TypePool {
    private final List<?> items;
    private final ArrayList<Class<?>> contents = new ArrayList<>();
    private final ArrayList<ItemViewProvider> providers = new ArrayList<>();
    private LayoutInflater inflater;

    public MultiTypeAdapter(@NonNull List<?> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ArrayList<Class<?>> getContents() {
        return contents;
    }

    @NonNull
    @Override
    public ArrayList<ItemViewProvider> getProviders() {
        return providers;
    }

    @NonNull
    @Override
    public ItemViewProvider getProviderByIndex(int position) {
        return providers.get(position);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ItemViewProvider> T getProviderByClass(@NonNull Class<?> clazz) {
        return (T) getProviderByIndex(indexOf(clazz));
    }

    /**
     * 先找注册的类本身，再找它的父类/接口
     */
    @Override
    public int indexOf(@NonNull Class<?> clazz) {
        int index = contents.indexOf(clazz);
        if (index >= 0) {
            return index;
        }
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i).isAssignableFrom(clazz)) {
                return i;
            }
        }
        throw new IllegalStateException(clazz.getName() + " has not been registered in MultiTypeAdapter");
    }

    /**
     * 同一类型再次注册时替换原来的 provider
     */
    @Override
    public void register(@NonNull Class<?> clazz, @NonNull ItemViewProvider provider) {
        int index = contents.indexOf(clazz);
        if (index >= 0) {
            providers.set(index, provider);
        } else {
            contents.add(clazz);
            providers.add(provider);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        Class<?> clazz = item instanceof FlatTypeAdapter
                ? ((FlatTypeAdapter) item).onFlattenClass(item) : item.getClass();
        return indexOf(clazz);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return getProviderByIndex(viewType).onCreateViewHolder(inflater, parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof FlatTypeAdapter) {
            item = ((FlatTypeAdapter) item).onFlattenItem(item);
        }
        getProviderByIndex(holder.getItemViewType()).onBindViewHolder(holder, item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
