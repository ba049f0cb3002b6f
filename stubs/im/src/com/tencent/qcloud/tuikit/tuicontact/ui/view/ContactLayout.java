// Stand-in for the UI kit's ContactLayout: the contact page's body, holding its ContactListView.
package com.tencent.qcloud.tuikit.tuicontact.ui.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.tencent.qcloud.tuikit.timcommon.util.TUIViews;

/** A vertical layout around the contact list. */
public class ContactLayout extends LinearLayout {
    private final ContactListView contactListView;

    public ContactLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        contactListView = new ContactListView(context);
        addView(contactListView, TUIViews.fill());
    }

    public ContactListView getContactListView() {
        return contactListView;
    }
}
