package it.renriza.vodafonelean.commons;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.alimuzaffar.lib.pin.PinEntryEditText;

public class CustomPinEntryEditText extends PinEntryEditText {
	public CustomPinEntryEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * mMaxLength and mNumChars both take val. The single length filter replaces any earlier filters and caps input
	 * at val characters.
	 */
	public void setPinMaxLength(int val) {
		this.mMaxLength = val;
		this.mNumChars = val;
		this.setFilters((new InputFilter[]{new InputFilter.LengthFilter(this.mMaxLength)}));
		this.invalidate();
	}
}
