/*
 * Holds an identity document's number, type and issue date; isValid is true only when all three
 * are non-null.
 */
package it.renriza.vodafonelean.data.account;

import it.renriza.vodafonelean.data.source.base.dto.converter.TimeZoneDate;

public class IdentityDocument implements Cloneable {
    private String number;
    private it.renriza.vodafonelean.data.account.DocumentIdTypeEnum type;
    private TimeZoneDate issueDate;

    public Boolean isValid() {

        return type!=null&&issueDate!=null&&number!=null;
    }
}
