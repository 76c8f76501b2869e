package it.renriza.vodafonelean.data.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * The SIM behind a line as the dashboard's porting cards read it: the porting typology ("5" for a
 * number brought in), the port-out type ("1" when none is offered), the card, the porting date as
 * epoch milliseconds in text, and the date the porting was requested. Every text is empty until
 * the line's answer carries it.
 */
public class SimDetails implements Parcelable {

    private String portingTypology = "";
    private String portOutType;
    private String card;
    private String mnpDate;
    private Date requestDate;

    public SimDetails() {
    }

    public SimDetails(String portingTypology, String portOutType, String card, String mnpDate, Date requestDate) {
        this.portingTypology = portingTypology != null ? portingTypology : "";
        this.portOutType = portOutType;
        this.card = card;
        this.mnpDate = mnpDate;
        this.requestDate = requestDate;
    }

    protected SimDetails(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), (Date) in.readSerializable());
    }

    public String getPortingTypology() {
        return portingTypology;
    }

    public String getPortOutType() {
        return portOutType;
    }

    public String getCard() {
        return card;
    }

    public String getMnpDate() {
        return mnpDate;
    }

    public Date getRequestDate() {
        return requestDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(portingTypology);
        dest.writeString(portOutType);
        dest.writeString(card);
        dest.writeString(mnpDate);
        dest.writeSerializable(requestDate);
    }

    public static final Creator<SimDetails> CREATOR = new Creator<SimDetails>() {
        @Override
        public SimDetails createFromParcel(Parcel source) {
            return new SimDetails(source);
        }

        @Override
        public SimDetails[] newArray(int size) {
            return new SimDetails[size];
        }
    };
}
