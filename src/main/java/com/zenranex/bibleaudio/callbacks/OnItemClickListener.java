package com.zenranex.bibleaudio.callbacks;

/**
 * Callback that's triggered when an item is clicked
 */
public interface OnItemClickListener {
    /**
     * Item click
     * @param position index of clicked item in the list
     */
    void onClick(int position);
}
