/*
 * Shows the most-viewed channels in a grid. onCreate sets up the toolbar and grid, then either
 * requests the list once through ChannelListTask or calls apiHelper.loadOfflineTop when the
 * session key does not match the stored one. The callback appends results to topChannels and
 * rebuilds the adapter. The scroll listener only hides the load-more row, so no second page is
 * ever requested.
 */
package com.vellanix.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellanix.R;
import com.vellanix.adapter.TopChannelAdapter;
import com.vellanix.item.Channel;
import com.vellanix.utils.ApiHelper;
import com.vellanix.utils.EndlessScrollListener;
import com.vellanix.config.AppConfig;
import com.vellanix.task.ChannelListTask;
import com.vellanix.interfaces.ChannelListCallback;
import com.vellanix.interfaces.ClickCallback;

import java.util.ArrayList;

public class Most_Activity extends AppCompatActivity {

    /**
     * Starts false, and this class only ever assigns false, so setupTopAdapter always takes its
     * first branch.
     */
    Boolean reloading = false;
    Boolean noMorePages = false;
    RecyclerView channelList;
    TopChannelAdapter topAdapter;
    public ArrayList<Channel> topChannels;
    ChannelListTask topTask;
    GridLayoutManager gridLayoutManager;
    ApiHelper apiHelper;
    FrameLayout loadingView;

    /**
     * Requests page 0 of most_viewed. The loading view appears only while topChannels is still
     * empty.
     */
    private void loadTopChannels() {
        topTask = new ChannelListTask(new ChannelListCallback() {
            @Override
            public void onStart() {
                if(topChannels.size() == 0) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onEnd(String success, String result, String errorMsg, ArrayList<Channel> arrayList) {

                // A failed or refused request shows its error. When the list is empty, topAdapter
                // is still null, so hideLoadMore throws. The catch then hides the loading view.
                if (!success.equals("1") || result.equals("-1")) {
                    apiHelper.showError(getTitle().toString(), errorMsg);
                }
                if(arrayList.size() == 0) {

                    noMorePages = true;

                    try {
                        topAdapter.hideLoadMore();
                    } catch (Exception e) {
                        loadingView.setVisibility(View.INVISIBLE);
                        e.printStackTrace();
                    }
                } else {

                    topChannels.addAll(arrayList);

                    loadingView.setVisibility(View.INVISIBLE);

                    // setupTopAdapter builds a fresh adapter over the now-filled list.
                    setupTopAdapter();

                }

            }
        }, apiHelper.buildParams("most_viewed", 0,
                "", "",
                "", "",
                "", "",
                "", "",
                "", "", "", "",
                "", "", "", null));
        topTask.execute();
    }

    public void setupTopAdapter() {
        if (!reloading) {
            topAdapter = new TopChannelAdapter(this, topChannels, new ClickCallback() {
            });
            channelList.setAdapter(topAdapter);
        } else {
            topAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(AppConfig.useAltTheme ? R.style.AppTheme2 : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        apiHelper = new ApiHelper(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The title is fixed text, and onEnd also uses it as the error dialog title.
        setTitle("Top 10");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        topChannels = new ArrayList<>();
        loadingView = findViewById(R.id.load_video);
        channelList = findViewById(R.id.tv);
        channelList.setHasFixedSize(true);

        // Column count follows AppConfig.gridMode as on the main screen: 0, 1 and 2 give 2, 3 and
        // 4, and anything else gives 3.
        switch(AppConfig.gridMode) {
            case 0:
                gridLayoutManager = new GridLayoutManager(this, 2);
                break;

            case 1:
                gridLayoutManager = new GridLayoutManager(this, 3);
                break;

            case 2:
                gridLayoutManager = new GridLayoutManager(this, 4);
                break;

            default:
                gridLayoutManager = new GridLayoutManager(this, 3);
                break;
        }

        // Only the progress row spans the full width. topAdapter must be set before the grid lays
        // out items.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(topAdapter.isProgressItem(position)) {
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });

        channelList.setLayoutManager(gridLayoutManager);

        channelList.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {

                // Neither branch loads more. With pages left, the posted task only hides the
                // load-more row. If topAdapter is still null, the catch hides the loading view
                // instead.
                if(!noMorePages) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reloading = false;

                            try {
                                topAdapter.hideLoadMore();
                            } catch (Exception e) {
                                loadingView.setVisibility(View.INVISIBLE);
                                e.printStackTrace();
                            }
                        }
                    }, 0);
                } else
                    topAdapter.hideLoadMore();

            }
        });

        // A matching session key uses the network request. Otherwise apiHelper.loadOfflineTop is
        // called and loadTopChannels never runs.
        if(AppConfig.sessionKey.equals(AppConfig.sessionStore.getKey())) {
            loadTopChannels();
        } else {
            apiHelper.loadOfflineTop();
        }

        LinearLayout adView = findViewById(R.id.adView);
        apiHelper.loadBanner(adView);

    }


}
