// Stand-in for the UI kit's ContactListView: a contact list built in code.
package com.tencent.qcloud.tuikit.tuicontact.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.timcommon.util.TUIViews;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.ui.pages.GroupListActivity;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Contacts, pinned ("top") entries first, then by index tag and name. In the normal mode a tap
 * opens the chat with the contact (the pinned entry opens the group list); in select mode a tap
 * ticks the contact.
 */
public class ContactListView extends ListView {
    private final List<ContactItemBean> data = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private boolean selectMode;

    public ContactListView(Context context) {
        super(context);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> onClick(data.get(position)));
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        adapter.notifyDataSetChanged();
    }

    /** Replaces the whole list. */
    public void onDataSourceChanged(List<ContactItemBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        Collections.sort(data, (a, b) -> {
            if (a.isTop() != b.isTop()) {
                return a.isTop() ? -1 : 1;
            }
            int c = tag(a).compareTo(tag(b));
            return c != 0 ? c : String.valueOf(a.getDisplayName()).compareTo(String.valueOf(b.getDisplayName()));
        });
        adapter.notifyDataSetChanged();
    }

    public List<ContactItemBean> getData() {
        return Collections.unmodifiableList(data);
    }

    /** The ticked contacts. */
    public List<ContactItemBean> getSelectedList() {
        List<ContactItemBean> out = new ArrayList<>();
        for (ContactItemBean b : data) {
            if (b.isSelected()) {
                out.add(b);
            }
        }
        return out;
    }

    private void onClick(ContactItemBean bean) {
        if (selectMode) {
            if (!bean.isTop()) {
                bean.setSelected(!bean.isSelected());
                adapter.notifyDataSetChanged();
            }
        } else if (bean.isTop() || bean.getId() == null) {
            getContext().startActivity(new Intent(getContext(), GroupListActivity.class));
        } else {
            ContactUtils.startChatActivity(bean.getId(), V2TIMConversation.V2TIM_C2C, bean.getDisplayName(), null);
        }
    }

    /** The set tag, or the name's first letter ("#" when it is not a letter); "#" sorts last. */
    private static String tag(ContactItemBean b) {
        String t = b.getBaseIndexTag();
        if (t == null || t.isEmpty()) {
            String name = b.getDisplayName();
            char c = name == null || name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
            t = c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
        }
        return "#".equals(t) ? "\uFFFF" : t.toUpperCase(Locale.ROOT);
    }

    private final class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public ContactItemBean getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ContactItemBean b = getItem(position);
            TextView row = convertView instanceof TextView ? (TextView) convertView : TUIViews.row(getContext(), "");
            String mark = selectMode && !b.isTop() ? (b.isSelected() ? "\u2611 " : "\u2610 ") : "";
            row.setText(mark + b.getDisplayName());
            return row;
        }
    }
}
