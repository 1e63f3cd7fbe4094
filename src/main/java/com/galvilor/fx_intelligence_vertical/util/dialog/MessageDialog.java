/*
 * The Builder holds the texts and the listener, and show() fills a fresh dialog_message dialog
 * with them and wires both buttons. Each show() call builds its own dialog from the builder's
 * current values.
 */
package com.galvilor.fx_intelligence_vertical.util.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galvilor.fx_intelligence_vertical.R;

/**
 * Message dialog with a title, a text, a confirm and a cancel button.
 */
public class MessageDialog {

    /**
     * Both methods run after the dialog has been dismissed. With no listener set, the buttons only
     * close it.
     */
    public interface OnListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public static class Builder {
        private final FragmentActivity activity;
        /**
         * Any text left null shows as empty, except for the title and cancel rules below.
         */
        private String title;
        private String message;
        private String confirm;
        private String cancel;
        private OnListener listener;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        /** An empty title is not shown. */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The confirm button is always visible, even with no text set.
         */
        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        /** null hides the cancel button. */
        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        /** Each button closes the dialog, then tells the listener. */
        public Dialog show() {
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_message);
            TextView titleView = dialog.findViewById(R.id.dialog_message_title);
            TextView cancelView = dialog.findViewById(R.id.dialog_message_cancel);
            TextView confirmView = dialog.findViewById(R.id.dialog_message_confirm);
            titleView.setText(title);
            // TextUtils.isEmpty covers both null and "", so either one hides the title.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            ((TextView) dialog.findViewById(R.id.dialog_message_text)).setText(message);
            confirmView.setText(confirm);
            cancelView.setText(cancel);
            // Only null hides cancel; "" leaves an empty button that can still be tapped.
            cancelView.setVisibility(cancel == null ? View.GONE : View.VISIBLE);
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onConfirm(dialog);
                    }
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onCancel(dialog);
                    }
                }
            });
            dialog.show();
            // Returned so the caller can dismiss it later.
            return dialog;
        }
    }
}
