/*
 * Callback that receives the adapter position of the page that has just snapped into place.
 */
package it.renriza.vodafonelean.commons.ui.page_indicator

interface OnPageChangeListener {
    fun onPageSelected(position: Int);
}
