package it.renriza.vodafonelean.data.source.base.dto.converter;

import java.util.Date;

/**
 * A Date whose JSON form is date and time with a time zone, read and written by the TimeZone converters.
 */
public class TimeZoneDate {
    private final Date date;

    public TimeZoneDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
