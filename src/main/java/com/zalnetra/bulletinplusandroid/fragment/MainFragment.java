/*
 * Hosts the main tabbed screen: it loads the church's data from the network or from local storage,
 * makes one tab per button bitmap, and shows the pages in a non-swipeable pager. onViewCreated
 * picks the source by comparing two stored timestamps. Each successful load reaches showChurchData
 * on the main thread, and data that arrives while the fragment is not resumed waits in
 * mPendingContent until onResume. Loads are tracked in mChurchDataLoads and cleared together with
 * the view. Page changes and onPause pause neighbouring SermonCloud pages, the announcement badge
 * is recounted from stored ignore and read sets, and an announcement id carried by the activity's
 * intent is opened once per instance.
 */
package com.zalnetra.bulletinplusandroid.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.zalnetra.bulletinplusandroid.BulletinApplication;
import com.zalnetra.bulletinplusandroid.DataManager;
import com.zalnetra.bulletinplusandroid.GeneralContent;
import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.activity.SettingsActivity;
import com.zalnetra.bulletinplusandroid.adapter.MainPagerAdapter;
import com.zalnetra.bulletinplusandroid.async.GetChurchNameTask;
import com.zalnetra.bulletinplusandroid.fragment.build.AnnouncementFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.MediaDetailFragment;
import com.zalnetra.bulletinplusandroid.fragment.build.SermonCloudFragment;
import com.zalnetra.bulletinplusandroid.model.ChurchNameHandler;
import com.zalnetra.bulletinplusandroid.mvp.view.MainFragmentView;
import com.zalnetra.bulletinplusandroid.retrofit.BulletinService;
import com.zalnetra.bulletinplusandroid.retrofit.model.Announcement;
import com.zalnetra.bulletinplusandroid.retrofit.model.Button;
import com.zalnetra.bulletinplusandroid.retrofit.model.ChurchData;
import com.zalnetra.bulletinplusandroid.service.GCMRegistrationIntentService;
import com.zalnetra.bulletinplusandroid.util.DeviceUtils;
import com.zalnetra.bulletinplusandroid.util.FragmentUtils;
import com.zalnetra.bulletinplusandroid.util.PreferenceUtils;
import com.zalnetra.bulletinplusandroid.util.StatisticsReceiver;
import com.zalnetra.bulletinplusandroid.view.NonSwipeableViewPager;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements ChurchNameHandler to receive the title from GetChurchNameTask, and MainFragmentView
 * for showChurchData and showMessage.
 */
public class MainFragment extends MvpAppCompatFragment implements ChurchNameHandler, MainFragmentView {

    /**
     * The bound views are filled by ButterKnife.bind in onViewCreated, which searches the whole
     * activity content view, so these ids may live outside this fragment's own layout.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.notification_imageview)
    ImageView mLeftNotificationImageView;

    @BindView(R.id.notification_center_imageview)
    ImageView mCenterNotificationImageView;

    @BindView(R.id.toolbar_title_textview)
    TextView mToolbarTitleTextView;

    @BindView(R.id.tab_layout)
    TabLayout mTablayout;

    @BindView(R.id.view_pager)
    NonSwipeableViewPager mNonSwipeableViewPager;

    /**
     * Injected in onCreate, which runs before onViewCreated and the lifecycle methods that read
     * it.
     */
    @Inject
    DataManager mDataManager;

    /**
     * Set only by showHint; onDestroy dismisses it if it is still open.
     */
    private AlertDialog mAlertDialog;

    /**
     * A fresh receiver is made and registered in each onStart, and onStop unregisters that same
     * instance.
     */
    private BroadcastReceiver mStatisticReceiver;

    /**
     * Stays null until the first showChurchData while resumed; every method that reads it checks
     * for null first.
     */
    private MainPagerAdapter mPagerAdapter;
    /**
     * Makes the intent's announcement_id get handled by only the first showChurchData that runs
     * while resumed, not by later reloads.
     */
    private boolean mAnnounceShowed = false;

