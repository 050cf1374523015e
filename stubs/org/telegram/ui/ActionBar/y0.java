// Stand-in for the host messenger client's y0 (the host program, not in this source): its alert
// dialog; the builder i is built over android.app.AlertDialog.
package org.telegram.ui.ActionBar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class y0 {
    public static class i {
        private final AlertDialog.Builder builder;

        public i(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public void c(String title) {
            builder.setTitle(title);
        }

        public void a(String message) {
            builder.setMessage(message);
        }

        public void c(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
        }

        public void a(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
        }

        public void d() {
            builder.show();
        }
    }
}
