/*
 * Maps operator codes to pairs of SIM icon drawable ids, looked up by matching a code string
 * against the constant names. Several codes share one pair, such as PMOB and PTMB, or COPE and
 * COOP.
 */
package it.renriza.vodafonelean.data.sim_activation;

import it.homobile.ho.R;

public enum OloOperatorSimIcon {
    ILIT(R.drawable.ic_sim_iliad,R.drawable.ic_sim_black_iliad),
    TIMG(R.drawable.ic_sim_tim,R.drawable.ic_sim_black_tim),
    NOVA(R.drawable.ic_sim_kena,R.drawable.ic_sim_black_kena),
    OPIV(R.drawable.ic_sim_vodafone,R.drawable.ic_sim_black_vodafone),
    PMOB(R.drawable.ic_sim_postemobile, R.drawable.ic_sim_black_postemobile),
    PTMB(R.drawable.ic_sim_postemobile,R.drawable.ic_sim_black_postemobile),
    WIND(R.drawable.ic_sim_wind,R.drawable.ic_sim_black_wind),
    FAST(R.drawable.ic_sim_fastweb,R.drawable.ic_sim_black_fastweb),
    H3GI(R.drawable.ic_sim_tre, R.drawable.ic_sim_black_tre),
    COPE(R.drawable.ic_sim_coopvoce, R.drawable.ic_sim_black_coopvoce),
    COOP(R.drawable.ic_sim_coopvoce, R.drawable.ic_sim_black_coopvoce);
    private final int simIconForWhite;
    private final int simIconForGradient;
    OloOperatorSimIcon(int simIconForWhite, int simIconForGradient){
        this.simIconForWhite = simIconForGradient;
        this.simIconForGradient = simIconForWhite;
    }

    /**
     * Returns on the first constant whose name equals olo ignoring case, so "wind" finds WIND. A
     * null or unknown code gets the generic icon: ic_sim_generic when isGradient is true and the
     * black variant otherwise.
     */
    public static int getSimIconByOlo(String olo, boolean isGradient){
        for(OloOperatorSimIcon oloSimIcon: OloOperatorSimIcon.values()){
            if(oloSimIcon.name().equalsIgnoreCase(olo)){
                return isGradient?oloSimIcon.simIconForGradient:oloSimIcon.simIconForWhite;
            }
        }
        return isGradient?R.drawable.ic_sim_generic:R.drawable.ic_sim_black_generic;
    }
}
