/*
 * Holds one account movement (id, title, date, amount and type) and turns its raw amount into a
 * signed figure and a title id. Instances come only from Builder, whose with-methods set date,
 * amount and type before build copies them into the model. getSignedValue takes its sign from
 * lastMovementType and relies on getValue to keep zero unsigned. getFormattedValue passes that
 * signed result to TextFormatUtils for display. Because the class is Serializable, its fields must
 * remain serializable types.
 */
package it.renriza.vodafonelean.data.cost_details;

import it.homobile.ho.R;
import it.renriza.vodafonelean.util.TextFormatUtils;

import java.io.Serializable;
import java.util.Date;

public class LastMovimentModel implements Serializable {

    private Integer id;
    private String title;
    private Date date;
    private Float value;
    private LastMovementType lastMovementType;

    /**
     * The private constructor leaves Builder as the only way to create instances; value is
     * assigned directly because it has no setter.
     */
    private LastMovimentModel(Builder builder) {
        setId(builder.id);
        setTitle(builder.title);
        setDate(builder.date);
        value = builder.value;
        setLastMovementType(builder.lastMovementType);
    }

    public Date getDate() {
        return date;
    }
    /**
     * One group of types keeps the stored amount and all other types return it negated, while a
     * null type gives 0f. Each of the 35 constants has a case, so the final return covers only
     * null. For example, RECHARGE with 10.0 gives 10.0 and CALL with 2.5 gives -2.5.
     */
    public Float getSignedValue() {
        if(lastMovementType!=null)
        switch (lastMovementType){
            case CREDIT_TRANSFER_MNP:
            case RECHARGE:
            case CALL_CENTER_RECHARGE:
            case RIC_MGM_MAX:
            case RIC_MGM_MNP:
            case RIC_MGM_ACT:
            case RIC_MGM_ACT_INVITED:
            case RIC_IGM_ACT_INVITED:
            case ACTIVATE_SIM_MGM_INVITED_DISCOUNT:
            case RIC_GENERIC:
            case RIC_VOUCH_ACT:
            case RECHARGE_STICKER:
                // This group returns the amount with its stored sign.
                return getValue();
            case DATA:
            case CALL:
            case SMS:
                // Negating 0.0f would produce -0.0f, so a zero amount is returned as is; every
                // negating group below repeats this guard.
                if(getValue()==0) return getValue();
                return -getValue();
            case ACTIVATE_SIM:
            case CHANGE_OFFER:
            case PUSH_CHANGE_OFFER:
            case RIBBON_CHANGE_OFFER:
            case DEACTIVE_SIM:
            case RENEWAL:
            case RESTART:
            case SUSPEND_SIM:
            case MNP_DEFERRING:
                if(getValue()==0) return getValue();
                return -getValue();
            case ACTIVATE_SIM_NO_PROM:
            case CHANGE_SIM:
                if(getValue()==0) return getValue();
                return -getValue();
            case HO_PLUS_RN:
            case HO_PLUS_ACT:
            case HO_PLUS_REACT:
            case HO_SCAP_RN:
            case HO_SCAP_ACT:
            case HO_SCAP_REACT:
            case HO_PLUS_ACT_NO_COST:
            case HO_SCAP_ACT_NO_COST:
                if(getValue()==0) return getValue();
                return -getValue();
            case CUSTOMIZED_NUMBER:
                if(getValue()==0) return getValue();
                return -getValue();


        }
        // Reached only when lastMovementType is null.
        return 0f;
    }
    /**
     * Returns the int id from the case for the current type, with several types sharing one: the
     * three offer-change types, MNP_DEFERRING with ACTIVATE_SIM_NO_PROM, and RIC_GENERIC with
     * RIC_VOUCH_ACT. Every constant has a case, so 0 comes back only for a null type.
     */
    public int getTitleResId() {
        if(lastMovementType!=null)
        switch (lastMovementType){
            case CREDIT_TRANSFER_MNP:
                return R.string.transferred_credit;
            case RECHARGE:
                return R.string.recharge;
            case RECHARGE_STICKER:
                return R.string.ric_sticker;
            case DATA:
                return R.string.data;
            case CALL:
                return R.string.calls;
            case SMS:
                return R.string.sms;
            case ACTIVATE_SIM:
                return R.string.activated_sim;
            case DEACTIVE_SIM:
                return R.string.deactivated_sim;
            case CHANGE_OFFER:
            case PUSH_CHANGE_OFFER:
            case RIBBON_CHANGE_OFFER:
                return R.string.changed_offer;
            case MNP_DEFERRING:
            case ACTIVATE_SIM_NO_PROM:
                return R.string.mnp_deferring;
            case RENEWAL:
                return R.string.renewd_offer;
            case RESTART:
                return R.string.restarted_offer;
            case SUSPEND_SIM:
                return R.string.suspended_sim;
            case CHANGE_SIM:
                return R.string.change_sim;


            case RIC_MGM_MAX:
                return R.string.ric_mgm_max;
            case RIC_MGM_MNP:
                return R.string.ric_mgm_mnp;
            case RIC_MGM_ACT:
                return R.string.ric_mgm_act;
            case RIC_MGM_ACT_INVITED:
                return R.string.ric_mgm_act_invited;
            case RIC_IGM_ACT_INVITED:
                return R.string.ric_igm_act_invited;
            case ACTIVATE_SIM_MGM_INVITED_DISCOUNT:
                return R.string.activate_sim_mgm_invited_discount;

            case CALL_CENTER_RECHARGE:
                return R.string.call_center_recharge;
            case RIC_GENERIC:
            case RIC_VOUCH_ACT:
                return R.string.ric_omaggio;


            case HO_PLUS_RN:
                {
                    return R.string.ho_plus_rn;
                }
            case HO_PLUS_ACT:
                {
                    return R.string.ho_plus_act;
                }
            case HO_PLUS_REACT:
                {
                    return R.string.ho_plus_react;
                }
            case HO_SCAP_RN:
                {
                    return R.string.ho_scap_rn;
                }
            case HO_SCAP_ACT:
                {
                    return R.string.ho_scap_act;
                }
            case HO_SCAP_REACT:
                {
                    return R.string.ho_scap_react;
                }
            case HO_PLUS_ACT_NO_COST:
                {
                    return R.string.ho_plus_act_no_cost;
                }
            case HO_SCAP_ACT_NO_COST:
                {
                    return R.string.ho_scap_act_no_cost;
                }
            case CUSTOMIZED_NUMBER:
                {
                    return R.string.customized_number;
                }
        }
        return 0;
    }


