// Stand-in for Android-PickerView (com.bigkoo.pickerview / com.contrarywind.view): the library is
// not served in a usable form here (a JCenter-only artifact), so this small replacement is written
// from how the app calls it.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * A picker panel built in code: a title bar with cancel and submit, above a row of wheels. It
 * shows in a Dialog when the options say so, else over the activity's content with a dimmed
 * background that dismisses it when tapped.
 */
public abstract class BasePickerView {

    protected final Context context;
    protected final PickerOptions mPickerOptions;
    protected final FrameLayout rootView;
    protected final LinearLayout contentContainer;
    private Dialog mDialog;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        context = options.context;
        float dp = context.getResources().getDisplayMetrics().density;
        rootView = new FrameLayout(context);
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(options.bgColor);
        contentContainer.setClickable(true);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(options.titleBgColor);
        TextView cancel = titleButton("取消", options.cancelColor, dp);
        TextView submit = titleButton("确定", options.submitColor, dp);
        titleBar.addView(cancel);
        titleBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        titleBar.addView(submit);
        contentContainer.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * dp)));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPickerOptions.cancelListener != null) {
                    mPickerOptions.cancelListener.onClick(v);
                }
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dismiss();
            }
        });
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        if (options.isDialog) {
            mDialog = new Dialog(context);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.setContentView(rootView);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            rootView.setBackgroundColor(0x60000000);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    private TextView titleButton(String text, int color, float dp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        view.setPadding((int) (15 * dp), 0, (int) (15 * dp), 0);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** Puts the wheels row under the title bar. */
    protected void setWheels(View wheels) {
        contentContainer.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The id of the app resource id with this name, so callers can find a wheel by R.id; else a new id. */
    protected int idNamed(String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    /** Hands the choice to the listener; called by the submit button, which is passed as v. */
    protected abstract void returnData(View v);

    public void show() {
        if (mDialog != null) {
            mDialog.show();
            return;
        }
        if (rootView.getParent() != null) {
            return;
        }
        Activity activity = findActivity(context);
        if (activity != null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(rootView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : rootView.getParent() != null;
    }

    /** The dialog it shows in, or null when it is not a dialog picker. */
    public Dialog getDialog() {
        return mDialog;
    }

    /** The panel (title bar and wheels); its layout params are those of a FrameLayout child. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
