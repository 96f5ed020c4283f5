package com.mivorio.dev694692.app789559;

/**
 * ItemStore
 * <p>
 * Provides the base interface for storing and retrieving items based on a specific index.
 */
public interface ItemStore {
    /**
     * Gets the item from the store at the specified index.
     *
     * @param index the index to retrieve.
     * @return the item at that index.
     */
    public Item getItem(int index);

    /**
     * Sets the item at the specified index.
     *
     * @param index the index to update.
     * @param item the item to set.
     */
    public void setItem(int index, Item item);
}
