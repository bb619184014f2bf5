/*
 * Builds the dialog in code: a title, the given content and three buttons. Each button dismisses
 * the dialog before running its action, and agree saves the agreement before calling the listener.
 */
package com.app.privacy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement for the privacy-dialog library: a dialog with the title, the content and agree,
 * refuse and close buttons. Each button dismisses it; agree records the agreement first.
 */
public class PrivacyDialog extends Dialog {

    public interface AgreeListener {
        void onAgree(boolean agreed);

        void onRefuse();
    }

    private AgreeListener agreeListener;
    private DialogCloseListener closeListener;

    public PrivacyDialog(Context context, String title, View content) {
        super(context);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(20);
        titleView.setGravity(Gravity.CENTER);
        layout.addView(titleView);
        layout.addView(content);
        LinearLayout buttons = new LinearLayout(getContext());
        layout.addView(buttons);
        addButton(buttons, "同意", () -> {
            PrivacyHelper.get(getContext()).setAgreed();
            agreeListener.onAgree(true);
        });
        addButton(buttons, "拒绝", () -> agreeListener.onRefuse());
        addButton(buttons, "关闭", () -> closeListener.onClose());
        setContentView(layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void addButton(LinearLayout row, String text, Runnable action) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(view -> {
            dismiss();
            action.run();
        });
        row.addView(button);
    }

    public void setAgreeListener(AgreeListener listener) {
        agreeListener = listener;
    }

    public void setCloseListener(DialogCloseListener listener) {
        closeListener = listener;
    }
}
