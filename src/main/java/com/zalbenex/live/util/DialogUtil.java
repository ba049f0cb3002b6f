package com.zalbenex.live.util;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zalbenex.live.R;
import com.zalbenex.live.model.ExpertPlanBean;

import java.util.List;

/**
 * The app's dialogs.
 */
public class DialogUtil {

    /** The confirm button of a dialog; content is what the user typed ("" where nothing is typed). */
    public interface SimpleCallback {
        void onConfirmClick(Dialog dialog, String content);
    }

    /** A {@link SimpleCallback} that is also told when the dialog is cancelled. */
    public interface SimpleCallback2 extends SimpleCallback {
        void onCancelClick();
    }

    /** The item picked in a list dialog: its text and its key in the SparseArray. */
    public interface StringArrayDialogCallback {
        void onItemClick(String text, int tag);
    }

    /** Told when the user has shared (to WeChat or by copying the link). */
    public interface ShareCallback {
        void onClickShare();
    }

    /**
     * A small blocking dialog with a spinner and a text, for uploads and loading.
     */
    public static Dialog loadingDialog(Context context, String text) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.text)).setText(text);
        return dialog;
    }

    private static Dialog create(Context context, int layout) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(layout);
        return dialog;
    }

    private static void dismissOnClick(final Dialog dialog, int id) {
        dialog.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * A message with cancel and confirm; confirm closes the dialog, then calls back with "".
     */
    public static Dialog showSimpleDialog(Context context, String content, final SimpleCallback callback) {
        final Dialog dialog = create(context, R.layout.dialog_simple);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(content);
        dismissOnClick(dialog, R.id.btn_cancel);
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirmClick(dialog, "");
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /** A one-line input under a title; see the full form. */
    public static Dialog showSimpleInputDialog(Context context, String title, SimpleCallback callback) {
        return showSimpleInputDialog(context, title, "", "", 0, 0, callback);
    }

    /**
     * An input under a title, filled with content, showing hint while empty. inputType 0 means
     * plain text, maxLength 0 no limit. Confirm passes the text (trimmed) and leaves closing the
     * dialog to the callback, so it can keep it open on a bad value; cancel closes it.
     */
    public static Dialog showSimpleInputDialog(Context context, String title, String content, String hint,
                                               int inputType, int maxLength, final SimpleCallback callback) {
        final Dialog dialog = create(context, R.layout.dialog_simple_input);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        final EditText input = dialog.findViewById(R.id.et_input);
        if (inputType != 0) {
            input.setInputType(inputType);
        }
        if (maxLength > 0) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        input.setHint(hint);
        if (!TextUtils.isEmpty(content)) {
            input.setText(content);
            input.setSelection(input.length());
        }
        dismissOnClick(dialog, R.id.btn_cancel);
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirmClick(dialog, input.getText().toString().trim());
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * A list of choices, one row per entry of array in key order, and cancel; tapping a row closes
     * the dialog and passes its text and key.
     */
    public static Dialog showStringArrayDialog(Context context, final SparseArray<String> array,
                                               final StringArrayDialogCallback callback) {
        final Dialog dialog = create(context, R.layout.dialog_string_array);
        LinearLayout container = dialog.findViewById(R.id.ll_container);
        int padding = DpUtil.dp2px(14);
        for (int i = 0; i < array.size(); i++) {
            final int tag = array.keyAt(i);
            final String text = array.valueAt(i);
            TextView item = new TextView(context);
            item.setText(text);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setTextColor(context.getResources().getColor(R.color.c_333333));
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onItemClick(text, tag);
                    }
                }
            });
            container.addView(item, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dismissOnClick(dialog, R.id.btn_cancel);
        dialog.show();
        return dialog;
    }

    /**
     * A password input for paying. Confirm with an empty password only shows a hint; otherwise it
     * closes the dialog and passes the password. Cancel closes it and tells the callback.
     */
    public static Dialog showInputPayPwdDialog(final Context context, final SimpleCallback2 callback) {
        final Dialog dialog = create(context, R.layout.dialog_pay_pwd);
        final EditText input = dialog.findViewById(R.id.et_pwd);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onCancelClick();
                }
            }
        });
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = input.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.show(context.getString(R.string.dialog_pay_pwd_empty));
                    return;
                }
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirmClick(dialog, pwd);
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Rewards an expert (avatar and name from bean) with coins. Confirm with no amount only shows a
     * hint; otherwise it closes the dialog and passes the amount as typed.
     */
    public static Dialog showExpertRewardDialog(final Context context, ExpertPlanBean bean, final SimpleCallback callback) {
        final Dialog dialog = create(context, R.layout.dialog_expert_reward);
        if (bean != null) {
            GlideUtil.loadUserImageDefault(context, bean.getDynamics_avatar(), (ImageView) dialog.findViewById(R.id.iv_avatar));
            ((TextView) dialog.findViewById(R.id.tv_name)).setText(bean.getDynamics_nickname());
        }
        final EditText input = dialog.findViewById(R.id.et_amount);
        dismissOnClick(dialog, R.id.btn_cancel);
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = input.getText().toString().trim();
                if (TextUtils.isEmpty(amount) || Long.parseLong(amount) <= 0) {
                    ToastUtil.show(context.getString(R.string.dialog_reward_empty));
                    return;
                }
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirmClick(dialog, amount);
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * A bottom sheet sharing url: to a WeChat chat or Moments through api, or by copying it. Each
     * share closes the sheet and calls back; without WeChat installed it only says so.
     */
    public static Dialog showShareDialog(final Context context, final IWXAPI api, final String url,
                                         final ShareCallback callback) {
        final Dialog dialog = create(context, R.layout.dialog_share);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.tv_copy_link) {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("url", url));
                    ToastUtil.show(context.getString(R.string.copy_success));
                } else if (api == null || !api.isWXAppInstalled()) {
                    ToastUtil.show(context.getString(R.string.dialog_share_no_wechat));
                    return;
                } else {
                    WXWebpageObject page = new WXWebpageObject();
                    page.webpageUrl = url;
                    WXMediaMessage message = new WXMediaMessage(page);
                    message.title = context.getString(R.string.app_name);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "webpage" + System.currentTimeMillis();
                    req.message = message;
                    req.scene = v.getId() == R.id.tv_moments
                            ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                }
                dialog.dismiss();
                if (callback != null) {
                    callback.onClickShare();
                }
            }
        };
        dialog.findViewById(R.id.tv_wechat).setOnClickListener(listener);
        dialog.findViewById(R.id.tv_moments).setOnClickListener(listener);
        dialog.findViewById(R.id.tv_copy_link).setOnClickListener(listener);
        dismissOnClick(dialog, R.id.btn_cancel);
        dialog.show();
        return dialog;
    }

    /** A one-column picker over list; submit passes the picked index as options1. */
    public static OptionsPickerView<String> showCommonPickerDialog(Context context, List<String> list,
                                                                   OnOptionsSelectListener listener) {
        OptionsPickerView<String> picker = new OptionsPickerBuilder(context, listener).build();
        picker.setPicker(list);
        picker.show();
        return picker;
    }

    /**
     * A two-column picker: options1 and, beside it, the sub-list of the picked item; option1 and
     * option2 are selected first.
     */
    public static OptionsPickerView<String> showCommonPickerDialog(Context context, List<String> options1,
                                                                   List<List<String>> options2, int option1, int option2,
                                                                   OnOptionsSelectListener listener) {
        OptionsPickerView<String> picker = new OptionsPickerBuilder(context, listener)
                .setSelectOptions(option1, option2).build();
        picker.setPicker(options1, options2);
        picker.show();
        return picker;
    }

    /**
     * Offers the update to version (unless this is the installed version): its text, a button
     * that opens url in the browser and, when the update is not mandatory, "later". A mandatory
     * update can't be cancelled and stays open.
     */
    public static Dialog showVersionUpdateDialog(final Context context, final boolean mandatory, String version,
                                                 String text, final String url) {
        try {
            String installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (TextUtils.equals(installed, version)) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        final Dialog dialog = create(context, R.layout.dialog_version_update);
        dialog.setCancelable(!mandatory);
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(context.getString(R.string.dialog_update_title, version));
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(text);
        View later = dialog.findViewById(R.id.btn_cancel);
        later.setVisibility(mandatory ? View.GONE : View.VISIBLE);
        dismissOnClick(dialog, R.id.btn_cancel);
        dialog.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtil.show(url);
                    }
                }
                if (!mandatory) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        return dialog;
    }
}
