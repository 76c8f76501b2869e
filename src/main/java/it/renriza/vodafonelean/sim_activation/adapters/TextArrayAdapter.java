package it.renriza.vodafonelean.sim_activation.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * An ArrayAdapter that removes the left padding of its item views.
 */
public class TextArrayAdapter<T> extends ArrayAdapter {

    public TextArrayAdapter(Context context, int resource, T[] objects){
        super(context, resource, objects);
    }

    /** Returns an instance of TextArrayAdapter from a text array. */
    public static TextArrayAdapter<CharSequence> fromTextArray(Context context, int textArrayId, int resource){
        // The resources hold CharSequence values, so styled text survives into the adapter.
        CharSequence[] strings = context.getResources().getTextArray(textArrayId);
        return new TextArrayAdapter<>(context, resource, strings);
    }

    /** Azzera il padding sinistro della vista del testo */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Only the closed item view is changed. Drop-down rows come from getDropDownView, which is
        // not overridden.
        view.setPadding(0, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        return view;
    }
}
