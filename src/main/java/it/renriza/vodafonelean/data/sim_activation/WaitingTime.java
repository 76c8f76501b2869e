package it.renriza.vodafonelean.data.sim_activation;

/**
 * The estimated wait before an operator answers the identification video call. DOCUMENTS stands
 * for the documents check that comes before the call.
 */
public enum WaitingTime {
    LESSTHANMINUTE,
    ONEMINUTE,
    THREEMINUTES,
    FIVEMINUTES,
    FIFTEENMINUTES,
    FOURTYFIVEMINUTES,
    ONEHOUR,
    DOCUMENTS,
    OPERATOR,
    UNDEFINED
}
