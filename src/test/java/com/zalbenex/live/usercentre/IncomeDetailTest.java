package com.zalbenex.live.usercentre;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbenex.live.AppTest;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.IncomeDetailActivity;
import com.zalbenex.live.fragment.IncomeDetailInnerFragment;

import org.junit.Test;

import static com.zalbenex.live.usercentre.Screens.open;
import static com.zalbenex.live.usercentre.Screens.text;
import static org.junit.Assert.assertEquals;

public class IncomeDetailTest extends AppTest {

    private static IncomeDetailInnerFragment tab(IncomeDetailActivity activity, int type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("type") == type) {
                return (IncomeDetailInnerFragment) fragment;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static int rows(IncomeDetailInnerFragment tab) {
        return ((RecyclerView) tab.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void showsEachKindOfIncomeByMonth() {
        logIn("13800000001", "secret01");
        IncomeDetailActivity activity = open(IncomeDetailActivity.class, host -> IncomeDetailActivity.forward(host, 0));
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() == 3 && rows(tab(activity, 0)) == 2);
        View first = ((RecyclerView) tab(activity, 0).getView().findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("Plan purchase", text(first, R.id.tv_text));
        assertEquals("-58", text(first, R.id.tv_value));
        waitFor(() -> rows(tab(activity, 1)) == 2 && rows(tab(activity, 2)) == 1);

        // The month picker hands its label to every tab.
        tab(activity, 0).updateData("2024/05");
        tab(activity, 1).updateData("2024/05");
        waitFor(() -> rows(tab(activity, 1)) == 0 && rows(tab(activity, 0)) == 2);
        assertEquals(View.VISIBLE, tab(activity, 1).getView().findViewById(R.id.ll_empty).getVisibility());
    }
}
