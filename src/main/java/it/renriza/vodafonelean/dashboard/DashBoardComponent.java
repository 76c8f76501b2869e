/*
 * Declares the one injection entry point that fills a DashBoardActivity.
 */
package it.renriza.vodafonelean.dashboard;

public interface DashBoardComponent {

  void inject(DashBoardActivity activity);
}
