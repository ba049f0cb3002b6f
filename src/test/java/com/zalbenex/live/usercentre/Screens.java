package com.zalbenex.live.usercentre;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.fragment.UserFragment;

import org.robolectric.Robolectric;

import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/** Starting the user centre's screens the way the app does, and reading what they show. */
final class Screens {

    private Screens() {
    }

    /** Starts the screen by its forward(...), as another screen of the app does. */
    static <T extends Activity> T open(Class<T> type, Consumer<Activity> forward) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        forward.accept(host);
        return next(host, type);
    }

    /** Taps the entry id on the Me tab (hosted as MainActivity hosts it) and brings up its screen. */
    static <T extends Activity> T fromMeTab(int id, Class<T> type) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserFragment()).commitNow();
        host.findViewById(id).performClick();
        return next(host, type);
    }

    /** The screen that from started last, brought up. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int count(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    @SuppressWarnings("unchecked")
    static <T> T item(Activity activity, int id, int position) {
        return (T) ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(id)).getAdapter()).getItem(position);
    }

    /** The row view at position once the list has laid it out, or null. */
    static View row(Activity activity, int id, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) activity.findViewById(id)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
