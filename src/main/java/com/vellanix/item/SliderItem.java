package com.vellanix.item;

public class SliderItem {

    public final String id, title;

    public SliderItem(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
