/*
 * Stand-in for ExpandableLayout (no registry serves it): its FastOutSlowInInterpolator under the
 * shrunk name the app uses.
 */
package net.cachapa.expandablelayout.b;

import net.cachapa.expandablelayout.util.FastOutSlowInInterpolator;

public class a extends FastOutSlowInInterpolator {
}
