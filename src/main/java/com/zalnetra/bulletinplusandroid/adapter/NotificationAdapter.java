/*
 * Turns a list of Notification items into RecyclerView rows and routes taps to the main screen.
 * Each bound row shows a header (a type label plus the formatted creation date), a title that is
 * hidden when empty, the message, and a link row that appears only for announcements. The inner
 * ViewHolder reads the adapter's context, items and containerFragment directly. When a bulletin or
 * announcement row is tapped, it clears the container's back stack and asks the fragment tagged
 * "main" to navigate. The context is read once from the fragment in the constructor and is later
 * used for fonts and day and month names.
 */
package com.zalnetra.bulletinplusandroid.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnetra.bulletinplusandroid.R;
import com.zalnetra.bulletinplusandroid.fragment.MainFragment;
import com.zalnetra.bulletinplusandroid.model.Notification;
import com.zalnetra.bulletinplusandroid.util.DateUtils;
import com.zalnetra.bulletinplusandroid.util.FontUtils;
import com.zalnetra.bulletinplusandroid.util.HtmlUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    private Context context;
    /**
     * Values compared against Notification.push_type. Any other value gets the generic
     * notification label and does nothing when tapped.
     */
    private final int ANNOUNCEMENT = 0;
    private final int BULLETIN = 1;
    private final int COMMON_PUSH = 2;
    private ArrayList<Notification> items;
    private Fragment containerFragment;
    /**
     * A non-static inner class, so each holder can reach the adapter's context, items and
     * containerFragment.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView headerTextView;
        private TextView titleTextView;
        private TextView messageTextView;
        private TextView linkTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            headerTextView = (TextView) itemView.findViewById(R.id.notification_header_textview);
            // Typefaces are set once, when a holder is created, not on every bind, so recycled
            // rows keep them.
            headerTextView.setTypeface(FontUtils.getLightTypeface(context));
            titleTextView = (TextView) itemView.findViewById(R.id.notification_title_textview);
            titleTextView.setTypeface(FontUtils.getLightTypeface(context));
            messageTextView = (TextView) itemView.findViewById(R.id.notification_message_textview);
            messageTextView.setTypeface(FontUtils.getLightTypeface(context));
            linkTextView = (TextView) itemView.findViewById(R.id.notification_link_textview);
            linkTextView.setTypeface(FontUtils.getLightTypeface(context));
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // The position is NO_POSITION (-1) while a row is being removed or laid out again.
            // Returning early keeps items.get from receiving -1.
            if (position == RecyclerView.NO_POSITION) return;
            Notification notification = items.get(position);
            if(notification.push_type == BULLETIN) {
                // popBackStack only queues the pop, so the count stays the same while looping and
                // one pop is queued per entry. For example, 3 entries queue 3 pops.
                for(int i = 0; i < containerFragment.getFragmentManager().getBackStackEntryCount(); i++)
                    containerFragment.getFragmentManager().popBackStack();
                FragmentActivity fragmentActivity = containerFragment.getActivity();
                // The lookup goes through the activity's support manager, not the container's. If
                // no MainFragment has tag "main", the pops still happen but no navigation follows.
                Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag("main");
                if(fragment instanceof MainFragment)
                    ((MainFragment)fragment).navigateToBulletinScreen();
            }
            // The announcement branch passes item_id so MainFragment can open that specific
            // announcement.
            if(notification.push_type == ANNOUNCEMENT) {
                for(int i = 0; i < containerFragment.getFragmentManager().getBackStackEntryCount(); i++)
                    containerFragment.getFragmentManager().popBackStack();
                FragmentActivity fragmentActivity = containerFragment.getActivity();
                Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag("main");
                if(fragment instanceof MainFragment)
                    ((MainFragment)fragment).navigateToAnnouncement(notification.item_id);
            }
        }
    }

    public NotificationAdapter(Fragment containerFragment, ArrayList<Notification> items) {
        this.items = items;
        this.context = containerFragment.getContext();
        this.containerFragment = containerFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Notification notification = items.get(position);
        // Unknown push_type values keep this default label because the switch has no default case.
        int partStringId = R.string.notification;
        switch(notification.push_type) {
            case ANNOUNCEMENT:
                partStringId = R.string.announcement_notification;
                break;
            case BULLETIN:
                partStringId = R.string.bulletin_notification;
                break;
            case COMMON_PUSH:
                partStringId = R.string.notification;
                break;
        }
        // SimpleDateFormat is not thread-safe, so new formats are created on each bind. Both use
        // the default locale and time zone.
        DateFormat formatToParse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Only the day and year come from this pattern; the names are added separately. For
        // example, 6 March 2016 ends with "06 2016" after the short day name and the month name.
        DateFormat formatToDisplay = new SimpleDateFormat("dd yyyy");
        // setText replaces the recycled header text before append, so labels never pile up across
        // binds.
        holder.headerTextView.setText(partStringId);
        holder.headerTextView.append(" ");
        try {
            Date date = formatToParse.parse(notification.created_date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date.getTime());
            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, and Calendar.MONTH starts at 0 for
            // January. Both are passed to DateUtils unchanged.
            String dayName = DateUtils.getShortDayName(context, calendar.get(Calendar.DAY_OF_WEEK));
            String monthName = DateUtils.getMonth(context, calendar.get(Calendar.MONTH));
            holder.headerTextView.append(dayName + ", " + monthName + " " + formatToDisplay.format(date));
        } catch(ParseException e) {
            e.printStackTrace();
        }
        String title = notification.getName();
        String message = notification.getMessage();
        // Html.fromHtml below still renders whatever markup or entities remain after
        // HtmlUtils.removeHtmlTags.
        message = HtmlUtils.removeHtmlTags(message);
        title = HtmlUtils.removeHtmlTags(title);
        // Visibility is set in both branches because a recycled holder may still have the state
        // from another row.
        if(title.isEmpty())
            holder.titleTextView.setVisibility(View.GONE);
        else {
            holder.titleTextView.setVisibility(View.VISIBLE);
            holder.titleTextView.setText(Html.fromHtml(title));
        }
        holder.messageTextView.setText(Html.fromHtml(message));
        // The link row is likewise set both ways so that recycled rows do not keep it.
        if(notification.push_type == ANNOUNCEMENT)
            holder.linkTextView.setVisibility(View.VISIBLE);
        else
            holder.linkTextView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // The list is held by reference from the constructor, so the caller must notify the
        // adapter after changing it.
        return items.size();
    }
}
