/*
 * Shows a grid of channels fetched from the server, and is the base for the favourites and search
 * screens, which only override load(). onCreate builds the toolbar and grid and then calls load();
 * load() chooses a request, request() runs it on a ChannelListTask, and the answer comes back
 * through show(), which installs a fresh ChannelAdapter. Without a cat_id extra the screen lists
 * categories, and tapping one starts this same activity again with that category's id and name.
 */
package com.vellanix.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellanix.R;
import com.vellanix.adapter.ChannelAdapter;
import com.vellanix.config.AppConfig;
import com.vellanix.interfaces.ChannelListCallback;
import com.vellanix.item.Channel;
import com.vellanix.task.ChannelListTask;
import com.vellanix.utils.ApiHelper;

import java.util.ArrayList;

public class CategoryActivity extends AppCompatActivity {

    ApiHelper apiHelper;
    RecyclerView channelList;
    FrameLayout loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, or the inflated views
        // keep the default theme.
        setTheme(AppConfig.useAltTheme ? R.style.AppTheme2 : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        apiHelper = new ApiHelper(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        loadingView = findViewById(R.id.load_video);
        channelList = findViewById(R.id.tv);
        // gridMode 0, 1 and 2 give 2, 3 and 4 columns; any other stored value falls back to 3.
        channelList.setLayoutManager(new GridLayoutManager(this,
                AppConfig.gridMode >= 0 && AppConfig.gridMode <= 2 ? AppConfig.gridMode + 2 : 3));
        load();
    }

    /**
     * Called once from onCreate after the grid exists, so overrides may call request() or show()
     * directly.
     */
    protected void load() {
        String catId = getIntent().getStringExtra("cat_id");
        if (catId == null) {
            setTitle("Categories");
            // Each category arrives as a Channel holding the category's id and name, so tapping
            // one opens a new copy of this screen filtered by that id.
            request("category", "", "", (category, position) -> startActivity(new Intent(this, CategoryActivity.class)
                    .putExtra("cat_id", category.id).putExtra("name", category.name)));
        } else {
            setTitle(getIntent().getStringExtra("name"));
            // No listener is passed inside a category, so its cells are not clickable.
            request("category", catId, "", null);
        }
    }

    /**
     * Shows the loading overlay until show() hides it. Only method, cat_id and search_text vary;
     * every other field is empty and so is left out of the request.
     */
    void request(String method, String catId, String searchText, final ChannelAdapter.ItemClickListener listener) {
        loadingView.setVisibility(View.VISIBLE);
        new ChannelListTask(new ChannelListCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String success, String result, String errorMsg, ArrayList<Channel> arrayList) {
                // Only a server result of -1 opens the error dialog, and the list is shown either
                // way; after a network or parse failure the list is empty, so the screen ends with
                // the Nothing found toast.
                if (result.equals("-1")) apiHelper.showError(getString(R.string.error_unauth_access), errorMsg);
                show(arrayList, listener);
            }
        }, apiHelper.buildParams(method, 0, catId, searchText, "", "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
    }

    void show(ArrayList<Channel> channels, ChannelAdapter.ItemClickListener listener) {
        loadingView.setVisibility(View.GONE);
        // A new adapter replaces any earlier one, and hideLoadMore drops the trailing progress row
        // because these lists are never paged.
        ChannelAdapter adapter = new ChannelAdapter(this, channels, listener);
        adapter.hideLoadMore();
        channelList.setAdapter(adapter);
        if (channels.isEmpty()) Toast.makeText(this, "Nothing found", Toast.LENGTH_SHORT).show();
    }
}
