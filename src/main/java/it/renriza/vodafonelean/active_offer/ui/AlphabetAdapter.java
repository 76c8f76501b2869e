/*
 * Adapts a list of strings into sections labelled A to Z for a section index. Only the lookup from
 * section to list position does real work; the reverse lookup always answers section 0. Matching
 * of an item's first character against a section goes through HangulSearch.matchesJamoQuery.
 */
package it.renriza.vodafonelean.active_offer.ui;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.List;

public class AlphabetAdapter extends ArrayAdapter<String> implements
        SectionIndexer {

    private String alphabet;

    public AlphabetAdapter(Context context, int textViewResourceId, List<String> items) {
        super(context, textViewResourceId, items);
        new ArrayList<>();
        this.alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    }

    /**
     * Walks backward from the requested section toward 0 and returns the first item that matches;
     * e.g. if nothing matches 'D' (section 3), section 2 ('C') is tried next. At section 0 the
     * check compares each first character with the digits 0 to 9 instead of 'A'. Gives 0 when
     * nothing matches, and every item must be non-empty, since charAt(0) throws on an empty
     * string.
     */
    @Override
    public int getPositionForSection(int section) {
        // pass section letter, get corresponding position

        for (int s = section; s >= 0; s--) {
            for (int j = 0; j < getCount(); j++) {
                if (s == 0) {
                    for (int k = 0; k <= 9; k++) {
                        if (HangulSearch.matchesJamoQuery(String.valueOf(getItem(j).charAt(0)), String.valueOf(k)))
                            return j;
                    }
                } else {
                    if (HangulSearch.matchesJamoQuery(String.valueOf(getItem(j).charAt(0)), String.valueOf(alphabet.charAt(s)))) {
                        return j;
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public Object[] getSections() {
        // one section per letter of the alphabet
        String sections[] = new String[alphabet.length()];
        for (int i = 0; i < alphabet.length(); i++) {
            sections[i] = String.valueOf(alphabet.charAt(i));
        }
        return sections;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns 0 for every position, whatever the list holds.
        return 0;
    }
}
