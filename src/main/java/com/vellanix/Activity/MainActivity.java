/*
 * Drives the home screen: a paged grid of channels with ad slots, a slider and favourites row, a
 * navigation drawer, search and an upgrade dialog. onCreate wires the views and listeners, starts
 * the first channel request, and then either reuses cached sliders or requests them. Results
 * arrive in task callbacks that fill displayedChannels and the slider and favourite lists before
 * showHome or setupChannelAdapter put them on screen. Further pages come from the endless scroll
 * listener, which shares currentPage, isLoadingMore and noMorePages with the channel callback.
 * Billing setup and the update checker also start from onCreate, and opening a channel copies
 * displayedChannels into AppConfig.playlist.
 */
package com.vellanix.Activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.a.a.a.c_2;
import c.b.a.a.a.h;

import com.vellanix.R;
import com.vellanix.YoutubeActivity;
import com.vellanix.adapter.ChannelAdapter;
import com.vellanix.adapter.FavouriteAdapter;
import com.vellanix.adapter.SliderAdapter;
import com.vellanix.db.DatabaseHelper;
import com.vellanix.item.Channel;
import com.vellanix.item.SliderItem;
import com.vellanix.utils.ApiHelper;
import com.vellanix.utils.EndlessScrollListener;
import com.vellanix.config.AppConfig;
import com.vellanix.config.AppInitializer;
import com.vellanix.task.ChannelListTask;
import com.vellanix.task.HomeTask;
import com.vellanix.interfaces.ChannelListCallback;
import com.vellanix.interfaces.HomeCallback;
import com.vellanix.interfaces.ItemActionCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.nemosofts.library.UpdateManager.UpdateManager;
import com.tiagosantos.enchantedviewpager.EnchantedViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Passed as the third argument when initBilling creates billingProcessor.
     */
    private final static String licenseKey = null;

    /**
     * Once the scroll listener sets this, setupChannelAdapter notifies the current adapter instead
     * of creating a new one. Nothing in this class sets it back to false.
     */
    Boolean isLoadingMore = false;
    /**
     * Set when a page comes back empty. After that, reaching the end of the grid only hides the
     * load-more row.
     */
    Boolean noMorePages = false;
    /**
     * Page number sent with the next channel request. It starts at 1 and advances only after a
     * non-empty page.
     */
    int currentPage = 1;
    RecyclerView channelList, favouriteList;
    ProgressBar progressBar;
    GridLayoutManager gridLayoutManager;
    LinearLayoutManager favouriteLayoutManager;
    /**
     * loadedChannels holds only channels. displayedChannels holds the same channels with null
     * entries inserted as ad slots, and it is the list the adapter and the playlist use.
     * favourites is read from the database.
     */
    ArrayList<Channel> loadedChannels, displayedChannels, favourites;
    ChannelAdapter channelAdapter;
    FavouriteAdapter favouriteAdapter;
    ChannelListTask channelTask;
    NavigationView navigationView;
    ApiHelper apiHelper;
    UpdateManager updateManager;
    MenuItem loginItem;
    FloatingActionButton fab;
    DatabaseHelper database;
    LinearLayout homeLayout, sliderLayout, favouriteLayout;
    private EnchantedViewPager sliderPager;
    private SliderAdapter sliderAdapter;
    private ArrayList<SliderItem> sliderItems;
    TextView seeAllButton;
    /**
     * Number of channels between ad slots. onCreate sets it from whichever paging-ad setting is
     * enabled, with the first taking precedence, and leaves it at 0 when neither is.
     */
    private int adInterval = 0;

    EditText searchView;
    ImageView searchButton;

    private c_2 billingProcessor;
    private boolean billingLoaded;
    private TextView goProText;
    c.a.b.a.a_2 billingService;
    /**
     * Holds the interface built from the bound service's binder while connected, and null once the
     * connection drops.
     */
    ServiceConnection billingConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            billingService = c.a.b.a.a_2.a_3.a0(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            billingService = null;
        }
    };

    /**
     * Needs sliderItems, favourites and the home views to be set up by onCreate first. An empty
     * slider or favourites list hides its section rather than leaving an empty row. In every case
     * the home layout is shown and the spinner hidden.
     */
    private void showHome() {

        if(sliderItems.size() == 0) {
            sliderLayout.setVisibility(View.GONE);
        } else {
            sliderAdapter = new SliderAdapter(this, sliderItems);
            sliderPager.setAdapter(sliderAdapter);
            // With three or more pages the pager starts on the second page (index 1). With one or
            // two pages it stays on the first.
            if(sliderAdapter.getCount() > 2) {
                sliderPager.setCurrentItem(1);
            }
        }

        if(favourites.size() == 0) {
            favouriteLayout.setVisibility(View.GONE);
        } else {
            favouriteAdapter = new FavouriteAdapter(favourites, this);
            favouriteList.setAdapter(favouriteAdapter);
        }

        homeLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

    }

    /**
     * The null guard is needed because loginItem is only looked up in onCreate, after the drawer
     * is found. When login is enabled, the title and icon follow AppConfig.loggedIn; otherwise the
     * item is hidden.
     */
    public void updateLoginMenu() {
        // check login status

        if(loginItem == null) return;

        if (AppConfig.loginEnabled) {
            if (AppConfig.loggedIn) {
                loginItem.setTitle(getResources().getString(R.string.logout));
                loginItem.setIcon(getResources().getDrawable(R.drawable.ic_logout));
            } else {
                loginItem.setTitle(getResources().getString(R.string.login));
                loginItem.setIcon(getResources().getDrawable(R.drawable.ic_login));
            }
        } else {
            loginItem.setVisible(false);
        }

    }

    /**
     * Parameters are built at call time, so each call asks for the current value of currentPage.
     * With success "1", a non-empty list is appended, the page counter advances and the adapter is
     * refreshed. An empty list marks the end of the pages, and result "-1" shows the
     * unauthorised-access error.
     */
    private void loadChannels() {
        channelTask = new ChannelListTask(new ChannelListCallback() {
            @Override
            public void onStart() {
                // The spinner appears only for the first page. Later pages rely on the adapter's
                // load-more row.
                if(displayedChannels.size() == 0) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onEnd(String success, String result, String errorMsg, ArrayList<Channel> arrayList) {

                if (success.equals("1")) {

                    if(!result.equals("-1")) {

                        if(arrayList.size() == 0) {

                            noMorePages = true;

                            // On the very first page channelAdapter can still be null, so the try
                            // keeps an empty first result from crashing the callback.
                            try {
                                channelAdapter.hideLoadMore();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {

                            loadedChannels.addAll(arrayList);

                            // add ads
                            for (int i = 0; i < arrayList.size(); i++) {
                                displayedChannels.add(arrayList.get(i));
                                // Counts channels since the last null slot anywhere in
                                // displayedChannels, so the spacing carries over from one page to
                                // the next. Example with adInterval 4 and a page of ten: after the
                                // 4th channel, size 4 and count 4, so a null goes to index 4.
                                // After the 8th, the last null is at 4 and size is 9, so the count
                                // is 4 and a null goes to index 9. With a page of eight, the 8th
                                // would reach count 4 but gets no slot because it is the page's
                                // last item.
                                if(AppConfig.pagingAdsEnabled || AppConfig.pagingAdsAltEnabled) {
                                    int lastAdItem = displayedChannels.lastIndexOf(null);
                                    int channelsAfterLastAd = displayedChannels.size() - (lastAdItem + 1);

                                    if(channelsAfterLastAd % adInterval == 0 && arrayList.size() - 1 != i) {
                                        displayedChannels.add(null);
                                    }
                                }
                            }

                            // Advanced only here, so a refused page is asked for again with the
                            // same number on the next scroll.
                            currentPage += 1;

                            progressBar.setVisibility(View.INVISIBLE);
                            setupChannelAdapter();

                        }

                    } else {
                        // unauthorised access
                        apiHelper.showError(getString(R.string.error_unauth_access), errorMsg);
                    }

                }

                // Runs for every outcome, including success other than "1", so the spinner never
                // stays up after a response. It also overrides the INVISIBLE set above.
                progressBar.setVisibility(View.GONE);

            }
        }, apiHelper.buildParams("all", currentPage,
                "", "",
                "", "",
                "", "",
                "", "",
                "", "", "",
                "", "", "", "", null));
        channelTask.execute();
    }

    /**
     * Binds to the platform billing service so billingConnection can keep its interface, then
     * creates billingProcessor with this activity, AppConfig.publicLicenseKey and licenseKey.
     * Three of the four callbacks end in finishBillingSetup. The one taking a product id and
     * details first restarts the app through SplashActivity and closes this activity.
     */
    private void initBilling() {

        // Bind to IAB service
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // bindService rejects implicit service intents, so the package is set to make this one
        // explicit.
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, billingConnection, Context.BIND_AUTO_CREATE);

        c_2.u(this);

        // Set up billing
        billingProcessor = new c_2(this, AppConfig.publicLicenseKey, licenseKey, new c_2.c_3() {
            @Override
            public void c(String productId, h details) {
                Intent refresh = new Intent(MainActivity.this, SplashActivity.class);
                startActivity(refresh);
                finish();
                finishBillingSetup();
            }

            @Override
            public void d(int errorCode, Throwable error) {

            }

            @Override
            public void a() {

                // Every string from both lists is only logged under the iabv3 tag; nothing else
                // here reads them.
                List<String> owned = billingProcessor.z();

                // Iterate through Managed Products
                for (String pdt : owned) {
                    Log.d("iabv3", "Owned Managed Product: " + pdt);
                }

                // Iterate through Subscriptions
                owned = billingProcessor.A();
                for (String pdt : owned) {
                    Log.d("iabv3", "Owned Subscription: " + pdt);
                }

                finishBillingSetup();

            }

            @Override
            public void b() {
                // billingLoaded is set before finishBillingSetup runs.
                billingLoaded = true;
                finishBillingSetup();
            }
        });

        billingProcessor.B();
    }

    /**
     * When offline it returns at once, and homeLayout stays hidden as onCreate left it. On success
     * the slider items go into both this screen's list and AppConfig.cachedSliders, and homeLoaded
     * is set. Later creations of this activity then show the cached sliders through showHome
     * without a request.
     */
    private void loadHome() {
        // Load home elements

        if(!apiHelper.isOnline()) return;

        HomeTask homeTask = new HomeTask(new HomeCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd(String success, ArrayList<SliderItem> arrayListSlider, ArrayList<Channel> arrayListLatest, ArrayList<Channel> arrayListMost) {
                if (success.equals("1")) {
                    sliderItems.addAll(arrayListSlider);
                    AppConfig.cachedSliders.addAll(arrayListSlider);
                    AppConfig.homeLoaded = true;
                    showHome();
                } else {
                    homeLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        }, apiHelper.buildParams("home", 0,
                "", "",
                "", "",
                "", "",
                "", "", "",
                "", "", "", "",
                "", "", null));
        homeTask.execute();

    }

     /**
      * Can run more than once, because three billing callbacks call it. Each run constructs a new
      * AppInitializer with the application context, which outlives this activity, and calls
      * billingProcessor.B() again.
      */
     private void finishBillingSetup() {

        new AppInitializer(getApplicationContext());
        billingProcessor.B();
    }

    /**
     * Before any load-more has started, every call replaces the adapter, so channelList is rebound
     * to displayedChannels. Afterwards the call only notifies the existing adapter, which must
     * already exist. The position passed to openChannel counts null ad slots as items.
     */
    public void setupChannelAdapter() {
        if (!isLoadingMore) {
            channelAdapter = new ChannelAdapter(this, displayedChannels, new ChannelAdapter.ItemClickListener() {
                @Override
                public void onItemClick(Channel channel, int position) {
                    apiHelper.openChannel(position,"");
                }
            });
            channelList.setAdapter(channelAdapter);
        } else {
            channelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The settings choice finishes this activity after starting SettingActivity; every other
     * choice leaves it on the back stack. The drawer closes for any item, and returning true marks
     * the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.nav_cat:
                intent = new Intent(MainActivity.this, CategoryActivity.class);
                startActivity(intent);
                break;


            case R.id.nav_top:
                intent = new Intent(MainActivity.this, Most_Activity.class);
                startActivity(intent);
                break;

            case R.id.nav_favourite:
                intent = new Intent(this, Favourite_Activity.class);
                startActivity(intent);
                break;

            case R.id.nav_login:
                apiHelper.login();
                break;

            case R.id.nav_set:
                overridePendingTransition(0, 0);
                overridePendingTransition(0, 0);
                startActivity(new Intent(this, SettingActivity.class));
                finish();
                break;


        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * goProText is a field that is replaced each time the dialog opens. The design_bottom_sheet
     * container's background is cleared so only the inflated layout's own background shows.
     */
    public void showProDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_subscribe, null);

        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);

        View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(android.R.color.transparent);

        goProText = dialog.findViewById(R.id.text_view_go_pro);
        RelativeLayout relativeLayoutClose = dialog.findViewById(R.id.relativeLayout_close_rate_gialog);

        relativeLayoutClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        goProText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the text hands this activity and AppConfig.proProductId to
                // billingProcessor.
                billingProcessor.I(MainActivity.this, AppConfig.proProductId);
            }
        });

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                // Returning true for every key means the dialog consumes all key events. Only back
                // does anything, and it dismisses the dialog.
                return true;
            }
        });

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so the inflated views
        // use it.
        setTheme(AppConfig.useAltTheme ? R.style.AppTheme2 : R.style.AppTheme);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);


        // pagingAdsEnabled wins over the alternate setting. With neither enabled, adInterval stays
        // 0 and loadChannels inserts no slots.
        if(AppConfig.pagingAdsEnabled) {
            adInterval = AppConfig.pagingAdInterval;
        } else if(AppConfig.pagingAdsAltEnabled) {
            adInterval = AppConfig.pagingAdIntervalAlt;
        }

        initBilling();

        // This ApiHelper has no item callback. It builds the parameters of the first channel
        // request, and the field is then reassigned further down. Later callbacks and clicks
        // therefore use the instance that carries the item action callback.
        apiHelper = new ApiHelper(MainActivity.this);

        database = new DatabaseHelper(this);

        // Setup update checker
        updateManager = UpdateManager.h(this);
        updateManager.u(0);

        updateManager.x();

        updateManager.t(new UpdateManager.g() {
            @Override
            public void a(int continueUpdate) {

            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setTitle(R.string.app_name);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        displayedChannels = new ArrayList<>();
        loadedChannels = new ArrayList<>();
        progressBar = findViewById(R.id.progressBar);
        fab = findViewById(R.id.fab);
        channelList = findViewById(R.id.todososcanais);

        // gridMode 0, 1 and 2 give 2, 3 and 4 columns; any other value falls back to 3.
        switch(AppConfig.gridMode) {
            case 0:
                gridLayoutManager = new GridLayoutManager(MainActivity.this, 2);
                gridLayoutManager.setSpanCount(2);
                break;

            case 1:
                gridLayoutManager = new GridLayoutManager(MainActivity.this, 3);
                gridLayoutManager.setSpanCount(3);
                break;

            case 2:
                gridLayoutManager = new GridLayoutManager(MainActivity.this, 4);
                gridLayoutManager.setSpanCount(4);
                break;

            default:
                gridLayoutManager = new GridLayoutManager(MainActivity.this, 3);
                gridLayoutManager.setSpanCount(3);
                break;
        }

        // The lookup queries channelAdapter, so an adapter must be set before the grid lays out
        // items. With 3 columns, an ad slot at position 4 does not fit beside channel 3 and takes
        // the whole next row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // ad rows (view type VIEW_AD and up) and the progress item fill the whole row
                if(channelAdapter.getItemViewType(position) >= ChannelAdapter.VIEW_AD || channelAdapter.isProgressItem(position)) {
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });

        channelList.setLayoutManager(gridLayoutManager);
        channelList.addOnScrollListener(new EndlessScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {

                if(!noMorePages) {
                    // Posted with zero delay so the load starts after the current scroll callback
                    // returns. isLoadingMore is set first so the result updates the existing
                    // adapter.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isLoadingMore = true;
                            loadChannels();
                        }
                    }, 0);
                } else
                    channelAdapter.hideLoadMore();

            }
        });
        channelList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top button appears once the first visible item is past position 6,
                // that is, from position 7 on.
                if(gridLayoutManager.findFirstVisibleItemPosition() > 6)
                    fab.show();
                else
                    fab.hide();
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                channelList.smoothScrollToPosition(0);
            }
        });

        // Started before the drawer, home and search views are set up. The response arrives later
        // through the callback.
        loadChannels();
        // Opens the tapped channel according to its type: youtube, Online and Webview each have
        // their own activity, and any other type is ignored. The whole displayedChannels list, ad
        // slots included, becomes the playlist, so pos indexes the same list in the next screen.
        apiHelper = new ApiHelper(this, new ItemActionCallback() {
            @Override
            public void onItemAction(int itemPosition, String action) {
                Intent intent;
                if(displayedChannels.get(itemPosition).getType().equals("youtube")) {
                    intent = new Intent(MainActivity.this, YoutubeActivity.class);
                } else if(displayedChannels.get(itemPosition).getType().equals("Online")) {
                    intent = new Intent(MainActivity.this, Web_video_Activity.class);
                } else if(displayedChannels.get(itemPosition).getType().equals("Webview")) {
                    intent = new Intent(MainActivity.this, Webview_Activity.class);
                } else {
                    return;
                }
                intent.putExtra("pos", itemPosition);
                AppConfig.playlist.clear();
                AppConfig.playlist.addAll(displayedChannels);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        navigationView = findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(this);
        // Kept in a field so updateLoginMenu can change it later. The call right after sets its
        // first state.
        loginItem = navigationView.getMenu().findItem(R.id.nav_login);
        updateLoginMenu();

        progressBar = findViewById(R.id.progressBar);
        homeLayout = findViewById(R.id.view_home);
        homeLayout.setVisibility(View.GONE);

        sliderLayout = findViewById(R.id.view_viewPager_home);
        favourites = new ArrayList<>();
        // Favourites are read from the database once, here in onCreate.
        favourites.addAll(database.getFavourites());

        favouriteLayout = findViewById(R.id.view_fav);
        favouriteList = findViewById(R.id.tv_fav);
        favouriteLayoutManager
                = new LinearLayoutManager(MainActivity.this, RecyclerView.HORIZONTAL, false);
        favouriteList.setLayoutManager(favouriteLayoutManager);
        favouriteList.setItemAnimator(new DefaultItemAnimator());
        favouriteList.setHasFixedSize(true);
        favouriteList.setAdapter(favouriteAdapter);

        sliderItems = new ArrayList<>();
        sliderPager = findViewById(R.id.viewPager_home);
        sliderPager.Z();
        sliderPager.a0();

        // Once loadHome has succeeded, AppConfig.homeLoaded makes later creations reuse
        // AppConfig.cachedSliders instead of requesting again.
        if(AppConfig.homeLoaded) {
            sliderItems.addAll(AppConfig.cachedSliders);
            showHome();
        } else {
            loadHome();
        }

        searchView = findViewById(R.id.search_view);
        searchButton = findViewById(R.id.search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input is rejected, but SearchActivity receives the untrimmed
                // text.
                if (searchView.getText().toString().trim().isEmpty()) {
                    searchView.setError(getResources().getString(R.string.enter_name_channel));
                    searchView.requestFocus();
                } else {
                    Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                    intent.putExtra("text", searchView.getText().toString());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

        LinearLayout adView = findViewById(R.id.adView);
        apiHelper.loadBanner(adView);

        seeAllButton = findViewById(R.id.seeall_fav);
        seeAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, Favourite_Activity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The menu holds the upgrade action. It is cleared when the upgrade is disabled or already
        // bought, so action_pro only reaches onOptionsItemSelected otherwise.
        if (!AppConfig.proEnabled || AppConfig.isPurchased) {
            menu.clear();
        }
        return true;
    }

    @Override
    public void onDestroy() {

        // channelAdapter stays null if no page ever loaded, hence the check.
        if(channelAdapter != null)
            channelAdapter.release();

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_pro) {
            showProDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        updateManager.p();
    }


}
