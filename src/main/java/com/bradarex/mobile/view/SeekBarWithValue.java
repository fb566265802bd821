/*
 * Keeps a seek bar and an editable number field showing the same integer, and reports changes from
 * either one to a single OnValueChangeListener. init inflates both views, applies the max, start
 * value and suffix from XML attributes or defaults, and links the two with a seek-bar listener and
 * a text watcher. The shared suppressCallbacks flag is raised while one side updates the other, so
 * the other side's callback returns early instead of echoing back. Typed values above the maximum
 * are clamped on the bar.
 */
package com.bradarex.mobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.bradarex.common.logging.Logger;
import com.bradarex.mobile.R;
import com.bradarex.mobile.tablet.Attrs;

/*
Reusable SeekBar with a sync'd value field.
Dragging the seek bar or changing the text value will update the full representation of the seekbar.
 */
public class SeekBarWithValue extends LinearLayout {

    /**
     * There is at most one listener; setOnValueChangeListener replaces it, and null means nothing
     * is reported.
     */
    OnValueChangeListener listener = null;
    SeekBar seekBar = null;
    EditText valueField = null;
    /**
     * True only while one callback writes into the other view; both callbacks return early while
     * it is set.
     */
    boolean suppressCallbacks = false;

    public SeekBarWithValue(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SeekBarWithValue(Context context) {
        super(context);
        init(context, null);
    }

    public SeekBarWithValue(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public interface OnValueChangeListener
    {
        public void onValueChanged(int newValue);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.seekbar_withvalue_view, this, true);
        seekBar = view.findViewById(R.id.seekbar);
        valueField = view.findViewById(R.id.editText);
        if (attrs != null) {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, Attrs.Styleables.SeekBarWithValue);
            // Missing attributes fall back to max 100 and start value 50, the same values the
            // no-attrs branch uses.
            int max = arr.getInteger(R.styleable.SeekBarWithValue_seekMax, 100);
            int value = arr.getInteger(R.styleable.SeekBarWithValue_startValue, 50);
            String  sufix = arr.getString(R.styleable.SeekBarWithValue_suffixText);
            int sufixWidth = arr.getDimensionPixelOffset(R.styleable.SeekBarWithValue_suffixWidth, 0);
            seekBar.setMax(max);
            seekBar.setProgress(value);
            valueField.setText(String.valueOf(value));
            TextView suffixLabel = view.findViewById(R.id.suffixLabel);
            // The suffix width defaults to 0 pixels when not given.
            suffixLabel.setWidth(sufixWidth);
            if ((sufix == null) || sufix.isEmpty()){
                // INVISIBLE rather than GONE keeps the label's space in the row.
                suffixLabel.setVisibility(View.INVISIBLE);
            } else {
                suffixLabel.setText(sufix);
            }
            // Recycled only after every attribute above has been read.
            arr.recycle();
        } else {
            seekBar.setMax(100);
            seekBar.setProgress(50);
            valueField.setText("50");
        }
        // In the layout editor no listeners are attached, so the views only show their initial
        // values.
        if (!isInEditMode()) {
            seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    //Will this suppress external changes from updating value when multiple observers?
                    if (suppressCallbacks) return;

                    suppressCallbacks = true;
                    // Writing the field would fire afterTextChanged; with the flag set, it returns
                    // at once instead of setting the bar again.
                    valueField.setText(String.valueOf(progress));
                    suppressCallbacks = false;
                    // Reports drags and programmatic setProgress calls such as setValue; changes
                    // made from the text watcher are reported there instead.
                    if (listener != null)  listener.onValueChanged(progress);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }
            });

            valueField.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (suppressCallbacks) return;
                    try {
                        String text = s == null ? null : s.toString();
                        // An empty field gives an empty string, and parseInt throws
                        // NumberFormatException on it. The error is logged and the bar keeps its
                        // value. Non-numeric text and numbers outside the int range take the same
                        // path.
                        int val = text == null ? 0 : Integer.parseInt(text);
                        if (seekBar.getProgress() != val) {
                            // While the flag is set, onProgressChanged returns early. A typed
                            // value moves the bar but is not rewritten in the field; the listener
                            // is called below with the bar's new value.
                            suppressCallbacks = true;
                            // For example, with max 100, typing 250 sets the bar to 100 and
                            // reports 100, while the field still shows 250. A negative entry is
                            // left to setProgress, which bounds it to the bar's range.
                            if (val > seekBar.getMax()) {
                                val = seekBar.getMax();
                            }
                            seekBar.setProgress(val);
                            suppressCallbacks = false;
                            if (listener != null)  listener.onValueChanged(seekBar.getProgress());
                        }
                    } catch (NumberFormatException e) {
                        Logger.error("SeekBarWithValue", e);
                    }
                }
            });
        }
    }

    //SET THE VALUE AND THE MAX VALUE

    /*
    Set the seekbar and its related text field.
    */
    public void setValue(int value) {
        // When the progress actually changes, this goes through onProgressChanged, which updates
        // the field and notifies the listener.
        seekBar.setProgress(value);
    }

    /*
    Current value of the seekbar
     */
    public int getValue() {return seekBar.getProgress();}

    /*
    Value will be 0 to max value inclusive.
     */
    public void setOnValueChangeListener(OnValueChangeListener listener){
        // Replaces any earlier listener; it is called with values already bounded by the bar.
        this.listener = listener;
    }

    /*
    @param max which must be in a valid range
    */
    public void setMax(int max) {
        // Changes only the bar's range; the field text is not touched here.
        if (seekBar != null) seekBar.setMax(max);
    }

}
