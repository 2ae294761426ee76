/*
 * Loads a channel catalogue from APIManager, turns it into category lists and shows them in a
 * two-column grid under a horizontal row of category buttons. apiCall fetches the data and hands
 * it to addRussiaRecord, which uses categories to rebuild the shared list of "name$stream$logo"
 * strings and then attaches a fresh CustomAdapter. Taps come back through onItemSelected: a
 * category tap rebuilds the grid from completeList, and a channel tap either opens an external
 * view or goes through showInterstitial to the videoplayer screen. positionCall and list are
 * shared state between the tap handler and the ad callbacks, and completeList is set only after a
 * load has arrived.
 */
package com.quabezo.russia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quabezo.network.APIManager;
import com.quabezo.russia.interfaces.APIResponseCallback;
import com.quabezo.russia.interfaces.OnItemSelection;
import com.quabezo.russia.model.Categories;
import com.quabezo.russia.model.MoviesResponse;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends Activity implements OnItemSelection {
    RecyclerView listView;
    /**
     * Channel rows for the current category, each as "name$stream$logo"; replaced by categories on
     * every category change, and indexed by position in the grid adapter, the tap handler and the
     * ad callbacks.
     */
    ArrayList<String> list;
    /**
     * When non-empty, the ad callbacks and showInterstitial read the tapped row from here instead
     * of from list.
     */
    ArrayList<String> listchannel = new ArrayList<>();
    private CustomAdapter adapter;
    Library library;
    /**
     * Last position handed in: addRussiaRecord stores a category index and onItemSelected stores a
     * grid row, and the interstitial callbacks read it as a row of list.
     */
    int positionCall;
    AdView adView;
    InterstitialAd mInterstitialAd;
    private AdapterRvCategories categoriesAdapter;
    Categories categoriesItem;
    ArrayList<Categories> categoriesArrayList;
    private RecyclerView rvItemsCategories;
    LinearLayout llRefresh;
    TextView ivRefresh;
    EditText etSearchChannel;
    /**
     * Response last passed to categories, kept so that category taps can rebuild the grid without
     * another network call.
     */
    MoviesResponse completeList;
    MoviesResponse movies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // ivRefresh and llRefresh form the retry panel, which apiCall shows when loading fails and
        // hides when it succeeds.
        ivRefresh = findViewById(R.id.ivRefresh);
        llRefresh = findViewById(R.id.llRefresh);

        etSearchChannel = findViewById(R.id.etSearchChannel);

        // Runs asynchronously; the grid appears only when the callback arrives, while the category
        // row below is built at once.
        apiCall();
        // The interstitial is requested early so that it can be ready by the first channel tap.
        loadInterstitial();


        ImageView ivShare = findViewById(R.id.ivShare);
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent shareIntent = ShareCompat.IntentBuilder.from(MainActivity.this)
                            .setType("text/plain")
                            .setText("https://play.google.com/store/apps/details?id=com.quabezo.russia")
                            .getIntent();
                    // Without a matching activity, startActivity would throw
                    // ActivityNotFoundException, so the share sheet is started only when one
                    // resolves.
                    if (shareIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(shareIntent);
                    }
                } catch (Exception e) {
                }
            }
        });

        ImageView ivRate = findViewById(R.id.ivRate);
        ivRate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Opens the app's store page with ACTION_VIEW; if nothing can handle it, the
                    // exception is swallowed and the tap does nothing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id=com.quabezo.russia")));
                } catch (Exception e) {
                }
            }
        });

        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the full load, creating a new loading dialog and rebuilding the grid on
                // success.
                apiCall();
            }
        });

        categoriesItem();

    }

    /**
     * Replaces the application resources' configuration with a new Configuration that carries only
     * this locale, so strings loaded afterwards use the Persian resources; updateConfiguration is
     * given null display metrics.
     */
    public static void setLocaleFa(Context mcontext) {
        Locale locale = new Locale("fa");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        mcontext.getApplicationContext().getResources().updateConfiguration(config, null);
    }

    /**
     * Same steps as setLocaleFa, but with English (US).
     */
    public static void setLocaleEn(Context mcontext) {
        Locale locale = new Locale("en", "US");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        mcontext.getApplicationContext().getResources().updateConfiguration(config, null);
    }

    /**
     * Same steps as setLocaleFa, but with Russian.
     */
    public static void setLocaleRs(Context mcontext) {
        Locale locale = new Locale("ru");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        mcontext.getApplicationContext().getResources().updateConfiguration(config, null);
    }

    public void loadInterstitial() {
        // Each call creates a new ad object and replaces the field, so showInterstitial always
        // checks the most recently requested ad.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {


                if (listchannel.size() == 0) {
                    String[] channelFields = list.get(positionCall).split("\\$");
                    Intent intent = new Intent(getApplicationContext(), videoplayer.class);
                    // The stream is stored both in the static Constants.CONTENT_URL and in the
                    // "urlStraming" extra, so the player screen can read either one.
                    Constants.CONTENT_URL = channelFields[1];
                    intent.putExtra("urlStraming", channelFields[1]);
                    startActivity(intent);
                } else {
                    String[] channelFields = listchannel.get(positionCall).split("\\$");
                    Intent intent = new Intent(getApplicationContext(), videoplayer.class);
                    Constants.CONTENT_URL = channelFields[1];
                    intent.putExtra("urlStraming", channelFields[1]);
                    startActivity(intent);
                }
            }
        });
    }

    private void showInterstitial() {
        // If no ad has finished loading, the player opens straight away with the same row lookup
        // that onAdClosed uses, so a tap is never lost while waiting for an ad.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            if (listchannel.size() == 0) {
                String[] channelFields = list.get(positionCall).split("\\$");
                Intent intent = new Intent(getApplicationContext(), videoplayer.class);
                Constants.CONTENT_URL = channelFields[1];
                intent.putExtra("urlStraming", channelFields[1]);
                startActivity(intent);
            } else {
                String[] channelFields = listchannel.get(positionCall).split("\\$");
                Intent intent = new Intent(getApplicationContext(), videoplayer.class);
                Constants.CONTENT_URL = channelFields[1];
                intent.putExtra("urlStraming", channelFields[1]);
                startActivity(intent);
            }
        }
    }






    /**
     * Rebuilds list for category pos, then attaches a new adapter and a two-column
     * GridLayoutManager on every call. Any exception is swallowed, so the grid keeps whatever it
     * showed before.
     */
    public void addRussiaRecord(final int pos, MoviesResponse messageIn) {
        try {
            positionCall = pos;
            categories(positionCall, messageIn);
            listView = findViewById(R.id.list);
            adapter = new CustomAdapter(list, getApplicationContext(), MainActivity.this);
            GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
            listView.setLayoutManager(mLayoutManager);
            listView.setAdapter(adapter);
        } catch (Exception e) {
        }
    }

    /**
     * Each call creates a new Library and shows its loading indicator; both callbacks hide it
     * before updating the UI.
     */
    public void apiCall() {
        library = new Library(this);
        library.showLoading();

        APIManager.getInstance().loadChannels(new APIResponseCallback<MoviesResponse>() {
            @Override
            public void onResponseLoaded(MoviesResponse response) {
                try {
                    library.hideLoading();
                    // A non-empty response hides the retry panel and shows category 0, which
                    // matches the "All" button that addCategories marks as selected. An empty
                    // response, or a failure while handling it (for example a null channel list),
                    // shows the retry panel and a toast.
                    if (response.getChannels().size() > 0) {
                        llRefresh.setVisibility(View.GONE);
                        addRussiaRecord(0, response);
                    } else {
                        llRefresh.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(), "Internet Not Available", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    llRefresh.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), "Internet Connection not available", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponseError(Throwable throwable) {
                library.hideLoading();
                llRefresh.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Internet Not Available", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * pos follows the order of addCategories: 0 All, 1 TV show, 2 News, 3 Sports, 4 Comedy, 5
     * Cartoon, 6 Movies, 7 Music, 8 Wildlife, 9 Food. Category 0 keeps every channel except six
     * ids, and the other categories keep only their listed ids, in response order. A pos outside
     * 0–9 leaves list empty.
     */
    public void categories(int pos, MoviesResponse messageIn) {
        try {
            completeList = messageIn;
            list = new ArrayList<>();
            if (pos == 0) {
                for (int index = 0; index < messageIn.getChannels().size(); index++) {
                    if (messageIn.getChannels().get(index).getId() == 659 ||
                            messageIn.getChannels().get(index).getId() == 455 ||
                            messageIn.getChannels().get(index).getId() == 681 ||
                            messageIn.getChannels().get(index).getId() == 577 ||
                            messageIn.getChannels().get(index).getId() == 765 ||
                            messageIn.getChannels().get(index).getId() == 723
                    ) {

                    } else {
                        list.add(messageIn.getChannels().get(index).getName() + "$" + messageIn.getChannels().get(index).getStream() + "$" + messageIn.getChannels().get(index).getLogo());
                        // index counts positions in the response, not in list. The fixed rows are
                        // added only when the channel at index 5 or 10 is itself kept, and they go
                        // straight after that channel's row.
                        if (index == 5) {
                            // Fixed rows use "no" as the logo field, so they do not match the
                            // "WalkClient" check in onItemSelected and are played through the
                            // interstitial path.
                            list.add("1-2-3 tv$http://123tv.cdn.ses-ps.com/index.m3u8$no");
                            list.add("Allgu00e4u.tv$http://tvallgaeu.iptv-playoutcenter.de:1935/tvallgaeu/tvallgaeu.stream_2/chunklist_w623765085.m3u8$no");
                        }
                        if (index == 10) {
                            list.add("TV Oberfranken$http://tvoberfranken.iptv-playoutcenter.de:1935/tvoberfranken/tvoberfranken.stream_1/playlist.m3u8$no");
                            list.add("TV5 Monde$http://v3plusinfo247hls-i.akamaihd.net/hls/live/218877/v3plusinfo247hls/v3plusinfo247hls_1_1.m3u8$no");
                            list.add("TVA HD$http://tvaktuellr.iptv-playoutcenter.de:1935/tvaktuellr/tvaktuellr.stream_1/chunklist.m3u8$no");
                        }
                    }
                }
            } else if (pos == 1) {
                for (int index = 0; index < messageIn.getChannels().size(); index++) {
                    if (
                            messageIn.getChannels().get(index).getId() == 534 ||
                                    messageIn.getChannels().get(index).getId() == 601 ||
                                    messageIn.getChannels().get(index).getId() == 548 ||
                                    messageIn.getChannels().get(index).getId() == 454 ||
                                    messageIn.getChannels().get(index).getId() == 677 ||
                                    messageIn.getChannels().get(index).getId() == 455 ||
                                    messageIn.getChannels().get(index).getId() == 679 ||
                                    messageIn.getChannels().get(index).getId() == 672 ||
                                    messageIn.getChannels().get(index).getId() == 801 ||
                                    messageIn.getChannels().get(index).getId() == 680 ||
                                    messageIn.getChannels().get(index).getId() == 727 ||
                                    messageIn.getChannels().get(index).getId() == 712 ||
                                    messageIn.getChannels().get(index).getId() == 777 ||
                                    messageIn.getChannels().get(index).getId() == 417 ||
                                    messageIn.getChannels().get(index).getId() == 681 ||
                                    messageIn.getChannels().get(index).getId() == 765

                    ) {
                        list.add(messageIn.getChannels().get(index).getName() + "$" + messageIn.getChannels().get(index).getStream() + "$" + messageIn.getChannels().get(index).getLogo());
                    }
                }
            } else if (pos == 2) {
                for (int index = 0; index < messageIn.getChannels().size(); index++) {
                    if (
                            messageIn.getChannels().get(index).getId() == 519 ||
                                    messageIn.getChannels().get(index).getId() == 556 ||
                                    messageIn.getChannels().get(index).getId() == 578 ||
                                    messageIn.getChannels().get(index).getId() == 576 ||
                                    messageIn.getChannels().get(index).getId() == 460 ||
                                    messageIn.getChannels().get(index).getId() == 708 ||
                                    messageIn.getChannels().get(index).getId() == 680000 ||
                                    messageIn.getChannels().get(index).getId() == 769 ||
                                    messageIn.getChannels().get(index).getId() == 582 ||
                                    messageIn.getChannels().get(index).getId() == 553 ||
                                    messageIn.getChannels().get(index).getId() == 746

                    ) {
                        list.add(messageIn.getChannels().get(index).getName() + "$" + messageIn.getChannels().get(index).getStream() + "$" + messageIn.getChannels().get(index).getLogo());
                    }
                }
            } else if (pos == 3) {
                for (int index = 0; index < messageIn.getChannels().size(); index++) {
                    if (
                            messageIn.getChannels().get(index).getId() == 577 ||
                                    messageIn.getChannels().get(index).getId() == 723 ||
                                    messageIn.getChannels().get(index).getId() == 705 ||
                                    messageIn.getChannels().get(index).getId() == 795

                    ) {
                        list.add(messageIn.getChannels().get(index).getName() + "$" + messageIn.getChannels().get(index).getStream() + "$" + messageIn.getChannels().get(index).getLogo());
                    }
                }
            } else if (pos == 4) {
                for (int index = 0; index < messageIn.getChannels().size(); index++) {
                    if (
                            messageIn.getChannels().get(index).getId() == 764 ||
                                    messageIn.getChannels().get(index).getId() == 704

                    ) {
                        list.add(messageIn.getChannels().get(index).getName() + "$" + messageIn.getChannels().get(index).getStream() + "$" + messageIn.getChannels().get(index).getLogo());
                    }
                }
            } else if (pos == 5) {
                for (int index = 0; index < messageIn.getChannels().size(); index++) {
                    if (
                            messageIn.getChannels().get(index).getId() == 481 ||
                                    messageIn.getChannels().get(index).getId() == 748 ||
                                    messageIn.getChannels().get(index).getId() == 766

                    ) {
                        list.add(messageIn.getChannels().get(index).getName() + "$" + messageIn.getChannels().get(index).getStream() + "$" + messageIn.getChannels().get(index).getLogo());
                    }
                }
            } else if (pos == 6) {
                for (int index = 0; index < messageIn.getChannels().size(); index++) {
                    if (
                            messageIn.getChannels().get(index).getId() == 715

                    ) {
                        list.add(messageIn.getChannels().get(index).getName() + "$" + messageIn.getChannels().get(index).getStream() + "$" + messageIn.getChannels().get(index).getLogo());
                    }
                }
            } else if (pos == 7) {
                for (int index = 0; index < messageIn.getChannels().size(); index++) {
                    if (
                            messageIn.getChannels().get(index).getId() == 673 ||
                                    messageIn.getChannels().get(index).getId() == 675 ||
                                    messageIn.getChannels().get(index).getId() == 508 ||
                                    messageIn.getChannels().get(index).getId() == 667 ||
                                    messageIn.getChannels().get(index).getId() == 740 ||
                                    messageIn.getChannels().get(index).getId() == 433 ||
                                    messageIn.getChannels().get(index).getId() == 724

                    ) {
                        list.add(messageIn.getChannels().get(index).getName() + "$" + messageIn.getChannels().get(index).getStream() + "$" + messageIn.getChannels().get(index).getLogo());
                    }
                }
            } else if (pos == 8) {
                for (int index = 0; index < messageIn.getChannels().size(); index++) {
                    if (messageIn.getChannels().get(index).getId() == 760 ||
                            messageIn.getChannels().get(index).getId() == 796 ||
                            messageIn.getChannels().get(index).getId() == 682 ||
                            messageIn.getChannels().get(index).getId() == 716

                    ) {
                        list.add(messageIn.getChannels().get(index).getName() + "$" + messageIn.getChannels().get(index).getStream() + "$" + messageIn.getChannels().get(index).getLogo());
                    }
                }
                // Appended after the filtered channels; its logo field "WalkClient" makes
                // onItemSelected open the link in an external viewer instead of the player.
                list.add("Quick Walk to Downtown of Charlotte, NC$https://www.youtube.com/watch?v=ZUZUDJvDh2A&list=PLSjhmC24ttR5o0NGrlHmRoo9oRYFPOB2c$WalkClient");
            } else if (pos == 9) {
                for (int index = 0; index < messageIn.getChannels().size(); index++) {
                    if (messageIn.getChannels().get(index).getId() == 706
                    ) {
                        list.add(messageIn.getChannels().get(index).getName() + "$" + messageIn.getChannels().get(index).getStream() + "$" + messageIn.getChannels().get(index).getLogo());
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the horizontal category row once, passing this activity as the selection listener
     * that receives the category taps in onItemSelected.
     */
    private void categoriesItem() {
        addCategories();
        rvItemsCategories = findViewById(R.id.rvItemsCategories);
        categoriesAdapter = new AdapterRvCategories(categoriesArrayList, this, this);
        LinearLayoutManager layoutManagerCategories = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rvItemsCategories.setLayoutManager(layoutManagerCategories);
        rvItemsCategories.setAdapter(categoriesAdapter);
    }

    /**
     * The order of these ten entries defines the pos values that categories understands, so adding
     * or reordering an entry means changing categories to match.
     */
    public void addCategories() {
        categoriesArrayList = new ArrayList<>();

        categoriesItem = new Categories();
        categoriesItem.setName(getString(R.string.All));
        // Only "All" starts selected, matching the category 0 list that apiCall shows after the
        // first load.
        categoriesItem.setSelectedItem(true);
        categoriesArrayList.add(categoriesItem);

        categoriesItem = new Categories();
        categoriesItem.setName(getString(R.string.TV_Show));
        categoriesItem.setSelectedItem(false);
        categoriesArrayList.add(categoriesItem);

        categoriesItem = new Categories();
        categoriesItem.setName(getString(R.string.News));
        categoriesItem.setSelectedItem(false);
        categoriesArrayList.add(categoriesItem);

        categoriesItem = new Categories();
        categoriesItem.setName(getString(R.string.Sports));
        categoriesItem.setSelectedItem(false);
        categoriesArrayList.add(categoriesItem);

        categoriesItem = new Categories();
        categoriesItem.setName(getString(R.string.Comedy));
        categoriesItem.setSelectedItem(false);
        categoriesArrayList.add(categoriesItem);

        categoriesItem = new Categories();
        categoriesItem.setName(getString(R.string.Cartoon));
        categoriesItem.setSelectedItem(false);
        categoriesArrayList.add(categoriesItem);

        categoriesItem = new Categories();
        categoriesItem.setName(getString(R.string.Movies));
        categoriesItem.setSelectedItem(false);
        categoriesArrayList.add(categoriesItem);

        categoriesItem = new Categories();
        categoriesItem.setName(getString(R.string.Music));
        categoriesItem.setSelectedItem(false);
        categoriesArrayList.add(categoriesItem);

        categoriesItem = new Categories();
        categoriesItem.setName(getString(R.string.Wildlife));
        categoriesItem.setSelectedItem(false);
        categoriesArrayList.add(categoriesItem);

        categoriesItem = new Categories();
        categoriesItem.setName(getString(R.string.Food));
        categoriesItem.setSelectedItem(false);
        categoriesArrayList.add(categoriesItem);
    }

    @Override
    public void onItemSelected(String nameOfList, int pos) {
        try {
            if (nameOfList.equals("Listing")) {
                // Needs all three fields; the limit -1 keeps an empty logo as index 2.
                String[] channelFields = list.get(pos).split("\\$", -1);
                // A "WalkClient" row opens its URL directly with ACTION_VIEW, skipping the ad and
                // the player.
                if (channelFields[2].equals("WalkClient")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(channelFields[1])));
                } else {
                    // The row is stored before showInterstitial so that the ad-close callback
                    // opens the same channel.
                    positionCall = pos;
                    showInterstitial();
                }

            } else {
                // Tapping the selected category clears it, leaving no button highlighted, and the
                // grid below is still rebuilt for that pos. Otherwise selection is exclusive: with
                // 0 selected, tapping 3 sets 0 to false and 3 to true.
                if (categoriesArrayList.get(pos).getSelectedItem()) {
                    categoriesArrayList.get(pos).setSelectedItem(false);
                } else {
                    for (int index = 0; index < categoriesArrayList.size(); index++) {
                        if (index == pos) {
                            categoriesArrayList.get(index).setSelectedItem(true);
                        } else {
                            categoriesArrayList.get(index).setSelectedItem(false);
                        }
                    }
                }
                // The adapter is null only if categoriesItem has not run; in that case the row is
                // rebuilt here, and otherwise it is only redrawn.
                if (categoriesAdapter == null) {
                    categoriesAdapter = new AdapterRvCategories(categoriesArrayList, this, this);
                    LinearLayoutManager layoutManagerCategories = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    rvItemsCategories.setLayoutManager(layoutManagerCategories);
                    rvItemsCategories.setAdapter(categoriesAdapter);
                } else {
                    categoriesAdapter.notifyDataSetChanged();
                }
                // Relies on completeList from a finished load. Before one arrives completeList is
                // null, and the resulting exception ends in the catch block's toast.
                if (completeList.getChannels().size() > 0) {
                    addRussiaRecord(pos, completeList);
                }
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Internet Not Available", Toast.LENGTH_LONG).show();
        }

    }
}
