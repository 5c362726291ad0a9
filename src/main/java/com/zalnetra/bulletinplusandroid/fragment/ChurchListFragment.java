package com.zalnetra.bulletinplusandroid.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zalnetra.bulletinplusandroid.BulletinApplication;
import com.zalnetra.bulletinplusandroid.DataManager;
import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.activity.ShortcutActivity;
import com.zalnetra.bulletinplusandroid.adapter.ChurchListAdapter;
import com.zalnetra.bulletinplusandroid.model.Church;
import com.zalnetra.bulletinplusandroid.retrofit.BulletinService;
import com.zalnetra.bulletinplusandroid.util.FragmentUtils;
import com.zalnetra.bulletinplusandroid.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists churches from the server, sorted by name and filterable from the search view. A tap either
 * selects the church or, as a shortcut instance, creates a shortcut.
 */
public class ChurchListFragment extends Fragment implements Callback<List<Church>> {

    private ListView churchesListView;
    private Call<List<Church>> churches;

    //injected by dagger in onViewCreated
    @Inject
    DataManager mDataManager;

    /**
     * Stays false unless the instance comes from newShortcutInstance.
     */
    private boolean mShortcutFragment = false;

    public static ChurchListFragment newShortcutInstance() {
        ChurchListFragment instance = new ChurchListFragment();
        instance.mShortcutFragment = true;
        return instance;
    }

    private ChurchListAdapter churchListAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    // replace the current fragment in fragment manager
    public void show(FragmentManager fragmentManager) {
        // No back stack entry, unlike BaseFragment.show, so back does not return here.
        fragmentManager.beginTransaction().replace(R.id.content_frame, this).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_church_list, container, false);

        initListView(rootView);
        FragmentUtils.setTitle(this, "");

        // Used inside the refresh listener, so it must stay effectively final.
        BulletinService bulletinService = BulletinService.Creator.newBulletinService();
        // Church Scribe builds load only the churches provided for Church Scribe
        if ("SampleParish".equalsIgnoreCase("ChurchScribe")) {
            churches = bulletinService.getChurchesForChurchScribe();
        } else {
            churches = bulletinService.getChurches();
        }
        churches.enqueue(this);

        //Forcing a refresh when the user swipes down
        swipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                //Cancel the pending request before loading the list again
                ChurchListFragment.this.churches.cancel();
                ChurchListFragment.this.churches = bulletinService.getChurches();
                ChurchListFragment.this.churches.enqueue(ChurchListFragment.this);
            }
        });
        //Hide the notification icon from the previous fragment
        View notificationView = getActivity().findViewById(R.id.notification_imageview);
        if (notificationView != null) {
            notificationView.setVisibility(View.GONE);
        }
        //Starting the refresh animation as soon as the fragment is loaded
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection happens here, so mDataManager is null before onViewCreated.
        BulletinApplication.get(getContext()).getApplicationComponent().inject(this);
    }

    private void initListView(View rootView) {

        churchesListView = (ListView) rootView.findViewById(R.id.church_list);
        churchesListView.setTextFilterEnabled(true);
        churchesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read from the adapter so the item matches the row that is displayed.
                String churchId = churchListAdapter.getItem(position).id;
                String churchName = churchListAdapter.getItem(position).name;

                if (!mShortcutFragment) {
                    PreferenceUtils.putChurchID(getContext(), churchId);
                    PreferenceUtils.putChurchName(getContext(), churchName);

                    // Saved id and name must be stored before SplashFragment replaces this list;
                    // the replace adds no back stack entry.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new SplashFragment()).commit();
                } else if (getActivity() instanceof ShortcutActivity){
                    // the list is shown by the shortcut creator, so create a shortcut for the chosen church
                    ShortcutActivity activity = (ShortcutActivity) getActivity();
                    // In a shortcut instance hosted by any other activity, a tap does nothing.
                    activity.createShortcutIntent(churchId, churchName, churchListAdapter.getItem(position).customAppIcon);
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.church_list_fragment_menu, menu);
        //the following line is used to enable the search module.
        initSearchView(menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /*
     * the following method initiates search functionality.
     */

    private void initSearchView(Menu menu) {
        // set up search view here

        //the following line gets the searchMenuitem
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);

        // Get the SearchView and set the searchable configuration
        // First, get the SearchManager from the system
        Context activityContext = getContext();
        // The menu is built only while attached, so the context is non-null here.
        SearchManager searchManager = (SearchManager) activityContext.getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = null;

        //if the menuItem is available, then just populate the SearchView with it
        if (searchMenuItem != null) {
            searchView = (SearchView) searchMenuItem.getActionView();
        }
        // if the searchView is available
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.
                    getSearchableInfo(getActivity().getComponentName()));
            // set the text displayed in the search view
            searchView.setQueryHint(getString(R.string.search));

            // set the query listener, this code does nothing for the OnQueryTextSubmit, and when the text
            // changes, it goes ahead and filters the content list.
            SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // do nothing for now
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {

                    // The adapter is null until the first response arrives, so text typed earlier
                    // filters nothing.
                    if (churchListAdapter != null) {
                        churchListAdapter.getFilter().filter(newText);
                    }

                    // Returning true marks the change as handled.
                    return true;
                }
            };

            // assign the new queryListener
            searchView.setOnQueryTextListener(queryTextListener);

        }
    }

    @Override
    public void onResponse(Call<List<Church>> call, Response<List<Church>> response) {
        // An error status has no body: it is a failure.
        if (response.body() == null) {
            onFailure(call, null);
            return;
        }
        final ArrayList<Church> churches = new ArrayList<>(response.body());

        Collections.sort(churches, new Comparator<Church>() {
            @Override
            public int compare(Church lhs, Church rhs) {
                // String.compareTo is case-sensitive, so uppercase initials sort before lowercase:
                // "Zion" comes before "all".
                return lhs.name.compareTo(rhs.name);
            }
        });

        Context context = getContext();
        // If the fragment was detached before the response, the list and spinner are left as they
        // were.
        if (context != null) {
            churchListAdapter = new ChurchListAdapter(context, churches);
            churchesListView.setAdapter(churchListAdapter);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFailure(Call<List<Church>> call, Throwable t) {
        // A call cancelled by a refresh is not a failure: the new call goes on loading.
        if (getContext() != null && !call.isCanceled()) {
            Toast.makeText(getContext(), R.string.error_network, Toast.LENGTH_SHORT).show();
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
