package com.beltetor.chatview.widgetlibrary.multitype;

import android.support.annotation.NonNull;

import java.util.ArrayList;

/**
 * 维护了注册的class和ViewProvider类型的映射关系
 */

public interface TypePool {

    @NonNull
    ArrayList<Class<?>> getContents();

    @NonNull
    ArrayList<ItemViewProvider> getProviders();

    /**
     * @param position used to locate the provider.
     * @return an instance of {@link ItemViewProvider}, never null
     */
    @NonNull
    ItemViewProvider getProviderByIndex(int position);

    /**
     * @param clazz The class of the item. It should be registered in the pool previously
     *              by {@link #register(Class, ItemViewProvider)} .
     * @param <T>   Likely returned value.
     * @return The instance of {@link ItemViewProvider} which is related with input class.
     */
    @NonNull
    <T extends ItemViewProvider> T getProviderByClass(@NonNull Class<?> clazz);

    /**
     * Obtain the location of the class in the pool.
     *
     * @param clazz The registered class.
     * @return position.
     */
    int indexOf(@NonNull final Class<?> clazz);

    /**
     * Add the mapping into the pool.
     *
     * @param clazz    The key of this entry.
     * @param provider The provider value of this entry.
     */
    void register(@NonNull final Class<?> clazz, @NonNull final ItemViewProvider provider);

}
