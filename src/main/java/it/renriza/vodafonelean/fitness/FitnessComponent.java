package it.renriza.vodafonelean.fitness;

/**
 * It's the dagger component for the fitness sport
 */
public interface FitnessComponent {

    /**
     * One inject method per activity that receives a FitnessPresenter.
     */
    void injectCounterActivity(FitnessCounterActivity activity);

    void injectTutorialActivity(FitnessTutorialActivity activity);
}
