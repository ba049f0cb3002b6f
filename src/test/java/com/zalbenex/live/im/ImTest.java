package com.zalbenex.live.im;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zalbenex.live.AppTest;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The chat screens' tests: a fresh IM service per test, and helpers for code-built kit screens. */
public abstract class ImTest extends AppTest {

    /** Logs in to the app's server and then to IM, as the home screen does. */
    protected static JSONObject imLogIn(String mobile, String password) {
        JSONObject user = logIn(mobile, password);
        V2TIMManager.getInstance().login(user.getString("id"), user.getString("userSig"), null);
        waitFor(() -> user.getString("id").equals(V2TIMManager.getInstance().getLoginUser()));
        return user;
    }

    /** The server's rows of a table whose key is value, read when no request is changing them. */
    protected List<JSONObject> stored(String table, String key, Object value) {
        synchronized (server.store()) {
            return server.store().where(table, key, value);
        }
    }

    /** Another user sends a message to a user or a group. */
    protected static void inject(String sender, V2TIMMessage message, String receiver, String groupId) {
        V2TIMManager.getMessageManager().injectMessage(sender, message, receiver, groupId);
    }

    /** The fragment hosted in a plain activity (as the home screen and MessageActivity host it). */
    protected static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Waits for the next screen started and opens it (it must be of the class given). */
    protected static <A extends Activity> A next(Class<A> cls) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent[0]).setup().get();
    }

    /** The first view showing the text (or starting with it), in the tree under root. */
    protected static TextView byText(View root, String text) {
        TextView found = find(root, text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = find(((ViewGroup) view).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Waits for a view showing the text, then taps it. */
    protected static void tapText(View root, String text) {
        waitFor(() -> find(root, text) != null);
        find(root, text).performClick();
    }

    /** The first view of the type in the tree under root, or null. */
    protected static <V extends View> V findView(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V v = findView(((ViewGroup) view).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    protected static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** Whether a row of a kit list (a ListView) holds the text. */
    protected static boolean hasRow(View root, String text) {
        return contains(root, text) != null;
    }

    /** Waits for a row of a kit list (a ListView) holding the text, then taps it. */
    protected static void tapRow(View root, String text) {
        TextView[] row = new TextView[1];
        waitFor(() -> (row[0] = contains(root, text)) != null);
        ListView list = (ListView) row[0].getParent();
        int position = list.getPositionForView(row[0]);
        list.performItemClick(row[0], position, list.getItemIdAtPosition(position));
    }

    private static TextView contains(View view, String text) {
        if (view instanceof TextView && view.getParent() instanceof ListView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = contains(((ViewGroup) view).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    protected static int count(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps a view of a list row (the row itself when viewId is 0). */
    protected static void tap(View root, int listId, int position, int viewId) {
        RecyclerView list = root.findViewById(listId);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
