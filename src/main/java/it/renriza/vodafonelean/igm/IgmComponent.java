/*
 * Lists one injection method per IGM-related activity; DaggerIgmComponent implements all four and
 * gives each activity the same shared presenter.
 */
package it.renriza.vodafonelean.igm;

import it.renriza.vodafonelean.igm.ambassador.AmbassadorActivity;
import it.renriza.vodafonelean.igm.mgm.MgmActivity;
import it.renriza.vodafonelean.igm.tutorial.IgmTutorialActivity;

public interface IgmComponent {
    void injectMgm(MgmActivity target);

    void injectAmbassador(AmbassadorActivity target);

    void injectTutorial(IgmTutorialActivity target);

    void injectIgm(IgmActivity target);

}
