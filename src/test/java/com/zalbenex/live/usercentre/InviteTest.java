/*
 * Checks the invitation screens: the invited-friends list with its reward and friend count, and
 * the share page's link, QR image and copy-to-clipboard. It then checks the team totals and a
 * member's detail page. Each screen is started through its forward method via Screens.open or next
 * and read with the Screens helpers.
 */
package com.zalbenex.live.usercentre;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ImageView;

import com.zalbenex.live.AppTest;
import com.zalbenex.live.R;
import com.zalbenex.live.activity.InviteFriendActivity;
import com.zalbenex.live.activity.MyTeamActivity;
import com.zalbenex.live.activity.MyTeamDetailActivity;
import com.zalbenex.live.activity.ShareActivity;
import com.zalbenex.live.model.UserBean;

import org.junit.Test;

import static com.zalbenex.live.usercentre.Screens.count;
import static com.zalbenex.live.usercentre.Screens.item;
import static com.zalbenex.live.usercentre.Screens.next;
import static com.zalbenex.live.usercentre.Screens.open;
import static com.zalbenex.live.usercentre.Screens.row;
import static com.zalbenex.live.usercentre.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class InviteTest extends AppTest {

    @Test
    public void showsTheFriendsIInvitedAndMyInvitationLink() {
        logIn("13800000001", "secret01");
        InviteFriendActivity invite = open(InviteFriendActivity.class, InviteFriendActivity::forward);
        // The four list items and the 165.50 reward must both show before the other fields are
        // read.
        waitFor(() -> count(invite, R.id.recyclerView) == 4 && "165.50".equals(text(invite, R.id.tv_reward)));
        assertEquals("1", text(invite, R.id.tv_friend_count));
        // The item is read from the adapter as a UserBean, so this check does not need the row
        // laid out.
        assertEquals("Chen Jie", ((UserBean) item(invite, R.id.recyclerView, 0)).getUser_nickname());

        ShareActivity share = open(ShareActivity.class, ShareActivity::forward);
        String url = "https://www.example.com/invite?code=10001";
        waitFor(() -> url.equals(text(share, R.id.tv_url)));
        assertNotNull(((ImageView) share.findViewById(R.id.iv_qrcode)).getDrawable());
        // Tapping copy puts the URL shown in tv_url on the system clipboard as the first item of
        // the primary clip.
        share.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void showsMyTeamAndWhomAMemberInvited() {
        logIn("13800000001", "secret01");
        MyTeamActivity team = open(MyTeamActivity.class, MyTeamActivity::forward);
        // Row 0 is tapped below, so it must be laid out as well as counted.
        waitFor(() -> count(team, R.id.recyclerView) == 4 && row(team, R.id.recyclerView, 0) != null);
        String people = team.getString(R.string.unit_people);
        // The totals carry the unit_people string as a suffix; the 7 in tv_total equals the 4 in
        // tv_one plus the 3 in tv_two.
        assertEquals("7" + people, text(team, R.id.tv_total));
        assertEquals("4" + people, text(team, R.id.tv_one));
        assertEquals("3" + people, text(team, R.id.tv_two));

        row(team, R.id.recyclerView, 0).performClick();
        // Builds the detail screen from the intent the team screen started when row 0 was tapped.
        MyTeamDetailActivity detail = next(team, MyTeamDetailActivity.class);
        waitFor(() -> "Chen Jie".equals(text(detail, R.id.tv_name)));
        assertEquals("12.00", text(detail, R.id.tv_income));
        // The member's list holds a single entry.
        assertEquals(1, count(detail, R.id.recyclerView));
    }
}
