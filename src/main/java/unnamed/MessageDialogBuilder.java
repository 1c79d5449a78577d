/*
 * Builds a dialog's content in code: a vertical layout holding an icon, a title, a message and a
 * row of buttons. The setters change those views directly, and each button call adds one more
 * equal-width button. show() puts the content into a new dialog with no title bar that cannot be
 * cancelled. dismiss() closes it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message dialog with an icon, a title, a message and two buttons, in the given colours. A
 * button runs its listener; the listener closes the dialog when it should.
 */
public class MessageDialogBuilder {
    private final Context context;
    private final LinearLayout content;
    private final ImageView icon;
    private final TextView title, message;
    private final LinearLayout buttons;
    /**
     * This stays null until show() runs.
     */
    private Dialog dialog;

    public MessageDialogBuilder(Context context) {
        this.context = context;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 32, 32, 16);
        icon = new ImageView(context);
        title = new TextView(context);
        title.setTextSize(20);
        message = new TextView(context);
        message.setPadding(0, 16, 0, 16);
        buttons = new LinearLayout(context);
        content.addView(icon);
        content.addView(title);
        content.addView(message);
        content.addView(buttons);
    }

    /**
     * The argument is a colour resource id, resolved through the resources, not a colour value.
     */
    public MessageDialogBuilder setBackgroundColor(int colorRes) {
        content.setBackgroundColor(context.getResources().getColor(colorRes));
        return this;
    }

    public MessageDialogBuilder setTextColor(int colorRes) {
        int color = context.getResources().getColor(colorRes);
        title.setTextColor(color);
        message.setTextColor(color);
        return this;
    }

    public MessageDialogBuilder setIcon(int drawableRes) {
        icon.setImageResource(drawableRes);
        return this;
    }

    public MessageDialogBuilder setTitle(String text) {
        title.setText(text);
        return this;
    }

    public MessageDialogBuilder setMessage(String text) {
        message.setText(text);
        return this;
    }

    /**
     * Positive and negative buttons are added the same way, so the order of the calls alone sets
     * their left-to-right order.
     */
    public MessageDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        return addButton(text, listener);
    }

    public MessageDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        return addButton(text, listener);
    }

    private MessageDialogBuilder addButton(String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        // A zero width with a weight of 1 makes all the buttons share the row equally.
        buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return this;
    }

    public MessageDialogBuilder show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A non-cancelable dialog is not closed by back or by touches outside it, so only a
        // listener calling dismiss closes it.
        dialog.setCancelable(false);
        dialog.setContentView(content);
        dialog.show();
        return this;
    }

    public void dismiss() {
        // This does nothing before show() or once the dialog is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
