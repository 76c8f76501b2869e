package it.renriza.vodafonelean.data.source.base.dto.converter;

import java.util.Date;

/**
 * A Date whose JSON form is yyyy-MM-dd, read by DashDateDeserializer.
 */
public class DashDate {
    private final Date date;

    public DashDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