    /** Church data that arrived while the fragment was not resumed; onResume shows it. */
    private GeneralContent mPendingContent;

    /** The church data loads, disposed with the view that shows their result. */
    private final CompositeDisposable mChurchDataLoads = new CompositeDisposable();

    /**
     * Adds a new MainFragment instance under the tag "main", not the instance this is called on,
     * replacing whatever is in content_frame.
     */
    public void show(@NonNull FragmentManager fragmentManager) {
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, new MainFragment(), "main")
                .commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must happen before any use of mDataManager, which onViewCreated needs at once.
        super.onCreate(savedInstanceState);
        ((BulletinApplication) getActivity().getApplication())
                .getApplicationComponent()
                .inject(this);

        // Without this flag onCreateOptionsMenu is never called and the settings item does not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onResume() {

        super.onResume();

        mToolbarTitleTextView.setVisibility(View.VISIBLE);
        mCenterNotificationImageView.setVisibility(View.INVISIBLE);
        // A missing stored church ID means no church has been picked yet, so the church list is
        // shown over this screen.
        boolean isChurchDetected = PreferenceUtils.getChurchID(getActivity()) != null;
        if (!isChurchDetected) {
            new ChurchListFragment().show(getActivity().getSupportFragmentManager());
        }
        // Hands back data parked by showChurchData while the fragment was not resumed.
        if (mPendingContent != null) {
            showChurchData(mPendingContent.getChurchData(), mPendingContent.getBottomIcons());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the pages on either side of the current one; with current item 2 it tries
        // positions 1 and 3.
        int leftNeighbour = mNonSwipeableViewPager.getCurrentItem() - 1;
        tryPauseSermonCloud(leftNeighbour);
        tryPauseSermonCloud(leftNeighbour + 2);

    }

