package it.renriza.vodafonelean.commons.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

/**
 * Spinner adapter over a map's entries, in the map's order: each row shows the entry's value as its
 * toString gives it (an operator's description), and the selected item is the entry itself.
 */
public class MapAdapter<K, V> extends ArrayAdapter<Map.Entry<K, V>> {

    public MapAdapter(Context context, int resource, Map<K, V> map) {
        super(context, resource, new ArrayList<>(map.entrySet()));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return showValue(position, super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return showValue(position, super.getDropDownView(position, convertView, parent));
    }

    private View showValue(int position, View view) {
        if (view instanceof TextView) {
            ((TextView) view).setText(String.valueOf(getItem(position).getValue()));
        }
        return view;
    }
}
