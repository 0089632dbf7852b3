package cn.com.ralvivan;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Android takes a null text in Toast.makeText and Toast.setText (the toast shows no text);
 * Robolectric's ShadowToast calls toString() on it. ToastUtil makes its shared toast with a null
 * text and sets the message afterwards, so the host here takes null as Android does.
 */
@Implements(Toast.class)
public class NullTextToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setText(text);
        return toast;
    }

    @Override
    @Implementation
    protected void setText(CharSequence text) {
        super.setText(text == null ? "" : text);
    }
}
