/*
 * Supplies a ViewPager with one centred text page per slider item, showing the item's title on a
 * purple background.
 */
package com.vellanix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.vellanix.item.SliderItem;

import java.util.ArrayList;

public class SliderAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<SliderItem> items;

    public SliderAdapter(Context context, ArrayList<SliderItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view itself, so a match is plain identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(context);
        page.setText(items.get(position).title);
        page.setGravity(Gravity.CENTER);
        page.setTextColor(Color.WHITE);
        page.setBackgroundColor(Color.rgb(106, 27, 154));
        // The pager expects the page to be added to the container here; the returned view is the
        // key later passed to isViewFromObject and destroyItem.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes a page the pager no longer keeps.
        container.removeView((View) object);
    }
}
