package it.renriza.vodafonelean.data.source.base.dto.converter.serializer;

import java.util.Date;

/**
 * A Date whose JSON form is XML calendar text, read by XmlGregorianCalendarDeserializer.
 */
public class XmlGregorianCalendarToDate {
    private final Date date;

    public XmlGregorianCalendarToDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
