package it.renriza.vodafonelean.data.source.base.dto.converter;

import java.util.Date;

/**
 * A Date whose JSON form is dd/MM/yyyy, written by SlashDateSerializer.
 */
public class SlashDate {
    private final Date date;

    public SlashDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
