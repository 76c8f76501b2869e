package it.renriza.vodafonelean.data.source.base.dto.converter;

import java.util.Date;

/**
 * A Date whose JSON form is month and year only, read by MonthYearDateDeserializer.
 */
public class MonthYearDate {
    private final Date date;

    public MonthYearDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
