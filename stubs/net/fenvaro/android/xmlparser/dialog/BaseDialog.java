/*
 * Stand-in for the maker's dialog class (its library is not to be had): a dialog showing a content view
 * at a share of the screen width.
 */
package net.fenvaro.android.xmlparser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

public class BaseDialog extends Dialog {
    public final View contentView;
    private final Builder builder;

    public BaseDialog(Builder builder, int themeResId) {
        super(builder.contextRef.get(), themeResId);
        this.builder = builder;
        this.contentView = builder.contentView;
        setContentView(contentView);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * builder.widthRatio);
            window.setAttributes(params);
        }
    }

    public void setOnViewClickListener(int id, View.OnClickListener listener) {
        View view = contentView.findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static class Builder {
        public final WeakReference<Context> contextRef;
        public View contentView;
        public float widthRatio = 0.9f;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        public int themeResId = 0;

        public Builder(Context context) {
            contextRef = new WeakReference<>(context);
        }
    }
}
