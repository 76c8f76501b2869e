/*
 * Bundles a status code, description and date with the full StatusRecord behind them, plus lists
 * of FaqItem notes and StepItem steps. Values are collected in StatusDetailBuilder and copied by
 * build() through the private constructor. The public setters still let each field be replaced
 * afterwards.
 */
package it.renriza.vodafonelean.status;

import it.renriza.vodafonelean.data.source.faq.FaqItem;
import it.renriza.vodafonelean.data.source.faq.StepItem;

import java.util.Date;
import java.util.List;

public class StatusDetail {
    private String code;
    private String description;
    private Date date;

    private StatusRecord details;

    private List<FaqItem> notes;
    private List<StepItem> steps;

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return code;
    }

    public Date getDate() {
        return date;
    }

    public StatusRecord getDetails() {
        return details;
    }

    public void setNotes(List<FaqItem> notes) {
        this.notes = notes;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSteps(List<StepItem> steps) {
        this.steps = steps;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDetails(StatusRecord details) {
        this.details = details;
    }

    /**
     * Assigns through the setters, storing list and Date arguments by reference, so later changes
     * to a list passed to withSteps or withNotes, or to the Date passed to withDate, show up in
     * the built detail.
     */
    private StatusDetail(StatusDetailBuilder builder) {
        setDetails(builder.details);
        setDate(builder.date);
        setCode(builder.code);
        setDescription(builder.description);
        setSteps(builder.steps);
        setNotes(builder.notes);
    }

    /**
     * Each with* stores one value and returns this for chaining; any value never supplied stays
     * null in the built StatusDetail.
     */
    public static class StatusDetailBuilder {
        private String code;
        private String description;
        private Date date;
        private StatusRecord details;
        private List<FaqItem> notes;
        private List<StepItem> steps;

        public StatusDetailBuilder withDetails(StatusRecord val) {
            this.details = val;
            return this;
        }

        public StatusDetailBuilder withDate(Date val) {
            this.date = val;
            return this;
        }

        public StatusDetailBuilder withCode(String val) {
            this.code = val;
            return this;
        }

        public StatusDetailBuilder withSteps(List<StepItem> val) {
            this.steps = val;
            return this;
        }

        public StatusDetailBuilder withDescription(String val) {
            this.description = val;
            return this;
        }


        public StatusDetailBuilder withNotes(List<FaqItem> val) {
            this.notes = val;
            return this;
        }

        /**
         * Creates a new StatusDetail from the builder's current values on each call, so one
         * builder can be reused.
         */
        public StatusDetail build() {
            return new StatusDetail(this);
        }
    }
}
