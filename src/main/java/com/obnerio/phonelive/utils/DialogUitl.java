/*
 * Builds a loading dialog in code: a spinner with a line of text beside it, which the user cannot
 * cancel.
 */
package com.obnerio.phonelive.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DialogUitl {

    /**
     * A dialog with a spinner and the text.
     */
    public static Dialog loadingDialog(Context context, String text) {
        Dialog dialog = new Dialog(context);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        // The padding values are raw pixels, not dp, so the gaps look smaller on denser screens.
        content.setPadding(40, 40, 40, 40);
        content.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText(text);
        message.setPadding(30, 0, 0, 0);
        content.addView(message);
        dialog.setContentView(content);
        // Back and outside taps do not close it, so the caller must dismiss it when the work ends.
        dialog.setCancelable(false);
        return dialog;
    }
}
