/*
 * Shows the values of one technique group, one string per row. Each row pairs its value with a
 * label string resource chosen by the group name given at construction and by the row's layout
 * position. Unknown names or positions get an empty label.
 */
package com.zalbenex.live.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenex.live.R;

import java.util.List;

public class FbPlayerTechniqueInnerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The group name, fixed at construction. It selects which label table getText reads.
     */
    private String mName;

    public FbPlayerTechniqueInnerAdapter(int layoutResId, List<String> data, String name) {
        super(layoutResId, data);
        mName = name;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The label is picked by layout position, so the value at index i in the list gets label i
        // of its group.
        helper.setText(R.id.tv_text, getText(helper.getLayoutPosition()));
        if (!TextUtils.isEmpty(item)) {
            helper.setText(R.id.tv_value, item);
        } else {
            helper.setText(R.id.tv_value, "");
        }
    }

    /**
     * The name is matched against five literal group names, with 3, 5, 6, 4 and 7 labels in that
     * order. The position is then matched in that group's switch. A position past the table
     * returns "". For example, in the second group position 4 gives player_technique_text8, but
     * position 5 gives an empty label.
     */
    private String getText(int pos) {
        String text = "";
        // Each equals is called on the literal, so a null mName simply matches no group and every
        // label stays "".
        if ("比赛".equals(mName)) {
            switch (pos) {
                case 0:
                    text = mContext.getString(R.string.player_technique_text1);
                    break;
                case 1:
                    text = mContext.getString(R.string.player_technique_text2);
                    break;
                case 2:
                    text = mContext.getString(R.string.player_technique_text3);
                    break;
            }
        } else if ("进球".equals(mName)) {
            switch (pos) {
                case 0:
                    text = mContext.getString(R.string.player_technique_text4);
                    break;
                case 1:
                    text = mContext.getString(R.string.player_technique_text5);
                    break;
                case 2:
                    text = mContext.getString(R.string.player_technique_text6);
                    break;
                case 3:
                    text = mContext.getString(R.string.player_technique_text7);
                    break;
                case 4:
                    text = mContext.getString(R.string.player_technique_text8);
                    break;
            }
        } else if ("传球".equals(mName)) {
            switch (pos) {
                case 0:
                    text = mContext.getString(R.string.player_technique_text9);
                    break;
                case 1:
                    text = mContext.getString(R.string.player_technique_text10);
                    break;
                case 2:
                    text = mContext.getString(R.string.player_technique_text11);
                    break;
                case 3:
                    text = mContext.getString(R.string.player_technique_text12);
                    break;
                case 4:
                    text = mContext.getString(R.string.player_technique_text13);
                    break;
                case 5:
                    text = mContext.getString(R.string.player_technique_text14);
                    break;
            }
        } else if ("防守".equals(mName)) {
            switch (pos) {
                case 0:
                    text = mContext.getString(R.string.player_technique_text15);
                    break;
                case 1:
                    text = mContext.getString(R.string.player_technique_text16);
                    break;
                case 2:
                    text = mContext.getString(R.string.player_technique_text17);
                    break;
                case 3:
                    text = mContext.getString(R.string.player_technique_text18);
                    break;
            }
        } else if ("其他".equals(mName)) {
            switch (pos) {
                case 0:
                    text = mContext.getString(R.string.player_technique_text19);
                    break;
                case 1:
                    text = mContext.getString(R.string.player_technique_text20);
                    break;
                case 2:
                    text = mContext.getString(R.string.player_technique_text21);
                    break;
                case 3:
                    text = mContext.getString(R.string.player_technique_text22);
                    break;
                case 4:
                    text = mContext.getString(R.string.player_technique_text23);
                    break;
                case 5:
                    text = mContext.getString(R.string.player_technique_text24);
                    break;
                case 6:
                    text = mContext.getString(R.string.player_technique_text25);
                    break;
            }
        }

        return text;
    }
}
