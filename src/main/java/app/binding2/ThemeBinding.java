/*
 * Holds the theme picker's radio group and its follow-system, white and black radio buttons. Each
 * is set once in the constructor, after the root view is passed to ViewDataBinding with no binding
 * component and no observed fields.
 */
package app.binding2;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

public abstract class ThemeBinding extends ViewDataBinding {
    public final AppCompatRadioButton blackRadio;
    public final AppCompatRadioButton followSystemRadio;
    public final RadioGroup themeGroup;
    public final AppCompatRadioButton whiteRadio;

    /**
     * The parameters are in alphabetical field order, black first; ThemeSelectionBinding fills
     * them from slots 4, 2, 1 and 3.
     */
    public ThemeBinding(View view, AppCompatRadioButton blackRadio, AppCompatRadioButton followSystemRadio, RadioGroup themeGroup, AppCompatRadioButton whiteRadio) {
        super(null, view, 0);
        this.blackRadio = blackRadio;
        this.followSystemRadio = followSystemRadio;
        this.themeGroup = themeGroup;
        this.whiteRadio = whiteRadio;
    }
}