    /**
     * Pauses the page at position only if it is a SermonCloudFragment. Positions off either end,
     * such as -1 for the first page, go to the adapter unchecked, so every exception from getItem
     * is swallowed here.
     */
    public void tryPauseSermonCloud(int position) {
        if (mPagerAdapter != null) {
            try {
                Fragment fragment = mPagerAdapter.getItem(position);
                if (fragment instanceof SermonCloudFragment) {
                    ((SermonCloudFragment) fragment).pause();
                }
            } catch (Exception ex) {
                // the neighbouring page may not exist
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the activity's content root rather than the view argument, so the fields
        // are resolved from the whole window.
        ButterKnife.bind(this, getActivity().getWindow().getDecorView().findViewById(android.R.id.content));
        ((AppCompatActivity) getActivity())
                .getSupportActionBar()
                .setDisplayHomeAsUpEnabled(false);

        // The task reports back through onNameReceived, which sets the title when the name is not
        // null.
        GetChurchNameTask getChurchNameTask = new GetChurchNameTask(this, mDataManager.getChurchId());
        getChurchNameTask.execute();

        FragmentUtils.showToolBar(this);

        String toolbarColor = PreferenceUtils.getToolbarColor(getContext());
        String tabLayoutColor = PreferenceUtils.getTabLayoutColor(getContext());

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so both
        // stored colours must be valid colour strings such as "#RRGGBB".
        mToolbar.setBackgroundColor(Color.parseColor(toolbarColor));
        mTablayout.setBackgroundColor(Color.parseColor(tabLayoutColor));

        // Only page selection matters here: the neighbours of the newly selected page are paused,
        // in the same way as in onPause.
        mNonSwipeableViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int leftNeighbour = position - 1;
                tryPauseSermonCloud(leftNeighbour);
                tryPauseSermonCloud(leftNeighbour + 2);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With different stored timestamps the network is used; the network load then copies the
        // new timestamp onto the old one, so the next view reads local storage.
        if (isGeneralContentOld()) {
            loadChurchDataFromNetwork();
        } else {
            loadChurchDataFromLocalStorage();
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        mStatisticReceiver = new StatisticsReceiver();
        // The receiver only gets broadcasts whose action is "send_statistics".
        getActivity().registerReceiver(mStatisticReceiver, new IntentFilter("send_statistics"));

        // Statistics go out only after GCM registration; until then the registration service is
        // started, and statistics wait for a later onStart.
        if (!PreferenceUtils.isGCMRegistered(getActivity())) {
            getActivity().startService(new Intent(getActivity(), GCMRegistrationIntentService.class));
        } else {

            if (!PreferenceUtils.isStatisticSent(getContext())) {
                final String gcmToken = PreferenceUtils.getGCMToken(getContext());
                // Sends church ID, GCM token and device model asynchronously; both callbacks only
                // log the outcome.
                Call<Void> statisticCall = BulletinService.Creator.newBulletinService().sendStatistics(PreferenceUtils.getChurchID(getContext()), gcmToken, DeviceUtils.getDeviceModel());
                statisticCall.enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        Timber.d("STATISTICS SENT WELL [%s]", response.raw());
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        Timber.d(t, "STATISTICS SENT WITH ERROR");
                    }
                });

                PreferenceUtils.putStatisticSentStatus(getContext(), true);
            }
        }

        // Recounts the badge on every start; before the first showChurchData the adapter is null
        // and this does nothing.
        updateAnnounceTab();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart; the receiver is never left registered past
        // onStop.
        getActivity().unregisterReceiver(mStatisticReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("onDestroyView");
        // A load still running must not call back into a fragment without its view; onViewCreated
        // loads again.
        mChurchDataLoads.clear();
        // Pending data belongs to the destroyed view. The loads are cleared rather than disposed,
        // so the same container still accepts the loads that the next onViewCreated adds.
        mPendingContent = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_fragment_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled here; the result still comes from the superclass, so
        // this method does not consume the event.
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(getContext(), SettingsActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    public void navigateToBulletinScreen() {
        // NO_POSITION means no bulletin tab; nothing happens in that case.
        final int buttonPosition = getBulletinTabPosition();
        if (buttonPosition != ChurchData.NO_POSITION) {
            // The Handler is bound to the calling thread's looper, so this must run on a thread
            // with a looper, normally the main thread, and the tab switches 50 ms later.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mNonSwipeableViewPager.setCurrentItem(buttonPosition);
                    mNonSwipeableViewPager.setCurrentItem(buttonPosition);
                }
            }, 50);
        }
    }

