/*
 * Holds process-wide offer session values in one lazily created instance. getInstance builds it on
 * the first call and returns that same object afterwards, so a change made through any setter is
 * seen by every caller until the process ends.
 */
package it.renriza.vodafonelean.data.source.consent;

import it.renriza.vodafonelean.data.tutorial.Tutorial;

public class OfferSessionState {
    private static OfferSessionState instance;
    private Tutorial tutorial = null;
    /**
     * code and name start as the string "N.D." rather than null, so their getters return non-null
     * text until a setter stores null.
     */
    private String code = "N.D.";
    private String name = "N.D.";
    private boolean tutorialShown = false;
    /**
     * step is a boxed Integer starting at 0. setStep(null) is accepted, and unboxing that value
     * later throws NullPointerException.
     */
    private Integer step = 0;

    public static OfferSessionState getInstance() {
        if (instance == null) {
            instance = new OfferSessionState();
        }
        return instance;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public Integer getStep() {
        return step;
    }

    public Tutorial getTutorial() {
        return tutorial;
    }

    public boolean isTutorialShown() {
        return tutorialShown;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public void setTutorialShown(boolean tutorialShown) {
        this.tutorialShown = tutorialShown;
    }

    public void setTutorial(Tutorial tutorial) {
        this.tutorial = tutorial;
    }
}
