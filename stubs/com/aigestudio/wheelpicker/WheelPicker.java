/*
 * Stand-in for com.aigestudio.wheelpicker.WheelPicker, a wheel view library that no registry here
 * serves. It has only what DialogWheelChoice calls, and does the work on the platform's own
 * NumberPicker: the list is shown as its displayed values (positions 0 .. size - 1) and the picked
 * position is its value. NumberPicker has no setting for the number of visible rows, the curtain,
 * the other rows' colour or the atmospheric fade, so those calls do nothing; the selected text
 * colour is the NumberPicker's text colour (API 29+).
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class WheelPicker extends NumberPicker {

    private List<?> data;

    public WheelPicker(Context context) {
        super(context);
        init();
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A wheel is picked by scrolling, not by typing into the NumberPicker's text field.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public List<?> getData() {
        return data;
    }

    public void setData(List<?> data) {
        this.data = data;
        int size = data == null ? 0 : data.size();
        String[] values = new String[size];
        for (int i = 0; i < size; i++) {
            values[i] = String.valueOf(data.get(i));
        }
        // Cleared first so the range never outgrows the values while it changes.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(size - 1, 0));
        setDisplayedValues(size == 0 ? null : values);
    }

    public int getCurrentItemPosition() {
        return getValue();
    }

    /** NumberPicker keeps the position within 0 .. size - 1 itself. */
    public void setSelectedItemPosition(int position) {
        setValue(position);
    }

    public void setVisibleItemCount(int count) {
    }

    public void setSelectedItemTextColor(int color) {
        if (Build.VERSION.SDK_INT >= 29) {
            setTextColor(color);
        }
    }

    public void setCurtainColor(int color) {
    }

    public void setItemTextColor(int color) {
    }

    public void setAtmospheric(boolean atmospheric) {
    }
}