    /**
     * Selects the announcement tab after 50 ms, then opens the announcement's detail screen after
     * another 50 ms. Nothing happens when there is no announcement tab or when the id is not found
     * in the cached data.
     */
    public void navigateToAnnouncement(final String announcementId) {
        Timber.d("Navigate to announcement [%s]", announcementId);
        final int buttonPosition = getAnnouncementTabPosition();
        if (buttonPosition != ChurchData.NO_POSITION) {
            final Announcement announcement = findAnnouncementById(buttonPosition, announcementId);
            if (announcement != null) {

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNonSwipeableViewPager.setCurrentItem(buttonPosition);
                        Set<String> ignores = PreferenceUtils.getAnnounceIgnores(getContext());
                        // An announcement in the stored ignore set still switches the tab but does
                        // not open its detail screen.
                        if (!ignores.contains(announcementId)) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    BaseFragment mediaDetailFragment = MediaDetailFragment.newInstance(announcement);
                                    mediaDetailFragment.show(getActivity(), "Announce");
                                }
                            }, 50);
                        }
                    }
                }, 50);

            }
        }
    }

    /**
     * Finds the first AnnouncementFragment page and puts on its tab the number of announcements
     * that are neither ignored nor read. For example, ids {a, b, c} with ignores {b} and read {c}
     * give a badge of "1", and a count of 0 hides the dot.
     */
    public void updateAnnounceTab() {
        Timber.d("updateAnnounceTab");
        if (mPagerAdapter != null) {
            int announcePosition = -1;

            // getItem is asked for every position until the first announcement page; with no such
            // page announcePosition stays -1 and nothing changes.
            for (int i = 0; i < mPagerAdapter.getCount(); i++) {

                Fragment item = mPagerAdapter.getItem(i);
                if (item instanceof AnnouncementFragment) {
                    announcePosition = i;
                    break;
                }
            }

            if (announcePosition != -1) {

                final TabLayout.Tab tab = mTablayout.getTabAt(announcePosition);

                Fragment announceFragment = mPagerAdapter.getItem(announcePosition);
                if (announceFragment instanceof AnnouncementFragment) {

                    ArrayList<String> allAnnouncementsIds = ((AnnouncementFragment) announceFragment).getAllAnnouncementsIds();

                    Set<String> ignores = PreferenceUtils.getAnnounceIgnores(getContext());
                    Set<String> read = PreferenceUtils.getReadAnnounce(getContext());

                    // removeAll is applied to the list returned by getAllAnnouncementsIds.
                    allAnnouncementsIds.removeAll(ignores);
                    allAnnouncementsIds.removeAll(read);

                    int count = allAnnouncementsIds.size();

                    if (count > 0) {
                        if (tab != null) {
                            View customView = tab.getCustomView();
                            // The badge view exists only on the tab that initTabIcons gave the
                            // tab_item_with_dot layout.
                            TextView announceCountTextView = (TextView) customView.findViewById(R.id.announce_tab_red_dot);
                            announceCountTextView.setText(String.valueOf(count));
                            announceCountTextView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (tab != null) {
                            View customView = tab.getCustomView();
                            View selectedDot = customView.findViewById(R.id.announce_tab_red_dot);
                            if (selectedDot != null) {
                                selectedDot.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onNameReceived(String churchName) {
        // A null name leaves the current toolbar title unchanged.
        if (churchName != null) {
            FragmentUtils.setTitle(this, churchName);
        }
    }

    public NonSwipeableViewPager getViewPager() {
        return mNonSwipeableViewPager;
    }

    /**
     * Returns null until showChurchData has run while the fragment was resumed.
     */
    public MainPagerAdapter getMainPagerAdapter() {
        return mPagerAdapter;
    }

    /**
     * When resumed, rebuilds the tabs and pager from the data; otherwise it only stores the data
     * for onResume. The adapter is built on the first resumed call only and keeps the ChurchData
     * it was built with, while later calls attach that same adapter again and refresh it.
     */
    @Override
    public void showChurchData(ChurchData churchData, List<Bitmap> bottomIcons) {
        // Data that arrives while the fragment is not resumed is kept for onResume.
        mPendingContent = isResumed() ? null : new GeneralContent(bottomIcons, churchData);
        if (isResumed()) {

            Timber.d("showChurchData");
            mTablayout.removeAllTabs();
            // One empty tab per bitmap, so the tab count follows the number of bottom icons.
            for (int i = 0; i < bottomIcons.size(); i++) {
                mTablayout.addTab(mTablayout.newTab());
            }

            if (mPagerAdapter == null) {
                mPagerAdapter = new MainPagerAdapter(getChildFragmentManager(), churchData);
            }

            mNonSwipeableViewPager.setAdapter(mPagerAdapter);
            mPagerAdapter.notifyDataSetChanged();
            // Ties the tab layout to the pager after the adapter is set; initTabIcons runs after
            // this and sets an icon on each tab that results.
            mTablayout.setupWithViewPager(mNonSwipeableViewPager);
            initTabIcons(bottomIcons, churchData.getAnnounceTabPosition());
            mLeftNotificationImageView.setVisibility(View.VISIBLE);

            if (!mAnnounceShowed) {

                // Posted rather than run inline, so navigating to the intent's announcement
                // happens after this method returns; getActivity is checked again because the
                // fragment may be detached by then.
                final Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            String id = getActivity().getIntent().getStringExtra("announcement_id");
                            if (id != null) {
                                navigateToAnnouncement(id);
                            }
                        }
                    }
                });

                // Set even when the intent has no announcement id, so the intent is checked only
                // once.
                mAnnounceShowed = true;
            }
        }
    }

    /**
     * Every tab index needs a bitmap at the same index in tabLayoutIcons, or get(i) throws. The
     * tab at announcePosition gets a custom layout holding the icon and a badge dot.
     */
    private void initTabIcons(List<Bitmap> tabLayoutIcons, int announcePosition) {

        for (int i = 0; i < mTablayout.getTabCount(); i++) {

            Drawable drawable = new BitmapDrawable(getContext().getResources(), tabLayoutIcons.get(i));
            TabLayout.Tab tab = mTablayout.getTabAt(i);
            if (tab != null) {
                tab.setIcon(drawable);

                if (i == announcePosition) {
                    tab.setCustomView(R.layout.tab_item_with_dot);
                    ImageView icon = (ImageView) tab.getCustomView().findViewById(R.id.tab_icon);
                    icon.setImageBitmap(tabLayoutIcons.get(i));
                    // Runs after the custom view is attached, so the badge view that
                    // updateAnnounceTab looks up exists on that tab.
                    updateAnnounceTab();
                }

            }
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the announcements of the button at buttonPosition in the DataManager's cached content
     * and returns the first whose id equals announceId, or null when none matches.
     */
    @Nullable
    public Announcement findAnnouncementById(int buttonPosition, @NonNull String announceId) {
        GeneralContent generalContent = mDataManager.getGeneralContent();
        ChurchData churchData = generalContent.getChurchData();
        Button button = churchData.buttons.get(buttonPosition);
        for (Announcement announcement : button.announcements) {
            if (announcement.announcementId.equals(announceId)) {
                return announcement;
            }
        }

        return null;
    }

    /**
     * Fetches the church data and then downloads every button icon in button order, so each bitmap
     * sits at the same index as its button. Any failure, either in the request or in an icon
     * download, ends in onError.
     */
    public void loadChurchDataFromNetwork() {
        final BulletinService bulletinService = BulletinService.Creator.newBulletinService();

        Observable<GeneralContent> churchDataObservable = bulletinService.getChurchData(mDataManager.getChurchId())
                .flatMap(new Function<ChurchData, Observable<GeneralContent>>() {
                    @Override
                    public Observable<GeneralContent> apply(@io.reactivex.annotations.NonNull ChurchData churchData) throws Exception {
                        List<Bitmap> bottomIcons = new ArrayList<>();
                        for (Button button : churchData.buttons) {
                            // Picasso's get() blocks until the image loads; that is acceptable
                            // only because the chain runs on a new background thread.
                            Bitmap bitmap = Picasso.with(mDataManager.getContext()).load(button.buttonIcon).get();
                            bottomIcons.add(bitmap);
                        }

                        return Observable.just(new GeneralContent(bottomIcons, churchData));
                    }
                });

        mChurchDataLoads.add(churchDataObservable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GeneralContent>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull GeneralContent generalContent) {

                        // Marks the content as current: copying the new timestamp over the old one
                        // makes isGeneralContentOld return false until the new timestamp changes
                        // again.
                        long newTimestamp = PreferenceUtils.getNewTimestamp(mDataManager.getContext());
                        PreferenceUtils.putOldTimestamp(mDataManager.getContext(), newTimestamp);

                        // The content is saved before it is shown, so later reads of the
                        // DataManager's content see this data.
                        mDataManager.saveGeneralContentToLocalStorage(generalContent);
                        showChurchData(generalContent.getChurchData(), generalContent.getBottomIcons());
                        if (!mDataManager.isHintDisplayed() && PreferenceUtils.isNeedToShowHint(getContext()) && "HarborChapel".equalsIgnoreCase("NoteKeeper")) {
                            showHint();
                        }

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        showMessage(getString(R.string.error_network));
                        Timber.e(e);
                        // A network failure closes the whole activity after the toast, since there
                        // is no data to show.
                        getActivity().finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Loads the content saved by a previous network load; unlike the network path, a failure here
     * shows the error text and keeps the activity open.
     */
    public void loadChurchDataFromLocalStorage() {
        Timber.d("load church data from local storage");

        // Reading from storage happens on the new thread; the delivery to onNext ends up on the
        // main thread.
        mChurchDataLoads.add(Observable.fromCallable(new Callable<GeneralContent>() {
                    @Override
                    public GeneralContent call() {
                        return mDataManager.loadGeneralContentFromLocalStorage();
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<GeneralContent>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull GeneralContent generalContent) {
                        showChurchData(generalContent.getChurchData(), generalContent.getBottomIcons());

                        Context context = getContext();
                        // getContext is checked because the fragment may already be detached when
                        // this runs on the main thread.
                        if (context != null && !mDataManager.isHintDisplayed() && PreferenceUtils.isNeedToShowHint(context) && "HarborChapel".equalsIgnoreCase("NoteKeeper")) {
                            showHint();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        showMessage(e.getLocalizedMessage());
                        Timber.e(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));


    }

    /**
     * Shows a help dialog that cannot be cancelled by tapping outside. Its only checkbox controls
     * whether the hint is shown again, OK opens the help page in a browser, and the hint is marked
     * as displayed in the DataManager as soon as the dialog is shown.
     */
    public void showHint() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
        alertBuilder.setTitle(R.string.help_text);
        alertBuilder.setCancelable(false);

        alertBuilder.setMultiChoiceItems(new CharSequence[]{getString(R.string.do_not_show_again)}, null, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Ticking "do not show again" stores false for the show-hint preference, and
                // unticking it stores true.
                PreferenceUtils.setShowHint(getContext(), !isChecked);
            }
        });

        alertBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-help.example/android"));
                startActivity(intent);
            }
        });

        alertBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        mAlertDialog = alertBuilder.create();
        mAlertDialog.show();
        mDataManager.setHintDisplayed(true);
    }

    @Override
    public void onDestroy() {
        if (mAlertDialog != null) {
            // Dismissing here keeps the dialog's window from outliving the fragment's activity.
            mAlertDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Different stored timestamps mean the local copy is out of date; for example new 5 and old 3
     * return true, and equal values return false.
     */
    public boolean isGeneralContentOld() {
        long newTimestamp = PreferenceUtils.getNewTimestamp(mDataManager.getContext());
        long oldTimestamp = PreferenceUtils.getOldTimestamp(mDataManager.getContext());

        return newTimestamp != oldTimestamp;
    }

    /**
     * Reads the DataManager's cached content, so a church data load must have completed before
     * this is called.
     */
    public int getBulletinTabPosition() {
        GeneralContent generalContent = mDataManager.getGeneralContent();
        ChurchData data = generalContent.getChurchData();
        return data.getBulletinTabPosition();
    }

    public int getAnnouncementTabPosition() {
        GeneralContent generalContent = mDataManager.getGeneralContent();
        ChurchData data = generalContent.getChurchData();
        return data.getAnnounceTabPosition();
    }

    /**
     * Returns the adapter's page for the selected tab, or null before the adapter exists.
     */
    @Nullable
    public Fragment getActiveFragment() {
        int tabSelectedPosition = mTablayout.getSelectedTabPosition();
        if (mPagerAdapter != null) {
            return mPagerAdapter.getItem(tabSelectedPosition);
        }
        return null;
    }
}
