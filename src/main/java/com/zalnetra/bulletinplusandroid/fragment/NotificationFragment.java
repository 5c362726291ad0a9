/*
 * Shows the stored church's notifications in a list that the user can pull to refresh.
 * onCreateView builds one Retrofit call from the stored church ID, sets up the list and its
 * divider, then starts the call through loadNotifications with this fragment as the callback. Each
 * swipe cancels the current call and stores a fresh one in the same field, so `notifications`
 * always holds the newest call. onResponse swaps in a new adapter; onFailure only stops the
 * spinner.
 */
package com.zalnetra.bulletinplusandroid.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.adapter.NotificationAdapter;
import com.zalnetra.bulletinplusandroid.model.Notification;
import com.zalnetra.bulletinplusandroid.retrofit.BulletinService;
import com.zalnetra.bulletinplusandroid.util.PreferenceUtils;
import com.zalnetra.bulletinplusandroid.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own Retrofit callback, so the same onResponse and onFailure handle both the first
 * load and every refresh.
 */
public class NotificationFragment extends BaseFragment implements Callback<List<Notification>> {
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    /**
     * A Retrofit Call can be enqueued only once, so each refresh creates a new one here instead of
     * enqueueing this one again.
     */
    private Call<List<Notification>> notifications;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Final so the anonymous refresh listener can reuse the same service for every later call.
        final BulletinService bulletinService = BulletinService.Creator.newBulletinService();
        // Built before any view exists but enqueued only in loadNotifications, which also needs
        // swipeRefresh to be set.
        notifications = bulletinService.getNotifications(PreferenceUtils.getChurchID(getContext()));

        View rootView = inflater.inflate(R.layout.fragment_notification, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.notification_recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getContext());
        recyclerView.addItemDecoration(itemDecoration);

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.notification_swipe_refresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cancelling makes Retrofit report the old call to onFailure as cancelled, and the
                // spinner the swipe started is left running.
                notifications.cancel();
                notifications = bulletinService.getNotifications(PreferenceUtils.getChurchID(getContext()));
                // No setRefreshing(true) here, because the swipe gesture has already shown the
                // spinner.
                notifications.enqueue(NotificationFragment.this);
            }
        });
        // Must run after swipeRefresh is assigned, because loadNotifications posts to it.
        loadNotifications();
        prepareOnCreateView(container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Show the toolbar title and hide the notification center icon
        getActivity().findViewById(R.id.toolbar_title_textview).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.notification_center_imageview).setVisibility(View.INVISIBLE);
    }

    private void loadNotifications() {
        notifications.enqueue(this);
        // Posted to the view's queue so the spinner is switched on after the freshly inflated
        // layout is attached, not during onCreateView.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });
    }

    @Override
    public void onResponse(Call<List<Notification>> call, Response<List<Notification>> response) {
        // Every response builds a new adapter, which replaces the shown list instead of merging
        // into it. An error status has no body: it is a failure.
        if (response.body() == null) {
            // The throwable is null; onFailure only reads the call.
            onFailure(call, null);
            return;
        }
        // Copies the body into a new ArrayList before it goes to the adapter.
        ArrayList<Notification> items = new ArrayList<>(response.body());

        NotificationAdapter adapter = new NotificationAdapter(this, items);
        recyclerView.setAdapter(adapter);
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onFailure(Call<List<Notification>> call, Throwable t) {
        // Only the spinner stops; the list already shown stays. A call cancelled by a refresh is
        // not a failure: the new call goes on loading.
        if (!call.isCanceled()) swipeRefresh.setRefreshing(false);
    }
}