    /**
     * Formatting goes through getSignedValue, so the displayed sign follows the movement type and
     * a null type formats as zero.
     */
    public String getFormattedValue(){
        return TextFormatUtils.formatCurrencyItalian(getSignedValue());
    }
    /**
     * value must be set before this is called, since the comparison unboxes it. value == 0 holds
     * for both zeros, and the result is written back into the field, so a stored -0.0f becomes
     * +0.0f for good; nonzero amounts pass through untouched.
     */
    public Float getValue() {
        // adding 0.0f turns a negative zero into a positive zero
        if (value == 0) {
            value += 0.0f;
        }
        return value;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastMovementType(LastMovementType lastMovementType) { this.lastMovementType = lastMovementType; }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Each with-method stores one field and returns the same builder for chaining; build hands the
     * builder to the private constructor, which reads all five fields.
     */
    public static final class Builder {
        private Integer id;
        private String title;
        private Date date;
        private Float value;
        private LastMovementType lastMovementType;

        public Builder() {
        }

        public LastMovimentModel build() {
            return new LastMovimentModel(this);
        }

        public Builder withDate(Date val) {
            date = val;
            return this;
        }

        public Builder withLastMovementType(LastMovementType val) {
            lastMovementType = val;
            return this;
        }


        public Builder withValue(Float val) {
            value = val;
            return this;
        }

    }
}
