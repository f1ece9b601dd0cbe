/*
 * An immutable slider entry holding only the title shown on its page.
 */
package com.vellanix.item;

public class SliderItem {

    public final String title;

    public SliderItem(String title) {
        this.title = title;
    }
}
