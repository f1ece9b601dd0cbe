/*
 * Asks the server for channels matching the text extra, which also becomes the title.
 */
package com.vellanix.Activity;

public class SearchActivity extends CategoryActivity {

    @Override
    protected void load() {
        String text = getIntent().getStringExtra("text");
        setTitle(text);
        request("search", "", text, null);
    }
}
