package it.renriza.vodafonelean.commons;

/**
 * A step of a multi-step flow that names the title its host shows for it.
 */
public interface StepTitleProvider {

    int getStepTitle();
}
