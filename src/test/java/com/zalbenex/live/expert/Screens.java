/*
 * Static helpers for the expert tests. Open runs a screen's forward on a bare host activity and
 * passes the host to next, which builds the started activity after checking its class. Text,
 * count, item and row read a TextView, a RecyclerView's adapter size or item, or a laid-out row
 * view. Each has an Activity overload that searches the window's decor view. Choose and dialog act
 * on the latest dialog, and shown checks an activity view's visibility.
 */
package com.zalbenex.live.expert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenex.live.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/** Starting the experts' screens the way the app does, and reading what they show. */
final class Screens {

    private Screens() {
    }

    /** Starts the screen by its forward(...), as another screen of the app does. */
    static <T extends Activity> T open(Class<T> type, Consumer<Activity> forward) {
        // The host is never shown. It only records the intent that forward starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        forward.accept(host);
        return next(host, type);
    }

    /** The screen that from started last, brought up. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Reading the next started intent consumes it, so a second call returns the one after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A forward that starts a different screen fails here, naming the class actually started.
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        // setup drives the new activity through create, start and resume, so its views exist on
        // return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static int count(View root, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(id)).getAdapter();
        // A missing adapter gives -1 rather than 0, so a wait for a count, even 0, cannot pass
        // before the list is set up.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    static int count(Activity activity, int id) {
        return count(activity.getWindow().getDecorView(), id);
    }

    @SuppressWarnings("unchecked")
    static <T> T item(View root, int id, int position) {
        // The adapter must be a BaseQuickAdapter. The cast to T is unchecked, so a wrong type
        // fails at the caller.
        return (T) ((BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(id)).getAdapter()).getItem(position);
    }

    static <T> T item(Activity activity, int id, int position) {
        return item(activity.getWindow().getDecorView(), id, position);
    }

    /** The row view at position once the list has laid it out, or null. */
    static View row(View root, int id, int position) {
        // Returns null for positions not laid out yet or scrolled away, which is why tests wait
        // for or scroll to a row first.
        RecyclerView.ViewHolder holder = ((RecyclerView) root.findViewById(id)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static View row(Activity activity, int id, int position) {
        return row(activity.getWindow().getDecorView(), id, position);
    }

    /** Taps the entry of the latest list dialog that reads text. */
    static void choose(String text) {
        // Entries are the direct children of ll_container, and each must be a TextView.
        ViewGroup list = ShadowDialog.getLatestDialog().findViewById(R.id.ll_container);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // An entry with no matching text fails the test instead of silently tapping nothing.
        throw new AssertionError("no entry " + text);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static boolean shown(Activity activity, int id) {
        // Only VISIBLE counts, so INVISIBLE and GONE both read as not shown. A parent's visibility
        // is not considered.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
