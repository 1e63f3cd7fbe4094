/*
 * The Builder collects the items, cancel text, listener, gravity and animation. show() builds a
 * fresh dialog from dialog_menu, binds the items to its ListView and wires both kinds of click.
 * Nothing is shown until show() is called.
 */
package com.galvilor.fx_intelligence_vertical.util.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galvilor.fx_intelligence_vertical.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu dialog: a list of texts to pick one from, and a cancel button.
 */
public class MenuDialog {

    /**
     * T is the type of the list's items; the picked item is always passed as its text, so the
     * listener may be written raw or as OnListener&lt;String&gt;.
     */
    public interface OnListener<T> {
        /**
         * position indexes the builder's item list, and text is that item's toString.
         */
        void onSelected(Dialog dialog, int position, String text);

        void onCancel(Dialog dialog);
    }

    public static class Builder {
        private final FragmentActivity activity;
        private String cancel;
        private final List<CharSequence> list = new ArrayList<>();
        /**
         * Wildcard so a listener of any T is accepted, since onSelected always takes a String.
         */
        private OnListener<?> listener;
        /**
         * The dialog is centred unless setGravity changes it.
         */
        private int gravity = Gravity.CENTER;
        /**
         * 0 keeps the window's default animation.
         */
        private int animStyle = 0;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        /** null hides the cancel button. */
        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setList(List<? extends CharSequence> data) {
            // Clearing first makes each call replace the items. The items are copied into this
            // list, so later changes to data do not reach it.
            list.clear();
            list.addAll(data);
            return this;
        }

        public Builder setListener(OnListener<?> listener) {
            this.listener = listener;
            return this;
        }

        /** Where the dialog sits in the window, e.g. Gravity.BOTTOM. */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        /** Picking an item or cancelling closes the dialog, then tells the listener. */
        public Dialog show() {
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_menu);
            ListView listView = dialog.findViewById(R.id.dialog_menu_list);
            // Each row shows its item's toString in the platform's one-line layout.
            listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, list));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dialog.dismiss();
                    if (listener != null) {
                        // The text is read from the builder's list when the click happens, so a
                        // setList after show changes what is reported.
                        listener.onSelected(dialog, position, list.get(position).toString());
                    }
                }
            });
            TextView cancelView = dialog.findViewById(R.id.dialog_menu_cancel);
            // A null cancel text sets an empty text, and the next line hides the view.
            cancelView.setText(cancel);
            cancelView.setVisibility(cancel == null ? View.GONE : View.VISIBLE);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onCancel(dialog);
                    }
                }
            });
            Window window = dialog.getWindow();
            // Gravity and animation are applied to the window before it is shown.
            window.setGravity(gravity);
            if (animStyle != 0) {
                window.setWindowAnimations(animStyle);
            }
            dialog.show();
            // Set once the dialog is showing: the window spans the full width and is only as tall
            // as its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }
}
