/*
 * Shows a reading plan of dated titles and opens ReadFragment for the tapped entry. onViewCreated
 * turns each of the button's reading dates into a BibleReadingPlanItem built from its date and
 * title strings, and BibleReadingPlanAdapter displays them. On a tap, the item's date comes back
 * from the adapter as a Date. It is formatted as year-month-day and passed on under "date".
 */
package com.zalnetra.bulletinplusandroid.fragment.build;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.adapter.BibleReadingPlanAdapter;
import com.zalnetra.bulletinplusandroid.fragment.BaseFragment;
import com.zalnetra.bulletinplusandroid.model.BibleReadingPlanItem;
import com.zalnetra.bulletinplusandroid.retrofit.model.Button;
import com.zalnetra.bulletinplusandroid.retrofit.model.ReadingDate;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BibleReadingPlanFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.bible_reading_plan_listview) ListView mListView;

    private Button mButton;
    private BibleReadingPlanAdapter mReadingPlanAdapter;

    public BibleReadingPlanFragment() {
        // empty constructor
    }

    /**
     * onViewCreated iterates mButton.readingDates, so the fragment needs a button set here.
     */
    public static BibleReadingPlanFragment newInstance(Button button) {
        BibleReadingPlanFragment instance = new BibleReadingPlanFragment();
        instance.mButton = button;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bible_reading_plan,
                container, false);
        prepareOnCreateView(container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // one item per reading date of the button, holding its date and title
        ArrayList<BibleReadingPlanItem> items = new ArrayList<>();
        for (ReadingDate readingDate: mButton.readingDates) {
            String date = readingDate.getDate();
            String title = readingDate.getTitle();
            BibleReadingPlanItem item = new BibleReadingPlanItem(date, title);
            items.add(item);
        }

        // Kept in a field so onItemClick can fetch the item at the tapped position.
        mReadingPlanAdapter = new BibleReadingPlanAdapter(getContext(), items);
        mListView.setAdapter(mReadingPlanAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Get the date of the item at the selected listView position
        Date selectedDate = mReadingPlanAdapter.getItem(position).getDate();
        // create a date string with the proper format
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // SimpleDateFormat uses the device's default time zone, so the day written is the day in
        // that zone. The pattern gives a four-digit year and a two-digit month and day joined by
        // hyphens.
        String dateAsString = dateFormat.format(selectedDate);

        // open the ReadFragment
        Bundle bundle = new Bundle();
        bundle.putString("date", dateAsString);
        BaseFragment fragment = new ReadFragment();
        fragment.setArguments(bundle);
        fragment.show(getActivity(), "Read");
    }
}
