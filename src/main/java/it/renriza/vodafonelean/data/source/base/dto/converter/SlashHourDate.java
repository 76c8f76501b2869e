package it.renriza.vodafonelean.data.source.base.dto.converter;

import java.util.Date;

/**
 * A Date whose JSON form is day and time with slashes, read and written by the SlashHour converters.
 */
public class SlashHourDate {
    private final Date date;

    public SlashHourDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
