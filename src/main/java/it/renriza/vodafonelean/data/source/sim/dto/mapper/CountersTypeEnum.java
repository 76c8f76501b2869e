package it.renriza.vodafonelean.data.source.sim.dto.mapper;

/**
 * Maps a counter unit string to its category. Each key lists the units that belong to that
 * category.
 */
public enum CountersTypeEnum {

    VOICE ("MIN"),
    DATA ("MB-GB"),
    SMS ("E-SMS");

    private String countersTypeKey;

    CountersTypeEnum(String countersTypeKey) {
        this.countersTypeKey = countersTypeKey;
    }


    /**
     * Calcola la conversione dal tipo del counter rispetto a quello dell'enum
     *
     * @param type value
     * @return CountersTypeEnum
     */
    public static CountersTypeEnum getEnum(String type) {
        // type must not be null, because toUpperCase is called on it. Returns null when no key
        // contains the input.
        CountersTypeEnum cte = null;

        // Matching is by substring and the loop does not stop early, so the last matching constant
        // in declaration order wins. For example, "m" is found in both "MIN" and "MB-GB" and
        // returns DATA.
        for (CountersTypeEnum cte1 : CountersTypeEnum.values()) {
            // The input is uppercased and the keys are already uppercase, so "gb" matches "MB-GB".
            if (cte1.countersTypeKey.contains(type.toUpperCase()))
                cte = cte1;
        }

        return cte;
    }
}
